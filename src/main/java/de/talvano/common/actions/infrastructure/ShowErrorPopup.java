/*
 * An action that shows a blocking error dialog with a popup failure's message, or a generic text
 * when that message is null. It asks for no progress display and gives no success message.
 */
package de.talvano.common.actions.infrastructure;

import de.talvano.common.Intl;
import de.talvano.common.actions.AbstractAction;
import de.talvano.common.actions.ExecutionFailedException;
import de.talvano.common.actions.PopupExecutionFailedException;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public final class ShowErrorPopup extends AbstractAction {

    private String message;

    /**
     * The text is fixed here, so execute only shows what was chosen at construction.
     */
    public ShowErrorPopup(PopupExecutionFailedException e) {
        if (e.getMessage() != null) {
            message = e.getMessage();
        } else {
            message = Intl.intl("generic.er.title");
        }
    }

    @Override
    public final void execute() throws ExecutionFailedException {
        // A throwaway frame owns the dialog, and showMessageDialog blocks until the user closes
        // it. Disposing the frame afterwards frees its native window resources.
        final JFrame owner = new JFrame();
        JOptionPane.showMessageDialog(owner, message, Intl
                .intl("generic.er.title"), JOptionPane.ERROR_MESSAGE);
        owner.dispose();
    }

    /**
     * The popup is a window of its own, so no progress is shown for it.
     */
    @Override
    public final ProgressLevel progressDialogLevel() {
        return ProgressLevel.NONE;
    }

    @Override
    public final String getName() {
        return Intl.intl("errorpopup.ti");
    }

    @Override
    public final String succeededMessage() {
        // Null means there is no success text for this action.
        return null;
    }
}
