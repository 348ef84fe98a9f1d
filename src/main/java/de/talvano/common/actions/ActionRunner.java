package de.talvano.common.actions;

import de.talvano.common.ExceptionCollector;
import de.talvano.common.FinishedListener;
import de.talvano.common.Intl;
import de.talvano.common.ProgressGlassPaneApplication;
import de.talvano.common.Stuff;
import de.talvano.common.actions.infrastructure.ShowErrorPopup;
import de.talvano.common.gui.AbstractDialog;
import de.talvano.common.gui.components.ActionProgressDisplayer;
import de.talvano.common.gui.dialogs.ActionDialog;
import de.talvano.common.gui.dialogs.FallbackProgressDialog;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.GraphicsEnvironment;
import java.lang.reflect.InvocationTargetException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JDialog;

import org.jetbrains.annotations.NonNls;

/**
 * Executes actions. Use {@link #executeAction(AbstractAction)} to schedule new actions for execution. Multiple actions to be executed are
 * handled FIFO. See AbstractAction for more information on how actions work and how they can be created.
 *
 * @see AbstractAction
 */
public class ActionRunner
{

  @NonNls static final Logger LOG = Logger.getLogger(ActionRunner.class.getName());

  static
  {
    LOG.log(Level.FINE, "Debug enabled.");
  }

  /**
   * this is the list holding the actions that are to be executed. the actionsTodo.notify() vs. wait() mechanism is used to sync threads
   * here.
   */
  static final LinkedList<AbstractAction> actionsTodo = new LinkedList<>();

  /**
   * the thread executing the queued actions.
   */
  private static Thread thread;
  /** Stores the number of threads that this runner has spawned */
  private static int threadCount = 0;

  /**
   * Runs from the static initializer and, under the actionsTodo lock, from executeAction. Names
   * run "ActionRunner", then "ReanimatedActionRunner-1", "-2" and so on for each restart.
   */
  private static void startRunnerThread()
  {
    final String name = (threadCount == 0) ? "ActionRunner" : "ReanimatedActionRunner-" + threadCount;
    threadCount++;
    /* Run the thread - the queued actions are executed concurrently */
    thread = new Thread(new ActionRunner.Runner(), name);
    thread.start();
  }

  /**
   * Queues an action for execution. A duplicate action (same action instance queued a second time) will not be executed.
   */
  public static void executeAction(AbstractAction action)
  {
    // A null action is ignored.
    if (action != null)
    {
      synchronized (actionsTodo)
      {
        // An action stays in the list until its listeners have run, so queuing the same instance
        // again from its own execute() or finished listener is rejected here.
        if (actionsTodo.contains(action))
        {
          String name;
          if ((name = action.getName()) == null) name = action.getClass().getName();
          LOG.log(Level.SEVERE, "duplicate action " + name + "; not executing.");
        }
        else
        {
          // New actions go to the head and the runner takes the tail, which gives FIFO order.
          actionsTodo.addFirst(action);
          // thread is set by the static initializer, so it is non-null once the class is loaded.
          // The liveness check happens under the queue lock.
          if (!thread.isAlive())
          {
            /* The runner thread died; we need to restart it */
            LOG.log(Level.SEVERE, "Restarting ActionRunner-Thread");
            startRunnerThread();
          }
          // Only the runner thread waits on this monitor, so a single notify is enough.
          actionsTodo.notify();
        }
      }
    }
  }

  /* Used for headless */
  static final boolean HEADLESS = GraphicsEnvironment.isHeadless();

  /**
   * The runner thread, executing the queued actions one after the other.
   */
  static final class Runner implements Runnable
  {

    /** The lock we use for the various timer threads */
    private static final Object VISIBILIZER_LOCK = new Object();

