package de.talvano.common.actions;

/**
 * This interface is used to monitor execution of AbstractAction
 * <br>e.g. to get information about the progress
 * <br>you need to register it at runnning the action
 */
public interface ProgressListener
{
  /**
   * Receives a Progress whose state, percent and message are public fields.
   */
  public void progress(Progress progress);
}
