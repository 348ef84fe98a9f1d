/*
 * Static helpers for Swing windows: they create blank frames that carry a named icon image, and
 * hold size and focus-key constants.
 */
package de.talvano.zensus.gui;

import de.talvano.common.GuiUtils;
import de.talvano.common.images.ImageLoader;

import java.awt.Dimension;
import java.util.Set;
import java.util.logging.Logger;

import javax.swing.JFrame;
import javax.swing.KeyStroke;

public class GuiFactory {

	private final static Logger LOG = Logger.getLogger(GuiFactory.class.getName());

	public final static Dimension MAX_VIRT_DIALOG_SIZE = new Dimension(200, 45);
	/**
	 * Immutable sets: plain TAB moves focus forward, Shift+TAB backward.
	 */
	private static final Set<KeyStroke> forwardTraversalKeys = Set.of(KeyStroke.getKeyStroke("pressed TAB"));
	private static final Set<KeyStroke> backwardTraversalKeys = Set.of(KeyStroke.getKeyStroke("shift pressed TAB"));

	public static JFrame createVoidFrame() {
		final JFrame frame = new JFrame();
		// The frame is neither sized nor shown here; callers do that.
		frame.setIconImage(ImageLoader.getImage("blubblogo", GuiUtils.ICON_SELECT_VIEW));
		return frame;
	}

}
