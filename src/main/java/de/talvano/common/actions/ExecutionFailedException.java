package de.talvano.common.actions;

/**
 * Thrown by {@link AbstractAction#execute()} when the action cannot complete. The ActionRunner
 * reports its message, and the reason of its cause if there is one, to the user.
 */
public class ExecutionFailedException extends Exception
{
  public ExecutionFailedException(String message)
  {
    super(message);
  }

  public ExecutionFailedException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
