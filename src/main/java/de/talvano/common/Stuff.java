/*
 * Gathers static helpers used across the application: number and date formatters, the directory
 * the running code was loaded from, and small routines that open a file with the desktop, parse
 * colours, test and classify strings, flatten HTML for status messages and show a message on a
 * window's glass pane. Static fields and static blocks run top to bottom, so an initialiser can
 * only rely on fields declared above it. The DateFormat holders are ThreadLocals, so each thread
 * builds its own instance on first use.
 */
package de.talvano.common;

import de.talvano.common.actions.ActionFile;
import de.talvano.common.gui.components.HelpGlassPane;
import de.talvano.common.secure.IntEncrypter;
import de.talvano.common.secure.StringEncrypter;

import java.awt.Color;
import java.awt.Desktop;
import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.net.URI;
import java.text.DateFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Locale;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.swing.RootPaneContainer;

import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NonNls;

/**
 * Einige statische Hilfsfunktionen.
 */
public class Stuff {
    /**
     * The logger.
     */
    private static final Logger LOG = Logger.getLogger(Stuff.class.getName());

    /**
     * Matches "1.2.3" or "1.2.3b4": three numeric groups, optionally followed by one of a, b, p or
     * s and a number, captured as groups 4 and 5.
     */
    static final public Pattern VERSION_REGEX = Pattern.compile("(\\d+)\\.(\\d+)\\.(\\d+)(?:([abps])(\\d+))?");
    /**
     * Lower-case hex digits, indexed by nibble value 0 to 15.
     */
    static final public char[] hexArray = "0123456789abcdef".toCharArray();

    public static final FileFilter SHOW_NOT_HIDDEN_FILTER = file -> !file.isHidden();

    public static final NaturalOrderFileNameComparator NATURAL_ORDER_FILE_NAME_COMPARATOR = new NaturalOrderFileNameComparator();

    /**
     * Regex-quoted "$$", since a bare $ is an end anchor. It is not final, so it must stay above
     * DO_NOT_USE_LATEX_UNKNOWN; declared later, it would still be null when that pattern is built,
     * and the concatenation would insert the text "null".
     */
    static private String QUOTED_DOLLAR_DOLLAR = Pattern.quote("$$");

    /**
     * A DecimalFormat with pattern {@code "#"}.
     */
    public static final ThreadLocalDecimalFormat INT_FORMAT = new ThreadLocalDecimalFormat("#");

    /**
     * A DecimalFormat with pattern {@code "#.#"}.
     */
    public static final ThreadLocalDecimalFormat INT_FORMAT_UNGROUPED = new ThreadLocalDecimalFormat("#.#");

    /**
     * A DecimalFormat with pattern {@code "#.##"}.
     */
    public static final ThreadLocalDecimalFormat INT_FORMAT_UNGROUPED_F = new ThreadLocalDecimalFormat("#.##");

    /**
     * A DecimalFormat with pattern {@code "#.###"}.
     */
    public static final ThreadLocalDecimalFormat INT_FORMAT_UNGROUPED_F_N = new ThreadLocalDecimalFormat("#.###");

    /**
     * Under DecimalFormat rules, # patterns drop trailing zeros, while the 0.x patterns below
     * always print every fraction digit, so 1.5 gives "1.5" here but "1.50" with "0.00".
     */
    public static final ThreadLocalDecimalFormat INT_FORMAT_UNGROUPED_F_E = new ThreadLocalDecimalFormat("#.####");



    public static final ThreadLocalDecimalFormat INT_FORMAT_ONE = new ThreadLocalDecimalFormat("0.0");

    /**
     * A DecimalFormat with pattern {@code "0.00"}.
     */
    public static final ThreadLocalDecimalFormat INT_FORMAT_ROUNDED_F = new ThreadLocalDecimalFormat("0.00");

