/*
 * Exercises the three ways to a log screen (reading the ESC's memory, picking a CSV file,
 * reopening the recent log) and saving a log, and holds the static helpers LogRulesTest shares.
 * Every path starts at the dashboard's drawer item via openLog. Each newly started activity is
 * launched with next, which holds back the app's serial AsyncTasks until the launch returns. The
 * tests read the activity's private stateMachine, logItems and lines by reflection and wait for
 * the state "Normal" before checking items, plotted points, the recent file and the messages
 * collected by EscHost. Files live in Robolectric's external storage, which setUp marks as
 * mounted.
 */
package com.evlario.scorpionesc;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlario.scorpionesc.activity.dashboard.DashboardActivity;
import com.evlario.scorpionesc.activity.log.DeviceLogActivity;
import com.evlario.scorpionesc.activity.log.FileLogActivity;
import com.evlario.scorpionesc.activity.log.OpenLogActivity;
import com.evlario.scorpionesc.activity.log.chart.Line;
import com.evlario.scorpionesc.activity.log.chart.Point;
import com.evlario.scorpionesc.region.description.RegionLogItem;
import com.github.oxo42.stateless4j.StateMachine;
import com.serial.port.EscMemory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The three ways to a log, from the drawer's log item, and saving one. */
@RunWith(RobolectricTestRunner.class)
public class LogTest {

    /**
     * A fresh simulated host for each test instance; its messages list collects what the screens
     * show.
     */
    final EscHost host = new EscHost();

