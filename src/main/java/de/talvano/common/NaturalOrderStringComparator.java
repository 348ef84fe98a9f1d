/*
 * Orders strings naturally. Both strings are walked in step, and each run of digits is compared by
 * its numeric value instead of character by character, so "a2" sorts before "a10". compareStrings
 * holds the whole algorithm. It hands digit runs to compareNumbers, which also reports where
 * scanning should resume, and other character pairs to compareOther; compare just delegates to it.
 * At one position, a digit ranks below any other character, which ranks below a letter, and null
 * ranks below every string.
 */
package de.talvano.common;

import org.danekja.java.misc.serializable.SerializableComparator;

public final class NaturalOrderStringComparator implements SerializableComparator<String> {

    static {
        new NaturalOrderStringComparator();
    }

    /**
     * Nulls come first. If every compared position ties, len1 - len2 puts the shorter string
     * first, so "ab" precedes "abc".
     */
    public static int compareStrings(final String o1, final String o2) {
        if (o1 == null) {
            // equal only if both are null
            return o2 == null ? 0 : -1;
        }

        if (o2 == null) {
            // first is not null, second is
            return 1;
        }

        int index1 = 0;
        int index2 = 0;
        final int len1 = o1.length();
        final int len2 = o2.length();

        int result = 0;
        while (result == 0 && index1 < len1 && index2 < len2) {
            char character1 = o1.charAt(index1);
            final char character2 = o2.charAt(index2);

            if (Character.isDigit(character1)) {
                if (Character.isDigit(character2)) {
                    final int[] resultRef =
                            compareNumbers(o1, o2, len1, len2, index1, index2);
                    // compareNumbers packs three values into one array: the result, then the new
                    // positions in o1 and o2. On a tie those positions point at the last digit of
                    // each run, so the increments below step just past it.
                    result = resultRef[0];
                    index1 = resultRef[1];
                    index2 = resultRef[2];
                } else {
                    // digits sorted before other stuff
                    result = -1;
                }
            } else if (Character.isLetter(character1)) {
                if (Character.isLetter(character2)) {
                    result = compareOther(true, o1, o2, index1, index2);
                } else {
                    // letters sorted after other stuff
                    result = 1;
                }
            } else if (Character.isDigit(character2)) {
                // character1 is neither a digit nor a letter here, so it ranks above a digit and
                // below a letter in character2.
                result = 1;
            } else if (Character.isLetter(character2)) {
                result = -1;
            } else {
                result = compareOther(false, o1, o2, index1, index2);
            }
            index1++;
            index2++;
        }

        return result == 0 ? len1 - len2 : result;
    }

    private static int[] compareNumbers(
            final String o1,
            final String o2,
            final int len1,
            final int len2,
            int index1,
            int index2) {

        // Find the end of the numbers
        int nzStart1 = index1;
        int end1 = index1 + 1;
        while (end1 < len1 && Character.isDigit(o1.charAt(end1))) {
            end1++;
        }
        int nzLength1 = end1 - nzStart1;
        final int fullLength1 = nzLength1;

        // strip any leading zeroes
        while (index1 < end1 && o1.charAt(index1) == '0') {
            index1++;
            nzStart1++;
            nzLength1--;
        }

        // find end of the numbers
        int end2 = index2 + 1;
        while (end2 < len2 && Character.isDigit(o2.charAt(end2))) {
            end2++;
        }
        int nzStart2 = index2;
        int nzLength2 = end2 - nzStart2;
        final int fullLength2 = nzLength2;

        // strip zeroes again
        while (index2 < end2 && o2.charAt(index2) == '0') {
            index2++;
            nzStart2++;
            nzLength2--;
        }

        // Explicitly handle the case where the non-zero length is different.
        final int diff = nzLength1 - nzLength2;
        // With leading zeros stripped, the longer run is the larger number: "a2" against "a10"
        // gives non-zero lengths 1 and 2, so diff is -1.
        if (diff != 0) {
            return new int[]{diff, index1, index2};
        }

        // compare the individual digits
        while (index1 < end1 && index2 < end2) {
            // Equal non-zero lengths let the first differing digit decide, e.g. "37" against "42"
            // gives '3' - '4' = -1.
            final int digitResult = o1.charAt(index1++) - o2.charAt(index2++);
            if (digitResult != 0) {
                return new int[]{digitResult, index1, index2};
            }
        }

        // If they're identical up to here then compare their lengths including leading zeroes,
        // putting the longer one first...
        index1--;
        // Both positions step back one so that the caller's increment lands just after the run.
        // For two all-zero runs the digit loop never runs, and this still leaves each position on
        // its run's last digit.
        index2--;
        // Same value with different zero padding: "007" against "7" gives 1 - 3 = -2, so the more
        // padded form comes first.
        return new int[]{fullLength2 - fullLength1, index1, index2};
    }

    private static int compareOther(final boolean both_letters,
                             final String o1,
                             final String o2,
                             final int index1,
                             final int index2) {
        final char character1 = o1.charAt(index1);
        final char character2 = o2.charAt(index2);

        if (character1 == character2) {
            return 0;
        }
        if (both_letters) {
            // A zero from Intl.compareIgnoreCase lets the walk continue to the next position.
            return Intl.compareIgnoreCase(String.valueOf(character1), String.valueOf(character2));
        }
        // Other characters compare by UTF-16 code unit, e.g. '-' (45) before '.' (46).
        return character1 - character2;
    }

    @Override
    public final int compare(final String o1, final String o2) {
        return compareStrings(o1, o2);
    }
}
