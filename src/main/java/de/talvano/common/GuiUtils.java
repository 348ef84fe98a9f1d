/*
 * Static Swing helpers for sizing and placing dialogs across several screens, showing error
 * popups, and applying key listeners or colours to whole component trees, plus shared font, size
 * and cursor constants. Screen geometry flows from a window's or a point's GraphicsConfiguration
 * through the screen insets into a usable rectangle, to which ensureFitsIntoMaximumDimension and
 * centerOnScreen then clamp the window. Class initialisation also tries to load a bundled TrueType
 * font.
 */
package de.talvano.common;

import de.talvano.common.gui.AbstractDialog;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontFormatException;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.KeyListener;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToggleButton;

public class GuiUtils {

    public static final Dimension ICON_SELECT_VIEW = new Dimension(28, 28);

    private static final Logger LOG = Logger.getLogger(GuiUtils.class.getName());

    /**
     * Fallback when the bundled font cannot be loaded in the static initialiser.
     */
    private static Font FONT_DEFAULT = new Font("SansSerif", Font.PLAIN, 12);
    public final static Font FONT_DEFAULT_ITALIC = new Font("SansSerif", Font.ITALIC, 12);
    public final static Font FONT_BOLD = new Font("SansSerif", Font.BOLD, 12);
    public final static Font FONT_HUGE = new Font("SansSerif", Font.PLAIN, 18);
    /**
     * Vertical centring factor used by centerOnScreen; 2.0 leaves equal space above and below the
     * window.
     */
    private static double DIVISOR = 2.0;

    static {
        OS.mac();
        Font bundledFont = null;

        try {
            InputStream is;
            // The font is looked up relative to the Stuff class's package; a missing resource just
            // leaves bundledFont null, without any log entry.
            if ((is = Stuff.class.getResourceAsStream("DejaVuSans.ttf")) != null) {
                bundledFont = Font.createFont(Font.TRUETYPE_FONT, is);
                bundledFont = bundledFont.deriveFont(Font.PLAIN, 12.0f);
                is.close();
            }
        } catch (FontFormatException | IOException e) {
            // A malformed or unreadable font file is logged and initialisation goes on with
            // FONT_DEFAULT.
            LOG.log(Level.SEVERE, "", e);
        }

        Font font = Objects.requireNonNullElse(bundledFont, FONT_DEFAULT);

        if (GraphicsEnvironment.isHeadless()) {
        } else {
            int size = new JTable().getFont().getSize();
        }
    }

    public final static Dimension BUTTON_SIZE_LARGER = new Dimension(124, 82);
    private final static Dimension BUTTON_SIZE = new Dimension(56, 28);
    private final static Dimension BUTTON_SIZE_ACTIONS = new Dimension(350, 130);

    public final static Dimension ICON_SIZE_SMALLER = new Dimension(16, 16);
    public final static Dimension ICON_SIZE = new Dimension(64, 64);
    public final static Dimension ICON_SIZE_SPLASH = new Dimension(350, 150);
    public final static Dimension ICON_SIZE_LOGO_SMALL = new Dimension(32, 24);
    public final static Dimension SIZE_STATE_ICON = new Dimension(350, 50);
    public final static Dimension SIZE_REASON_LABEL = new Dimension(350, 100);

    public final static Dimension FULL_SIZE = new Dimension(480, 320);

    public static final Dimension ICON_SIZE_SPLASH_SMALLER = new Dimension(50, 50);