    /** Storage is mounted, as on a device; no Snackbar of an earlier test stays current. */
    @Before
    public void setUp() throws Exception {
        // The tests write their CSV files and the app writes its logs under external storage, so
        // it must count as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /**
     * Narrows each int to a byte, so values such as 0xFD need no casts; a value above 255 keeps
     * only its low eight bits.
     */
    static byte[] bytes(int... values) {
        byte[] b = new byte[values.length];
        for (int i = 0; i < values.length; i++) b[i] = (byte) values[i];
        return b;
    }

    /**
     * Shows the activity the app started last. A device lays a new screen out before any result
     * of its worker threads runs; Robolectric's controller lets them in between onResume and
     * visible, so the app's AsyncTasks wait here until the screen is shown.
     */
    static <T extends Activity> ActivityController<T> next(EscHost host, Activity from, Class<T> type) {
        // Takes the intent the app started last; it is consumed, so a second call sees the next
        // one or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        CountDownLatch shown = new CountDownLatch(1);
        // This task blocks the serial executor until countDown, so AsyncTasks queued on it during
        // launch wait behind it; without the countDown they would never run.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                shown.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        ActivityController<T> controller = host.launch(type, intent);
        // Released once launch has returned, so the queued tasks run only against a shown screen.
        shown.countDown();
        return controller;
    }

    /** From the launcher, the drawer's log item; with connect, once the ESC's settings are read. */
    static ActivityController<OpenLogActivity> openLog(EscHost host, boolean connect) {
        DashboardActivity dashboard = host.launch(DashboardActivity.class).get();
        if (connect) {
            // Waits up to ten seconds for the first settings read to complete.
            assertTrue(host.awaitSettingsRead(1, 10000));
            // Later messages of the log screen would otherwise queue behind the dashboard's.
            assertTrue(host.awaitNoMessage(dashboard, 5000));
        }
        NavigationView drawer = (NavigationView) dashboard.findViewById(R.id.navigation_view);
        // Calls the drawer handler directly with the log menu item, as a tap on it would.
        dashboard.onNavigationItemSelected(drawer.getMenu().findItem(R.id.navigation_log));
        return next(host, dashboard, OpenLogActivity.class);
    }

    static String state(Activity log) {
        // The current state of the private stateMachine, compared by its text, e.g. "Loading" or
        // "Normal".
        return ((StateMachine) ReflectionHelpers.getField(log, "stateMachine")).getState().toString();
    }

    static List<RegionLogItem> items(Activity log) {
        // These helpers read private fields of the log activities by name, so renaming a field
        // breaks them at run time, not at compile time.
        return ReflectionHelpers.getField(log, "logItems");
    }

    static List<Line> lines(Activity log) {
        return ReflectionHelpers.getField(log, "lines");
    }

    static MenuItem saveItem(Activity log) {
        // The save action lives in the toolbar's menu, so it is looked up there.
        return ((Toolbar) log.findViewById(R.id.toolbar)).getMenu().findItem(R.id.save);
    }

    /** An item's ten CSV columns. */
    static List<String> row(RegionLogItem i) {
        // Same column order as the CSV rows the tests write, so a loaded file compares row by row
        // with its lines.
        return Arrays.asList(String.valueOf(i.time), String.valueOf(i.gear), String.valueOf(i.direction), String.valueOf(i.mode),
                String.valueOf(i.throttle), String.valueOf(i.voltage), String.valueOf(i.current), String.valueOf(i.escTemperature),
                String.valueOf(i.motorTemperature), String.valueOf(i.rpm));
    }

    static List<List<String>> rows(List<RegionLogItem> items) {
        List<List<String>> rows = new ArrayList<>();
        for (RegionLogItem item : items) rows.add(row(item));
        return rows;
    }

    /** Picks a file (null: the picker gives no result) in the picker the "open file" button starts. */
    static void pick(OpenLogActivity open, File file) {
        open.findViewById(R.id.openFileBrowser).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(open).getNextStartedActivityForResult();
        // 100 is the request code the open screen uses for its picker; the CSV type sits on the
        // intent wrapped in EXTRA_INTENT, as a chooser carries it.
        assertEquals(100, picker.requestCode);
        assertEquals("text/csv", ((Intent) picker.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        // A cancel with no data stands for closing the picker; a file is returned as a file: Uri.
        if (file == null) shadowOf(open).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        else shadowOf(open).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void logFromEscIsDecodedPlottedAndKeptAsRecent() throws Exception {
        EscHost.loadImage(null);
        // Four records; the time (bytes 2..3) wraps at the third. The first holds the sample
        // image's telemetry: throttle 25 %, 12.5 V, 4.0 A, ESC 31.0 C, motor 38.0 C, 4500 rpm.
        EscMemory.write(0x20400, bytes(0x09, 0x01, 100, 0, 0x00, 0x20, 0xB9, 0x2B, 0x1B, 0x05, 0x05, 0x3A, 0xF3, 0x2F, 0xC2, 0x01));
        EscMemory.write(0x20410, bytes(0, 0, 150, 0));
        EscMemory.write(0x20420, bytes(0, 0, 10, 0));
        EscMemory.write(0x20430, bytes(0, 0, 30, 0));
        EscHost.plugAdapter();
        OpenLogActivity open = openLog(host, true).get();
        assertTrue(open.findViewById(R.id.openDevice).isEnabled());

        open.findViewById(R.id.openDevice).performClick();
        DeviceLogActivity log = next(host, open, DeviceLogActivity.class).get();
        File recent = Utils.getRecentFile(log);
        // Both conditions are required, so neither the written recent file nor the Normal state
        // alone ends the wait.
        assertTrue(host.runUntil(() -> recent.exists() && state(log).equals("Normal"), 30000));

        // The whole log area is read, one item per 16-byte record.
        List<RegionLogItem> items = items(log);
        // 8128 records of 16 bytes are 130048 bytes, from 0x20400 up to 0x40000.
        assertEquals(8128, items.size());
        RegionLogItem first = items.get(0);
        assertEquals(Arrays.asList("8", "1", "1", "25"), Arrays.asList(String.valueOf(first.gear),
                String.valueOf(first.direction), String.valueOf(first.mode), String.valueOf(first.throttle)));
        assertEquals(12.5f, first.voltage, 0.01f);
        assertEquals(4.0f, first.current, 0.01f);
        assertEquals(31.0f, first.escTemperature, 0.1f);
        assertEquals(38.0f, first.motorTemperature, 0.1f);
        assertEquals(4500, first.rpm);
        // Raw times 12800, 19200, 1280, 3840 ms: time starts at 0 and keeps rising across the wrap.
        assertEquals(Arrays.asList(0L, 6400L, 6400L, 8960L),
                Arrays.asList(items.get(0).time, items.get(1).time, items.get(2).time, items.get(3).time));

        // Plotted: one point per item on each of the six lines, RPM first.
        List<Line> lines = lines(log);
        assertEquals(6, lines.size());
        for (Line line : lines) assertEquals(8128, line.points.size());
        assertEquals(4500f, ((Point) lines.get(0).points.get(0)).y, 0f);
        assertEquals(25f, ((Point) lines.get(1).points.get(0)).y, 0f);
        assertEquals(31f, ((Point) lines.get(4).points.get(0)).y, 0.1f);
        assertEquals(38f, ((Point) lines.get(5).points.get(0)).y, 0.1f);

        // A legend item toggles its line.
        TextView rpmLabel = (TextView) ((ViewGroup) log.findViewById(R.id.chart_legend)).getChildAt(0);
        assertEquals("RPM", rpmLabel.getText().toString());
        assertTrue(((TextView) ((ViewGroup) log.findViewById(R.id.chart_legend)).getChildAt(5)).getText().toString().startsWith("Motor T"));
        // Two clicks check both directions of the toggle on the RPM line's visible flag.
        rpmLabel.performClick();
        assertFalse(lines.get(0).description.visible);
        rpmLabel.performClick();
        assertTrue(lines.get(0).description.visible);

        // Kept as the recent file, the device is free again and the log can be saved.
        assertEquals(8128, Files.readAllLines(recent.toPath()).size());
        assertFalse(App.getDeviceController().isBusy());
        // Gives the screen time to refresh its menu after the read before the save item's enabled
        // state is checked.
        host.run(100);
        assertTrue(saveItem(log).isEnabled());
    }

    @Test
    public void logFromFileAndRecentLog() throws Exception {
        File csv = new File(Environment.getExternalStorageDirectory(), "ride.csv");
        // The "oops" row has a throttle that is not a number and must be dropped; -42.6 checks
        // that the throttle is rounded to an integer.
        Files.write(csv.toPath(), Arrays.asList(
                "time,gear,direction,mode,throttle,voltage,current,temperature,rpm,error",
                "0,8,1,1,25,12.5,4.0,31.0,38.0,4500",
                "500,8,1,1,oops,12.4,4.1,31.0,38.0,4400",
                "1000,16,0,2,-42.6,11.0,2.0,30.0,35.0,3000"));
        ActivityController<OpenLogActivity> openController = openLog(host, false);
        OpenLogActivity open = openController.get();
        // Without an ESC, reading from it is off; without a recent log, so is reopening it.
        assertFalse(open.findViewById(R.id.openDevice).isEnabled());
        assertFalse(open.findViewById(R.id.openFile).isEnabled());
        // A direct onClick on the disabled reopen button reports that no log has been loaded yet
        // instead of opening anything.
        open.onClick(open.findViewById(R.id.openFile));
        assertTrue(host.awaitMessage("No log data was loaded yet", 5000));

        // Storage permission: asked at start, the file button follows the answer.
        ShadowActivity.PermissionsRequest request = shadowOf(open).getLastRequestedPermission();
        // Request code 1 is the code the answers below are sent back with.
        assertEquals(1, request.requestCode);
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        open.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(open.findViewById(R.id.openFileBrowser).isEnabled());
        // The permission is granted to the app as well as in the answer, so the app's own
        // permission state agrees with the result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        open.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(open.findViewById(R.id.openFileBrowser).isEnabled());

        // A cancelled picker reports that no file was provided.
        pick(open, null);
        assertTrue(host.awaitMessage("No file provided for loading", 5000));

        File missing = new File(Environment.getExternalStorageDirectory(), "missing.csv");
        pick(open, missing);
        // A missing file still opens the file log screen, which then reports the file as absent.
        next(host, open, FileLogActivity.class);
        assertTrue(host.awaitMessage("File " + missing.getAbsolutePath() + " does not exist", 5000));

        // The header and the bad row are skipped; the others are plotted.
        pick(open, csv);
        FileLogActivity log = next(host, open, FileLogActivity.class).get();
        assertTrue(host.runUntil(() -> state(log).equals("Normal"), 10000));
        List<List<String>> loaded = rows(items(log));
        // Only the first and last data rows remain; -42.6 shows as -43, and the second plotted
        // throttle point has the same value.
        assertEquals(Arrays.asList(
                Arrays.asList("0", "8", "1", "1", "25", "12.5", "4.0", "31.0", "38.0", "4500"),
                Arrays.asList("1000", "16", "0", "2", "-43", "11.0", "2.0", "30.0", "35.0", "3000")), loaded);
        assertEquals(-43f, ((Point) lines(log).get(1).points.get(1)).y, 0f);

        // A picked file becomes the recent log, which the recent button reopens.
        openController.pause().resume();
        assertTrue(open.findViewById(R.id.openFile).isEnabled());
        open.findViewById(R.id.openFile).performClick();
        FileLogActivity recent = next(host, open, FileLogActivity.class).get();
        // The reopened screen gets the recent file's path in the LOG_FILE_PATH extra, not the path
        // of the picked file.
        assertEquals(Utils.getRecentFile(open).getPath(), recent.getIntent().getStringExtra("com.evlario.scorpionesc.LOG_FILE_PATH"));
        assertTrue(host.runUntil(() -> state(recent).equals("Normal"), 10000));
        assertEquals(loaded, rows(items(recent)));
    }

    @Test
    public void savedLogOpensAgainWithTheSameItems() throws Exception {
        File csv = new File(Environment.getExternalStorageDirectory(), "ride.csv");
        Files.write(csv.toPath(), Arrays.asList("0,8,1,1,25,12.5,4.0,31.0,38.0,4500", "1000,16,0,2,-43,11.0,2.0,30.0,35.0,3000"));
        OpenLogActivity open = openLog(host, false).get();
        pick(open, csv);
        FileLogActivity log = next(host, open, FileLogActivity.class).get();
        assertTrue(host.runUntil(() -> state(log).equals("Normal"), 10000));

        // Where the log directory should be, a file: nothing can be written there.
        File logDir = new File(Environment.getExternalStorageDirectory(), "scorpion-esc/log");
        // Both steps must succeed: the parent directory is created and a plain file takes the log
        // directory's name, so the save cannot create the directory.
        assertTrue(logDir.getParentFile().mkdirs() && logDir.createNewFile());
        // Counts the messages so far, so the wait below needs a new one.
        int shown = host.messages.size();
        log.onOptionsItemSelected(saveItem(log));
        assertTrue(host.runUntil(() -> state(log).equals("Normal") && host.messages.size() > shown, 10000));
        String failure = host.messages.get(host.messages.size() - 1);
        // The failure names the file it tried, under the blocked directory, and is not a saved
        // message.
        assertTrue(failure.startsWith(logDir.getPath() + "/esc-log.") && !failure.endsWith(" saved"));
        assertEquals(View.VISIBLE, log.findViewById(R.id.errorMessage).getVisibility());

        assertTrue(logDir.delete());
        log.onOptionsItemSelected(saveItem(log));
        // The saved name is esc-log. followed by four, two and two digits, a dot, then two and two
        // digits and .csv; group 1 captures the full path for reopening.
        Pattern saved = Pattern.compile("File (" + Pattern.quote(logDir.getPath() + "/esc-log.")
                + "\\d{4}-\\d{2}-\\d{2}\\.\\d{2}-\\d{2}\\.csv) saved");
        assertTrue(host.runUntil(() -> host.messages.stream().anyMatch(m -> saved.matcher(m).matches()), 10000));
        // The last message must itself be the saved one, not just some earlier message.
        Matcher message = saved.matcher(host.messages.get(host.messages.size() - 1));
        assertTrue(message.matches());

        // Opening the saved file proves it reads back with equal rows.
        pick(open, new File(message.group(1)));
        FileLogActivity reopened = next(host, open, FileLogActivity.class).get();
        assertTrue(host.runUntil(() -> state(reopened).equals("Normal"), 10000));
        assertEquals(rows(items(log)), rows(items(reopened)));
    }

    /** A log that is read before the screen's first layout is plotted once the screen has a size. */
    @Test
    public void logLoadedBeforeTheFirstLayoutIsPlotted() throws Exception {
        List<String> rows = new ArrayList<>();
        // 150 rows whose times are 256 ms apart, with every other column equal.
        for (int i = 0; i < 150; i++) rows.add(i * 256 + ",8,1,1,25,12.5,4.0,31.0,38.0,4500");
        File csv = new File(Environment.getExternalStorageDirectory(), "ride.csv");
        Files.write(csv.toPath(), rows);
        // Built without visible, so the read can finish before the first layout.
        ActivityController<FileLogActivity> controller = Robolectric.buildActivity(FileLogActivity.class,
                new Intent().putExtra("com.evlario.scorpionesc.LOG_FILE_PATH", csv.getPath())).create().start().resume();
        FileLogActivity log = controller.get();
        assertTrue(host.runUntil(() -> state(log).equals("Normal"), 10000));
        // The screen is laid out only after the log has reached Normal.
        controller.visible();
        host.run(100);
        View preview = log.findViewById(R.id.chart_preview);
        // The preview's cached bitmap matches the view's real width, so plotting waited for the
        // layout rather than using a zero size.
        assertEquals(preview.getWidth(), ((Bitmap) ReflectionHelpers.getField(preview, "cacheBitmap")).getWidth());
        assertEquals(150, items(log).size());
    }

    /** A write that fails (here a full disk) is reported, not taken for a saved file. */
    @Test
    public void saveOnAFullDiskFails() throws Exception {
        File csv = new File(Environment.getExternalStorageDirectory(), "ride.csv");
        Files.write(csv.toPath(), Arrays.asList("0,8,1,1,25,12.5,4.0,31.0,38.0,4500"));
        File recent = Utils.getRecentFile(RuntimeEnvironment.getApplication());
        assertTrue(recent.getParentFile().isDirectory() || recent.getParentFile().mkdirs());
        // The recent file is a symbolic link to /dev/full, where every write fails for lack of
        // space, so writing the recent log after loading fails.
        Files.createSymbolicLink(recent.toPath(), Paths.get("/dev/full"));
        OpenLogActivity open = openLog(host, false).get();
        pick(open, csv);
        FileLogActivity log = next(host, open, FileLogActivity.class).get();
        assertTrue(host.messages.toString(), host.awaitMessage("Unable to write file " + recent.getAbsolutePath(), 10000));
        // The failed write is reported, yet the log still ends in Normal.
        assertEquals("Normal", state(log));
    }
}
