package de.talvano.common.actions;

/**
 * Declares no methods; implementers have nothing to provide.
 */
public interface ErrorListener
{
}
