package de.talvano.common.actions;

/**
 * Told by {@link AbstractAction#fireErrorEvent} when an action failed.
 */
public interface ErrorListener
{
  /**
   * @param message the failure's message; null after an unexpected throwable.
   * @param e the failure; null after an unexpected throwable.
   * @param action the action that failed.
   */
  public void errorOccured(String message, ExecutionFailedException e, AbstractAction action);
}
