package de.talvano.common.actions;

/**
 * Interface must be implemented to display a user message
 * <br>
 * @see StatusCollector
 */
public interface StatusListener
{
  /**
   * Receives each status message that the StatusCollector is given.
   */
  public void receiveStatus(StatusMessage message);
}
