/*
 * Gives the tests a host around the app. Static helpers load a memory image into EscMemory and
 * register a granted USB adapter with Robolectric's UsbManager shadow; instance methods launch
 * activities and move time on. runUntil alternates 20 ms of main-looper idle with a 20 ms real
 * sleep, so the app's own threads can finish work and post results back; every other wait is built
 * on it. Each launched activity's coordinator gets a hierarchy listener that appends the texts of
 * every added child to messages, and awaitMessage and awaitSettingsRead search that list.
 */
package com.evlario.scorpionesc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.serial.port.EscMemory;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part for the tests and RunApp: a USB-serial adapter with the ESC stand-in
 * (stubs/com/serial/port) behind it, the main looper run along real time so the app's worker
 * threads can answer, and what the user sees: the visible texts and every Snackbar message.
 */
public class EscHost {

    /** Every Snackbar text shown in a watched activity, in order. */
    public final List<String> messages = new ArrayList<>();

    /**
     * The design library's SnackbarManager outlives a test: a Snackbar still current from the test
     * before would take the place of the first one shown here.
     */
    public EscHost() {
        // The singleton field is private, so it is cleared by reflection through this class's
        // loader.
        ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(getClass().getClassLoader(),
                "android.support.design.widget.SnackbarManager"), "sSnackbarManager", null);
    }

    /** Loads the sample memory image (or the given file) and powers the ESC on. */
    public static void loadImage(String path) throws Exception {
        // A null or empty path picks SAMPLE_IMAGE under the basedir property, or under the working
        // directory when it is unset.
        EscMemory.load(path == null || path.isEmpty()
                ? new File(System.getProperty("basedir", "."), EscMemory.SAMPLE_IMAGE) : new File(path));
        // Powering on after every load undoes a setPowered(false) left by an earlier test.
        EscMemory.setPowered(true);
    }

    /** A CP210x adapter plugged in and granted. */
    public static UsbDevice plugAdapter() {
        // Shadow.newInstanceOf runs no constructor, so each field is set by reflection.
        UsbDevice adapter = Shadow.newInstanceOf(UsbDevice.class);
        ReflectionHelpers.setField(adapter, "mName", "/dev/bus/usb/001/002");
        // ConnectionTest changes this id to make the driver lookup fail.
        ReflectionHelpers.setField(adapter, "mVendorId", 0x10C4);
        ReflectionHelpers.setField(adapter, "mProductId", 0xEA60);
        ReflectionHelpers.setField(adapter, "mVersion", "1.0");
        ReflectionHelpers.setField(adapter, "mConfigurations", new UsbConfiguration[0]);
        UsbManager usbManager = (UsbManager) RuntimeEnvironment.getApplication().getSystemService(Context.USB_SERVICE);
        // true adds the device with permission granted.
        shadowOf(usbManager).addOrUpdateUsbDevice(adapter, true);
        return adapter;
    }

    /** Creates, watches and shows an activity. */
    public <T extends Activity> ActivityController<T> launch(Class<T> type) {
        return launch(type, null);
    }

    /** Creates, watches and shows an activity for the intent that started it. */
    public <T extends Activity> ActivityController<T> launch(Class<T> type, Intent intent) {
        // The listener goes on after create, once findViewById can reach the coordinator, and
        // before start and resume, so Snackbars shown while resuming are caught.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).create();
        watch(controller.get());
        // visible attaches the window, which isShown checks need.
        return controller.start().resume().visible();
    }

    /** Notes the texts of every Snackbar that lands in the activity's coordinator. */
    public void watch(Activity activity) {
        ((ViewGroup) activity.findViewById(R.id.coordinator)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                // Texts of one added child are joined with " | ", such as a message and its action
                // label; a child with no text adds nothing.
                List<String> texts = new ArrayList<>();
                // false: only visibility counts, since the view has just been added and may not
                // count as shown yet.
                collectTexts(child, texts, false);
                if (!texts.isEmpty()) messages.add(String.join(" | ", texts));
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
    }

    /** Runs the main looper and the app's threads for a while. */
    public void run(long millis) {
        // A condition that never holds makes runUntil use the full time.
        runUntil(() -> false, millis);
    }

    /** Runs until the condition holds (true) or the time is up (false). */
    public boolean runUntil(BooleanSupplier condition, long millis) {
        // The deadline is in SystemClock time, which each idleFor moves on by 20 ms, so 5000 ms
        // allows up to 250 rounds.
        long end = SystemClock.uptimeMillis() + millis;
        while (SystemClock.uptimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // Checked on the test thread right after idling, so results the looper just delivered
            // are seen.
            if (condition.getAsBoolean()) return true;
            try {
                // Real time for the app's worker threads, which the looper idle does not give
                // them.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // One last check at the deadline, so a result that came during the final sleep still
        // counts.
        return condition.getAsBoolean();
    }

    /** Runs until a message containing the text has been shown. */
    public boolean awaitMessage(String text, long millis) {
        return runUntil(() -> messages.stream().anyMatch(m -> m.contains(text)), millis);
    }

    /** Runs until the ESC answers, no action runs and the settings have been read the given times. */
    public boolean awaitSettingsRead(int times, long millis) {
        // The message count is kept for the host's whole life, so times = 2 waits for a second
        // read after the first.
        return runUntil(() -> App.getRegionChannel().available && !App.getDeviceController().actionInProgress
                && messages.stream().filter(m -> m.contains("settings have been read")).count() >= times, millis);
    }

    /**
     * Runs until no Snackbar is shown in the activity, so that the next message, even one in
     * another activity, is not queued behind it.
     */
    public boolean awaitNoMessage(Activity activity, long millis) {
        ViewGroup coordinator = (ViewGroup) activity.findViewById(R.id.coordinator);
        return runUntil(() -> {
            for (int i = 0; i < coordinator.getChildCount(); i++) {
                // Any SnackbarLayout still in the coordinator means a message is shown or on its
                // way out.
                if (coordinator.getChildAt(i) instanceof Snackbar.SnackbarLayout) return false;
            }
            return true;
        }, millis);
    }

    /** The texts of the TextViews that are shown on screen. */
    public static List<String> screenTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        // true: a view counts only if it is shown on screen.
        collectTexts(activity.getWindow().getDecorView(), texts, true);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts, boolean onScreen) {
        // A view that is not VISIBLE stops the walk for all its children too.
        if (view.getVisibility() != View.VISIBLE || (onScreen && !view.isShown())) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Null or empty texts are skipped.
            if (text != null && text.length() > 0) texts.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts, onScreen);
            }
        }
    }
}
