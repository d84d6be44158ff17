/*
 * Tests the app's file log. After a login, today's log file under the external "log" folder gains
 * the request lines, and Crashlytics holds the user's keys. Log.start and LogWriter tidy the log
 * folder: earlier plain logs are zipped and old zips pruned. When the volume is nearly full, old
 * files are removed, and a gap between messages decides whether a new file starts. Writes happen
 * on a background thread, so each check polls with eventually.
 */
package com.zalvenex.commercialmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.zalvenex.commercialmanager.sharedPreferences.UuidProvider;
import com.zalvenex.commercialmanager.utils.log.Log;
import com.zalvenex.commercialmanager.utils.log.LogWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class LogTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Same day-month-year pattern as fixture names such as "09 Dec 2000.log", formatted in the
     * default locale.
     */
    private final String today = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(new Date()) + ".log";

    @Test
    public void theAppLogsIntoTodaysFileAndSetsTheCrashReportKeys() throws Exception {
        BackendProcess.restart();
        Driver.logIn("jsmith", "green123");

        FirebaseCrashlytics crashes = FirebaseCrashlytics.getInstance();
        // The custom keys and user id are read by reflection from the private fields customKeys
        // and userId.
        Map<String, String> keys = ReflectionHelpers.getField(crashes, "customKeys");
        assertEquals(UuidProvider.load(app), keys.get("UUID"));
        assertEquals("101", ReflectionHelpers.getField(crashes, "userId"));
        assertEquals("jsmith", keys.get("Login"));
        assertEquals("Green Waste Ltd", keys.get("Company name"));
        File log = new File(app.getExternalFilesDir("log"), today);
        assertTrue(eventually(() -> read(log).contains("I: Request URL: https://server.example/rest/rest/auth/login/")));
    }

    @Test
    public void oldLogFilesAreZippedAndTheOldestRemovedBeyondTwenty() throws Exception {
        // 1,000,000 blocks in all with 500,000 free and available, so space is not a concern here.
        ShadowStatFs.registerStats(app.getExternalFilesDir(null), 1_000_000, 500_000, 500_000); // room on the device
        File directory = new File(app.getExternalFilesDir(null), "old-logs");
        directory.mkdirs();
        // Modification times step one day apart from a fixed base, so 01 Nov is the oldest by time
        // and 21 Nov the newest.
        for (int day = 1; day <= 21; day++) {
            File zip = new File(directory, String.format(Locale.US, "%02d Nov 2026.log.zip", day));
            try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
                out.putNextEntry(new ZipEntry(zip.getName().replace(".zip", "")));
                out.write("old lines".getBytes());
            }
            zip.setLastModified(1_000_000_000_000L + day * 86_400_000L);
        }
        File earlier = new File(directory, "09 Dec 2000.log");
        Files.writeString(earlier.toPath(), "yesterday's lines\r\n");

        Log.start(app, directory);
        Log.i("first line of %s", "today");

        File todays = new File(directory, today);
        // Worked count: 21 old zips plus the newly zipped earlier log make 22. Dropping the two
        // oldest leaves 20, and with today's log that gives 21 entries.
        assertTrue(eventually(() -> read(todays).contains("I: first line of today")
                && new File(directory, "09 Dec 2000.log.zip").exists() && directory.list().length == 21));
        assertFalse(earlier.exists());
        assertFalse(new File(directory, "01 Nov 2026.log.zip").exists());
        assertFalse(new File(directory, "02 Nov 2026.log.zip").exists());
        assertTrue(new File(directory, "03 Nov 2026.log.zip").exists());
    }

    @Test
    public void onANearlyFullVolumeTheOldLogFilesAreRemoved() throws Exception {
        // Only 10 free blocks out of 1,000,000 makes the volume nearly full.
        ShadowStatFs.registerStats(app.getExternalFilesDir(null), 1_000_000, 10, 10); // a few blocks left
        File directory = new File(app.getExternalFilesDir(null), "full-logs");
        directory.mkdirs();
        File earlier = new File(directory, "09 Dec 2000.log");
        Files.writeString(earlier.toPath(), "yesterday's lines\r\n");

        Log.start(app, directory);
        Log.i("first line of %s", "today");

        // One entry left: today's file; the earlier log is removed rather than zipped.
        assertTrue(eventually(() -> read(new File(directory, today)).contains("I: first line of today")
                && directory.list().length == 1));
    }

    @Test
    public void aGapOfDaysStartsTodaysFileAndAGapOfMonthsMovesTheOldFileToIt() throws Exception {
        ShadowStatFs.registerStats(app.getExternalFilesDir(null), 1_000_000, 500_000, 500_000);
        // A 5-day gap and a 40-day gap are set up in separate folders so their tidy-ups do not
        // interfere.
        File lastWeek = writerWithItsLastLine("week-logs", "01 Jan 2000.log", 5, "last week's line");
        File lastYear = writerWithItsLastLine("year-logs", "02 Jan 2000.log", 40, "last year's line");

        File todaysAfterDays = new File(lastWeek.getParentFile(), today);
        // After days, the new line goes to a fresh file for today and the previous file is zipped,
        // not appended to.
        assertTrue(eventually(() -> read(todaysAfterDays).contains("I: first line after days")
                && new File(lastWeek.getPath() + ".zip").exists()));
        assertFalse(read(lastWeek).contains("first line after days"));
        File todaysAfterMonths = new File(lastYear.getParentFile(), today);
        // After months, the old file's content is carried into today's file, ahead of the new
        // line, and the old file is deleted.
        assertTrue(eventually(() -> read(todaysAfterMonths).contains("last year's line\r\n")
                && read(todaysAfterMonths).contains("I: first line after days")));
        assertFalse(lastYear.exists());
    }

    /** A log writer whose last line, in the given file, was logged that many days ago; it then logs a line. */
    private File writerWithItsLastLine(String folder, String fileName, int daysAgo, String line) throws Exception {
        File directory = new File(app.getExternalFilesDir(null), folder);
        directory.mkdirs();
        File started = new File(directory, "started.log");
        // A dummy earlier log whose zip shows that the writer's start-up tidy-up has finished
        // before the test's own file is written.
        Files.writeString(started.toPath(), "-");
        LogWriter writer = new LogWriter(directory);
        assertTrue(eventually(() -> new File(directory, "started.log.zip").exists())); // its start has tidied up

        File last = new File(directory, fileName);
        Files.writeString(last.toPath(), line + "\r\n");
        writer.setLogFile(last);
        // Backdates the writer's last message by reflection, so the next write sees a gap of
        // daysAgo days.
        ReflectionHelpers.setField(writer, "previousMessageTimestamp", Instant.now().minus(daysAgo, ChronoUnit.DAYS));
        writer.write("I: first line after days");
        return last;
    }

    /** The log is written on a background thread: waits up to 10 s for the condition. */
    private static boolean eventually(BooleanSupplier condition) throws InterruptedException {
        // 200 tries 50 ms apart is about 10 s; the final check reports the outcome after the loop.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        return condition.getAsBoolean();
    }

    private static String read(File file) {
        try {
            // A missing file, or a read that fails, yields an empty string, so conditions read
            // false instead of throwing.
            return file.exists() ? Files.readString(file.toPath()) : "";
        } catch (java.io.IOException e) {
            return "";
        }
    }
}