    /**
     * A DecimalFormat with pattern {@code "0.000"}.
     */
    public static final ThreadLocalDecimalFormat INT_FORMAT_ROUNDED_F_N = new ThreadLocalDecimalFormat("0.000");

    public static final ThreadLocalDecimalFormat INT_FORMAT_MAKPOS_ROUNDED_F = new ThreadLocalDecimalFormat("0.00000");

    /**
     * The _US variants force '.' as decimal separator through genPointsSymbol; the formats above
     * pass no symbols.
     */
    public static final ThreadLocalDecimalFormat INT_FORMAT_ROUNDED_F_US = new ThreadLocalDecimalFormat("0.00", genPointsSymbol());

    public static final ThreadLocalDecimalFormat INT_FORMAT_ROUNDED_F_N_US = new ThreadLocalDecimalFormat("0.000", genPointsSymbol());

    public static final ThreadLocalDecimalFormat INT_FORMAT_ROUNDED_F_E_US = new ThreadLocalDecimalFormat("0.0000", genPointsSymbol());

    /**
     * A DecimalFormat with pattern {@code "0000"}.
     */
    public static final ThreadLocalDecimalFormat INT_FORMAT_FOUR = new ThreadLocalDecimalFormat("0000");

    /**
     * A DecimalFormat with pattern {@code "00000"}.
     */

    public static final ThreadLocalDecimalFormat INT_FORMAT_FIVE = new ThreadLocalDecimalFormat("00000");

    /**
     * Assigned in the static block below. The % suffix makes DecimalFormat multiply by 100, and
     * the separator is forced to a comma, so 0.1234 prints as "12,34%".
     */
    public static final ThreadLocalDecimalFormat PERCENT_FORMAT;

    static {
        DecimalFormatSymbols fs = new DecimalFormatSymbols();
        fs.setDecimalSeparator(',');
        PERCENT_FORMAT = new ThreadLocalDecimalFormat("##0.00%", fs);
    }

    /**
     * Each thread gets its own encrypter, created on that thread's first get().
     */
    private static ThreadLocal<StringEncrypter> encrypter = ThreadLocal.withInitial(StringEncrypter::new);


    private static ThreadLocal<IntEncrypter> intEncrypter = ThreadLocal.withInitial(IntEncrypter::new);


    /**
     * Orders any mix of Number types by double value, so Integer 3 and Double 3.0 compare equal.
     */
    private static final Comparator<Number> NUMBER_COMPARATOR =
            Comparator.comparingDouble(Number::doubleValue);

    public static final String[] ASCII_TIKZ_CHARACTERS = new String[]{":-))", ":-)", ":-|", ":-((", ":-("};
    public static final String[] ASCII_TIKZ_EXPLICIT = new String[]{
            "smiley_print_1", "smiley_print_2", "smiley_print_3", "smiley_print_5", "smiley_print_4"};
    /**
     * Stays "." if the static block below fails before reassigning it.
     */
    static private File basedir = new File(".");


    static {
        try {
            String codePath = Stuff.class.getProtectionDomain().getCodeSource().getLocation().toString();
            if (codePath.startsWith("jar:")) {
                // A location such as "jar:file:/app/x.jar!/" is cut to "file:/app/x.jar"; without
                // a '!' the substring call throws, and the catch below keeps the default.
                codePath = codePath.substring(4, codePath.indexOf('!'));
            }
            basedir = new File(new URI(codePath));

            // For a jar, basedir becomes the directory holding it; for a class directory, the
            // location itself is used.
            if (codePath.toLowerCase().endsWith(".jar")) {
                basedir = basedir.getParentFile();
            }

            // Registers ImageIO plugins found on the class path. A failure here comes after
            // basedir is set, so the computed value survives.
            ImageIO.scanForPlugins();
        } catch (Throwable ex) {
            // Catching Throwable keeps any failure, such as a null code source or a non-file URI,
            // from aborting class initialisation.
            LOG.log(Level.WARNING, "while initializing Stuff", ex);

        }
    }

