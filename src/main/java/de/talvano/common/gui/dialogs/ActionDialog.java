package de.talvano.common.gui.dialogs;

import de.talvano.common.FinishedListener;
import de.talvano.common.actions.AbstractAction;
import de.talvano.common.actions.CancelListener;
import de.talvano.common.actions.ErrorListener;
import de.talvano.common.gui.AbstractDialog;

import java.util.HashSet;

import javax.swing.JFrame;

/**
 * Base class to create graphical dialogs for AbstractActions.
 * A minimal implementation consists of a configureAction() method to return the
 * action.
 */
public abstract class ActionDialog extends AbstractDialog {

	public HashSet<ErrorListener> errorListeners = new HashSet<>();
	public HashSet<FinishedListener> finishedListeners = new HashSet<>();
	public HashSet<CancelListener> canceledListeners = new HashSet<>();

	public ActionDialog(String title, JFrame owner) {
		super(title, owner);
		setDialogSubmitListener(() -> okay = true);
		setDialogCanceledListener(() -> okay = false);
	}

	// basic dialog interface
	
	/**
	 * @return the action that is configured by this dialog
	 */
	public abstract AbstractAction configureAction();
	
	/**
	 * Reports whether the dialog was last closed with OK.
	 */
	public final boolean okay() {
		return okay;
	}
	
	/**
	 * Notifies every cancel listener with the given cause.
	 */
	public final void fireActionCanceled(String cause) {
		for (CancelListener listener: canceledListeners) {
			listener.actionCanceled(cause);
		}
	}

	private boolean okay;
}
