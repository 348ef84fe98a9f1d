package de.talvano.common;

import java.io.File;

import org.danekja.java.misc.serializable.SerializableComparator;

/**
 * Orders files by their names in natural order, so "file2" comes before "file10".
 */
public final class NaturalOrderFileNameComparator implements SerializableComparator<File> {

    @Override
    public final int compare(final File o1, final File o2) {
        return NaturalOrderStringComparator.compareStrings(o1.getName(), o2.getName());
    }
}
