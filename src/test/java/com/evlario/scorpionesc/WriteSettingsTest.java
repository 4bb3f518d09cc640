package com.evlario.scorpionesc;

import android.graphics.drawable.Animatable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;

import com.evlario.scorpionesc.activity.dashboard.DashboardActivity;
import com.evlario.scorpionesc.activity.settings.SettingsActivity;
import com.evlario.scorpionesc.region.RegionDefinition;
import com.serial.port.EscMemory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The options menu's write item writes the settings to the ESC, then apply_changes. */
@RunWith(RobolectricTestRunner.class)
public class WriteSettingsTest {

    /** The read-write regions from offset 0x20002 on that the write leaves out. */
    static final List<String> NOT_WRITTEN = Arrays.asList("reserved3", "reserved10", "reserved12", "serial_number",
            "thrtl_fwd_curve_i16", "brakes_curve_i16", "thrtl_curve_norm", "brakes_curve_norm", "thrtl_clr_on_loss_u8");

    static boolean writeEnabled(SettingsActivity settings) {
        return ((Toolbar) settings.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_write_settings).isEnabled();
    }

    static boolean progressRunning(SettingsActivity settings) {
        // mProgressDrawable is read from the progress view by reflection; its animation runs while
        // an action is under way.
        return ((Animatable) ReflectionHelpers.getField(settings.findViewById(R.id.progress_view), "mProgressDrawable")).isRunning();
    }

    @Test
    public void writeStoresWhatTheUserSet() throws Exception {
        EscHost host = new EscHost();
        ActivityController<DashboardActivity> dashboard = SettingsTest.connect(host);
        // Waits up to 2 s for the dashboard to show the description row before its dialog is
        // opened.
        assertTrue(host.runUntil(() -> SettingsTest.row(dashboard.get().getWindow().getDecorView(), "description") != null, 2000));
        DialogFragment dialog = EditSettingTest.open(host, dashboard.get(), "description");
        ((EditText) dialog.getView().findViewById(R.id.text_input_value)).setText("Bench ESC");
        dialog.dismiss();
        SettingsActivity settings = SettingsTest.openSettings(host, dashboard, R.id.navigation_punch).get();
        dialog = EditSettingTest.open(host, settings, "punch_start_rot_val_u8");
        EditSettingTest.typeDone(host, (EditText) dialog.getView().findViewById(R.id.settings_view_display), "42");
        dialog.dismiss();

        // Every setting goes to a blank ESC.
        HashMap<Object, RegionDefinition> definitions = ReflectionHelpers.getField(App.getRegionChannel(), "definitions");
        HashMap<String, Object> set = new HashMap<>();
        for (RegionDefinition definition : definitions.values()) {
            // Channel addresses carry a 0x55000000 base, taken off below when memory is read, so
            // this is offset 0x20002; accessMode 0 is the read-write mode the list above refers
            // to.
            if (definition.raw.address >= 0x55020002 && definition.raw.accessMode == 0 && !NOT_WRITTEN.contains(definition.name)) {
                set.put(definition.name, definition.region.value);
            }
        }
        // 47 settings are written; the 48 in the message below also counts apply_changes.
        assertEquals(47, set.size());
        // Blanks the ESC memory so that the values read back come from the write.
        EscMemory.clear();
        shadowOf(settings).clickMenuItem(R.id.menu_write_settings);
        assertTrue(host.messages.toString(), host.awaitMessage("48 settings have been written", 15000));

        assertEquals(42, EscMemory.read(0x20022, 1)[0]);
        // Nine characters and a NUL fill the ten-byte field.
        assertEquals("Bench ESC\0", new String(EscMemory.read(0x20002, 10)));
        assertEquals(7, EscMemory.read(0, 1)[0]); // apply_changes
        for (String name : set.keySet()) {
            RegionDefinition definition = definitions.get(name);
            // Offset = address − 0x55000000, so 0x55020022 gives the 0x20022 checked above; the
            // region's own formatter decodes the bytes, so each value must come back unchanged
            // after encoding and decoding.
            Object read = definition.formatter.convert(EscMemory.read(definition.raw.address - 0x55000000, definition.raw.width));
            assertEquals(name, set.get(name), read);
        }
        assertTrue(host.runUntil(() -> !progressRunning(settings) && writeEnabled(settings), 2000));
    }

    @Test
    public void writeToSwitchedOffEscFailsAndEndsTheAction() throws Exception {
        EscHost host = new EscHost();
        ActivityController<DashboardActivity> dashboard = SettingsTest.connect(host);
        SettingsActivity settings = SettingsTest.openSettings(host, dashboard, R.id.navigation_punch).get();
        assertTrue(host.runUntil(() -> writeEnabled(settings), 2000));

        // A switched-off ESC answers nothing; each write waits out the answer timeout (shortened
        // from 1 s so that the 47 writes fail within the test).
        EscMemory.setPowered(false);
        // Both timeouts are set by reflection and must be restored, as below, for later writes to
        // succeed.
        ReflectionHelpers.setField(App.getRegionChannel(), "readTimeout", 20);
        ReflectionHelpers.setField(App.getRegionChannel(), "writeTimeout", 20);
        shadowOf(settings).clickMenuItem(R.id.menu_write_settings);
        // After 100 ms the write is under way: the progress animation runs and the write item is
        // disabled.
        host.run(100);
        assertTrue(progressRunning(settings));
        assertFalse(writeEnabled(settings));

        // Only the 47 settings are counted; apply_changes is not tried after they fail.
        assertTrue(host.messages.toString(), host.awaitMessage("47 of 47 regions failed to write", 10000));
        assertFalse(App.getDeviceController().actionInProgress);
        assertTrue(host.runUntil(() -> !progressRunning(settings), 2000));
        assertEquals(0, EscMemory.read(0, 1)[0]); // apply_changes not written

        // The ESC back on: the menu item comes back.
        ReflectionHelpers.setField(App.getRegionChannel(), "readTimeout", 1000);
        ReflectionHelpers.setField(App.getRegionChannel(), "writeTimeout", 1000);
        EscMemory.setPowered(true);
        assertTrue(host.runUntil(() -> writeEnabled(settings), 10000));
    }

    @Test
    public void settingItsConverterCannotEncodeFailsAloneAndNothingIsApplied() throws Exception {
        EscHost host = new EscHost();
        SettingsActivity settings = SettingsTest.openSettings(host, SettingsTest.connect(host), R.id.navigation_boost).get();
        // An option string that the region's option map lacks cannot be turned into a byte.
        App.getDevice().getRegion("boost_ctrl_by_thrtl_u8").setValue("always", true);
        EscMemory.clear();
        shadowOf(settings).clickMenuItem(R.id.menu_write_settings);

        assertTrue(host.messages.toString(), host.awaitMessage("1 of 47 regions failed to write", 15000));
        // Offset 0x20022 gets its value back from the regions read before the clear, even though
        // another region failed.
        assertEquals(5, EscMemory.read(0x20022, 1)[0]); // the other settings are written
        assertEquals(0, EscMemory.read(0, 1)[0]); // but not applied
        assertFalse(App.getDeviceController().actionInProgress);
    }
}
