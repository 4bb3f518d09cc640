/*
 * Checks the rules behind the ESC log screens under Robolectric: how one 16-byte record becomes a
 * RegionLogItem, and how a read from the device behaves while it holds the device. It also covers
 * what happens when the screen is left, when the ESC loses power, and when a recreated screen
 * finds the device still held. The device tests open the log screen through openDeviceLog and then
 * take the lock on EscMemory.class, which keeps the simulated ESC silent, so each assertion inside
 * that block sees the read still running. After the block each test waits until the device
 * controller is no longer busy, so no read outlives its test.
 */
package com.evlario.scorpionesc;

import android.view.View;
import android.widget.TextView;

import com.evlario.scorpionesc.activity.log.DeviceLogActivity;
import com.evlario.scorpionesc.activity.log.OpenLogActivity;
import com.evlario.scorpionesc.channel.ReliableRegionChannel;
import com.evlario.scorpionesc.device.ScorpionDeviceFactory;
import com.evlario.scorpionesc.region.description.RegionLogItem;
import com.serial.port.EscMemory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import static com.evlario.scorpionesc.LogTest.bytes;
import static com.evlario.scorpionesc.LogTest.next;
import static com.evlario.scorpionesc.LogTest.openLog;
import static com.evlario.scorpionesc.LogTest.saveItem;
import static com.evlario.scorpionesc.LogTest.state;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The rules the log screens rest on: record decoding, the device held while a read runs, its ends. */
@RunWith(RobolectricTestRunner.class)
public class LogRulesTest {

    /**
     * A fresh simulated host for each test instance; its message list and run helpers are what
     * every wait below polls.
     */
    final EscHost host = new EscHost();

    @Before
    public void setUp() throws Exception {
        // Borrows LogTest's setup so external storage counts as mounted here too.
        new LogTest().setUp();
    }

    @Test
    public void recordDecodesGearModeTimeAndSignedFields() {
        // Byte 0: gear in the top five bits, mode in the low three; time is bytes 2..3 (little
        // endian) without its low bit, in 256 ms steps; throttle -8192/32767 and rpm -10 x 10.
        RegionLogItem item = (RegionLogItem) ScorpionDeviceFactory.regionLogConverter.convert(
                bytes(0xFD, 0x02, 0xFF, 0xFF, 0x00, 0xE0, 0, 0, 0, 0, 0, 0, 0, 0, 0xF6, 0xFF));
        // 0xFD yields mode 5 from its low three bits and gear -8, which is its top five bits kept
        // in place as a signed byte (0xF8); direction 2 matches byte 1.
        assertEquals(Arrays.asList(-8, 5, 2), Arrays.asList((int) item.gear, (int) item.mode, (int) item.direction));
        // Bytes 2..3 read 0xFFFF; dropping the low bit leaves 32767, and 32767 steps of 256 ms
        // give the expected time.
        assertEquals(32767L * 256, item.time);
        // Bytes 4..5 are 0xE000, that is -8192 as a signed short; -8192 * 100 / 32767 is about
        // -25.0, kept as -25.
        assertEquals(-25, item.throttle);
        // Bytes 14..15 are 0xFFF6, that is -10, and -10 times 10 gives -100.
        assertEquals(-100, item.rpm);
    }

