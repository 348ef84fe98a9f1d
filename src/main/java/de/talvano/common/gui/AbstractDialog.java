/*
 * Base for modal dialogs whose subclasses provide createContent, submitDialog and resetFields. On
 * the first setVisible(true), setupDialog builds the layout once: content in a vertical scroll
 * pane over a centred OK/Cancel bar. Every later showing resets the fields first. OK hides the
 * dialog and notifies the submit listener only when submitDialog returns true. Cancel, Escape and
 * closing the window all go through cancelDialog. setBounds keeps the dialog inside the safe
 * screen area.
 */
package de.talvano.common.gui;

import de.talvano.common.GuiUtils;
import de.talvano.common.Intl;
import de.talvano.common.UserPreferences;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.HeadlessException;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import net.miginfocom.layout.CC;
import net.miginfocom.layout.LC;
import net.miginfocom.swing.MigLayout;

/*
 * class has the additional feature, that it is moved to the same monitor as its parent
 * is located
 */
public abstract class AbstractDialog extends JDialog
{
  private static final Logger LOG = Logger.getLogger(AbstractDialog.class.getName());
  /** Die allgemeine Hintergrundfarbe für alle Dialoge */
  private static Color DEFAULT_BG_COLOR = new Color(245, 250, 255);
  private static final Dimension MINIMUM_SIZE = new Dimension(300, 100);
  private DialogSubmitListener subListener;
  private DialogCanceledListener dialogCanceledListener;
  /** Cancel Button */
  private JButton cancelButton;
  /** OK Button */
  private JButton okButton;
  AbstractAction escapeAction;
  private JScrollPane scrollPane;
  /**
   * defines,whether this was the first invocation
   * */
  private boolean first = true;
  private boolean initialized;
  private boolean usedAsContent;

  /**
   * Normal constructor for dialogs. It does NOT adjust the location of the dialogs.
   */
  public AbstractDialog(String title, JFrame owner) throws HeadlessException
  {
    this(title, owner, true);
  }

  private AbstractDialog(String title, Frame owner, boolean usedAsContent) throws HeadlessException
  {
    // The third argument makes every instance modal, so setVisible(true) blocks its caller until
    // the dialog is hidden.
    super(owner, title, true);
  }

  public static Color getGeneralBackground()
  {
    return GuiUtils.getColor(UserPreferences.getProperty("gui.background"), DEFAULT_BG_COLOR);
  }

  /**
   * This method might be overwritten
   */
  protected void cancelDialog()
  {
    this.setVisible(false);
    if (dialogCanceledListener != null)
    {
      dialogCanceledListener.dialogCanceled();
    }
  }

  public final void setDialogSubmitListener(DialogSubmitListener listener)
  {
    subListener = listener;
  }

  public final void setDialogCanceledListener(DialogCanceledListener listener)
  {
    dialogCanceledListener = listener;
  }

  @Override
  public void pack()
  {
    // Packing is deferred to the event thread, and failures are only logged. It therefore
    // completes after this call returns, and afterwards the size is forced back inside the
    // maximum.
    SwingUtilities.invokeLater(() ->
    {
      try
      {
        super.pack();
      }
      catch (Throwable t)
      {
        LOG.log(Level.SEVERE, "", t);
      }
      // Dialog kann nun noch über Screengrenzen laufen. Dann korrigieren
      GuiUtils.ensureFitsIntoMaximumDimension(this);
    });
  }

  protected abstract boolean submitDialog();

  /**
   * Creates the main content of the dialog.
   */
  protected abstract JComponent createContent();

