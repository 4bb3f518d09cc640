/*
 * Routes USB permission results and device attach and detach broadcasts to the app-wide channel.
 * Granted permission connects and shows the dashboard, and a denial is reported as an open
 * failure. Attach finds and opens a device, requesting permission when it lacks one. Detach closes
 * an open channel and reports a forced close failure.
 */
package com.evlario.scorpionesc.channel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.util.Log;

import com.evlario.scorpionesc.App;
import com.evlario.scorpionesc.activity.dashboard.DashboardActivity;

public class UsbReceiver extends BroadcastReceiver {

    /**
     * The intent built by UsbChannel.requestPermission carries this action, tying permission
     * answers to the first case below.
     */
    static final String ACTION_USB_PERMISSION = "com.evlario.scorpionesc.UsbReceiver.USB_PERMISSION";

    /**
     * Starts the dashboard only when no activity is current. NEW_TASK is needed because the start
     * comes from the application context.
     */
    private static void launchDashboard() {
        App app = App.instance;
        if (app.currentActivity == null) {
            Context context = app.getApplicationContext();
            Intent i = new Intent(context, DashboardActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            app.startActivity(i);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        UsbChannel channel = App.getRegionChannel();

        // Serializes events handled by this receiver instance only.
        synchronized (this) {
            switch (action) {
                case ACTION_USB_PERMISSION:
                    UsbDevice device = (UsbDevice) intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                    try {
                        if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                            // call method to set up device communication
                            if (device != null) {
                                channel.connect(device);
                                // connect reports its own failures and does not throw, so the
                                // dashboard is launched even when opening failed.
                                launchDashboard();
                            }
                        } else {
                            throw new Exception("permission denied for device " + device);
                        }
                    } catch (Exception ex) {
                        channel.connectionListeners.notifyOpenFailed(ex);
                    }
                    break;

                case UsbManager.ACTION_USB_DEVICE_ATTACHED:
                    Log.d(UsbReceiver.class.getSimpleName(), "USB connected");
                    device = null;
                    try {
                        device = channel.findDevice();
                        // Calls open directly rather than connect, so listeners are not told of
                        // success on this path.
                        channel.open(device);
                        launchDashboard();
                    } catch (Exception ex) {
                        if (ex instanceof UsbChannel$PermissionException) {
                            // The permission exception comes only from open, after findDevice has
                            // set device, so a permission request follows.
                            if(device != null) channel.requestPermission(device);
                        } else {
                            ex.printStackTrace();
                        }
                    }

                    break;

                case UsbManager.ACTION_USB_DEVICE_DETACHED:
                    Log.d(UsbReceiver.class.getSimpleName(), "USB disconnected");

                    // Disconnect from device
                    if (channel.isOpen()) {
                        try {
                            channel.close();
                        } catch (Exception ex) {
                            // ignore
                        }
                        // Reported as a close failure even when close succeeded, marking the
                        // detach as unplanned.
                        channel.connectionListeners.notifyCloseFailed(new Exception("Forcefully disconnected from device"));
                    }
                    break;
            }
        }
    }
}