    /** An ESC whose memory is held by the test answers nothing until it is let go. */
    @Test
    public void readHoldsTheDeviceRefusesSaveAndStopsWhenTheScreenIsLeft() throws Exception {
        OpenLogActivity open = openDeviceLog();
        ActivityController<DeviceLogActivity> controller;
        // Holding this lock keeps the simulated ESC from answering, so the read stays in Loading
        // for every check inside the block.
        synchronized (EscMemory.class) {
            controller = next(host, open, DeviceLogActivity.class);
            DeviceLogActivity log = controller.get();
            // Gives the app 100 ms to start the read before its state is checked.
            host.run(100);
            assertEquals("Loading", state(log));
            // Held: polling and the options menu wait on the action in progress.
            assertTrue(App.getDeviceController().actionInProgress);
            // A second read is not started while the device is held.
            shadowOf(open).clearNextStartedActivities();
            open.findViewById(R.id.openDevice).performClick();
            assertNull(shadowOf(open).getNextStartedActivity());
            // The save item is off and the state machine refuses a save.
            assertFalse(saveItem(log).isEnabled());
            try {
                log.onOptionsItemSelected(saveItem(log));
                fail("save accepted while loading");
            } catch (IllegalStateException expected) {
                assertEquals("Loading", state(log));
            }

            // Pausing the screen must stop the read; the message and the visible error icon are
            // its two signs.
            controller.pause();
            assertTrue(host.awaitMessage("Loading from device is stopped because activity was closed", 5000));
            assertEquals(View.VISIBLE, log.findViewById(R.id.errorMessage).getVisibility());
        }
        // Once the lock is released, the stopped read must hand the device back within five
        // seconds.
        assertTrue(host.runUntil(() -> !App.getDeviceController().isBusy(), 5000));
        // 8128 is the item count of a complete read, so a smaller count shows the read ended early
        // rather than running to the end.
        assertTrue(ReflectionHelpers.<Integer>getField(controller.get(), "itemCount") < 8128);
    }

    @Test
    public void escGoingAwayEndsTheRead() throws Exception {
        OpenLogActivity open = openDeviceLog();
        DeviceLogActivity log;
        synchronized (EscMemory.class) {
            log = next(host, open, DeviceLogActivity.class).get();
            // Power is cut while the ESC is still held silent, so the read sees the device vanish
            // while it is still waiting on it.
            EscMemory.setPowered(false);
        }
        // The collected messages are the failure text, so a wrong or missing message shows what
        // was shown instead.
        assertTrue(host.messages.toString(), host.awaitMessage("Unable to proceed log loading. Device become unavailable.", 20000));
        // The read ends back in Normal rather than staying in Loading.
        assertEquals("Normal", state(log));
        assertEquals(View.VISIBLE, log.findViewById(R.id.errorMessage).getVisibility());
        assertTrue(host.runUntil(() -> !App.getDeviceController().isBusy(), 5000));
    }

    /** Turned while reading: the new screen finds the device held by the old read and leaves it be. */
    @Test
    public void readStartedWhileTheDeviceIsHeldLeavesTheHoldAndSaysSo() throws Exception {
        OpenLogActivity open = openDeviceLog();
        // Cast so that isRunning can tell whether the channel's watchdog still runs.
        ReliableRegionChannel channel = (ReliableRegionChannel) App.getRegionChannel();
        synchronized (EscMemory.class) {
            ActivityController<DeviceLogActivity> controller = next(host, open, DeviceLogActivity.class);
            host.run(100);
            // Recreating the activity mid-read stands for turning the device; the old read keeps
            // its hold.
            controller.recreate();
            DeviceLogActivity log = controller.get();
            // Points the host at the recreated activity so later waits look at it.
            host.watch(log);
            host.run(200);
            // The old read still holds the device, and the watchdog still runs.
            assertTrue(App.getDeviceController().isBusy());
            assertTrue(channel.isRunning());
            assertEquals("Normal", state(log));
            // The old screen's message still stands, so the new one is read under the error icon.
            log.findViewById(R.id.errorMessage).performClick();
            TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
            assertEquals("Unable to proceed log loading. Device is busy.", message.getText().toString());
        }
        // Releasing the lock lets the old read finish and free the device.
        assertTrue(host.runUntil(() -> !App.getDeviceController().isBusy(), 5000));
    }

    /** Starts the app with the sample ESC, opens the log screen and clicks its read-from-device item. */
    private OpenLogActivity openDeviceLog() throws Exception {
        // Memory is loaded before the adapter is plugged, so the ESC is in place when the app
        // connects.
        EscHost.loadImage(null);
        EscHost.plugAdapter();
        OpenLogActivity open = openLog(host, true).get();
        // The click only starts DeviceLogActivity; callers launch it with next, inside the
        // EscMemory lock when they need the ESC silent.
        open.findViewById(R.id.openDevice).performClick();
        return open;
    }
}