    /**
     * Same pattern as FILE_DATE_FORMAT but in UTC; hour, minute and second are joined by hyphens,
     * so the output has no colons.
     */
    private static final ThreadLocalSimpleDateFormat FILE_DATE_FORMAT_UTC =
            new ThreadLocalSimpleDateFormat("yyyy-MM-dd'T'HH-mm-ss") {
                @Override
                protected final SimpleDateFormat initialValue() {
                    SimpleDateFormat format = super.initialValue();
                    TimeZone utc = TimeZone.getTimeZone("UTC");
                    format.setTimeZone(utc);
                    // setCalendar replaces the calendar that setTimeZone adjusted, so the new
                    // calendar must be UTC as well.
                    format.setCalendar(Calendar.getInstance(utc));
                    return format;
                }
            };
    private static final ThreadLocalSimpleDateFormat FILE_DATE_FORMAT = new ThreadLocalSimpleDateFormat("yyyy-MM-dd'T'HH-mm-ss");
    private static final ThreadLocalSimpleDateFormat ISO_MINUTES_FORMAT = new ThreadLocalSimpleDateFormat("yyyy-MM-dd'T'HH:mm");
    private static final ThreadLocalSimpleDateFormat DATE_TIME_MINUTES_FORMAT = new ThreadLocalSimpleDateFormat("yyyy-MM-dd HH:mm");
    private static final ThreadLocalSimpleDateFormat ISO_DATE_FORMAT = new ThreadLocalSimpleDateFormat("yyyy-MM-dd");
    private static final ThreadLocalSimpleDateFormat YEAR_MONTH_FORMAT = new ThreadLocalSimpleDateFormat("yyyy-MM");
    /**
     * XXX prints the ISO 8601 offset, such as +01:00, or Z for UTC.
     */
    private static final ThreadLocalSimpleDateFormat ISO_DATE_TIME_ZONE_FORMAT = new ThreadLocalSimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX");
    private static final ThreadLocalSimpleDateFormat GERMAN_DATE_FORMAT = new ThreadLocalSimpleDateFormat("dd.MM.yyyy");
    private static final ThreadLocalSimpleDateFormat GERMAN_DATE_TIME_FORMAT = new ThreadLocalSimpleDateFormat("dd.MM.yyyy HH:mm:ss");
    private static final ThreadLocalSimpleDateFormat GERMAN_SHORT_DATE_TIME_FORMAT = new ThreadLocalSimpleDateFormat("d.M.yy HH:mm");
    private static final ThreadLocalSimpleDateFormat GERMAN_SHORT_DATE_FORMAT = new ThreadLocalSimpleDateFormat("d.M.yyyy");
    private static final ThreadLocalSimpleDateFormat GERMAN_SHORTEST_DATE_FORMAT = new ThreadLocalSimpleDateFormat("d.M.yy");
    private static final ThreadLocalSimpleDateFormat COMPACT_DATE_TIME_FORMAT = new ThreadLocalSimpleDateFormat("yyyyMMddHHmm");
    /**
     * Four or more M letters print the full month name.
     */
    private static final ThreadLocalSimpleDateFormat MONTH_YEAR_FORMAT = new ThreadLocalSimpleDateFormat("MMMMM yyyy");
    private static final ThreadLocalSimpleDateFormat DASHED_DATE_TIME_SECONDS_FORMAT = new ThreadLocalSimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
    private static final ThreadLocalSimpleDateFormat DASHED_DATE_TIME_FORMAT = new ThreadLocalSimpleDateFormat("yyyy-MM-dd-HH-mm");
    /**
     * Locale.US keeps day and month names in English whatever the default locale is.
     */
    private static final ThreadLocalSimpleDateFormat RFC_1123_FORMAT = new ThreadLocalSimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
    private static final ThreadLocalSimpleDateFormat COMPACT_DATE_FORMAT = new ThreadLocalSimpleDateFormat("yyyyMMdd");
    private static final ThreadLocalSimpleDateFormat MONTH_FORMAT = new ThreadLocalSimpleDateFormat("MMMM");
    private static final ThreadLocalSimpleDateFormat US_DATE_TIME_MINUTES_FORMAT = new ThreadLocalSimpleDateFormat("dd-MMM-yyyy HH:mm", Locale.US);
    private static final ThreadLocalSimpleDateFormat US_DATE_TIME_SECONDS_FORMAT = new ThreadLocalSimpleDateFormat("dd-MMM-yyyy HH:mm:ss", Locale.US);

