package de.talvano.common.gui.dialogs;

import de.talvano.common.GuiUtils;
import de.talvano.common.Intl;
import de.talvano.common.Stuff;
import de.talvano.common.actions.AbstractAction;
import de.talvano.common.actions.Progress;
import de.talvano.common.actions.ProgressListener;
import de.talvano.common.gui.ZensusPanel;
import de.talvano.common.gui.components.ActionProgressDisplayer;

import java.awt.Color;
import java.awt.EventQueue;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.border.LineBorder;

import net.miginfocom.layout.AC;
import net.miginfocom.layout.CC;
import net.miginfocom.layout.LC;
import net.miginfocom.swing.MigLayout;

/**
 * Undecorated modal progress window for an action. While it is open, each passed dialog shows a
 * please-wait overlay. Hiding the window removes those overlays and disposes it and its owner.
 */
public final class FallbackProgressDialog extends JDialog implements ActionProgressDisplayer {
	
	// Members
	
	public JProgressBar primaryBar = new JProgressBar();
	
	private JProgressBar secondaryBar;
	private ZensusPanel progressBarPanel;
	private List<JDialog> dialogs;
	public Color progressFG;
	private AbstractAction.ProgressLevel progressDialogLevel;
	
	// Construction and destruction

	public FallbackProgressDialog(final AbstractAction action, final ArrayList<JDialog> dialogs) {
		this(new JFrame(), action, dialogs);
	}
	
	private FallbackProgressDialog(final JFrame owner, final AbstractAction action, final List<JDialog> dialogs) {
		// The dialog is modal, so setVisible(true) blocks the caller until the dialog is hidden.
		super(owner, action.getName(), true);
		
		this.dialogs = dialogs;
		
		// Overlays are installed before the progress window is built and shown.
		for (JDialog disabledDialog: dialogs) {
			Stuff.setGlassPaneEnabled(disabledDialog, Intl.intl("generic.please.wait"));
		}
		
		Stuff.setGlassPaneEnabled(owner, Intl.intl("generic.please.wait"));
		
		setUndecorated(true);
		
		// create progress bar
		
		progressBarPanel = new ZensusPanel(
				new LC().wrapAfter(1).width("500").fill(),
				new AC(),
				new AC().align("top")
		);
		progressBarPanel.setBackground(Color.WHITE);
		progressBarPanel.setOpaque(true);
		
		// primary bar
		
		primaryBar.setValue(0);
		primaryBar.setString(Intl.intl("progress.generic.start"));
		primaryBar.setStringPainted(true);
		if (progressFG != null) {
			primaryBar.setForeground(progressFG);
		}
		// Action progress goes to the primary bar. doProgress moves each update onto the event
		// thread.
		action.setProgressListener((progress) -> { doProgress(progress, primaryBar);} );
		
		final JLabel actionNameLabel = new JLabel(action.getName());
		actionNameLabel.setFont(GuiUtils.FONT_BOLD);
		progressBarPanel.add(actionNameLabel);
		progressBarPanel.add(primaryBar, new CC().growX().height("30"));
		
		// secondary bar
		
		progressDialogLevel = action.progressDialogLevel();

		// At INDETERM the bar stays indeterminate, and doProgress then updates only its text.
		if (progressDialogLevel == AbstractAction.ProgressLevel.INDETERM) {
			primaryBar.setIndeterminate(true);
		}
		
		if (progressDialogLevel == AbstractAction.ProgressLevel.DOUBLE) {
			secondaryBar = new JProgressBar();
			secondaryBar.setValue(0);
			secondaryBar.setString("");
			if (progressFG != null) {
				secondaryBar.setForeground(progressFG);
			}
			secondaryBar.setStringPainted(true);
			progressBarPanel.add(secondaryBar, new CC().growX().height("30"));

			final ProgressListener secondaryListener = (progress) -> { doProgress(progress, secondaryBar); };
			action.setSecondaryProgressListener(secondaryListener);
		}
		
		// frame setup
		
		progressBarPanel.setBorder(new LineBorder(Color.BLACK, 1, false));
		
		setLayout(new MigLayout(new LC().align("center", "center").fill()));
		add(progressBarPanel);
		
		// The user cannot close the window. It goes away through setVisible(false).
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		
		pack();
		GuiUtils.centerOnScreen(this);
	}
	
	// Methods
	
	private void doProgress(final Progress progress, final JProgressBar bar) {
		// Progress may arrive from a worker thread, so the bar is only touched on the event
		// dispatch thread.
		EventQueue.invokeLater(() -> {
			if (progressDialogLevel != AbstractAction.ProgressLevel.INDETERM) {

				final int percent = progress.percent;
	
				// A percent of -1 switches the bar to indeterminate. Any other negative value
				// leaves the bar value unchanged. For example, 42 clears indeterminate mode and
				// shows 42 on the default 0 to 100 range.
				bar.setIndeterminate(percent == -1);

				if (percent >= 0) {
					bar.setValue(percent);
				}
			}

			bar.setString(progress.message);
			// The colour may be set after construction, as ActionRunner does.
			if (progressFG != null) {
				bar.setForeground(progressFG);
			}
		});
	}

	// Methods from interface

	@Override
	public final void progress(Progress progress) {
		doProgress(progress, primaryBar);
	}
	
	/**
	 * The bar is always shown, so this request is ignored.
	 */
	@Override
	public final void setBarVisible(boolean visible) {
	}

	@Override
	public final boolean isBarVisible() {
		return true;
	}
	
	// /from interface
	
	// Methods from parent

	@Override
	public final void setVisible(boolean visible) {
		// Hiding also removes the please-wait overlays from the passed dialogs and disposes this
		// window. A disposed window is not shown again: its action has already ended.
		if (visible && ! isDisplayable()) {
			return;
		}
		super.setVisible(visible);

		if (! visible) {
			for (JDialog disabledDialog: dialogs) {
				Stuff.setGlassPaneEnabled(disabledDialog, null);
			}
		
			Stuff.setGlassPaneEnabled((JFrame) getOwner(), null);
			
			dispose();
			// the hidden owner frame was made for this window alone
			getOwner().dispose();
		}
	}
	
	// /from parent
}