    /**
     * Executed by the runner thread. Waits for queued actions and executes them, showing progress if wanted.
     */
    public final void run()
    {
      /* The visibilizer threads are only needed if not headless */
      if (!HEADLESS)
      {

        // Dialog visibilizer: waits until showDia is set, then shows the current displayer on the
        // EventQueue. This thread blocks until setVisible returns and then resets the flags for
        // the next action.
        new Thread(() -> {
          while (true)
          {
            LOG.log(Level.FINER, "Entering VISIBILIZER_LOCK 4");
            synchronized (VISIBILIZER_LOCK)
            {
              /* Wir warten, bis der Dialog sichtbar gemacht werden soll */
              LOG.log(Level.FINER, "Entered VISIBILIZER_LOCK 4");
              // The loop guards against spurious wakeups and notifications meant for the other
              // visibilizer.
              while (!showDia)
              {
                try
                {
                  LOG.log(Level.FINER, "Waiting on VISIBILIZER_LOCK 4");
                  VISIBILIZER_LOCK.wait();
                  LOG.log(Level.FINER, "Notified at VISIBILIZER_LOCK 4");
                }
                catch (InterruptedException e)
                {
                  LOG.log(Level.WARNING, "interrupted unexpectedly", e);
                }
              }
              // Both flags are taken under the lock, before the dialog shows: cleared after it, they
              // could wipe what the runner has meanwhile set for the next action. Clearing them
              // also stops the bar visibilizer from firing again for the same action.
              setLargeSizeTime = -1;
              showDia = false;
            }
            // The field is copied to a local because hideProgress may set it to null concurrently.
            final ActionProgressDisplayer pd = progressDisplayer;
            if (pd != null)
            {
              invokeAndWait(() -> {
                pd.setBarVisible(true);
                LOG.log(Level.FINER, "Showing progressDisplayer");
                pd.setVisible(true);
                LOG.log(Level.FINER, "Hiding progressDisplayer");
              });
            }
            LOG.log(Level.FINER, "Left VISIBILIZER_LOCK 4");

            LOG.log(Level.FINER, "Entering VISIBILIZER_LOCK 5");
            synchronized (VISIBILIZER_LOCK)
            {
              LOG.log(Level.FINER, "Entered VISIBILIZER_LOCK 5");
              VISIBILIZER_LOCK.notifyAll();
            }
            LOG.log(Level.FINER, "Left VISIBILIZER_LOCK 5");
          }
        }, "ProgressDialogVisibilizer").start();

        // Bar visibilizer: implements the DELAYED timer. A deadline of -1 means none is pending,
        // so it waits without a timeout.
        new Thread(() -> {
          while (true)
          {
            LOG.log(Level.FINER, "Entering VISIBILIZER_LOCK 6");
            synchronized (VISIBILIZER_LOCK)
            {
              LOG.log(Level.FINER, "Entered VISIBILIZER_LOCK 6");
              /* Wenn setLargeSizeTime gesetzt ist, nur bis zu diesem Zeitpunkt warten; ist es nicht gesetzt, zeitlich
               * unbegrenzt */
              while (true)
              {
                // Deadline reached: set showDia and wake the dialog visibilizer while still
                // holding the lock.
                if (((setLargeSizeTime - System.currentTimeMillis()) <= 0) && (setLargeSizeTime != -1))
                {
                  showDia = true;
                  final ActionProgressDisplayer pd = progressDisplayer;
                  // Someone else may already have shown the bar. Otherwise a generic 50% running
                  // message is shown, so the bar does not appear empty.
                  if (pd != null)
                    if (!pd.isBarVisible())
                    {
                      /* Jetzt machen wir die Progress-Bar sichtbar, falls bislang nicht geschehen. Es kann sein, dass irgendwer
                       * anders sie schon auf sichtbar stellte! */
                      invokeAndWait(() -> {
                        pd.setBarVisible(true);
                        final Progress p = new Progress();
                        p.percent = 50;
                        p.message = Intl.intl("actionrunner.in.generic.running");
                        p.state = 1;
                        pd.progress(p);
                      });
                    }
                  /* jetzt wird der Dialog vom anderen Visibilizer angezeigt: */
                  setLargeSizeTime = -1;
                  VISIBILIZER_LOCK.notifyAll();
                  break;
                }
                /* The delay has not passed yet, so we wait for it */
                try
                {
                  LOG.log(Level.FINER, "Waiting on VISIBILIZER_LOCK 6");
                  if (setLargeSizeTime == -1)
                    /* no delay pending: wait until notified */
                    VISIBILIZER_LOCK.wait();
                  else
                  {
                    /* wait until the delay has passed */
                    final long waitTime = setLargeSizeTime - System.currentTimeMillis();
                    /* wait(0) would wait forever, that really isn't what we want here! */
                    if (waitTime > 0) VISIBILIZER_LOCK.wait(waitTime);
                  }
                  LOG.log(Level.FINER, "Notified at VISIBILIZER_LOCK 6");
                }
                catch (InterruptedException e)
                {
                  LOG.log(Level.WARNING, "interrupted unexpectedly", e);
                }
              }
            }
            LOG.log(Level.FINER, "Left VISIBILIZER_LOCK 6");
          }
        }, "ProgressBarVisibilizer").start();
      }
      showDia = false;
      for (; ; )
      {
        /* wait until there are actions to do: */
        AbstractAction lastAction;
        // The oldest action (the tail) is taken but left in the list until it has completely
        // finished.
        synchronized (actionsTodo)
        {
          while (actionsTodo.isEmpty())
          {
            try
            {
              /* during this wait, some action could be added to the list, so
               * loop here. */
              actionsTodo.wait();
            }
            catch (InterruptedException e)
            {
              LOG.log(Level.WARNING, "interrupted unexpectedly", e);
            }
          }
          /* (don't use iterator() here! It will give errors when a new action is enqueued while processing the same...) */
          lastAction = actionsTodo.getLast();
        }

        /** the status message that will be sent to the StatusCollector after execution */
        StatusMessage statMsg = null;

        if (lastAction != null)
        {
          String name = null;
          // The name is resolved only when FINE is enabled. The later FINE logs are its only
          // readers, so it stays null otherwise.
          if (LOG.isLoggable(Level.FINE) && Stuff.isEmptyString((name = lastAction.getName()), true)) name = lastAction.getClass().getName();
          if (LOG.isLoggable(Level.FINE)) LOG.log(Level.FINE, "---------- Now executing " + name);

          // The measured time includes dialog setup as well as execute().
          final long executionTimeStart = System.currentTimeMillis();

          if (!HEADLESS)
          {
            // Removes any displayer left from the previous action before a new one is installed.
            hideProgress();
            LOG.log(Level.FINER, "Entering VISIBILIZER_LOCK 1");
            synchronized (VISIBILIZER_LOCK)
            {
              LOG.log(Level.FINER, "Entered VISIBILIZER_LOCK 1");
              ArrayList<JDialog> dialogs = new ArrayList<>();
              // A fresh dialog is created for each action. It is assigned under the lock so the
              // visibilizers never pick up a half-configured displayer.
              final FallbackProgressDialog dialog = new FallbackProgressDialog(lastAction, dialogs);
              progressDisplayer = dialog;
              // With progressFG null, the bar keeps its default colour.
              ActionRunner.invokeAndWait(() -> {
                final Color fg = progressFG;
                dialog.progressFG = fg;
                if (fg != null)
                {
                  dialog.primaryBar.setForeground(fg);
                }
              });
            }
            LOG.log(Level.FINER, "Left VISIBILIZER_LOCK 1");
          }

            /* Show Dialog if wanted */
          final AbstractAction.ProgressLevel dl = lastAction.progressDialogLevel();
          // With NONE, or when headless, the visibilizers are not woken, so no dialog appears for
          // this action.
          if (!HEADLESS && (dl != AbstractAction.ProgressLevel.NONE))
          {
            /** first, decide when to show the progress dialog */
            if (dl == AbstractAction.ProgressLevel.DELAYED)
            {
              final ActionProgressDisplayer pd = progressDisplayer;
              if (pd != null)
              {
                // DELAYED: the bar starts hidden and the deadline is now plus 3000 ms. An action
                // that finishes sooner is hidden by hideProgress before the deadline, so it never
                // shows a dialog.
                invokeAndWait(() -> pd.setBarVisible(false));
              }
              /* don't show the dialog just now, but after a delay of 3 seconds */
              setLargeSizeTime = System.currentTimeMillis() + 3000;
            }
            else
            {
              // Any level other than DELAYED or NONE shows the dialog at once.
              setLargeSizeTime = -1;
              showDia = true;
            }
            LOG.log(Level.FINER, "Entering VISIBILIZER_LOCK 3");
            synchronized (VISIBILIZER_LOCK)
            {
              LOG.log(Level.FINER, "Entered VISIBILIZER_LOCK 3");
              /* wake up the visibilizer threads */
              VISIBILIZER_LOCK.notifyAll();
            }
            LOG.log(Level.FINER, "Left VISIBILIZER_LOCK 3");
          }
          /* Do execution */
          try
          {
            LOG.log(Level.FINER, "calling action.preExecute()");
            LOG.log(Level.FINER, "calling action.execute()");
            // Runs on this thread, so no queued action starts until this one returns or throws.
            lastAction.execute();
            // Set only on success. After a failure or cancel it keeps its previous value.
            lastAction.lastExecutionTime = System.currentTimeMillis() - executionTimeStart;
            LOG.log(Level.FINE, name + ": execution time: " + lastAction.lastExecutionTime + "ms");

            // Moves the displayer to done (state 2, 100%) before it is hidden.
            final ActionProgressDisplayer donePd = progressDisplayer;
            if (donePd != null)
            {
              /* aktions dialog "done" melden */
              invokeAndWait(() -> {
                LOG.log(Level.FINER, "Progressing to done");
                Progress p = new Progress();
                p.message = Intl.intl("actionrunner.in.done");
                p.state = 2;
                p.percent = 100;
                donePd.progress(p);
                LOG.log(Level.FINER, "Progressed to done");
              });
            }
            // Progress is hidden before any listener runs.
            hideProgress();

            // Order: the action's finished listener, then the volatile listeners (each removed as
            // it fires, so each runs once), then the dialog's listeners. All of this happens
            // before the action leaves the queue.
            LOG.log(Level.FINER, "calling action.fireFinishedEvent()");
            /* Tell the action about its execution state: */
            if (lastAction.finishedListener != null)
              lastAction.finishedListener.actionFinished();
            /* Remove and tell the volatileFinishedListeners: */
            while (!lastAction.volatileFinishedListeners.isEmpty()) lastAction.volatileFinishedListeners.remove(0).actionFinished();
            /* tell the actiondialog, if there one: */
            if (lastAction.actionDia != null)
              for (FinishedListener listener : lastAction.actionDia.finishedListeners)
                listener.actionFinished();

            /* Files openen falls requested: */
            if (lastAction.result.files == null) lastAction.result.files = AbstractAction.ActionResult.EMPTY;
            autoOpenProducedFiles(lastAction.result.files);

            LOG.log(Level.FINER, "called action.fireFinishedEvent()");

            /* statusMessage schreiben: */
            statMsg = new StatusMessage(lastAction.succeededMessage());

            LOG.log(Level.FINER, "Entering actionsTodo lock");
            synchronized (actionsTodo)
            {
              LOG.log(Level.FINER, "Entered actionsTodo lock");
              // From here on, executeAction accepts this same instance again.
              actionsTodo.remove(lastAction);
            }
            LOG.log(Level.FINER, "Finished execute block");
          }
          /* Here can be thrown:
           * - CanceledException: the user stopped the action.
           * - ExecutionFailedException: Failure is given back to user */
          catch (CanceledException ce)
          {
            // A cancel is reported as INFO. Cancel listeners run after the dialog is hidden, and
            // volatile finished listeners are discarded without firing.
            LOG.log(Level.FINE, "user canceled");
            statMsg = new StatusMessage(StatusMessageType.INFO, ce.getMessage());
            synchronized (actionsTodo)
            {
              actionsTodo.remove(lastAction);
            }
            final ActionProgressDisplayer pd = progressDisplayer;
            if (pd != null)
            {
              invokeAndWait(() -> pd.progress(Progress.createCancel("")));
            }
            hideProgress();
            /* tell listeners */
            final String msg= ce.getMessage();
            if (lastAction.canceledListener != null)
              lastAction.canceledListener.actionCanceled(msg);
            if (lastAction.actionDia != null)
              lastAction.actionDia.fireActionCanceled(msg);
            lastAction.volatileFinishedListeners.clear();
          }
          catch (PopupExecutionFailedException e)
          {
            LOG.log(Level.FINE, "controlled failure with popup", e);
            statMsg = new StatusMessage(StatusMessageType.ERROR, e.getMessage());

            synchronized (actionsTodo)
            {
              actionsTodo.remove(lastAction);
            }
            final ActionProgressDisplayer pd = progressDisplayer;
            if (pd != null)
            {
              invokeAndWait(() -> pd.progress(Progress.createCancel("")));
            }
            hideProgress();
            /* the popup is an action of its own, queued after this one */
            executeAction(new ShowErrorPopup(e));
            /* tell listeners: */
            lastAction.fireErrorEvent(e.getMessage(), e);
          }
          catch (ExecutionFailedException e)
          {
            // If a cause is present, it is passed on to the status message.
            LOG.log(Level.FINE, "controlled failure", e);
            Throwable excCause = e.getCause();
            if (excCause == null)
              statMsg = new StatusMessage(StatusMessageType.ERROR, e.getMessage());
            else
              statMsg = new StatusMessage(e.getMessage(), excCause);
            synchronized (actionsTodo)
            {
              actionsTodo.remove(lastAction);
            }
            final ActionProgressDisplayer pd = progressDisplayer;
            if (pd != null)
            {
              invokeAndWait(() -> pd.progress(Progress.createCancel("")));
            }
            hideProgress();
            /* tell listeners: */
            lastAction.fireErrorEvent(e.getMessage(), e);
          }
          catch (Throwable internalError)
          {
            /* normale Programmierfehler:
             * - ClassCastException
             * - ArrayIndexOutOfBoundsException
             * - NullPointerException
             * - ArithmeticException */
            String intlMsg = Intl.intl("actionrunner.wt.internal.error");
            // SQLSTATE class "08" denotes a connection exception, which gets its own message.
            boolean isSQLError = false;
            Throwable excCause = internalError.getCause();
            if (excCause instanceof SQLException && ((SQLException) excCause).getSQLState() != null
                && ((SQLException) excCause).getSQLState().startsWith("08"))
            {
              isSQLError = true;
              intlMsg = Intl.intl("actionrunner.wt.sql.error");
            }
            if (isSQLError)
              LOG.log(Level.SEVERE, "SQL exception in " + lastAction.getName(), internalError);
            else
              LOG.log(Level.SEVERE, "programming error in " + lastAction.getName(), internalError);
            /* Statusmessage ausgeben */
            statMsg = new StatusMessage(StatusMessageType.ERROR, (lastAction.failedMsg != null) ?
                lastAction.failedMsg : Intl.intl("action.in.failed", lastAction.getName()));
            synchronized (actionsTodo)
            {
              actionsTodo.remove(lastAction);
            }
            final ActionProgressDisplayer pd = progressDisplayer;
            if (pd != null)
            {
              invokeAndWait(() -> pd.progress(Progress.createCancel("")));
            }
            hideProgress();
            /* Exception Collector schreiben:*/
            try
            {
              // Failures while collecting are caught, so the runner thread keeps running.
              ExceptionCollector.errorOccured(intlMsg, internalError, isSQLError, lastAction, ActionRunner.class);
            }
            /* falls es noch ned reicht, dann muss ich eben nochmal fangen: */
            catch (Throwable duringLogError)
            {
              ActionRunner.LOG.log(Level.SEVERE, "While logging error", duringLogError);
            }
            lastAction.fireErrorEvent(null, null);
          }
        }

        if (statMsg != null) StatusCollector.receiveStatus(statMsg);
        /* und erst ganz am Schluss die Sperre für n.-nebenläufige Actions entriegeln, da dann auch die
        * Auswirkungen der Action abgeschlossen sind, was z.B. bei Model-Modifikations-Geschichten wichtig ist */
        if (lastAction != null)
        {
          // Threads that synchronize on an action and wait() on it are woken only here, after
          // listeners, status and queue removal have completed.
          synchronized (lastAction)
          {
            LOG.log(Level.FINE, "Calling action.notifyAll()");
            lastAction.notifyAll();
          }
          if (LOG.isLoggable(Level.FINE))
          {
            String name = lastAction.getName();
            if (Stuff.isEmptyString(name, true)) name = lastAction.getClass().getName();
            LOG.log(Level.FINE, "---------- Finished executing " + name);
          }
        }
      }//endfor
    }//endrun

