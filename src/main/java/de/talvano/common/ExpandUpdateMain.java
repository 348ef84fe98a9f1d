/*
 * Command-line entry point that unpacks a zip archive into a base directory and, when a third
 * argument names a program, starts it with --start-after-update and deletes the archive. main
 * checks the arguments, creates the base directory and hands off to expandUpdateFile, which
 * reports a missing archive through a popup or stderr depending on whether a display is available.
 * Each run ends the JVM through System.exit: 1 on bad arguments, a missing archive or an
 * IOException, 0 otherwise.
 */
package de.talvano.common;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ExpandUpdateMain {


    public static void main(String[] args) {
        // Must run before any Intl.intl call, because Intl caches its message bundle for whatever
        // locale is current at the first lookup.
        Intl.setDefaultLocale();

        // With fewer than two arguments, headless runs get a usage text on stderr and desktop runs
        // get a popup; both exit with 1.
        if (args.length < 2) {
            if (GraphicsEnvironment.isHeadless()) {
                System.err.println("usage for client update: java -jar update.jar filename basedir [exename]");
                System.err.println("  expands filename into basedir and starts exename afterwards");
            } else {
                GuiUtils.showErrorPopup(Intl.intl("generic.er.title"),
                        "Falscher Aufruf: " + Arrays.toString(args));
            }
            System.exit(1);
            return;
        }

        File baseDir;
        String exeName;
        String updateFileName;
        try {
            updateFileName = args[0];
            baseDir = new File(args[1]);
            if (!baseDir.exists()) {
                baseDir.mkdirs();
            }

            // Any IOException from extraction, including a rejected entry, skips the launch and
            // leads to exit code 1 below.
            expandUpdateFile(updateFileName, baseDir);

            if (args.length > 2) {
                exeName = args[2];

                String startOption = "--start-after-update";
                final File exeFile = new File(exeName);
                // The program is started only if its file exists, but the archive is deleted
                // whenever a third argument was given; exec returns without waiting, so the
                // started process outlives this JVM's exit.
                if (exeFile.exists()) {
                    String[] cmds = {exeFile.getAbsolutePath(), startOption};
                    Runtime.getRuntime().exec(cmds);
                }
                final File updateZipFile = new File(updateFileName);
                updateZipFile.delete();
            }

        } catch (IOException ex) {
            ex.printStackTrace();
            if (GraphicsEnvironment.isHeadless()) {
                System.err.println(Intl.intl("checkupdatedia.er.all.failed"));
            } else {
                GuiUtils.showErrorPopup(Intl.intl("generic.er.title"), Intl.intl("checkupdatedia.er.all.failed"));
            }
            System.exit(1);
        }
        System.exit(0);
    }

    private static void expandUpdateFile(String updateFileName, File baseDir) throws IOException {
        // Both missing-name and missing-file cases end the process here with exit code 1 instead
        // of returning to main.
        if (updateFileName == null || updateFileName.isEmpty()) {
            if (!GraphicsEnvironment.isHeadless()) {
                GuiUtils.showErrorPopup(Intl.intl("generic.er.title"), Intl.intl("checkupdatedia.er.update.file.not.found"));
            } else {
                System.err.println(Intl.intl("checkupdatedia.er.update.file.not.found"));
            }
            System.exit(1);
            return;
        }
        File updateFile;
        if (!(updateFile = new File(updateFileName)).exists()) {
            if (!GraphicsEnvironment.isHeadless()) {
                GuiUtils.showErrorPopup(Intl.intl("generic.er.title"), Intl.intl("checkupdatedia.er.update.file.not.found"));
            } else {
                System.err.println(Intl.intl("checkupdatedia.er.update.file.not.found"));
            }
            System.exit(1);
            return;
        }
        // Absolute base path plus separator, so entry names append as relative paths, e.g. base
        // /opt/app and entry lib/a.jar give /opt/app/lib/a.jar.
        String baseName = baseDir.getAbsolutePath() + File.separator;
        File canonicalBaseDir = baseDir.getCanonicalFile();

        try (ZipFile fileInZipFormat = new ZipFile(updateFile)) {
            Enumeration<? extends ZipEntry> entries = fileInZipFormat.entries();
            ZipEntry zipentry;
            for (; entries.hasMoreElements(); ) {
                zipentry = entries.nextElement();
                File outFile = new File(baseName + zipentry.getName());
                // Canonical paths resolve ".." and links, so an entry such as ../x that lands
                // outside the base directory aborts the whole extraction; Path.startsWith compares
                // name elements, so /opt/app2 does not count as inside /opt/app.
                if (!outFile.getCanonicalFile().toPath().startsWith(canonicalBaseDir.toPath())) {
                    throw new IOException("Zip entry outside of target directory: " + zipentry.getName());
                }
                if (zipentry.isDirectory()) {
                    outFile.mkdirs();
                    continue;
                }

                // write contents of 'zipentry' to 'outFile'; a zip need not hold its folders as entries
                outFile.getParentFile().mkdirs();
                try (InputStream is = fileInZipFormat.getInputStream(zipentry);
                     FileOutputStream os = new FileOutputStream(outFile)) {
                    // Copies in 1024-byte chunks until read signals end of stream with -1.
                    byte[] buffer = new byte[1024];
                    int len;
                    while ((len = is.read(buffer)) != -1) {
                        os.write(buffer, 0, len);
                    }
                } catch (FileNotFoundException ex) {
                    // A file that cannot be opened for writing is only reported; extraction
                    // continues with the next entry and the run can still exit with 0.
                    System.err.println("While extracting " + outFile.getName() + ": FileNotFoundException: ");
                    ex.printStackTrace(System.err);
                }

            }
        }
    }
}
