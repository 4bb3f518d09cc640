/*
 * Keeps one process-wide App instance that creates the device and its controller at startup and
 * then follows activity lifecycle events. Each started activity becomes the current one, is handed
 * to the controller for messages and menu updates, and triggers a connection attempt when the
 * channel is closed. Resume and pause start and stop the channel's watchdog, and stop or destroy
 * clear the current activity. The static getters read from the instance stored in onCreate, so
 * they are meant for use after the application has been created.
 */
package com.evlario.scorpionesc;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.evlario.scorpionesc.channel.RegionChannel;
import com.evlario.scorpionesc.channel.ReliableRegionChannel;
import com.evlario.scorpionesc.device.Device;
import com.evlario.scorpionesc.device.ScorpionDeviceFactory;

public class App extends Application implements Application.ActivityLifecycleCallbacks {

    /**
     * Set in onCreate, which Android runs before any activity, so every static helper below
     * depends on it.
     */
    public static App instance;

    Device device;
    DeviceController deviceController;
    public Activity currentActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        try {
            // A failure here is only printed, and device and deviceController then stay null.
            device = ScorpionDeviceFactory.createDevice(getApplicationContext());
            deviceController = new DeviceController(device);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Registering itself makes the callbacks below receive every activity's lifecycle events.
        registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        setCurrentActivity(activity);

        // Retries the connection each time an activity starts while the channel is closed; if
        // finding or connecting fails, the exception is only logged and the activity runs without
        // a device.
        if (!getDevice().channel.isOpen()) {
            try {
                getDevice().channel.connect(getDevice().channel.findDevice());
            } catch (Exception e) {
                Log.i("App", "No device connected");
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // The cast requires the channel to be a ReliableRegionChannel, and the watchdog is resumed
        // only while the channel is open.
        ReliableRegionChannel channel = (ReliableRegionChannel) App.getDeviceController().device.channel;
        if (channel.isOpen())
            channel.watchDog.resume();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        ReliableRegionChannel channel = (ReliableRegionChannel) App.getDeviceController().device.channel;
        // Mirrors onActivityResumed: the watchdog is paused only while the channel is open.
        if (channel.isOpen())
            channel.watchDog.pause();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        clearActivity(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        clearActivity(activity);
    }

    private void clearActivity(Activity activity) {
        // When moving between activities the next one starts before the previous one stops, so
        // clearing only a matching activity keeps the newly started one current.
        if (activity.equals(currentActivity))
            setCurrentActivity(null);
    }

    private void setCurrentActivity(Activity activity) {
        // The controller keeps its own reference, which it uses to show messages and refresh the
        // options menu.
        currentActivity = activity;
        deviceController.activity = activity;
    }

    public static RegionChannel getRegionChannel() {
        return instance.device.channel;
    }

    public static Device getDevice() {
        return instance.device;
    }

    public static DeviceController getDeviceController() {
        return instance.deviceController;
    }

    public static boolean hasInternetPermission() {
        return ContextCompat.checkSelfPermission(instance.getApplicationContext(), Manifest.permission.INTERNET) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) instance.getApplicationContext().getSystemService(instance.getApplicationContext().CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network, which counts as not
        // connected.
        return networkInfo != null && networkInfo.isConnected();
    }
}
