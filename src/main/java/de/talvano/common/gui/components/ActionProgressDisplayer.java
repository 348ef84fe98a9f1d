/*
 * Contract for views that take action progress and show or hide themselves and a bar.
 */
package de.talvano.common.gui.components;

import de.talvano.common.actions.Progress;

public interface ActionProgressDisplayer {
	void progress(Progress progress);
	void setVisible(boolean visible);
	void setBarVisible(boolean visible);
	boolean isBarVisible();
}
