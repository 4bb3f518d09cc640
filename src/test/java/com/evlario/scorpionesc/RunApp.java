package com.evlario.scorpionesc;

import android.content.Context;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlario.scorpionesc.activity.dashboard.DashboardActivity;
import com.serial.port.EscMemory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way the host would, with the ESC stand-in (stubs/com/serial/port) behind a
 * USB-serial adapter, and prints what the screen shows and the messages (Snackbars) the user gets.
 * Not a test (surefire's default patterns skip it); run it with
 * <pre>
 * mvn -B test -Dtest=RunApp -Dsurefire.failIfNoSpecifiedTests=false [-Desc.image=FILE] [-Desc.seconds=N]
 * </pre>
 * esc.image is an ESC memory image (format in EscMemory; default the sample image
 * stubs/com/serial/port/esc-sample.txt), esc.seconds how long the app runs (default 5).
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    private long start;

    @Test
    public void run() throws Exception {
        String image = System.getProperty("esc.image", "");
        File file = image.isEmpty() ? new File(System.getProperty("basedir", "."), EscMemory.SAMPLE_IMAGE) : new File(image);
        EscMemory.load(file);
        System.out.println("ESC memory image: " + file);

        // The host's part: a CP210x USB-serial adapter is plugged in and the app may use it.
        UsbDevice adapter = Shadow.newInstanceOf(UsbDevice.class);
        ReflectionHelpers.setField(adapter, "mName", "/dev/bus/usb/001/002");
        ReflectionHelpers.setField(adapter, "mVendorId", 0x10C4);
        ReflectionHelpers.setField(adapter, "mProductId", 0xEA60);
        ReflectionHelpers.setField(adapter, "mVersion", "1.0");
        ReflectionHelpers.setField(adapter, "mConfigurations", new UsbConfiguration[0]);
        UsbManager usbManager = (UsbManager) RuntimeEnvironment.getApplication().getSystemService(Context.USB_SERVICE);
        shadowOf(usbManager).addOrUpdateUsbDevice(adapter, true);

        start = SystemClock.uptimeMillis();
        ActivityController<DashboardActivity> controller = Robolectric.buildActivity(DashboardActivity.class).create();
        DashboardActivity activity = controller.get();
        // Every Snackbar is added to the coordinator when shown: note its texts then.
        ((ViewGroup) activity.findViewById(0x7f0f0098)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                List<String> texts = new ArrayList<>();
                collectTexts(child, texts, false);
                if (!texts.isEmpty()) log("Snackbar: " + String.join(" | ", texts));
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        controller.start().resume().visible();
        printScreen(activity);

        // Let the main looper and the app's worker threads (channel, watchdog, polling) run.
        long end = start + 1000L * Long.parseLong(System.getProperty("esc.seconds", "5"));
        while (SystemClock.uptimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        printScreen(activity);
    }

    private void log(String line) {
        System.out.println(String.format("[%6d ms] %s", SystemClock.uptimeMillis() - start, line));
    }

    private void printScreen(DashboardActivity activity) {
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts, true);
        log("Screen: " + texts);
    }

    /** Texts of the TextViews under view that are visible (shown on screen, if onScreen). */
    private static void collectTexts(View view, List<String> texts, boolean onScreen) {
        if (view.getVisibility() != View.VISIBLE || (onScreen && !view.isShown())) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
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
