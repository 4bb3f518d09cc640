package com.evlario.scorpionesc;

import com.evlario.scorpionesc.activity.dashboard.DashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app the way the host would, with the ESC stand-in (stubs/com/serial/port) behind a
 * USB-serial adapter, and prints the messages (Snackbars) the user gets and what the screen shows.
 * Not a test (surefire's default patterns skip it); run it with
 * <pre>
 * mvn -B test -Dtest=RunApp -Dsurefire.failIfNoSpecifiedTests=false [-Desc.image=FILE] [-Desc.seconds=N]
 * </pre>
 * esc.image is an ESC memory image (format in EscMemory; default the sample image
 * stubs/com/serial/port/esc-sample.txt), esc.seconds how long the app runs (default 5).
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() throws Exception {
        // The image is loaded and the adapter plugged before the dashboard is launched, so the app
        // meets a connected ESC from its start.
        EscHost.loadImage(System.getProperty("esc.image"));
        EscHost.plugAdapter();
        EscHost host = new EscHost();
        DashboardActivity activity = host.launch(DashboardActivity.class).get();
        // esc.seconds must be a whole number; it becomes milliseconds, so the default 5 runs the
        // host for 5000 ms.
        host.run(1000L * Long.parseLong(System.getProperty("esc.seconds", "5")));
        for (String message : host.messages) System.out.println("Message: " + message);
        System.out.println("Screen: " + EscHost.screenTexts(activity));
    }
}
