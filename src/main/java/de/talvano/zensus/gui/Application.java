/*
 * Abstract Swing frame base for the application's windows, whose static accessor hands out a new
 * frame from the factory on each call.
 */
package de.talvano.zensus.gui;

import de.talvano.common.ProgressGlassPaneApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Logger;

import javax.swing.JFrame;

public abstract class Application extends JFrame implements ProgressGlassPaneApplication {

	@SuppressWarnings("unused")
	private final static Logger LOG = Logger.getLogger(Application.class.getName());

	private final static AtomicInteger usages = new AtomicInteger(0);
	private static final List<String[]> LS = new ArrayList<String[]>();

	/**
	 * Not a shared window: each call builds a separate frame.
	 */
	public static JFrame getApplicationWindow() {
		return GuiFactory.createVoidFrame();
	}

}
