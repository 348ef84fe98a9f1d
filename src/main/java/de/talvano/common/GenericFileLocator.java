/*
 * Static helpers that split a file name at its last dot, giving either the lower-cased text after
 * it or the text before it.
 */
package de.talvano.common;

import org.apache.log4j.Logger;

public abstract class GenericFileLocator {

    private static Logger logger = Logger.getLogger(GenericFileLocator.class);

    private static final String FILE_LOCATOR_UNKNOWN = Intl.intl("filelocator.unknown");

    public static String getExtension(String sFilename) {

        int i = sFilename.lastIndexOf('.');
        String fileSuffix = null;
        // A dot at index 0 or at the end gives null, so ".profile" and "a." have no extension,
        // while "a.TXT" gives "txt".
        if (i > 0) {
            if (i < sFilename.length() - 1) {
                fileSuffix = sFilename.substring(i + 1);
                fileSuffix = Intl.toLowerCase(fileSuffix);
            }
        }

        return fileSuffix;
    }

    public static String getBasename(String fileName) {
        if (fileName == null || fileName.trim().length() == 0)
            throw new IllegalArgumentException("fileName must not be empty or null:" + fileName);

        int i = fileName.lastIndexOf('.');
        // Unlike getExtension, a leading dot is cut here, so ".profile" gives an empty string,
        // while a trailing dot leaves the name whole: "a." stays "a.".
        if (i >= 0 && i < fileName.length() - 1)
            fileName = fileName.substring(0, i);

        return fileName;
    }
}
