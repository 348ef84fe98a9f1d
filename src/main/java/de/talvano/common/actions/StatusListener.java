package de.talvano.common.actions;

/**
 * Interface must be implemented to display a user message
 * <br>
 * @see StatusCollector
 */
public interface StatusListener
{
}
