package de.talvano.common;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * One SimpleDateFormat per thread, as SimpleDateFormat is not thread-safe. Use get() for the
 * current thread's instance.
 */
public class ThreadLocalSimpleDateFormat extends ThreadLocal<SimpleDateFormat> {

    private final String pattern;
    private final Locale locale;

    public ThreadLocalSimpleDateFormat(final String pattern) {
        this(pattern, null);
    }

    /**
     * Without a locale, the default locale of the JVM is used.
     */
    public ThreadLocalSimpleDateFormat(final String pattern, final Locale locale) {
        this.pattern = pattern;
        this.locale = locale;
    }

    @Override
    protected SimpleDateFormat initialValue() {
        if (locale == null) {
            return new SimpleDateFormat(pattern);
        }
        return new SimpleDateFormat(pattern, locale);
    }
}
