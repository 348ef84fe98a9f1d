/*
 * Dispatches unexpected throwables: errorOccured forwards each report to every listener registered
 * through addExceptionListener, in registration order. Listeners live in a static list for the
 * life of the JVM and no method here removes them.
 */
package de.talvano.common;

import de.talvano.common.actions.AbstractAction;

import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jetbrains.annotations.NonNls;

public class ExceptionCollector {

    private final static Logger LOG = Logger.getLogger(ExceptionCollector.class.getName());
    @NonNls
    private static final ArrayList<String> errorMessages = new ArrayList<>();
    private static ArrayList<ExceptionListener> exceptionListeners = new ArrayList<>();

    public static void errorOccured(final String errorId, final Throwable ex, final boolean crashed, final AbstractAction action, final Class<?> clazz) {
        if (!exceptionListeners.isEmpty()) {
            for (ExceptionListener listener : exceptionListeners) {
                listener.errorOccured(errorId, ex, crashed, action, clazz);
            }
        } else {
            // With no listener registered, the error is only logged at WARNING with its id,
            // crashed flag and stack trace, so reports made before registration still appear.
            LOG.log(Level.WARNING, "no listeners registered for Error " + errorId + "; " + crashed, ex);
        }
    }

    public static void addExceptionListener(final ExceptionListener listener) {
        exceptionListeners.add(listener);
    }
}