  /**
   * Runs at most once because of initialized; if createContent returns null, the flag stays set
   * and no buttons, scroll pane or listeners are ever added.
   */
  protected final synchronized void setupDialog()
  {
    if (initialized)
      return;
    initialized = true;
    JComponent content = createContent();
    if (content == null)
      return;
    final Color defaultBg = GuiUtils.getColor(UserPreferences.getProperty("gui.background"), DEFAULT_BG_COLOR);
    Container contentPane = getContentPane();
    contentPane.setLayout(new MigLayout(new LC().insetsAll("5")));
    contentPane.setBackground(defaultBg);
    // FIXME: make wizbutton an own panel

    // Bottom mit vernünftiger Pfütze füllen
    JPanel buttonPanel = new ZensusPanel(new LC().alignX("center").pack("pref:push", ""));
    // The empty grow-and-push labels on both sides keep the buttons centred in the bar.
    buttonPanel.add(new JLabel(), new CC().growX().pushX());

    cancelButton = new JButton();
    cancelButton.setText(Intl.intl("dia.bt.cancel"));
    cancelButton.addActionListener((ActionEvent e) ->
    {
      cancelDialog();
    });

    okButton = new JButton();
    okButton.setText(Intl.intl("dia.bt.ok"));
    okButton.addActionListener((ActionEvent e) ->
    {
      LOG.log(Level.FINE, "Submitting");
      // A false result keeps the dialog open and tells no listener.
      if (submitDialog())
      {
        LOG.log(Level.FINE, "Submitting2");
        if (subListener != null)
        {
          subListener.dialogSubmitted();
        }
        setVisible(false);
      }

    });
    // The ok and cancel tags let MigLayout place the buttons in its platform button order.
    buttonPanel.add(okButton, new CC().tag("ok"));
    buttonPanel.add(cancelButton, new CC().tag("cancel"));
    buttonPanel.add(new JLabel(), new CC().growX().pushX());
    content.setBackground(defaultBg);

    GuiUtils.setBackgroundOnToggleButtons(content, defaultBg);

    scrollPane = GuiUtils.createScrollPane(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    scrollPane.setViewportView(content);
    scrollPane.setBorder(null);
    scrollPane.getViewport().setBackground(defaultBg);
    contentPane.add(scrollPane, new CC().grow().push().minWidth("10"));
    buttonPanel.setBackground(defaultBg);
    contentPane.add(buttonPanel, new CC().newline().height("pref!").growX().pushX());

    if (okButton != null)
    {
      this.getRootPane().setDefaultButton(okButton);
    }

    // Closing the window is routed to cancelDialog through the listener below instead of hiding
    // directly, so the cancel listener is told.
    this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    addWindowListener(new WindowAdapter()
    {

      public final void windowClosing(WindowEvent evt)
      {
        cancelDialog();
      }
    });

    // Wenn auf irgend ein Element der Dialogfläche Escape gedrückt wird
    // Dialog schliessen
    GuiUtils.addKeyListenerToComponent(contentPane, new KeyAdapter()
    {
      public final void keyPressed(KeyEvent e)
      {
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
        {
          // The Escape action is created on the first Escape key and reused after that.
          if (escapeAction == null)
          {
            escapeAction = new AbstractAction()
            {
              public final void actionPerformed(ActionEvent e)
              {
                cancelDialog();
              }
            };
          }
          escapeAction.actionPerformed(null);
        }
      }
    });
  }

  /**
   * override this for any action that every dialog needs to do when visible. e.g. call
   * a postDialogLoad method
   */
  public void setVisible(boolean b)
  {
    if (b)
    {
      // Setup must precede resetFields, because subclasses fill the input elements that
      // createContent created.
      setupDialog();
      resetFields();
      // Size limits, a synchronous pack, fitting and centring happen only on the first showing;
      // later showings only refit. The final this.pack() queues another deferred pack.
      if (first)
      {
        if (!this.isMinimumSizeSet())
        {
          this.setMinimumSize(MINIMUM_SIZE);
        }
        if (!this.isMaximumSizeSet())
        {
          this.setMaximumSize(GuiUtils.getMaxSize(this));
        }
        super.pack();

        GuiUtils.ensureFitsIntoMaximumDimension(this);
        GuiUtils.centerOnScreen(this);

        // Nochmal packen
        this.pack();
        first = false;
      }
      else
      {
        GuiUtils.ensureFitsIntoMaximumDimension(this);
      }
      if (okButton != null)
      {
        okButton.requestFocusInWindow();
      }
    }
    // bdi in den aktiven versetzen
    GuiUtils.moveToOwnersScreen(this);
    super.setVisible(b);
  }

  /**
   * Empty all input elements. This method is called each time, when the dialog is showed
   * requested.
   */
  protected abstract void resetFields();

  /**
   * Clamps in order: oversized sides are shrunk to the safe area and snapped to its origin, then
   * left/top overhangs are moved in, then right/bottom ones. Example with safe 0,0,1920×1080: x
   * 1800, width 400 gives x+width 2200 > 1920, so x becomes 1520.
   */
  public void setBounds(int x, int y, int width, int height)
  {
    LOG.log(Level.FINE, "IN x: " + x + " y: " + y + " w: " + width + " h: " + height);
    Rectangle safe = GuiUtils.getSafeScreenBounds(new Point(x, y));
    LOG.log(Level.FINE, "SAFE " + safe);
    if (width > safe.width)
    {
      width = safe.width;
      x = safe.x;
    }
    if (height > safe.height)
    {
      height = safe.height;
      y = safe.y;
    }
    if (x < safe.x)
    {
      x = safe.x;
    }
    if (y < safe.y)
    {
      y = safe.y;
    }
    if (x + width > safe.x + safe.width)
    {
      x = safe.x + safe.width - width;
    }
    if (y + height > safe.y + safe.height)
    {
      y = safe.y + safe.height - height;
    }
    LOG.log(Level.FINE, "OUT x: " + x + " y: " + y + " w: " + width + " h: " + height);
    super.setBounds(x, y, width, height);
  }
}
