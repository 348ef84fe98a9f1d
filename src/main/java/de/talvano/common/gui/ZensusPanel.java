/*
 * A MigLayout panel that is opaque and painted in the general dialog background, with insets of 3
 * unless the caller gave some. As a Scrollable inside a viewport, it stretches to fill any extra
 * space and scrolls when the viewport is smaller than its preferred size. Each scroll step is one
 * tenth of the visible extent, and a block step is the whole visible extent.
 */
package de.talvano.common.gui;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JViewport;
import javax.swing.Scrollable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import net.miginfocom.layout.AC;
import net.miginfocom.layout.CC;
import net.miginfocom.layout.LC;
import net.miginfocom.layout.UnitValue;
import net.miginfocom.swing.MigLayout;

/**
 * JPanel with some adjustments for the Zensus
 */
public class ZensusPanel extends JPanel implements Scrollable
{

  private static final Logger LOG = Logger.getLogger(ZensusPanel.class.getName());
  private Boolean scrollableTracksViewportWidth;

  public ZensusPanel()
  {
    this(new LC(), null, null);
  }

  public ZensusPanel(LC layoutConstraints)
  {
    this(layoutConstraints, null, null);
  }

  public ZensusPanel(LC layoutConstraints, AC colConstraints, AC rowConstraints)
  {
    this(new MigLayout(layoutConstraints, colConstraints, rowConstraints));
  }

  private ZensusPanel(MigLayout layoutManager)
  {
    setLayout(layoutManager);
    // Layout constraints can also be held as a String; only an LC object gets the default insets
    // and debug settings.
    Object lcFromMigLayout = layoutManager.getLayoutConstraints();
    LC lc = null;
    if (lcFromMigLayout instanceof LC)
    {
      lc = (LC) lcFromMigLayout;
    }
    if (lc != null)
    {
      UnitValue[] insets = lc.getInsets();
      // Null insets mean none were set, so the default of 3 is applied; explicit insets are left
      // unchanged.
      if (insets == null)
      {
        lc.insetsAll("3");
      }
    }
    // debug-Stuff iff loglevel is verbose
    if (LOG.isLoggable(Level.FINER))
    {
      if (lc != null)
      {
        lc.setDebugMillis(1000);
      }
      add(new JLabel("ZP"), new CC().pos("(visual.x2-pref)", "(visual.y2-pref)"), 0);
    }
    setOpaque(true);
    setBackground(AbstractDialog.getGeneralBackground());
  }

  /**
   * {@inheritDoc}
   */
  public Dimension getPreferredScrollableViewportSize()
  {
    return getPreferredSize();
  }

  /**
   * {@inheritDoc}
   */
  public int getScrollableUnitIncrement(Rectangle visibleRect, int orientation, int direction)
  {
    // With a visible height of 400, one unit step scrolls 40 pixels; any orientation other than
    // horizontal or vertical throws.
    switch (orientation)
    {
      case SwingConstants.HORIZONTAL:
        return visibleRect.width / 10;
      case SwingConstants.VERTICAL:
        return visibleRect.height / 10;
      default:
        throw new IllegalArgumentException("Invalid orientation: " + orientation);
    }
  }

  /**
   * {@inheritDoc}
   */
  public int getScrollableBlockIncrement(Rectangle visibleRect, int orientation, int direction)
  {
    switch (orientation)
    {
      case SwingConstants.HORIZONTAL:
        return visibleRect.width;
      case SwingConstants.VERTICAL:
        return visibleRect.height;
      default:
        throw new IllegalArgumentException("Invalid orientation: " + orientation);
    }
  }

  /**
   * {@inheritDoc}
   */
  public boolean getScrollableTracksViewportWidth()
  {
    // getUnwrappedParent skips JLayer wrappers, so the viewport is still found when the panel is
    // decorated.
    Container p = SwingUtilities.getUnwrappedParent(this);
    if (p instanceof JViewport)
    {
      // If more space than what the PL needs i.e. we wrap
      JViewport jv = (JViewport) p;
      // Tracking only when the viewport is wider than the preferred width lets the panel fill the
      // space; when narrower, it keeps its width and scrolls.
      if (jv.getWidth() > getPreferredSize().width)
      {
        return true;
      }
    }
    return false;
  }

  /**
   * {@inheritDoc}
   */
  public boolean getScrollableTracksViewportHeight()
  {
    Container p = SwingUtilities.getUnwrappedParent(this);
    if (p instanceof JViewport)
    {
      // If more space then what the PL needs i.e. we span
      JViewport jv = (JViewport) p;
      // The same rule applies to height: the panel fills a taller viewport and scrolls in a
      // shorter one.
      if (jv.getHeight() > getPreferredSize().height)
      {
        return true;
      }
    }
    return false;
  }
}