    /**
     * Absolute deadline in milliseconds for showing the bar, or -1 when none is pending. Shared by
     * the runner and both visibilizers.
     */
    private long setLargeSizeTime = -1;
    private boolean showDia;

    /**
     * Hides the displayer on the EventQueue while holding VISIBILIZER_LOCK, then clears the field.
     * Code running on the EventQueue must never take VISIBILIZER_LOCK, or both threads block.
     */
    private void hideProgress()
    {
      if (HEADLESS) return;

      LOG.log(Level.FINER, "Entering VISIBILIZER_LOCK 3.5");
      synchronized (VISIBILIZER_LOCK)
      {
        LOG.log(Level.FINER, "Entered VISIBILIZER_LOCK 3.5");
        /* hide progress displayers: */
        final ActionProgressDisplayer pd = progressDisplayer;
        if (pd != null)
        {
          invokeAndWait(() -> {
            LOG.log(Level.FINER, "Hiding progressDisplayer");
            pd.setVisible(false);
          });
          progressDisplayer = null;
        }
        //wake up the visibilizer threads
        VISIBILIZER_LOCK.notifyAll();
      }
      LOG.log(Level.FINER, "Left VISIBILIZER_LOCK 3.5");
    }

    /** The progress displayer shown for the current action, if any. */
    private ActionProgressDisplayer progressDisplayer;

  }//end class Runner

