package de.talvano.common.actions;

/**
 * Thrown from {@link AbstractAction#execute()} when the user stopped the action.
 */
public class CanceledException extends ExecutionFailedException
{
  public CanceledException(String message)
  {
    super(message);
  }
}
