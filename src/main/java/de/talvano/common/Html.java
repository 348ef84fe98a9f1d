package de.talvano.common;

/**
 * Helpers for the HTML that Swing components render.
 */
public class Html {

    /**
     * Wraps the text in html tags, e.g. "a<br>b" gives "<html>a<br>b</html>".
     */
    public static String html(final String text) {
        return "<html>" + text + "</html>";
    }
}