  /**
   * Must not be called on the EventQueue thread, where EventQueue.invokeAndWait throws an Error.
   * Exceptions thrown by the runnable are logged, not rethrown.
   */
  static void invokeAndWait(Runnable runnable)
  {
    try
    {
      EventQueue.invokeAndWait(runnable);
    }
    catch (InterruptedException | InvocationTargetException e)
    {
      LOG.log(Level.SEVERE, "", e);
    }
  }

  static void autoOpenProducedFiles(List<ActionFile> files)
  {
    if (!HEADLESS && files != null && !files.isEmpty())
    {
      if (files.size() <= autoOpenLimit) files.forEach(Stuff::tryLaunchExternalViewer);
    }
  }

  /**
   * Dialog runners are reused once free. The shown code never removes them.
   */
  private static final LinkedList<DialogRunner> dialogRunners = new LinkedList<>();


  /**
   * Opens a dialog in a different thread, using a free dialog runner.
   */
  public static void execute(final ActionDialog dialog)
  {
    // Holding this lock means two callers cannot pick the same free runner.
    synchronized (dialogRunners)
    {
      final DialogRunner dr = findFreeRunner();
      DialogRunner.LOG.log(Level.FINER, "Entering LOCK 5");
      synchronized (dr.LOCK)
      {
        DialogRunner.LOG.log(Level.FINER, "Entered LOCK 5");
        // A runner that still holds a dialog is not free. Reaching this point with one set throws
        // IllegalStateException.
        if (dr.dialog != null)
        {
          throw new IllegalStateException();
        }
        dr.dialog = dialog;
        dr.actionDia = dialog;
        dr.LOCK.notifyAll();
      }
      DialogRunner.LOG.log(Level.FINER, "Left LOCK 5");
    }
  }

