/*
 * A dialog whose string-painted progress bar is set from each progress update's percent and
 * message. For state 4 or 2 the dialog also closes itself, but only once it is showing. Its size
 * comes from fixed dimensions, and setNormalSize restores the default one.
 */
package de.talvano.common.gui.dialogs;

import de.talvano.common.actions.Progress;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

import org.apache.log4j.Logger;

public class ProgressDialog extends JDialog 
{
  private static final Logger LOG = Logger.getLogger(ProgressDialog.class);
  
  /**
   * Used only when an extra component is placed into the additional panel; setNormalSize returns
   * the dialog to 500 by 200.
   */
  private static Dimension BIG_SIZE = new Dimension(500,250);
  private static Dimension DIALOG_ZERO_SIZE = new Dimension(0,0);
  private static Dimension DIALOG_ONE_VALUE = new Dimension(500,200);
  private static Font FONT = new Font("SansSerif", Font.PLAIN, 12);

  private JProgressBar primaryBar;
  private JPanel additional;

  public ProgressDialog()
  {
    primaryBar = new JProgressBar();
    primaryBar.setStringPainted(true);
    primaryBar.setFont(FONT);
    add(primaryBar, BorderLayout.NORTH);
    setNormalSize();
  }
  
  public final void setNormalSize()
  {
    this.setSize(DIALOG_ONE_VALUE);
    this.repaint();
  }
  
  public final void progress(Progress progress)
  {
      // The bar keeps its default 0 to 100 range, so percent is read on that scale and values
      // outside it are clamped.
      primaryBar.setValue(progress.percent);
      primaryBar.setString(progress.message);
      
      if (additional != null) {
          Component comp = null;
          if (comp != null) {
              additional.removeAll();
              additional.add(comp, BorderLayout.CENTER);
              additional.validate();
              additional.repaint();
              this.setSize(BIG_SIZE);
              this.repaint();
          }
      }
        
      // Polls every 50 ms on the calling thread until the dialog is showing; an interrupt ends the
      // wait. The event thread cannot wait for a show queued behind it, so there the dispose is
      // queued too.
      if(progress.state == 4 || 
         progress.state == 2)
      {
          if (EventQueue.isDispatchThread() && !isShowing()) {
              EventQueue.invokeLater(this::dispose);
              return;
          }
          // wait until the dialog is visible before disposing it
          while (!isShowing()) {
              try {
                  Thread.sleep(50);
              }
              catch(InterruptedException ie)
              {
                  LOG.error("", ie);
                  // Restoring the interrupt flag lets callers still see the interrupt. The break
                  // then falls through to dispose even though the dialog never showed.
                  Thread.currentThread().interrupt();
                  break;
              }
          }
          dispose();      
      }
  }
}