    public final static Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
    public final static Cursor DEFAULT_CURSOR = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);
    public final static Cursor HAND_CURSOR = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
    public static final Dimension ICON_SIZE_TINY = new Dimension(20, 20);

    /**
     * Usable size of the component's current screen, that is, its bounds minus the screen insets;
     * the component must already have a graphics configuration.
     */
    public static Dimension getMaxSize(final Component component) {
        GraphicsConfiguration graphicsConfiguration = component.getGraphicsConfiguration();
        Rectangle screenBounds = graphicsConfiguration.getBounds();
        Insets screenInsets = Toolkit.getDefaultToolkit().getScreenInsets(graphicsConfiguration);
        int usableWidth = screenBounds.width - screenInsets.left - screenInsets.right;
        // On multi-screen setups, insets larger than the bounds make the width negative; it is
        // then taken off the full width, e.g. 1920 wide with insets summing to 2000 gives -80 and
        // then 1840.
        if (usableWidth < 0 && (GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices().length > 1)) {
            usableWidth = screenBounds.width + usableWidth;
        }
        Dimension screenSize = new Dimension(usableWidth,
                screenBounds.height - screenInsets.top - screenInsets.bottom);
        return screenSize;
    }

    /**
     * Shrinks the dialog first to its explicit maximum size, if one is set, then to the usable
     * screen size; each axis is clamped separately with min, so the dialog can only shrink, never
     * grow.
     */
    public static void ensureFitsIntoMaximumDimension(final AbstractDialog dialog) {

        Dimension currentSize = dialog.getSize();
        Dimension newSize;
        if (dialog.isMaximumSizeSet()) {
            Dimension maximumSize = dialog.getMaximumSize();
            // A positive result means larger in at least one axis, e.g. current 800x600 against
            // maximum 700x900 gives 1, and newSize becomes 700x600.
            if (compareDimension(currentSize, maximumSize) > 0) {
                newSize = new Dimension(Math.min(maximumSize.width, currentSize.width),
                        Math.min(maximumSize.height, currentSize.height));
                if (LOG.isLoggable(Level.FINE))
                    LOG.log(Level.FINE, "Changing dialog size from " + dialog.getSize() + " to " + newSize);
                dialog.setSize(newSize);
            }
        }

        Dimension screenSize = getMaxSize(dialog);
        // Re-read because the first step may already have resized the dialog.
        currentSize = dialog.getSize();
        if (compareDimension(currentSize, screenSize) > 0) {
            newSize = new Dimension(Math.min(screenSize.width, currentSize.width),
                    Math.min(screenSize.height, currentSize.height));
            if (LOG.isLoggable(Level.FINE))
                LOG.log(Level.FINE, "Changing dialog size from " + dialog.getSize() + " to " + newSize);
            dialog.setSize(newSize);
        }
    }

    /**
     * Does nothing unless the owner is showing and has a configuration; the dialog is recentred
     * only when it sits on a different device from its owner.
     */
    public static void moveToOwnersScreen(final AbstractDialog dialog) {
        Window owner = dialog.getOwner();
        if (owner == null || !owner.isShowing())
            return;

        GraphicsConfiguration ownerConfiguration = owner.getGraphicsConfiguration();
        if (ownerConfiguration == null)
            return;
        GraphicsConfiguration dialogConfiguration = dialog.getGraphicsConfiguration();

        GraphicsDevice ownerDevice = ownerConfiguration.getDevice();
        if (ownerDevice != null && !ownerDevice.equals(dialogConfiguration.getDevice())) {
            // owner and dialog are on different devices
            centerOnScreen(dialog);
        }
    }

    /**
     * Shrinks the window to the usable area from getScreenBounds, then centres it there, e.g. area
     * 0,0 1920x1040 with an 800x600 window gives location 560,220.
     */
    public static void centerOnScreen(Window dialog) {
        Rectangle dialogBounds = getScreenBounds(dialog);
        Dimension windowSize = dialog.getSize();
        if (windowSize.height > dialogBounds.height) windowSize.height = dialogBounds.height;
        if (windowSize.width > dialogBounds.width) windowSize.width = dialogBounds.width;
        dialog.setSize(windowSize);
        dialog.setLocation(dialogBounds.x + (dialogBounds.width - windowSize.width) / 2,
                dialogBounds.y + (int) ((dialogBounds.height - windowSize.height) / DIVISOR));
    }

    /**
     * Starts from the dialog's screen and switches to the owner's screen if the owner is showing
     * on another device; the insets subtracted afterwards always come from the dialog's own
     * configuration.
     */
    private static Rectangle getScreenBounds(final Window dialog) {
        Window owner = dialog.getOwner();
        GraphicsConfiguration ownerConfiguration = null;
        if (owner != null && owner.isShowing()) {
            ownerConfiguration = owner.getGraphicsConfiguration();
        }
        GraphicsConfiguration dialogConfiguration = dialog.getGraphicsConfiguration();

        // now check, if owner and dialog are on different devices
        Rectangle dialogBounds = dialogConfiguration.getBounds();
        GraphicsDevice ownerDevice;
        if (ownerConfiguration != null && (ownerDevice = ownerConfiguration.getDevice()) != null &&
                !ownerDevice.equals(dialogConfiguration.getDevice())) {
            dialogBounds = ownerConfiguration.getBounds();
        }

        // now check the screen insets
        Insets screenInsets = Toolkit.getDefaultToolkit().getScreenInsets(dialogConfiguration);
        // Moves the origin in by the left and top insets and narrows the size by both sides, e.g.
        // a top inset of 40 turns y 0, height 1080 into y 40, height 1040.
        dialogBounds.setRect(dialogBounds.x + screenInsets.left,
                dialogBounds.y + screenInsets.top,
                dialogBounds.width - screenInsets.left - screenInsets.right,
                dialogBounds.height - screenInsets.top - screenInsets.bottom);
        return dialogBounds;
    }

    /**
     * Returns the bounds of the screen containing the passed in point,
     * reduced by that screen's insets. If the point is outside the bounds
     * of all devices, the default device is used.
     *
     * @param point the point of interest
     * @return the usable bounds of the screen holding the point
     */
    public static Rectangle getSafeScreenBounds(final Point point) {
        GraphicsDevice myDevice = getGraphicsDeviceAt(point);
        Rectangle myBounds = null;
        if (myDevice != null) {
            GraphicsConfiguration myConf = myDevice.getDefaultConfiguration();
            myBounds = myConf.getBounds();
        }

        final GraphicsDevice graphicsDeviceAt = getGraphicsDeviceAt(point);
        final Insets screenInsets = graphicsDeviceAt != null ? Toolkit
                .getDefaultToolkit().getScreenInsets(
                        graphicsDeviceAt.getDefaultConfiguration()) : null;
        // Insets are applied as in getScreenBounds, e.g. left 60 and right 0 shift x by 60 and
        // shrink the width by 60.
        myBounds.x += screenInsets.left;
        myBounds.y += screenInsets.top;
        myBounds.width -= (screenInsets.left + screenInsets.right);
        myBounds.height -= (screenInsets.top + screenInsets.bottom);

        return myBounds;
    }


    /**
     * Returns the first device, in the order the environment lists them, whose
     * default-configuration bounds contain the point, and otherwise the default screen device.
     */
    private static GraphicsDevice getGraphicsDeviceAt(final Point point) {
        GraphicsEnvironment ge = GraphicsEnvironment
                .getLocalGraphicsEnvironment();
        final GraphicsDevice[] devices = ge.getScreenDevices();
        GraphicsDevice returnValue = null;

        for (final GraphicsDevice device : devices) {
            GraphicsConfiguration gc = device.getDefaultConfiguration();
            Rectangle rect = gc.getBounds();
            if (rect.contains(point)) {
                returnValue = device;
                break;
            }
        }

        if (returnValue == null) {
            returnValue = ge.getDefaultScreenDevice();
        }
        return returnValue;
    }

    /**
     * compares two Dimension objects in width and height
     *
     * @return -1 = dimension1 is smaller, 0 same size, 1 dimension 1 is greater
     */
    private static int compareDimension(Dimension dimension1, Dimension dimension2) {
        // Height is checked before width, so the result is 1 whenever either axis is larger;
        // callers here only test for a value above 0.
        if (dimension1.height > dimension2.height) {
            return 1;
        } else if (dimension1.width > dimension2.width) {
            return 1;
        } else if (dimension1.height < dimension2.height) {
            return -1;
        } else if (dimension1.width < dimension2.width) {
            return -1;
        }
        return 0;
    }

    /**
     * Builds an empty scroll pane with no horizontal scrollbar, so content must fit the width, and
     * a vertical bar shown only when needed; the caller sets the view afterwards.
     */
    public static JScrollPane createScrollPane(final int width, final int height) {
        final int horizontalScrollbarPolicy = JScrollPane.HORIZONTAL_SCROLLBAR_NEVER;
        final int verticalScrollbarPolicy = JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED;

        final JScrollPane scrollPane = new JScrollPane(null, verticalScrollbarPolicy, horizontalScrollbarPolicy);

        // A block step, as on page up or down, moves 100 units and a unit step, such as an arrow
        // click, moves 10.
        scrollPane.getVerticalScrollBar().setBlockIncrement(100);
        scrollPane.getVerticalScrollBar().setUnitIncrement(10);
        return scrollPane;
    }

    /**
     * Attaches the listener to the component and, if it is a container, to every component below
     * it at the time of the call.
     */
    public static void addKeyListenerToComponent(final Component textField,
                                                 final KeyListener keyListener) {
        addKeyListenerToComponents(Collections.singletonList(textField),
                keyListener);
    }

    /**
     * Add a KeyListener to all components.
     * Containers are traversed down to the leafs to get all visible components.
     */
    private static void addKeyListenerToComponents(List<Component> components,
                                                   final KeyListener keyListener) {

        // Walks the tree level by level without recursion and stops once a level has no children;
        // components added after the call do not get the listener.
        for (; ; ) {

            List<Component> nextList = new ArrayList<>();
            for (Component component : components) {
                component.addKeyListener(keyListener);
                if ((component instanceof Container)) {

                    Container container = (Container) component;
                    nextList.addAll(Arrays.asList(container.getComponents()));
                }

            }

            if (nextList.isEmpty())
                return;

            components = nextList;
        }
    }

    /**
     * A message judged empty by Stuff.isEmptyString becomes a German fallback text, and an empty
     * title becomes the generic error title from Intl.
     */
    public static void showErrorPopup(final String title, final String msg) {
        String message = msg;
        String myTitle = title;
        if (Stuff.isEmptyString(message, true)) {
            message = "Unbekannter Fehler";
        }

        if (Stuff.isEmptyString(myTitle)) {
            myTitle = Intl.intl("generic.er.title");
        }
        // Text already starting with <html>, in any letter case, only loses CR and LF; plain text
        // has CR removed and LF turned into <br> before Html.html wraps it, so line breaks survive
        // HTML rendering.
        if (message.toLowerCase().startsWith("<html>")) {
            message = message.replaceAll("\r", "");
            message = message.replaceAll("\n", "");
        } else {
            message = message.replaceAll("\r", "");
            message = message.replaceAll("\n", "<br>");
            message = Html.html(message);
        }
        // A new JFrame that is never shown acts as parent; the call blocks until the user closes
        // the dialog.
        JOptionPane.showMessageDialog(new JFrame(), message, myTitle, JOptionPane.ERROR_MESSAGE);
    }

    /**
     * @param htmlColor eg #123abc
     */
    public static Color getColor(final String htmlColor, final Color defaultColor) {
        // Empty input, or text that Stuff.parseHexTriplet cannot turn into a Color, yields
        // defaultColor; the input is trimmed before parsing.
        if (Stuff.isEmptyString(htmlColor, true)) {
            return defaultColor;
        } else {
            Color newColor = Stuff.parseHexTriplet(htmlColor.trim(), true);
            if (newColor == null)
                return defaultColor;
            else
                return newColor;
        }
    }

    /**
     * Sets the colour on root and on every JToggleButton below it; the walk also descends into
     * toggle buttons, since they are containers as well.
     */
    public static void setBackgroundOnToggleButtons(final Component root, Color color) {
        if (root == null)
            return;
        if (root instanceof JToggleButton) {
            root.setBackground(color);
        }
        if (root instanceof Container) {
            Container container = (Container) root;
            for(Component component : container.getComponents()) {
                setBackgroundOnToggleButtons(component, color);
            }
        }
    }
}
