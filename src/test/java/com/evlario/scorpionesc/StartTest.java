/*
 * Checks app start-up under Robolectric: the application object builds its device and controller,
 * every region of the device is well formed, and with no ESC the dashboard shows
 * WaitingConnectionFragment. The second test runs a subclass of the app that removes the USB
 * system service before start-up. It then asks for a reconnect and expects a message naming that
 * service.
 */
package com.evlario.scorpionesc;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.evlario.scorpionesc.activity.base.WaitingConnectionFragment;
import com.evlario.scorpionesc.activity.dashboard.DashboardActivity;
import com.evlario.scorpionesc.region.Region;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The app builds its device and controller, and the dashboard waits for an ESC. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void dashboardWaitsForConnectionWithoutAdapter() {
        assertNotNull(App.getDevice());
        assertNotNull(App.getDeviceController());
        // Every region's value description and (but for the internal ones) description come from
        // the resources: a type, a default of that type, and the three texts.
        Map<String, Region> regions = ReflectionHelpers.getField(App.getDevice(), "regions");
        Set<String> internal = new TreeSet<>();
        for (Map.Entry<String, Region> entry : regions.entrySet()) {
            Region region = entry.getValue();
            // isInstance is false for null, so every region also needs a non-null default.
            assertTrue(entry.getKey(), region.valueDescription.getValueType().isInstance(region.valueDescription.getDefaultValue()));
            // A null description marks an internal region, which gets no texts; these are
            // collected and must equal the set below.
            if (region.description == null) {
                internal.add(entry.getKey());
            } else {
                for (String text : new String[]{region.description.getGroupName(), region.description.getDisplayName(), region.description.getDetails()}) {
                    assertFalse(entry.getKey(), text.isEmpty());
                }
            }
        }
        // The set must match exactly, so both a described region losing its description and a new
        // undescribed one fail here.
        assertEquals(new TreeSet<>(Arrays.asList("V3", "KV", "KI", "RP0", "RP1", "VOffset", "IOffset", "B0", "B1", "apply_changes")), internal);

        EscHost host = new EscHost();
        DashboardActivity activity = host.launch(DashboardActivity.class).get();
        host.run(200);

        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(shown instanceof WaitingConnectionFragment);
    }

    /** An app on a platform without a USB service. */
    public static class AppWithoutUsb extends App {
        @Override
        public void onCreate() {
            // Removed before super.onCreate so that the app's own start-up already finds no USB
            // service.
            Shadow.<ShadowContextImpl>extract(getBaseContext()).removeSystemService(Context.USB_SERVICE);
            super.onCreate();
        }
    }

    @Test
    @Config(application = AppWithoutUsb.class)
    public void dashboardWaitsWithoutUsbServiceAndReconnectSaysWhy() {
        EscHost host = new EscHost();
        DashboardActivity activity = host.launch(DashboardActivity.class).get();
        host.run(200);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof WaitingConnectionFragment);

        // The reconnect item goes to the handler directly; the test then waits up to 2 s for the
        // message.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_reconnect));
        assertTrue(host.messages.toString(), host.awaitMessage("USB_SERVICE is not supported", 2000));
    }
}