    /**
     * Built on a thread's first use with whatever locale Intl.getCurrentLocale() returns at that
     * moment; a later locale change does not reach instances a thread already holds.
     */
    private static final ThreadLocal<DateFormat> SHORT_DATE_FORMAT =
            ThreadLocal.withInitial(() -> DateFormat.getDateInstance(DateFormat.SHORT, Intl.getCurrentLocale()));
    private static final ThreadLocal<DateFormat> SHORT_TIME_FORMAT =
            ThreadLocal.withInitial(() -> DateFormat.getTimeInstance(DateFormat.SHORT, Intl.getCurrentLocale()));
    private static final ThreadLocal<DateFormat> MEDIUM_TIME_FORMAT =
            ThreadLocal.withInitial(() -> DateFormat.getTimeInstance(DateFormat.MEDIUM, Intl.getCurrentLocale()));
    private static final ThreadLocal<DateFormat> SHORT_DATE_TIME_FORMAT =
            ThreadLocal.withInitial(() -> DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, Intl.getCurrentLocale()));
    private static final ThreadLocal<DateFormat> SHORT_DATE_MEDIUM_TIME_FORMAT =
            ThreadLocal.withInitial(() -> DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM, Intl.getCurrentLocale()));
    private static final ThreadLocal<DateFormat> LONG_DATE_FORMAT =
            ThreadLocal.withInitial(() -> DateFormat.getDateInstance(DateFormat.LONG, Intl.getCurrentLocale()));
    private static final ThreadLocal<DateFormat> LONG_DATE_SHORT_TIME_FORMAT =
            ThreadLocal.withInitial(() -> DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.SHORT, Intl.getCurrentLocale()));

    private static final String[] EXPORT_EXTENSIONS = {"pdf", "docx", "csv", "xlsx", "pptx"};

    /**
     * Matches {@code $$...$$} placeholders with an optional {@code #...#} part and an optional format suffix.
     */
    public static final Pattern DO_NOT_USE_LATEX_UNKNOWN = Pattern.compile(QUOTED_DOLLAR_DOLLAR
            + "([a-zA-Z_0-9-\u00e4\u00f6\u00fc\u00df\u00c4\u00d6\u00dc]+(?>[a-zA-Z_0-9-\u00e4\u00f6\u00fc\u00df\u00c4\u00d6\u00dc ]+[a-zA-Z_0-9-\u00e4\u00f6\u00fc\u00df\u00c4\u00d6\u00dc])?\\.?)(?:#(?:.*?)#)?(([.:])([lmr])?(\\d*?))?"
            + QUOTED_DOLLAR_DOLLAR);

    private static DecimalFormatSymbols genPointsSymbol() {
        // Every call builds a new symbols object from the default locale and overrides only the
        // decimal separator.
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator('.');
        return symbols;
    }

    /**
     * tries to launch some external program (images, pdf or everything that is
     * associated to some extension), when acf is supported.
     *
     * @return ok
     */
    static public boolean tryLaunchExternalViewer(ActionFile acf) {
        boolean ok = false;
        boolean desktopFilesupport = false;
        // Desktop support is missing on headless systems, and OPEN can be unsupported even where
        // Desktop exists; in both cases the method returns false without trying.
        if (Desktop.isDesktopSupported()) {
            desktopFilesupport = Desktop.getDesktop().isSupported(Desktop.Action.OPEN);
        }
        if (desktopFilesupport) {
            try {
                Desktop.getDesktop().open(acf.producedFile());
                ok = true;
            } catch (IOException ex) {
                // Only IOException is caught; Desktop.open throws IllegalArgumentException for a
                // missing file, and that reaches the caller.
                LOG.log(Level.WARNING, "while opening " + acf.producedFile(), ex);
            }
        }
        return ok;
    }

    public static Color parseHexTriplet(@NonNls final String hexTriplet, final boolean throwExceptionIfMalformed) {
        // Null, empty or blank input returns null before any parsing.
        if (isEmptyString(hexTriplet, true)) {
            return null;
        }

        try {
            String stripped = hexTriplet.trim();

            if (stripped.startsWith("#")) {
                stripped = stripped.substring(1);
            }

            // Trimmed and stripped of one leading '#', "#FF8000" parses as 0xFF8000.
            int rgb = Integer.parseInt(stripped, 16);

            // Masks split the low 24 bits into three channels scaled to 0..1: 0xFF8000 gives red
            // 1.0, green 128/255 ≈ 0.502 and blue 0, fully opaque.
            return new Color(((rgb & 0xFF0000) / 0x10000) / 255f, ((rgb & 0xFF00) / 0x100) / 255f, (rgb & 0xFF) / 255f);
        } catch (NumberFormatException ex) {
            return null;
        }
    }

    @Contract("null -> true")
    public static boolean isEmptyString(final String text) {
        return isEmptyString(text, false);
    }

    @Contract("null,_ -> true")
    public static boolean isEmptyString(final String text, final boolean trim) {
        // The null test runs first, so trim and isEmpty never see null; with trim false, " " does
        // not count as empty.
        return (text == null) || (trim && text.trim().isEmpty()) || text.isEmpty();
    }

    public static String getContentType(final String text) {
        // text must not be null. After trimming, only an "<html>" prefix, checked after
        // Intl.toLowerCase, yields text/html.
        final String trimmed = text.trim();
        return Intl.toLowerCase(trimmed).startsWith("<html>") ? "text/html" : "text/plain";
    }

    public static String stripHtmlForStatusMessage(@NonNls final String potentialHtml) {

        // A break (<br/>, </p> or </h1> to </h6>, any case) that follows punctuation, spaces
        // allowed between, becomes a space and a newline.
        String spaced = potentialHtml.replaceAll("(?<=[.!?,;:]) *" + "(?i:<br/>|</p>|</h[1-6]>)", " \n");
        // Other breaks, with the spaces around them, become "; " and a newline:
        // "Done.<br/>Next<br/>Last" ends as "Done. ", "Next; " and "Last" on three lines.
        String separated = spaced.replaceAll(" *" + "(?i:<br/>|</p>|</h[1-6]>)" + " *", "; \n");
        // Drops every space that follows another space, collapsing runs to one.
        String singleSpaced = separated.replaceAll("(?<= ) +", "");

        // Every remaining tag is dropped last, so a tag such as <br> that is not one of the break
        // forms above vanishes with no separator.
        return singleSpaced.replaceAll("<[^>]+>", "");
    }

    public static void setGlassPaneEnabled(final RootPaneContainer target, final String message) {
        HelpGlassPane pane;
        // An existing HelpGlassPane is reused; any other glass pane is replaced by a new
        // non-opaque one, so the window beneath stays visible.
        if (target.getGlassPane() instanceof HelpGlassPane) {
            pane = (HelpGlassPane) target.getGlassPane();
        } else {
            pane = new HelpGlassPane(GuiUtils.FONT_HUGE);
            pane.setOpaque(false);
            target.setGlassPane(pane);
        }
        pane.label.setText(message);

        // A null message hides the pane; any other message, the empty string included, shows it.
        pane.setVisible(message != null);
    }
}
