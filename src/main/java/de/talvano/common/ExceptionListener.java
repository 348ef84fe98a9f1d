package de.talvano.common;

import de.talvano.common.actions.AbstractAction;

/**
 * Element type of ExceptionCollector's static listener list.
 */
public interface ExceptionListener {
    /**
     * Receives an unexpected throwable, with the arguments of ExceptionCollector.errorOccured.
     */
    void errorOccured(String errorId, Throwable ex, boolean crashed, AbstractAction action, Class<?> clazz);
}
