/*
 * Tests the updater by starting ExpandUpdateMain in a child JVM whose working directory is a fresh
 * temporary folder, so relative zip and base-dir arguments resolve inside it. Helpers build a zip
 * whose file entries carry their own names as content, and collect the exit code and standard
 * error. The tests then check the expanded files, the started script, the usage text and localized
 * error texts.
 */
package de.talvano.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the updater as its users do: in a JVM of its own, headless, on the built classes.
 */
class ExpandUpdateMainTest {

    @TempDir
    Path dir;

    private record Run(int exitCode, String stderr) {
    }

    /**
     * Looks up a text of the messages bundle with the root locale, so expected messages can be
     * matched in the child's standard error.
     */
    private static String text(String key) {
        return ResourceBundle.getBundle("de.talvano.common.messages", Locale.ROOT).getString(key);
    }

    private Run run(String... args) throws Exception {
        // The child uses the same java and class path as the test, runs headless, and gets an
        // en_US locale so its messages are predictable.
        List<String> cmd = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-Djava.awt.headless=true", "-Duser.language=en", "-Duser.country=US",
                "-cp", System.getProperty("java.class.path"), ExpandUpdateMain.class.getName()));
        cmd.addAll(List.of(args));
        // Standard error goes to a file in the temp folder, which run reads back after waitFor
        // returns.
        Process process = new ProcessBuilder(cmd).directory(dir.toFile())
                .redirectError(dir.resolve("stderr.txt").toFile()).start();
        int exitCode = process.waitFor();
        return new Run(exitCode, Files.readString(dir.resolve("stderr.txt")));
    }

    /** Writes a zip with the given entries; a name ending in '/' is a folder. */
    private Path zip(String name, String... entries) throws IOException {
        Path zip = dir.resolve(name);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip.toFile()))) {
            for (String entry : entries) {
                out.putNextEntry(new ZipEntry(entry));
                // Folder entries get no data; file entries hold their own name, so a read-back
                // value tells which entry landed at a path.
                if (!entry.endsWith("/")) {
                    out.write(entry.getBytes(StandardCharsets.UTF_8));
                }
                out.closeEntry();
            }
        }
        return zip;
    }

    @Test
    void expandsEveryEntryBelowANewBaseDir() throws Exception {
        zip("update.zip", "app.txt", "lib/", "lib/x.jar", "docs/readme.txt");

        Run run = run("update.zip", "base");

        assertEquals(0, run.exitCode(), run.stderr());
        assertEquals("app.txt", Files.readString(dir.resolve("base/app.txt")));
        assertEquals("lib/x.jar", Files.readString(dir.resolve("base/lib/x.jar")));
        assertEquals("docs/readme.txt", Files.readString(dir.resolve("base/docs/readme.txt")), "a folder without its own entry");
        assertTrue(Files.exists(dir.resolve("update.zip")), "the zip stays without an exename");
    }

    @Test
    void startsTheExeWithStartAfterUpdateAndDeletesTheZip() throws Exception {
        zip("update.zip", "app.txt");
        Path exe = dir.resolve("start.sh");
        // The script writes its arguments to started.txt next to itself, which shows how the
        // updater called it.
        Files.writeString(exe, "#!/bin/sh\necho \"$@\" > \"$(dirname \"$0\")/started.txt\"\n");
        assertTrue(exe.toFile().setExecutable(true));

        Run run = run("update.zip", "base", exe.toString());

        assertEquals(0, run.exitCode(), run.stderr());
        assertFalse(Files.exists(dir.resolve("update.zip")));
        Path started = dir.resolve("started.txt");
        // The script may run on after the updater exits, so the test polls up to 100 times 100 ms
        // for a non-empty file.
        for (int i = 0; i < 100 && !(Files.exists(started) && Files.size(started) > 0); i++) {
            Thread.sleep(100);
        }
        assertEquals("--start-after-update", Files.readString(started).trim());
    }

    @Test
    void fewerThanTwoArgumentsPrintsTheUsage() throws Exception {
        Run run = run("update.zip");

        // A single argument is too few: exit code 1 and the usage text on standard error.
        assertEquals(1, run.exitCode());
        assertTrue(run.stderr().contains("usage for client update"), run.stderr());
    }

    @Test
    void aMissingUpdateFileIsReported() throws Exception {
        Run run = run("missing.zip", "base");

        assertEquals(1, run.exitCode());
        assertTrue(run.stderr().contains(text("checkupdatedia.er.update.file.not.found")), run.stderr());
    }

    @Test
    void anEntryOutsideBaseDirIsNotWritten() throws Exception {
        // "../outside.txt" resolves to the temp folder above base, so nothing may be written there
        // and the all-failed text must appear.
        zip("update.zip", "../outside.txt");

        Run run = run("update.zip", "base");

        assertFalse(Files.exists(dir.resolve("outside.txt")));
        assertTrue(run.stderr().contains(text("checkupdatedia.er.all.failed")), run.stderr());
    }
}
