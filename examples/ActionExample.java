/*
 * Demo host that builds the application window on the event thread with a status line at the
 * bottom, registers status and exception listeners, and then hands a NumberDialog to ActionRunner.
 * The dialog checks the typed number in submitDialog and turns it into a CountAction in
 * configureAction. The action reports its counting through fireProgress for the first bar and
 * fireSecondaryProgress for the second. Status texts reach the label through StatusCollector.
 */
import de.talvano.common.ExceptionCollector;
import de.talvano.common.actions.AbstractAction;
import de.talvano.common.actions.ActionRunner;
import de.talvano.common.actions.CanceledException;
import de.talvano.common.actions.StatusCollector;
import de.talvano.common.gui.dialogs.ActionDialog;
import de.talvano.zensus.gui.Application;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

/**
 * Plays the host program of the library: opens the application window with a status line, asks
 * for a number in an action dialog and counts up to it with two progress bars.
 *
 * Run with the built jar under a display: java -cp target/update.jar examples/ActionExample.java
 */
public class ActionExample {

    private static final Logger LOG = Logger.getLogger(ActionExample.class.getName());

    /** Counts to the number, one step every 300 ms, with the steps of each number on the second bar. */
    static final class CountAction extends AbstractAction {
        private final int number;

        CountAction(int number) {
            this.number = number;
        }

        /**
         * DOUBLE asks for a progress window with a second bar, which fireSecondaryProgress fills.
         */
        public ProgressLevel progressDialogLevel() {
            return ProgressLevel.DOUBLE;
        }

        public String getName() {
            return "Count to " + number;
        }

        public void execute() throws CanceledException {
            for (int i = 1; i <= number; i++) {
                // The main bar shows the share already done, so with number 4 it reads 0, 25, 50
                // and 75 and never 100 inside the loop; a number of 0 or less skips the loop, so
                // the division never sees zero.
                fireProgress(100 * (i - 1) / number, getName(), i + " of " + number);
                for (int step = 0; step < 3; step++) {
                    // Integer division gives 0, 33 and 66 for the three steps of each number.
                    fireSecondaryProgress(100 * step / 3, "step " + (step + 1) + " of 3");
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        // An interrupt of the sleeping thread ends the action as canceled rather
                        // than as failed.
                        throw new CanceledException("interrupted");
                    }
                }
            }
        }
    }

    /** Asks for the number to count to. */
    static final class NumberDialog extends ActionDialog {
        private final JTextField field = new JTextField(10);

        NumberDialog(JFrame owner) {
            super("Count", owner);
        }

        public AbstractAction configureAction() {
            // Parses the same trimmed text that submitDialog checks, so " 12 " counts to 12.
            return new CountAction(Integer.parseInt(field.getText().trim()));
        }

        protected boolean submitDialog() {
            try {
                Integer.parseInt(field.getText().trim());
                return true;
            } catch (NumberFormatException e) {
                return false;
            }
        }

        protected JComponent createContent() {
            JPanel panel = new JPanel();
            panel.add(new JLabel("Count to:"));
            panel.add(field);
            return panel;
        }

        protected void resetFields() {
            field.setText("");
        }
    }

    public static void main(String[] args) throws Exception {
        final JLabel statusLine = new JLabel(" ");
        // A one-element array lets the event-thread lambda hand the window back to main.
        final JFrame[] frame = new JFrame[1];
        // invokeAndWait makes the window exist before the listeners and the dialog refer to it.
        EventQueue.invokeAndWait(() -> {
            frame[0] = Application.getApplicationWindow();
            frame[0].setTitle("ActionExample");
            frame[0].setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
            frame[0].add(statusLine, BorderLayout.SOUTH);
            frame[0].setSize(500, 300);
            frame[0].setLocationRelativeTo(null);
            frame[0].setVisible(true);
        });
        // The label is set inside invokeLater, so a status message reported from any thread
        // changes it on the event thread.
        StatusCollector.addStatusListener(message -> EventQueue.invokeLater(() -> statusLine.setText(message.getMessage())));
        // Each reported exception is logged at SEVERE with its error id as the message.
        ExceptionCollector.addExceptionListener((errorId, ex, crashed, action, clazz) -> LOG.log(Level.SEVERE, errorId, ex));

        ActionRunner.execute(new NumberDialog(frame[0]));
    }
}
