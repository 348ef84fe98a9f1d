package de.talvano.common.actions;

/**
 * Called on the runner thread after the progress dialog is hidden.
 */
@FunctionalInterface
public interface CancelListener
{
  /**
   * The action has been cancelled.
   * @param message the message of the cancellation.
   */
  public void actionCanceled(String message);
}
