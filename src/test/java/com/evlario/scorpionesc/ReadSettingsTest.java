/*
 * Checks that the dashboard reads every settings region from the simulated ESC memory once the
 * adapter is plugged, and again from the menu's read action. It also checks that a region whose
 * byte cannot be converted is reported and listed. setUp loads the memory image and plugs the
 * adapter before each test, so a test writes its bytes into memory before it launches the
 * dashboard that reads them. Values are checked through the regions of App.getDevice(), and region
 * counts come from the device's private regions map.
 */
package com.evlario.scorpionesc;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.evlario.scorpionesc.activity.base.view.RegionsErrorsDialog;
import com.evlario.scorpionesc.activity.dashboard.DashboardActivity;
import com.serial.port.EscMemory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The settings are read from the ESC's memory when it becomes available and from the menu. */
@RunWith(RobolectricTestRunner.class)
public class ReadSettingsTest {

    final EscHost host = new EscHost();

    @Before
    public void setUp() throws Exception {
        EscHost.loadImage(null);
        EscHost.plugAdapter();
    }

    static Object value(String region) {
        return App.getDevice().getRegion(region).value;
    }

    /** Every region the device holds but apply_changes. */
    static int readableRegions() {
        Map<?, ?> regions = ReflectionHelpers.getField(App.getDevice(), "regions");
        // The map also holds apply_changes, which is not read, so it is taken off the count.
        return regions.size() - 1;
    }

    static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        // Depth-first search of the view tree; returns the first ListView found, or null when
        // there is none.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = findList(((ViewGroup) view).getChildAt(i));
            if (list != null) return list;
        }
        return null;
    }

    @Test
    public void readsEveryRegionButApplyChangesFromEscMemory() {
        // 0xC8 reads as 200, not -56, since the region is unsigned.
        EscMemory.write(0x20022, (byte) 0xC8);                   // punch_start_rot_val_u8, unsigned
        EscMemory.write(0x20024, (byte) 0x02);                   // thrtl_zero_before_rvs_u8, option 2
        // Little endian 0x9C40 is 40000, and 40000 times 10 is 400000.
        EscMemory.write(0x20082, (byte) 0x40, (byte) 0x9C);      // boost_start_10rpm_u16: 40000 * 10
        EscMemory.write(0x20064, ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(11.1f).array()); // bat_cutoff_U_f
        // The bytes are stored little endian, so the value is 0x12345678 and shows as "12345678".
        EscMemory.write(0x200BC, (byte) 0x78, (byte) 0x56, (byte) 0x34, (byte) 0x12); // serial_number
        // The zero byte ends the description, so the text is "Test ESC".
        EscMemory.write(0x20002, "Test ESC\0".getBytes());        // description

        DashboardActivity activity = host.launch(DashboardActivity.class).get();
        assertTrue(host.awaitSettingsRead(1, 5000));
        // The success message counts every readable region.
        assertTrue(host.messages.contains(readableRegions() + " settings have been read"));
        assertEquals(200, value("punch_start_rot_val_u8"));
        assertEquals("f/r", value("thrtl_zero_before_rvs_u8"));
        assertEquals(400000, value("boost_start_10rpm_u16"));
        assertEquals(11.1f, value("bat_cutoff_U_f"));
        assertEquals("12345678", value("serial_number"));
        assertEquals("Test ESC", value("description"));

        // Read again from the options menu: the region follows the ESC's memory.
        EscMemory.write(0x20022, (byte) 0x05);
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_read_settings));
        // Waits for the second completed read.
        assertTrue(host.awaitSettingsRead(2, 5000));
        assertEquals(5, value("punch_start_rot_val_u8"));
    }

    @Test
    public void unmappedOptionByteFailsItsRegionAndShowListsIt() {
        EscMemory.write(0x2003A, (byte) 0x09);                   // pwm_mode has no option 9

        DashboardActivity activity = host.launch(DashboardActivity.class).get();
        // One failed region out of all readable ones.
        String failure = "1 of " + readableRegions() + " regions failed to read";
        assertTrue(host.awaitMessage(failure, 5000));

        View show = activity.findViewById(R.id.snackbar_action);
        assertEquals("Show", ((TextView) show).getText().toString());
        show.performClick();
        // Gives the errors dialog time to show.
        host.run(100);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RegionsErrorsDialog && dialog.isShowing());
        ListView list = findList(dialog.getWindow().getDecorView());
        View row = list.getAdapter().getView(0, null, list);
        // Only pwm_mode failed, so the list holds exactly one row.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("pwm_mode", ((TextView) row.findViewById(R.id.row_region_name)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.row_region_error)).getText().toString()
                .contains("Converter2Option doesn't have rule for corresponded item: 9"));
    }
}
