/*
 * Looks up localized messages from the de.talvano.common.messages bundle and offers locale-aware
 * lowercasing, equality and comparison. The app locale is the JVM default only after
 * setDefaultLocale runs, and Locale.US otherwise. The message bundle and the collator are each
 * built once, lazily, from the locale current at that moment, so setDefaultLocale must run before
 * the first lookup or comparison to take effect. Missing keys yield a marker string and are
 * recorded per locale instead of throwing.
 */
package de.talvano.common;

import java.text.Collator;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Set;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.PropertyKey;

public final class Intl {

    /**
     * Bundle for the app locale, filled on first use by initINTL.
     */
    @NonNls
    private static ResourceBundle INTL;
    private static Locale appLocale;
    private static Collator localeCollator;

    /**
     * German and root bundles load eagerly at class initialisation, so a missing bundle makes the
     * class fail to load.
     */
    private static final HashMap<Locale, ResourceBundle> translatedLocales = new HashMap<>(2);

    static {
        translatedLocales.put(Locale.GERMAN, getBundle(Locale.GERMAN));
        translatedLocales.put(Locale.ROOT, getBundle(Locale.ROOT));
    }


    private static HashSet<Locale> nonExistingIntls = new HashSet<>();
    // the key is the key, the value the set of locales (translations) where the key did not occur
    private static HashMap<String, Set<Locale>> nonExistentIntlEntries = new HashMap<>();

    public static String intl(@PropertyKey(resourceBundle = "de.talvano.common.messages") String key, Object... args) {
        initINTL();
        return intl(INTL, key, args);
    }

    private static synchronized void initINTL() {
        if (INTL == null) {
            // The no-fallback control resolves only the requested locale and its parents, with no
            // retry under the JVM default locale.
            INTL = ResourceBundle.getBundle("de.talvano.common.messages", getCurrentLocale(), ResourceBundle.Control.getNoFallbackControl(ResourceBundle.Control.FORMAT_DEFAULT));
        }
    }

    private static String intl(ResourceBundle intl, @PropertyKey(resourceBundle = "de.talvano.common.messages") String key, Object... args) {
        if (key == null) {
            System.err.println("NULL key");
            return "";
        }
        String value = null;
        try {
            value = intl.getString(key);
        } catch (MissingResourceException missingResourceException) {
            try {
                // A key with surrounding whitespace is retried in trimmed form.
                value = intl.getString(key.trim());
            } catch (MissingResourceException missingResourceException1) {

                // An unknown key returns "XX" plus the key, e.g. XXgeneric.er.title, and the
                // bundle's locale is recorded under that key while synchronised on the map.
                String intlMessage = "XX" + key;

                synchronized (nonExistentIntlEntries) {
                    nonExistentIntlEntries.computeIfAbsent(key, k -> new HashSet<>()).add(intl.getLocale());
                }


                return intlMessage;
            }
        }
        // MessageFormat runs only when arguments are passed, so without them a pattern comes back
        // raw, quotes and braces included.
        if (args != null && args.length > 0) {
            try {
                value = MessageFormat.format(value, args);
            } catch (IllegalArgumentException iae) {
                String message = "Invalid pattern for key \"" + key + "\": \"" + value + "\"";
                System.err.println(message);

                // A pattern MessageFormat rejects is returned unformatted, prefixed with XX.
                value = "XX" + value;

            }
        }
        return value;
    }

    public static void setDefaultLocale() {
        appLocale = Locale.getDefault();
    }

    private static ResourceBundle getBundle(Locale locale) {
        return ResourceBundle.getBundle("de.talvano.common.messages", locale, ResourceBundle.Control.getNoFallbackControl(ResourceBundle.Control.FORMAT_DEFAULT));
    }

    public static Locale getCurrentLocale() {
        if (appLocale == null) {
            return Locale.US;
        }

        return appLocale;
    }

    public static String toLowerCase(final String string) {
        if (string == null)
            return null;
        else
            return string.toLowerCase(getCurrentLocale());
    }

    /**
     * Two nulls count as equal and a single null as unequal; otherwise the collator decides, so
     * equality follows the locale's collation rules rather than String.equals.
     */
    public static boolean equals(String string1, String string2) {
        Collator comparator = getLocaleCollator();
        if (string1 == null) {
            if (string2 != null) {
                return false;
            } else {
                return true;
            }
        } else {
            if(string2 != null && comparator.equals(string1, string2)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Built once, with the locale current at the first call; a later setDefaultLocale does not
     * replace it.
     */
    private static synchronized Collator getLocaleCollator() {
        if(localeCollator == null) {
            localeCollator = Collator.getInstance(getCurrentLocale());
        }
        return localeCollator;
    }

    /**
     * Lowercases both strings with the app locale before collating, so case is ignored whatever
     * the collator's strength.
     */
    public static int compareIgnoreCase(String string1, String string2) {
        string1 = Intl.toLowerCase(string1);
        string2 = Intl.toLowerCase(string2);
        return getLocaleCollator().compare(string1, string2);
    }
}
