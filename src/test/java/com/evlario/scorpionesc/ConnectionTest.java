/*
 * Drives the app's USB connection end to end under Robolectric. Each test loads the sample memory
 * image and plugs a granted adapter through EscHost, then launches the dashboard, sends a USB
 * broadcast or picks a menu item, and runs the looper until the app reacts. The state shared with
 * the app is static: App's region channel and device controller, and EscMemory's image and power
 * flag. That is why every test loads the image first. Results are read from the channel's open and
 * available flags, the Snackbar texts EscHost records, and the fragment that fills the container.
 */
package com.evlario.scorpionesc;

import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.evlario.scorpionesc.activity.base.WaitingConnectionFragment;
import com.evlario.scorpionesc.activity.dashboard.DashboardActivity;
import com.evlario.scorpionesc.activity.dashboard.DashboardFragment;
import com.evlario.scorpionesc.channel.RAMChannel;
import com.evlario.scorpionesc.channel.RegionChannel;
import com.serial.port.EscMemory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Connecting to the ESC from the app's start, and the ways a connection ends or comes back. */
@RunWith(RobolectricTestRunner.class)
public class ConnectionTest {

    /**
     * The exact first Snackbar after a successful connect; one test compares it whole against the
     * first message, another waits for it by substring.
     */
    static final String USB_CONNECTED = "USB is connected. Waiting for the device is turned on.";

    /**
     * A new EscHost for each test clears the leftover SnackbarManager and starts with an empty
     * message list.
     */
    final EscHost host = new EscHost();
    /**
     * Fetched once per test instance; the assertions below read its isOpen and available flags
     * while the app's threads change them.
     */
    final RegionChannel channel = App.getRegionChannel();
    final Context app = RuntimeEnvironment.getApplication();

    /**
     * True only when the dashboard fragment, not the waiting-connection one, fills the container;
     * used inside runUntil because the swap comes only after the ESC answers.
     */
    static boolean showsDashboard(DashboardActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof DashboardFragment;
    }

    @Test
    public void connectsAtStartAndShowsDashboardOnceEscAnswers() throws Exception {
        EscHost.loadImage(null);
        EscHost.plugAdapter();
        // launch drives create, start, resume and visible, and the channel is already open when it
        // returns, as the next assertion checks.
        DashboardActivity activity = host.launch(DashboardActivity.class).get();

        assertTrue(channel.isOpen());
        // 5000 ms allows up to about 125 rounds of 20 ms looper idle plus 20 ms sleep for the
        // first answer to arrive.
        assertTrue(host.runUntil(() -> showsDashboard(activity), 5000));
        assertTrue(channel.available);
        // get(0) requires the connect message to be the very first Snackbar shown.
        assertEquals(USB_CONNECTED, host.messages.get(0));
    }

    @Test
    public void readFilledOverSeveralChunksTakesOnlyTheSpaceLeft() throws Exception {
        EscHost.loadImage(null);
        // A RAMChannel of its own, apart from the app's channel, so the reads below see only the
        // answers to these writes.
        RAMChannel port = new RAMChannel(app);
        port.connect(EscHost.plugAdapter());
        byte[] request = {0x55, 0x02, 0x00, (byte) 0xBC, 4, 0};   // serial_number: 4 bytes at 0x200BC
        // The answer echoes the 6 request bytes and adds 4 value bytes, 10 in all, so a 16-byte
        // buffer fills only once the second answer arrives and gives 6 of its bytes.
        port.write(request, 1000);
        // The first chunk holds the 10-byte answer, the next one a second answer of which 6 fit.
        new Thread(() -> {
            try {
                // The second request goes out 200 ms later, while the read below is still waiting
                // inside its 2000 ms timeout.
                Thread.sleep(200);
                port.write(request, 1000);
            } catch (Exception e) {
                // Runnable.run cannot throw checked exceptions, so they are wrapped; a failure
                // here ends only this thread, and the read would then return short.
                throw new RuntimeException(e);
            }
        }).start();
        byte[] buffer = new byte[16];
        // 16 means read kept going past the first 10-byte chunk and stopped at the buffer's end.
        assertEquals(16, port.read(buffer, 2000));
        byte[] answer = {0x55, 0x02, 0x00, (byte) 0xBC, 4, 0, 0x05, 0x17, 0x20, 0x01};
        assertArrayEquals(answer, Arrays.copyOf(buffer, 10));
        // Bytes 10..15 are the first 6 of the second answer, which equal the request because every
        // answer starts with its echo.
        assertArrayEquals(request, Arrays.copyOfRange(buffer, 10, 16));
        // The extra port is closed so nothing opened here carries into the next test.
        port.disconnect();
    }

