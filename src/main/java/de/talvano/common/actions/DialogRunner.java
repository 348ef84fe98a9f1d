/*
 * Runs queued dialogs one at a time on a dedicated named thread that loops forever. The thread
 * waits on LOCK until the dialog field is set, centres that dialog, and shows it on the event
 * thread. It then either starts a configuring action or fires the cancel on actionDia. Finally it
 * clears both fields under LOCK, which makes isFree report true again. Whoever sets dialog must
 * notify on LOCK to wake the waiting thread.
 */
package de.talvano.common.actions;

import de.talvano.common.ExceptionCollector;
import de.talvano.common.GuiUtils;
import de.talvano.common.gui.AbstractDialog;
import de.talvano.common.gui.dialogs.ActionDialog;

import java.lang.reflect.InvocationTargetException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NonNls;

/** Provider class for running abstract action and the attaced dialogs<br>
 * Ensures that the several dialogs are consecutively displayed.<br>
 * <br>
 * @see ActionRunner
 */
public class DialogRunner {
  static final Logger LOG = Logger.getLogger(DialogRunner.class.getName());
  /**
   * Guards dialog and actionDia, which are shared between the runner thread and callers such as
   * isFree.
   */
  final Object LOCK = new Object();
  private static int num = 0;
  /**
   * Non-null from the moment a dialog is handed over until the runner has finished with it; isFree
   * reports exactly this.
   */
  AbstractDialog dialog;
  /**
   * Optional companion of dialog; when present, its okay() result decides whether a follow-up
   * action is configured or a cancel is fired.
   */
  ActionDialog actionDia;
  /**
   * The unsynchronised static counter gives names such as DialogRunner0, DialogRunner1, …, used as
   * the thread name.
   */
  @NonNls String name = "DialogRunner" + num++;

  public DialogRunner()
  {
    final VisibilizeDialog visibleDialog = new VisibilizeDialog();
    final Thread thread = new Thread(new Runnable() {
      public final void run()
      {
        while (true)
        {
          LOG.log(Level.FINER, "Entering LOCK 1");
          synchronized (LOCK)
          {
            LOG.log(Level.FINER, "Entered LOCK 1");
            // The condition is rechecked after every wake-up, so an interrupt or spurious wake-up
            // never lets the loop go on with a null dialog.
            while (dialog == null)
            {
              try
              {
                LOG.log(Level.FINER, "Waiting on LOCK 1");
                LOCK.wait();
              }
              catch (InterruptedException e)
              {
                /* ignore */
              }
            }
          }
          LOG.log(Level.FINER, "Left LOCK 1");
          GuiUtils.centerOnScreen(dialog);
          LOG.log(Level.FINE, "showing Dialog " + dialog.getName());
          try
          {
            // AbstractDialog is always built modal, so setVisible(true) on the event thread only
            // returns once the dialog is hidden; this call therefore blocks the runner until the
            // user closes it.
            SwingUtilities.invokeAndWait(visibleDialog);
            if (actionDia != null)
            {
              if (actionDia.okay())
              {
                LOG.log(Level.FINE, "dia okay, configuring action");
                // Final local copy, so the action below still has this dialog after the fields are
                // cleared further down. It has a name of its own, as AbstractAction's actionDia
                // field would hide it inside the action.
                final ActionDialog configuringDia = DialogRunner.this.actionDia;
                // Configuration runs as a separate action through ActionRunner rather than on this
                // thread; if configureAction returns null, nothing further runs.
                ActionRunner.executeAction(new AbstractAction()
                {
                  public String getName()
                  {
                    return "Konfiguriere Folgeaktion";
                  }

                  public ProgressLevel progressDialogLevel()
                  {
                    return ProgressLevel.DELAYED;
                  }

                  public final void execute()
                  {
                    fireProgress(-1, "Konfiguriere", "Konfiguriere");
                    AbstractAction a;
                    if ((a = configuringDia.configureAction()) != null)
                    {
                      a.setActionDia(configuringDia);
                      ActionRunner.executeAction(a);
                    }
                  }
                });
              }
              else
              {
                actionDia.fireActionCanceled("");
                LOG.log(Level.FINE, "ActionDia canceled");
              }
            }
          }
          catch (InterruptedException | InvocationTargetException e)
          {
            // After a failure the loop still reaches the clearing block below, so the runner
            // becomes free again.
            LOG.log(Level.SEVERE, "", e);
            ExceptionCollector.errorOccured("Aufruf fehlgeschlagen", e,
              false, null, DialogRunner.class);
          }
          LOG.log(Level.FINER, "Entering LOCK 2");
          // Clearing under the lock makes isFree return true; the next iteration then waits for a
          // new dialog.
          synchronized (LOCK)
          {
            LOG.log(Level.FINER, "Entered LOCK 2");
            dialog = null;
            actionDia = null;
          }
          LOG.log(Level.FINER, "Left LOCK 2");
        }
      }
    }, name);
    thread.start();
  }

  /**
   * Returns true while no dialog is pending or showing; reading under LOCK ensures it sees the
   * runner thread's clearing.
   */
  public final boolean isFree()
  {
    try
    {
      LOG.log(Level.FINER, "Entering LOCK 3");
      synchronized (LOCK)
      {
        LOG.log(Level.FINER, "Entered LOCK 3");
        return dialog == null;
      }
    }
    finally
    {
      LOG.log(Level.FINER, "Left LOCK 3");
    }
  }

  /**
   * A single instance is shared across all showings; it reads the dialog field at the moment it
   * runs.
   */
  final class VisibilizeDialog implements Runnable
  {
    public final void run()
    {
      LOG.log(Level.FINER, "Setting visible");
      dialog.setVisible(true);
      LOG.log(Level.FINER, "After setting visible");
    }
  }
}
