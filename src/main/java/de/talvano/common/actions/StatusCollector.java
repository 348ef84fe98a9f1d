package de.talvano.common.actions;

import java.util.Vector;
import java.util.logging.Logger;

/**
 * Um den Status einer Aktion anzuzeigen, bekommt der ActionRunner
 * StatusListener in das Hauptframe abgehängt.
 */
public class StatusCollector
{
  private final static Logger LOG = Logger.getLogger(StatusCollector.class.getName());
  private static Vector<StatusListener> statusListeners = new Vector<StatusListener>();

  /**
   * Listeners live in one static Vector shared across all callers.
   */
  public static void receiveStatus(StatusMessage message)
  {
    for (StatusListener listener : statusListeners)
    {
      listener.receiveStatus(message);
    }
  }

  public static void addStatusListener(StatusListener listener)
  {
    statusListeners.add(listener);
  }
}