  public static void execute(AbstractDialog abstractDialog)
  {
    synchronized (dialogRunners)
    {
      final DialogRunner dr = findFreeRunner();
      DialogRunner.LOG.log(Level.FINER, "Entering LOCK 4");
      synchronized (dr.LOCK)
      {
        DialogRunner.LOG.log(Level.FINER, "Entered LOCK 4");
        if (dr.dialog != null)
        {
          throw new IllegalStateException();
        }
        dr.dialog = abstractDialog;
        // actionDia is cleared so that a plain dialog does not keep a previous action dialog.
        dr.actionDia = null;
        dr.LOCK.notifyAll();
      }
      DialogRunner.LOG.log(Level.FINER, "Left LOCK 4");
    }

  }

  private static int autoOpenLimit = 2;

  /** Finds a free runner; if there is no one available, creates one and returns that */
  private static DialogRunner findFreeRunner()
  {
    // Returns the first free runner in creation order and creates a new one only when none is
    // free.
    for (final DialogRunner dialogRunner : dialogRunners)
    {
      if (dialogRunner.isFree())
      {
        if (LOG.isLoggable(Level.FINE)) LOG.log(Level.FINE, "showing dialog using existing Runner " + dialogRunner.name);
        return dialogRunner;
      }
    }
    final DialogRunner dr = new DialogRunner();
    if (LOG.isLoggable(Level.FINE)) LOG.log(Level.FINE, "showing dialog using new Runner: " + dr.name);
    dialogRunners.add(dr);
    return dr;
  }

  /** Installed glass pane, if any */
  static ProgressGlassPaneApplication glassPaneApplication;

  /** Foreground colour of the progress bar, if set */
  static Color progressFG;

  /* started last, once all static fields are initialised */
  static
  {
    startRunnerThread();
  }

}
