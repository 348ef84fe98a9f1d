package de.talvano.common;

import java.util.prefs.Preferences;

/**
 * The user's preferences, kept in the java.util.prefs node of this package.
 */
public class UserPreferences {

    private static final Preferences PREFS = Preferences.userNodeForPackage(UserPreferences.class);

    /**
     * @return the value stored under key, or null when it is unset.
     */
    public static String getProperty(final String key) {
        return PREFS.get(key, null);
    }
}
