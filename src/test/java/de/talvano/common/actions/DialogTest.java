/*
 * Tests the dialogs through ActionRunner.execute and ProgressDialog as a caller uses them,
 * pressing buttons and sending window events on the event thread and polling until the dialog or
 * its log changes. NumberDialog records configuration, counting and listener calls in one log, so
 * each test checks their order. Status messages come through the queue that ActionRunnerTest
 * fills. The last tests check ProgressDialog closing, bounds kept on screen and the background
 * preference.
 */
package de.talvano.common.actions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.talvano.common.GuiUtils;
import de.talvano.common.Intl;
import de.talvano.common.UserPreferences;
import de.talvano.common.gui.AbstractDialog;
import de.talvano.common.gui.dialogs.ActionDialog;
import de.talvano.common.gui.dialogs.ProgressDialog;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.prefs.Preferences;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JProgressBar;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Shows dialogs through ActionRunner.execute as a caller does. Needs a display (xvfb-run).
 */
class DialogTest {

    /** Asks for a number; OK counts to it. */
    static final class NumberDialog extends ActionDialog {
        final JTextField field = new JTextField(10);
        final List<String> log = Collections.synchronizedList(new ArrayList<>());

        NumberDialog() {
            super("number", null);
            finishedListeners.add(() -> log.add("finished"));
            canceledListeners.add(message -> log.add("canceled"));
        }

        public AbstractAction configureAction() {
            // The text is read when the action is configured, so the log shows the value OK
            // accepted.
            final String number = field.getText();
            log.add("configured " + number);
            return ActionRunnerTest.action("Count to " + number, AbstractAction.ProgressLevel.NONE, self -> log.add("counted " + number));
        }

        protected boolean submitDialog() {
            // An empty field refuses OK and keeps the dialog open.
            return !field.getText().isEmpty();
        }

        protected JComponent createContent() {
            return field;
        }

        protected void resetFields() {
        }
    }