    @Test
    public void escSwitchedOffIsReportedOnceAndAvailableAgainWhenSwitchedOn() throws Exception {
        EscHost.loadImage(null);
        EscHost.plugAdapter();
        host.launch(DashboardActivity.class);
        // The first settings read must finish before the power goes off, so the watchdog starts
        // from an available ESC.
        assertTrue(host.awaitSettingsRead(1, 5000));

        EscMemory.setPowered(false);
        // The watchdog's read waits behind the dashboard's poll of 10 regions, each timing out.
        assertTrue(host.awaitMessage("ESC device is turned off", 20000));
        // available is cleared by the time the message shows.
        assertFalse(channel.available);
        // The watchdog keeps failing (about one read timeout each), but the user is told once.
        host.run(2500);
        // Matched by substring, so the count holds however the message is worded around it.
        assertEquals(1, host.messages.stream().filter(m -> m.contains("turned off")).count());

        EscMemory.setPowered(true);
        // Two reads are expected: the one at start and one more once the powered ESC answers
        // again.
        assertTrue(host.awaitSettingsRead(2, 5000));
    }

    @Test
    public void detachBroadcastDisconnects() throws Exception {
        EscHost.loadImage(null);
        EscHost.plugAdapter();
        host.launch(DashboardActivity.class);
        assertTrue(host.awaitSettingsRead(1, 5000));

        // The intent carries no device extra; the action alone makes the app disconnect.
        app.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_DETACHED));
        assertTrue(host.awaitMessage("Forcefully disconnected from device", 2000));
        // Both flags drop: the channel is closed and the ESC is no longer marked available.
        assertFalse(channel.isOpen());
        assertFalse(channel.available);
    }

    @Test
    public void attachBroadcastOpensAndStartsDashboard() throws Exception {
        EscHost.loadImage(null);
        EscHost.plugAdapter();

        // Sent before any activity runs; the app's receiver opens the channel and starts the
        // dashboard.
        app.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED));
        // A short run lets the receiver's work queued on the main looper complete.
        host.run(100);
        assertTrue(channel.isOpen());

        // Robolectric records a started activity without creating it, so the test launches it from
        // the recorded intent.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        DashboardActivity activity = host.launch(DashboardActivity.class, started).get();
        assertTrue(host.awaitSettingsRead(1, 5000));
        assertTrue(showsDashboard(activity));
    }

    @Test
    public void permissionBroadcastConnectsOnceGranted() throws Exception {
        EscHost.loadImage(null);
        UsbDevice adapter = EscHost.plugAdapter();
        UsbManager usbManager = (UsbManager) app.getSystemService(Context.USB_SERVICE);
        // With permission revoked, the connect at launch fails with the permission message and
        // leaves the channel closed.
        shadowOf(usbManager).revokePermission(adapter, app.getPackageName());
        DashboardActivity activity = host.launch(DashboardActivity.class).get();
        assertTrue(host.awaitMessage("You don't have permission for that device.", 2000));
        assertFalse(channel.isOpen());

        // Permission is granted before the broadcast, so the connect it triggers finds the adapter
        // allowed.
        shadowOf(usbManager).addOrUpdateUsbDevice(adapter, true);
        // The action string must match the one the app's receiver listens for; the extras carry
        // the device and the grant flag.
        app.sendBroadcast(new Intent("com.evlario.scorpionesc.UsbReceiver.USB_PERMISSION")
                .putExtra(UsbManager.EXTRA_DEVICE, adapter)
                .putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, true));
        assertTrue(host.awaitMessage(USB_CONNECTED, 2000));
        assertTrue(host.awaitSettingsRead(1, 5000));
        assertTrue(showsDashboard(activity));
    }

    @Test
    public void reconnectFromMenuReportsMissingAdapterThenConnects() throws Exception {
        EscHost.loadImage(null);
        UsbDevice adapter = EscHost.plugAdapter();
        // An unknown vendor id leaves no matching driver, so the connect at launch does not open
        // the channel.
        ReflectionHelpers.setField(adapter, "mVendorId", 0x1234);
        DashboardActivity activity = host.launch(DashboardActivity.class).get();
        host.run(100);
        assertFalse(channel.isOpen());

        // The menu item goes straight to onOptionsItemSelected; no menu needs to be inflated.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_reconnect));
        assertTrue(host.awaitMessage("No device with suitable driver was found.", 2000));
        // After the failed reconnect the waiting fragment still fills the container.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof WaitingConnectionFragment);

        // Restoring the id plugAdapter set lets the next reconnect find a driver.
        ReflectionHelpers.setField(adapter, "mVendorId", 0x10C4);
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_reconnect));
        assertTrue(host.runUntil(() -> showsDashboard(activity), 5000));

        // Reconnecting an open channel closes it first and connects again; only an ESC that
        // became available again has its settings read once more.
        EscMemory.write(0x20022, (byte) 0x2A);
        // 0x2A is 42, so the condition holds only once the settings read after this reconnect has
        // carried the new byte into the region.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_reconnect));
        // actionInProgress must also be false, so the read has fully ended when the value is
        // checked.
        assertTrue(host.runUntil(() -> !App.getDeviceController().actionInProgress
                && Integer.valueOf(42).equals(App.getDevice().getRegion("punch_start_rot_val_u8").value), 5000));
    }
}
