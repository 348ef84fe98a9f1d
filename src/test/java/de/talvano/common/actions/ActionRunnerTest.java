/*
 * Drives ActionRunner.executeAction with small anonymous actions whose execute bodies come from
 * lambdas, and checks what callers see: status messages, the listeners of an ActionDialog attached
 * to the action, the exception listeners and the bars of any FallbackProgressDialog that is
 * showing. The status and exception listeners are registered once in a static block and feed
 * shared collections that each test clears first; DialogTest reuses the queue and the helpers. Bar
 * contents are read from inside execute, while the progress window still exists. Results are
 * checked after the status message that ends each run.
 */
package de.talvano.common.actions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.talvano.common.ExceptionCollector;
import de.talvano.common.Intl;
import de.talvano.common.gui.dialogs.ActionDialog;
import de.talvano.common.gui.dialogs.FallbackProgressDialog;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Runs actions through ActionRunner.executeAction as a caller does, with listeners on an
 * ActionDialog set on the action. Needs a display (xvfb-run).
 */
class ActionRunnerTest {

    /**
     * Filled by the status listener, possibly from another thread than the test's; package-visible
     * so DialogTest can read and clear it.
     */
    static final BlockingQueue<StatusMessage> statuses = new LinkedBlockingQueue<>();
    private static final List<Object[]> exceptions = Collections.synchronizedList(new ArrayList<>());

    static {
        StatusCollector.addStatusListener(statuses::add);
        // Keeps error id, throwable and action of each report; the list is synchronized as
        // listeners may be called off the test thread.
        ExceptionCollector.addExceptionListener((errorId, ex, crashed, action, clazz) -> exceptions.add(new Object[]{errorId, ex, action}));
    }

    interface Body {
        /**
         * Gets the action itself so the body can fire progress or fill its result.
         */
        void run(AbstractAction self) throws ExecutionFailedException;
    }

    static AbstractAction action(String name, AbstractAction.ProgressLevel level, Body body) {
        return new AbstractAction() {
            public ProgressLevel progressDialogLevel() {
                return level;
            }

            public String getName() {
                return name;
            }

            public void execute() throws ExecutionFailedException {
                body.run(this);
            }
        };
    }

    /** An action dialog that is only used for its listeners. */
    static final class ListenerDialog extends ActionDialog {
        /**
         * Synchronized since the listeners may fire on another thread than the test's.
         */
        final List<String> log = Collections.synchronizedList(new ArrayList<>());

        ListenerDialog() {
            super("listeners", null);
            finishedListeners.add(() -> log.add("finished"));
            canceledListeners.add(message -> log.add("canceled " + message));
            // Logs the message and the cause's message, or null when there is no exception or no
            // cause.
            errorListeners.add((message, e, action) -> log.add("error " + message + " " + (e == null || e.getCause() == null ? null : e.getCause().getMessage())));
        }

        public AbstractAction configureAction() {
            // The dialog is only attached to actions and never shown, so nothing here is built.
            return null;
        }

        protected boolean submitDialog() {
            return true;
        }

        protected JComponent createContent() {
            return null;
        }

        protected void resetFields() {
        }
    }

    @BeforeEach
    void clear() {
        statuses.clear();
        exceptions.clear();
    }

    static StatusMessage nextStatus() throws InterruptedException {
        // Waits up to 20 seconds for the next message and fails the test when none arrives.
        StatusMessage message = statuses.poll(20, TimeUnit.SECONDS);
        assertNotNull(message, "no status message");
        return message;
    }

