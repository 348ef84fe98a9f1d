package de.talvano.common;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

/**
 * One DecimalFormat per thread, as DecimalFormat is not thread-safe. Use get() for the current
 * thread's instance.
 */
public class ThreadLocalDecimalFormat extends ThreadLocal<DecimalFormat> {

    private final String pattern;
    private final DecimalFormatSymbols symbols;

    public ThreadLocalDecimalFormat(final String pattern) {
        this(pattern, null);
    }

    /**
     * Each thread's format gets its own copy of the symbols.
     */
    public ThreadLocalDecimalFormat(final String pattern, final DecimalFormatSymbols symbols) {
        this.pattern = pattern;
        this.symbols = symbols;
    }

    @Override
    protected DecimalFormat initialValue() {
        if (symbols == null) {
            return new DecimalFormat(pattern);
        }
        return new DecimalFormat(pattern, (DecimalFormatSymbols) symbols.clone());
    }
}
