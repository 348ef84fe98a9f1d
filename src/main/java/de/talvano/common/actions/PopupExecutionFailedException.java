package de.talvano.common.actions;

/**
 * A failure whose message is shown to the user in an error popup.
 */
public final class PopupExecutionFailedException extends ExecutionFailedException
{
  public PopupExecutionFailedException(String message)
  {
    super(message);
  }
}
