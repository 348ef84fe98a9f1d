package de.talvano.common;

/**
 * A marker interface.
 */
public interface ProgressGlassPaneApplication {
}
