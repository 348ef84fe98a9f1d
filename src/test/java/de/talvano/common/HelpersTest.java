/*
 * Checks the static helpers of de.talvano.common by calling them directly: message lookup and
 * locale-aware comparison, natural ordering of names and files, file-name splitting, and parsing
 * and formatting in Stuff. It also covers the GUI helpers for glass panes, colours, window
 * placement, key listeners and error popups. The GUI tests build real frames and dialogs and read
 * their state back on the event thread or by polling Window.getWindows.
 */
package de.talvano.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.talvano.common.actions.StatusMessage;
import de.talvano.common.gui.components.HelpGlassPane;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.KeyAdapter;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

/**
 * The helpers of de.talvano.common. The GUI ones need a display (xvfb-run).
 */
class HelpersTest {

    @Test
    void intlFormatsTextsAndComparesByLocale() {
        assertEquals("Report executed.", Intl.intl("action.in.executed", "Report"));
        // A key missing from the bundle comes back as the key with an XX prefix instead of an
        // exception.
        assertEquals("XXno.such.key", Intl.intl("no.such.key"));
        assertTrue(Intl.equals(null, null));
        assertFalse(Intl.equals("a", null));
        assertFalse(Intl.equals("a", "A"));
        assertTrue(Intl.compareIgnoreCase("apple", "BANANA") < 0);
        // Lower-casing keeps ß unchanged.
        assertEquals("straße", Intl.toLowerCase("STRAßE"));
    }

    @Test
    void naturalOrderComparesNumbersByValue() {
        List<String> names = new ArrayList<>(List.of("file10", "File2", "file1", "file02", "a"));
        names.sort(new NaturalOrderStringComparator());
        // Digits compare by value and letter case is ignored, so File2 sorts between file02 and
        // file10, and file1 comes before file02 although both hold the value 1.
        assertEquals(List.of("a", "file1", "file02", "File2", "file10"), names);
        assertTrue(NaturalOrderStringComparator.compareStrings(null, "x") < 0);

        File[] files = {new File("/tmp/z/img12.png"), new File("/a/img9.png")};
        // Only the names are compared: img9 comes before img12 by value, while plain string order
        // would put img12 first.
        Arrays.sort(files, Stuff.NATURAL_ORDER_FILE_NAME_COMPARATOR);
        assertEquals("img9.png", files[0].getName());
    }

    @Test
    void fileLocatorSplitsExtensionAndBasename() {
        assertEquals("pdf", GenericFileLocator.getExtension("Report.PDF"));
        // A leading dot as in .profile or a trailing dot as in name. gives no extension.
        assertNull(GenericFileLocator.getExtension(".profile"));
        assertNull(GenericFileLocator.getExtension("name."));
        // The basename drops only the last extension, and a name without one stays whole, trailing
        // dot included.
        assertEquals("a.tar", GenericFileLocator.getBasename("a.tar.gz"));
        assertEquals("name.", GenericFileLocator.getBasename("name."));
    }

    @Test
    void stuffParsesAndFormats() {
        // Surrounding space and the leading # are accepted; a word that is not hex gives null.
        assertEquals(new Color(255, 128, 0), Stuff.parseHexTriplet(" #FF8000", false));
        assertNull(Stuff.parseHexTriplet("orange", false));
        assertTrue(Stuff.isEmptyString("  ", true));
        assertFalse(Stuff.isEmptyString("  "));
        assertEquals("text/html", Stuff.getContentType("  <HTML>x"));
        // Each <br/> becomes a line break; a line ending in a period gets a space before it, one
        // without gets "; " added.
        assertEquals("Done. \nNext; \nend", Stuff.stripHtmlForStatusMessage("Done.<br/>Next<br/>end"));
        assertEquals("Done. Next", new StatusMessage("<html>Done.<br/>Next</html>").getMessage());
        // Decimal comma with two places: 0.1234 gives 12,34%.
        assertEquals("12,34%", Stuff.PERCENT_FORMAT.get().format(0.1234));
        // Three places with a decimal point: pi gives 3.142.
        assertEquals("3.142", Stuff.INT_FORMAT_ROUNDED_F_N_US.get().format(Math.PI));

        Matcher version = Stuff.VERSION_REGEX.matcher("1.12.3b4");
        assertTrue(version.matches());
        // Groups 1 to 5 are the three numbers, the letter and the trailing number.
        assertEquals(List.of("1", "12", "3", "b", "4"), List.of(version.group(1), version.group(2), version.group(3), version.group(4), version.group(5)));
    }

    @Test
    void glassPaneDimsAWindowWithAMessage() throws Exception {
        JFrame frame = new JFrame();
        // The glass-pane calls run on the event thread, as they change Swing state.
        EventQueue.invokeAndWait(() -> {
            Stuff.setGlassPaneEnabled(frame, "please wait");
            assertTrue(frame.getGlassPane() instanceof HelpGlassPane);
            assertTrue(frame.getGlassPane().isVisible());
            assertEquals("please wait", ((HelpGlassPane) frame.getGlassPane()).label.getText());
            // A null message hides the pane again.
            Stuff.setGlassPaneEnabled(frame, null);
            assertFalse(frame.getGlassPane().isVisible());
        });
        frame.dispose();
    }

    @Test
    void guiUtilsPlacesWindowsOnTheScreen() throws Exception {
        assertEquals(new Color(0x10, 0x20, 0x30), GuiUtils.getColor("#102030", Color.RED));
        assertEquals(Color.RED, GuiUtils.getColor("no colour", Color.RED));

        Rectangle screen = GuiUtils.getSafeScreenBounds(new Point(0, 0));
        JFrame frame = new JFrame();
        frame.setSize(400, 200);
        GuiUtils.centerOnScreen(frame);
        // Centering uses the safe bounds of the screen at (0,0); on a 1920x1080 screen at the
        // origin the 400x200 frame lands at (760, 440).
        assertEquals(new Point(screen.x + (screen.width - 400) / 2, screen.y + (screen.height - 200) / 2), frame.getLocation());
        frame.dispose();

        JPanel outer = new JPanel();
        JPanel inner = new JPanel();
        JLabel leaf = new JLabel();
        inner.add(leaf);
        outer.add(inner);
        KeyAdapter listener = new KeyAdapter() {
        };
        GuiUtils.addKeyListenerToComponent(outer, listener);
        // The listener must reach the label nested two panels deep, once and alone.
        assertEquals(List.of(listener), List.of(leaf.getKeyListeners()));
    }

    @Test
    void errorPopupShowsPlainTextAsHtml() throws Exception {
        // The popup is opened from a separate thread so the test can find and dispose it
        // meanwhile.
        Thread popup = new Thread(() -> GuiUtils.showErrorPopup("Oops", "line one\r\nline two"));
        popup.start();
        JOptionPane pane = null;
        for (int i = 0; i < 100 && pane == null; i++) {
            Thread.sleep(100);
            for (Window window : Window.getWindows()) {
                if (window instanceof JDialog && window.isShowing() && ((JDialog) window).getTitle().equals("Oops")) {
                    pane = (JOptionPane) ((JDialog) window).getContentPane().getComponent(0);
                    EventQueue.invokeAndWait(window::dispose);
                }
            }
        }
        assertNotNull(pane, "no popup");
        // Plain text becomes HTML, with the CRLF turned into <br>.
        assertEquals("<html>line one<br>line two</html>", pane.getMessage());
        popup.join(5000);
    }
}
