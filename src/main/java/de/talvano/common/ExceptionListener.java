package de.talvano.common;

/**
 * Element type of ExceptionCollector's static listener list.
 */
public interface ExceptionListener {
}