    /** The components of a type below a container, in tree order. */
    static <T> List<T> find(Container container, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component component : container.getComponents()) {
            if (type.isInstance(component)) {
                found.add(type.cast(component));
            }
            if (component instanceof Container) {
                found.addAll(find((Container) component, type));
            }
        }
        return found;
    }

    /** Value, text and indeterminate flag of each bar of the progress windows that are showing. */
    static List<Object> showingBars() throws Exception {
        List<Object> shown = new ArrayList<>();
        // Reads the bars on the event thread and looks only at progress windows that are showing.
        EventQueue.invokeAndWait(() -> {
            for (Window window : Window.getWindows()) {
                if (window instanceof FallbackProgressDialog && window.isShowing()) {
                    for (JProgressBar bar : find((FallbackProgressDialog) window, JProgressBar.class)) {
                        shown.addAll(List.of(bar.getValue(), bar.getString(), bar.isIndeterminate()));
                    }
                }
            }
        });
        return shown;
    }

    /** The bars of the current progress window, once it shows (up to 5 s); call from execute(). */
    static List<Object> progressBars() throws ExecutionFailedException {
        // An empty result after the polling means no progress window showed in time.
        try {
            List<Object> shown = showingBars();
            for (int i = 0; i < 50 && shown.isEmpty(); i++) {
                Thread.sleep(100);
                shown = showingBars();
            }
            return shown;
        } catch (Exception e) {
            // Body may only throw ExecutionFailedException, so any other failure is wrapped.
            throw new ExecutionFailedException("", e);
        }
    }

    static AbstractAction run(AbstractAction action, ListenerDialog dialog) {
        // The dialog is set before running so the runner can tell its listeners how the action
        // ended.
        action.setActionDia(dialog);
        ActionRunner.executeAction(action);
        return action;
    }

    @Test
    void successShowsProgressAndTellsFinishedListenersAndStatus() throws Exception {
        ListenerDialog dialog = new ListenerDialog();
        List<Object> shown = new ArrayList<>();
        run(action("Count", AbstractAction.ProgressLevel.SINGLE, self -> {
            self.fireProgress(42, "Count", "step 42");
            // Read inside execute, before the action ends and its window closes.
            shown.addAll(progressBars());
        }), dialog);

        // The status message marks the end of the run, so shown and the log are complete
        // afterwards.
        StatusMessage status = nextStatus();
        assertEquals(List.of(42, "step 42", false), shown);
        assertEquals(List.of("finished"), dialog.log);
        assertEquals(StatusMessageType.INFO, status.getType());
        assertEquals(Intl.intl("action.in.executed", "Count"), status.getMessage());
    }

    @Test
    void quickActionsLeaveNoProgressWindowAndTheNextOneStillShows() throws Exception {
        // a quick action can end before the visibilizer shows its window; so many of them make that race come up
        for (int i = 0; i < 100; i++) {
            ActionRunner.executeAction(action("Quick " + i, AbstractAction.ProgressLevel.SINGLE, self -> { }));
            Thread.sleep(50);
        }
        // One status per quick action means all 100 have ended.
        for (int i = 0; i < 100; i++) {
            nextStatus();
        }
        // Extra time for a window that would show late.
        Thread.sleep(500);
        assertEquals(List.of(), showingBars());

        List<Object> shown = new ArrayList<>();
        ActionRunner.executeAction(action("Double", AbstractAction.ProgressLevel.DOUBLE, self -> {
            self.fireProgress(40, "Double", "first");
            self.fireSecondaryProgress(70, "second");
            shown.addAll(progressBars());
        }));
        nextStatus();
        // The double window holds two bars, each as value, text and indeterminate flag.
        assertEquals(List.of(40, "first", false, 70, "second", false), shown);
        assertEquals(List.of(), showingBars());
    }

    @Test
    void fireProgressClampsThePercentageAndSetsTheState() {
        AbstractAction action = action("Progress", AbstractAction.ProgressLevel.NONE, self -> { });
        List<Progress> progress = new ArrayList<>();
        // With a listener set directly, no runner or window is involved.
        action.setProgressListener(progress::add);

        action.fireProgress(0, "t", "start");
        action.fireProgress(50, "t", "half");
        action.fireProgress(150, "t", "over");
        action.fireProgress(-5, "t", "unknown");

        // Percentages above 99 become 99 and negatives become -1; the state is 0 for the call at 0
        // percent and 1 for the others.
        assertEquals(List.of(0, 50, 99, -1), progress.stream().map(p -> p.percent).toList());
        assertEquals(List.of(0, 1, 1, 1), progress.stream().map(p -> p.state).toList());
        assertEquals("half", progress.get(1).message);
    }

    @Test
    void producedFilesStillEndAsSuccess() throws Exception {
        File file = Files.createTempFile("produced", ".txt").toFile();
        file.deleteOnExit();
        ListenerDialog dialog = new ListenerDialog();
        // Files in the result still count as success: executed text, finished listener, no
        // exception.
        run(action("Produce", AbstractAction.ProgressLevel.NONE, self -> self.result.files = List.of(new ActionFile("report.txt", file))), dialog);

        StatusMessage status = nextStatus();
        assertEquals(Intl.intl("action.in.executed", "Produce"), status.getMessage());
        assertEquals(List.of("finished"), dialog.log);
        assertTrue(exceptions.isEmpty());
    }

    @Test
    void executionFailedTellsErrorListenersAndReportsTheReason() throws Exception {
        ListenerDialog dialog = new ListenerDialog();
        run(action("Fail", AbstractAction.ProgressLevel.SINGLE, self -> {
            // The cause's message is what the status adds after the reason text.
            throw new ExecutionFailedException("could not count", new IllegalStateException("disk full"));
        }), dialog);

        StatusMessage status = nextStatus();
        assertEquals(List.of("error could not count disk full"), dialog.log);
        assertEquals(StatusMessageType.ERROR, status.getType());
        assertTrue(status.getMessage().startsWith("could not count"), status.getMessage());
        assertTrue(status.getMessage().contains(Intl.intl("actionrunner.in.statusmsg.reason")), status.getMessage());
        // Expected form: the message, the reason text, then the cause message "disk full".
        assertTrue(status.getMessage().endsWith("disk full"), status.getMessage());
    }

    @Test
    void cancelTellsCancelListenersWithInfoStatus() throws Exception {
        ListenerDialog dialog = new ListenerDialog();
        run(action("Cancel", AbstractAction.ProgressLevel.SINGLE, self -> {
            // A cancel reports its own message as INFO and reaches only the cancel listeners.
            throw new CanceledException("stopped by user");
        }), dialog);

        StatusMessage status = nextStatus();
        assertEquals(List.of("canceled stopped by user"), dialog.log);
        assertEquals(StatusMessageType.INFO, status.getType());
        assertEquals("stopped by user", status.getMessage());
    }

    @Test
    void popupFailureShowsItsMessageAndTheRunnerGoesOn() throws Exception {
        List<String> ran = Collections.synchronizedList(new ArrayList<>());
        ListenerDialog dialog = new ListenerDialog();
        run(action("Popup", AbstractAction.ProgressLevel.NONE, self -> {
            throw new PopupExecutionFailedException("export file unreadable");
        }), dialog);
        // Queued while the popup is open; it must still run, so the popup does not stall the
        // runner.
        ActionRunner.executeAction(action("After", AbstractAction.ProgressLevel.NONE, self -> ran.add("after")));

        StatusMessage status = nextStatus();
        assertEquals(StatusMessageType.ERROR, status.getType());
        assertEquals("export file unreadable", status.getMessage());
        // A popup failure has no cause, so the error listener logs null.
        assertEquals(List.of("error export file unreadable null"), dialog.log);
        assertEquals(Intl.intl("action.in.executed", "After"), nextStatus().getMessage());
        assertEquals(List.of("after"), ran);

        JOptionPane pane = null;
        for (int i = 0; i < 100 && pane == null; i++) {
            Thread.sleep(100);
            for (Window window : Window.getWindows()) {
                // The first dialog holding a JOptionPane is taken as the error popup and disposed
                // on the event thread.
                if (window instanceof JDialog && window.isShowing() && ((JDialog) window).getContentPane().getComponent(0) instanceof JOptionPane) {
                    pane = (JOptionPane) ((JDialog) window).getContentPane().getComponent(0);
                    final Window popup = window;
                    EventQueue.invokeAndWait(popup::dispose);
                }
            }
        }
        assertNotNull(pane, "no error popup");
        assertEquals("export file unreadable", pane.getMessage());
        // One more status message is expected after the popup has been closed.
        nextStatus();
    }

    @Test
    void unexpectedThrowableGoesToExceptionListeners() throws Exception {
        ListenerDialog dialog = new ListenerDialog();
        RuntimeException bug = new IllegalArgumentException("bug");
        AbstractAction action = run(action("Broken", AbstractAction.ProgressLevel.SINGLE, self -> {
            throw bug;
        }), dialog);

        StatusMessage status = nextStatus();
        assertEquals(StatusMessageType.ERROR, status.getType());
        assertEquals(Intl.intl("action.in.failed", "Broken"), status.getMessage());
        assertEquals(1, exceptions.size());
        // Unexpected throwables are reported once, with the internal-error text as id and the same
        // throwable and action.
        assertEquals(Intl.intl("actionrunner.wt.internal.error"), exceptions.get(0)[0]);
        assertSame(bug, exceptions.get(0)[1]);
        assertSame(action, exceptions.get(0)[2]);

        // a lost connection (SQL state class 08) gets its own text
        run(action("Offline", AbstractAction.ProgressLevel.NONE, self -> {
            // The SQLException sits only in the cause, yet the sql error id is expected.
            throw new IllegalStateException(new SQLException("gone", "08001"));
        }), new ListenerDialog());
        nextStatus();
        assertEquals(Intl.intl("actionrunner.wt.sql.error"), exceptions.get(1)[0]);
    }

    @Test
    void actionsRunInOrderAndADuplicateIsRefused() throws Exception {
        List<String> ran = Collections.synchronizedList(new ArrayList<>());
        AbstractAction first = action("First", AbstractAction.ProgressLevel.NONE, self -> {
            // The action enqueues itself while running; this duplicate must be refused, so only
            // two statuses come.
            ActionRunner.executeAction(self);
            ran.add("first");
        });
        ActionRunner.executeAction(first);
        ActionRunner.executeAction(action("Second", AbstractAction.ProgressLevel.NONE, self -> ran.add("second")));

        nextStatus();
        nextStatus();
        assertEquals(List.of("first", "second"), ran);
        // A third status within a second would mean the duplicate ran.
        assertFalse(statuses.poll(1, TimeUnit.SECONDS) != null, "the duplicate ran");
    }
}
