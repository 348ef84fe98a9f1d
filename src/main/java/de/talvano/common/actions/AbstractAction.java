package de.talvano.common.actions;

import de.talvano.common.FinishedListener;
import de.talvano.common.Intl;
import de.talvano.common.gui.dialogs.ActionDialog;

import java.util.LinkedList;
import java.util.List;
import java.util.logging.Logger;

/**
 * An action to instantiate from surrounding code and pass to an {@link de.talvano.common.actions.ActionRunner}.
 * <br/>Use this whenever something shall be executed in a seperate thread.<br/>Always create subclasses
 * and pass instances of those to an ActionRunner.<br/>AbstractAction has synchronous feedback
 * mechanisms, which are directly called from the running thread. These mechanisms are
 * <ul>
 * <li><i>progressListener (method 'progress')</i>: can be passed to the action using
 * {@link #setProgressListener(ProgressListener progressListener)}. The information on what to do with an action's execution
 * progress is not for the action to know.</li>
 * <li><i>finished listener (method 'actionFinished')</i>: triggered whenever the action has finished execution.</li>
 * <li><i>volatile finished listeners (method 'actionFinished')</i>: triggered together with the finished listener, but then
 * immediately removed from the list of listeners. They are also dropped when the action fails or is canceled.</li>
 * </ul>
 * <b>An AbstractAction never executes in the EventQueue</b>; it is run by the runner thread of the
 * {@link de.talvano.common.actions.ActionRunner}. For GUI callbacks, use a progressListener.
 *
 * @see de.talvano.common.actions.ActionRunner
 * @see ProgressListener
 */
public abstract class AbstractAction
{
    static
    {
        Logger.getLogger(AbstractAction.class.getName());
    }

    /**
     * Dialog whose finished, error and cancel listeners are notified along with the action's own.
     * Null means no dialog.
     */
    ActionDialog actionDia;

    /** Whether to show an ActionProgressDialog */
    public enum ProgressLevel
    {
        /** show the dialog and progress bar after a delay, if the action has not finished yet*/
        DELAYED,

        /** show the dialog immediately. */
        SINGLE,

        /** show the dialog and progress bar. */
        DOUBLE,

        /** Never show progress for me. */
        NONE,

        /** show the dialog immediately. */
        INDETERM
    }

    private String succeededMsg;
    /**
     * The files produced by the action's execution.
     */
    public final class ActionResult
    {
        /**
         * Shared immutable list that the runner stores when an action leaves files null, so later
         * code need not check for null.
         */
        static final List<ActionFile> EMPTY = List.of();
        List<ActionFile> files;
    }
    ActionResult result = new ActionResult();

    private ProgressListener progressListener;
    private ProgressListener secondaryProgressListener;
    private ErrorListener errorListener;
    FinishedListener finishedListener;
    final LinkedList<FinishedListener> volatileFinishedListeners = new LinkedList<>();
    /**
     * When non-null, replaces the generic failure text if execute() ends with an unexpected
     * throwable.
     */
    String failedMsg;
    CancelListener canceledListener;

    /** duration of the last execution of this action, in milliseconds. */
    long lastExecutionTime;

    /**
     * You can specify here whether you want to show a progress dialog for the action being executed.
     */
    public abstract ProgressLevel progressDialogLevel();

    /**
     * The name of this action. Has not to be unique. Also, not the name of the class.
     *
     * @return the name of this action. May return 'null', if the action has no name (the calling method has to handle this).
     */
    public abstract String getName();

    /**
     * This method is called by the runner thread of the ActionRunner.<br/>
     * To be overridden by subclasses; you can compute whatever you want here.
     *
     * @throws ExecutionFailedException if I encountered a non-recoverable error.
     */
    public abstract void execute() throws ExecutionFailedException;

    /**
     * Called from inside execute() on the runner thread. The listener is invoked synchronously on
     * that thread, not on the EventQueue, so GUI work must be handed over by the listener itself.
     */
    public final void fireProgress(int percentage, String title, String step)
    {
        fireProgress(progressListener, percentage, title, step);
    }

    /**
     * Reports to the secondary progress listener (the second bar at ProgressLevel.DOUBLE) as
     * fireProgress reports to the first.
     */
    public final void fireSecondaryProgress(int percentage, String step)
    {
        fireProgress(secondaryProgressListener, percentage, null, step);
    }

    private static void fireProgress(ProgressListener progressListener, int percentage, String title, String step)
    {
        percentage = Math.max(Math.min(percentage, 99), -1);
        final Progress p = new Progress();
        p.percent = percentage;
        p.title = title;
        p.message = step;
        // A percentage of 0 gives state 0, anything else state 1. The cap at 99 leaves 100 and the
        // done state 2 to the runner's own report.
        p.state = 1;
        if (percentage == 0)
            p.state = 0;
        if (percentage >= 100)
            p.state = 2;
        // With no listener set, the progress report is dropped.
        if (progressListener != null)
            progressListener.progress(p);
    }

    public final void setProgressListener(ProgressListener progressListener)
    {
        this.progressListener = progressListener;
    }

    public final void setSecondaryProgressListener(ProgressListener secondaryProgressListener)
    {
        this.secondaryProgressListener = secondaryProgressListener;
    }

    /**
     * The action's own error listener is told first, then every error listener of the attached
     * dialog. The runner passes null for both arguments after an unexpected throwable, so
     * listeners must accept nulls.
     */
    public final void fireErrorEvent(String msg, ExecutionFailedException ise)
    {
        if (errorListener != null)
            errorListener.errorOccured(msg, ise, this);
        if (actionDia != null)
            for (ErrorListener listener : actionDia.errorListeners)
                listener.errorOccured(msg, ise, this);
        // After a failure the volatile finished listeners are discarded without being called, so
        // they fire only on success.
        volatileFinishedListeners.clear();
    }

    /**
     * @return a message to show if the action has successfully been executed.
     */
    public String succeededMessage()
    {
        // A null name gives a null success message, which the runner still wraps into a
        // StatusMessage.
        final String name = getName();
        if (name == null) return null;
        return Intl.intl("action.in.executed", name);
    }

    public final void setActionDia(ActionDialog actionDia)
    {
        this.actionDia = actionDia;
    }
}
