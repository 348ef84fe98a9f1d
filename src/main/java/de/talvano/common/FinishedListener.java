/*
 * Single-method callback with no arguments, so a lambda or method reference can serve as one.
 */
package de.talvano.common;

@FunctionalInterface
public interface FinishedListener {
    void actionFinished();
}