    @BeforeEach
    void clear() {
        ActionRunnerTest.statuses.clear();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 200 times 50 ms, about 10 s, and fails if the condition still does not hold.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean(), "timed out");
    }

    static void click(AbstractDialog dialog, String text) throws Exception {
        // Buttons are found by their text and clicked on the event thread; every matching button
        // is clicked.
        EventQueue.invokeAndWait(() -> {
            for (JButton button : ActionRunnerTest.find(dialog.getContentPane(), JButton.class)) {
                if (button.getText().equals(text)) {
                    button.doClick();
                }
            }
        });
    }

    @Test
    void okRunsTheConfiguredActionOnlyWhenTheInputIsAccepted() throws Exception {
        NumberDialog dialog = new NumberDialog();
        // execute returns before the dialog shows, so the test waits until it does.
        ActionRunner.execute(dialog);
        waitFor(dialog::isShowing);

        click(dialog, Intl.intl("dia.bt.ok"));
        // Gives a wrongly accepted OK time to close the dialog or add to the log.
        Thread.sleep(300);
        assertTrue(dialog.isShowing(), "an empty field must keep the dialog open");
        assertEquals(List.of(), dialog.log);

        EventQueue.invokeAndWait(() -> dialog.field.setText("7"));
        click(dialog, Intl.intl("dia.bt.ok"));
        // The first status message is skipped; the second carries the executed text.
        ActionRunnerTest.nextStatus();
        assertEquals(Intl.intl("action.in.executed", "Count to 7"), ActionRunnerTest.nextStatus().getMessage());
        assertFalse(dialog.isShowing());
        // Order expected: configure on OK, then the count, then the finished listener.
        assertEquals(List.of("configured 7", "counted 7", "finished"), dialog.log);
    }

    @Test
    void cancelAndClosingTellTheCancelListenersAndRunNothing() throws Exception {
        NumberDialog dialog = new NumberDialog();
        ActionRunner.execute(dialog);
        waitFor(dialog::isShowing);
        EventQueue.invokeAndWait(() -> dialog.field.setText("3"));
        click(dialog, Intl.intl("dia.bt.cancel"));
        // Cancel must add exactly one entry before the same dialog is shown again.
        waitFor(() -> dialog.log.size() == 1);

        ActionRunner.execute(dialog);
        waitFor(dialog::isShowing);
        // Closing by the window system must act like Cancel.
        EventQueue.invokeAndWait(() -> dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING)));
        waitFor(() -> dialog.log.size() == 2);

        assertEquals(List.of("canceled", "canceled"), dialog.log);
        // Neither way runs an action, so no status arrives within a second.
        assertNull(ActionRunnerTest.statuses.poll(1, TimeUnit.SECONDS));
    }

    @Test
    void doubleActionShowsSecondaryProgressOnTheSecondBar() throws Exception {
        List<Object> shown = new ArrayList<>();
        ActionRunner.executeAction(ActionRunnerTest.action("Nested", AbstractAction.ProgressLevel.DOUBLE, self -> {
            self.fireProgress(10, "Nested", "outer");
            self.fireSecondaryProgress(30, "inner");
            // Read while the action runs, before its window closes.
            shown.addAll(ActionRunnerTest.progressBars());
        }));

        ActionRunnerTest.nextStatus();
        assertEquals(List.of(10, "outer", false, 30, "inner", false), shown);
    }

    @Test
    void progressDialogShowsProgressAndIsDisposedWhenDone() throws Exception {
        ProgressDialog dialog = new ProgressDialog();
        EventQueue.invokeAndWait(() -> dialog.setVisible(true));
        Progress progress = new Progress();
        progress.percent = 40;
        progress.message = "loading";
        // State 1 with 40 percent must only move the bar; the dialog stays displayable.
        progress.state = 1;

        EventQueue.invokeAndWait(() -> dialog.progress(progress));
        JProgressBar bar = ActionRunnerTest.find(dialog.getContentPane(), JProgressBar.class).get(0);
        assertEquals(40, bar.getValue());
        assertEquals("loading", bar.getString());
        assertTrue(dialog.isDisplayable());

        progress.percent = 100;
        // 100 percent with state 2 must dispose the dialog.
        progress.state = 2;
        EventQueue.invokeAndWait(() -> dialog.progress(progress));
        assertFalse(dialog.isDisplayable());

        // done on the event thread, before a queued show has run
        ProgressDialog early = new ProgressDialog();
        CountDownLatch returned = new CountDownLatch(1);
        EventQueue.invokeLater(() -> {
            // The show is queued behind the current event, so progress runs first on a dialog not
            // yet shown.
            EventQueue.invokeLater(() -> early.setVisible(true));
            early.progress(progress);
            returned.countDown();
        });
        // progress must return on the event thread instead of waiting for the show.
        assertTrue(returned.await(5, TimeUnit.SECONDS), "progress blocks the event thread");
        // An empty task flushes the queued show; afterwards the dialog must still be neither
        // showing nor displayable.
        EventQueue.invokeAndWait(() -> { });
        assertFalse(early.isShowing());
        assertFalse(early.isDisplayable());
    }

    @Test
    void setBoundsKeepsTheDialogOnItsScreen() throws Exception {
        NumberDialog dialog = new NumberDialog();
        Rectangle safe = GuiUtils.getSafeScreenBounds(new Point(0, 0));

        dialog.setBounds(-50, -50, safe.width + 500, safe.height + 500);
        // Bounds larger than the safe area are cut to it.
        assertEquals(safe, dialog.getBounds());

        dialog.setBounds(safe.x + safe.width - 100, safe.y + 10, 400, 300);
        // A window past the right edge is moved left until it fits: with a safe area at 0,0 of
        // width 1920, x 1820 becomes 1520.
        assertEquals(new Rectangle(safe.x + safe.width - 400, safe.y + 10, 400, 300), dialog.getBounds());
    }

    @Test
    void generalBackgroundFollowsThePreference() throws Exception {
        Preferences preferences = Preferences.userNodeForPackage(UserPreferences.class);
        // The old value is kept so the test leaves the user's preferences as found.
        String before = preferences.get("gui.background", null);
        try {
            preferences.put("gui.background", "#102030");
            assertEquals(new Color(0x10, 0x20, 0x30), AbstractDialog.getGeneralBackground());
            preferences.remove("gui.background");
            // Without the key the background falls back to 245, 250, 255.
            assertEquals(new Color(245, 250, 255), AbstractDialog.getGeneralBackground());
        } finally {
            // Restored only if it was set; otherwise the removal above leaves it unset.
            if (before != null) {
                preferences.put("gui.background", before);
            }
        }
    }
}
