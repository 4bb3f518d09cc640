/*
 * Feeds raw bytes to regions of the app's device the way the region channel does, through its
 * getDefinition and applyRegion reached by reflection, and checks the values the converter chains
 * produce. Calibration regions are set first because the voltage, current and temperature chains
 * use their values. A second test drives device_error and checks which flag changes the notifier
 * reports.
 */
package com.evlario.scorpionesc;

import com.evlario.scorpionesc.channel.RegionChannel;
import com.evlario.scorpionesc.region.Region;
import com.evlario.scorpionesc.region.RegionDefinition;
import com.evlario.scorpionesc.region.helper.RegionFlagChangeNotifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

/** The rules under the dashboard: telemetry converter chains of the app's device, flag changes. */
@RunWith(RobolectricTestRunner.class)
public class TelemetryRulesTest {

    @Test
    public void telemetryChainsDecodeKnownBytes() {
        // Little-endian floats; these must be stored before the readings that use them.
        read("V3", 0, 0, 0, 0x40);           // 2.0
        read("KV", 0, 0, 0x20, 0x41);        // 10.0
        read("KI", 0, 0, 0x48, 0x42);        // 50.0
        read("VOffset", 0, 0, 0, 0x3F);      // 0.5
        read("IOffset", 0, 0, 0x80, 0x3E);   // 0.25
        // signed short * V3 * KV / 32767 + VOffset, and * V3 * KI / 32767 + IOffset
        assertEquals(20.5f, (Float) read("voltage", 0xFF, 0x7F), 1e-4f);
        assertEquals(10.5003f, (Float) read("voltage", 0x00, 0x40), 1e-3f);
        // Current uses KI = 50: 32767 gives 100 + 0.25, and 0x01,0x80 is the signed -32767, giving
        // -100 + 0.25 = -99.75.
        assertEquals(100.25f, (Float) read("current", 0xFF, 0x7F), 1e-3f);
        assertEquals(-99.75f, (Float) read("current", 0x01, 0x80), 1e-3f);

        read("B0", 0x6B, 0x0D);                 // 3435
        read("RP0", 0xDF, 0x93, 0x26, 0x37);    // 9.9288e-6
        read("B1", 0x6E, 0x0F);                 // 3950
        read("RP1", 0x17, 0xA7, 0xEC, 0x35);    // 1.7632e-6
        // The temperature chains read B0, RP0, B1 and RP1, so these four are set just above.
        assertEquals(30.955f, (Float) read("device_temperature", 0x05, 0x3A), 0.01f);
        assertEquals(37.997f, (Float) read("motor_temperature", 0xF3, 0x2F), 0.01f);
        assertEquals(0f, (Float) read("device_temperature", 0, 0), 0f);         // out of range
        assertEquals(0f, (Float) read("motor_temperature", 0xFF, 0xFF), 0f);    // -1

        // Signed little-endian rpm times 10: 0x01C2 is 450, giving 4500, and 0xFFFF is -1, giving
        // -10.
        assertEquals(4500, read("motor_rpm", 0xC2, 0x01));
        assertEquals(-10, read("motor_rpm", 0xFF, 0xFF));
    }

    @Test
    public void flagNotifierReportsOnlyTheFlagsThatChanged() {
        Region errors = App.getDevice().getRegion("device_error");
        RegionFlagChangeNotifier notifier = new RegionFlagChangeNotifier(errors);
        List<String> changes = new ArrayList<>();
        notifier.addListener(flag -> changes.add(flag.bit + (flag.selected ? "+" : "-")));

        // The listener gets the bit's value: 0x05 sets 1 and 4; 0x06 after 0x05 clears 1 and sets
        // 2; an unchanged value reports nothing; bit 7 comes as -128, the signed byte's top bit;
        // changes are reported from the lowest bit up, which puts -128 last.
        assertEquals(Arrays.asList("1+", "4+"), readErrors(errors, changes, 0x05));
        assertEquals(Arrays.asList("1-", "2+"), readErrors(errors, changes, 0x06));
        assertEquals(Arrays.asList(), readErrors(errors, changes, 0x06));
        assertEquals(Arrays.asList("-128+"), readErrors(errors, changes, 0x86));
        assertEquals(Arrays.asList("2-", "4-", "-128-"), readErrors(errors, changes, 0x00));
    }

    /** A device_error read as the channel makes it: the new value, then the region's listeners. */
    private static List<String> readErrors(Region errors, List<String> changes, int bits) {
        changes.clear();
        read("device_error", bits);
        // Notifying is a separate step after the value is stored, as in the channel.
        errors.notifyListeners();
        return new ArrayList<>(changes);
    }

    /** Gives the region these bytes as a read of the channel does (RegionChannel.applyRegion). */
    private static Object read(String name, int... bytes) {
        RegionChannel channel = App.getRegionChannel();
        // The bytes go into the definition's raw data, then applyRegion converts them into
        // region.value.
        RegionDefinition definition = ReflectionHelpers.callInstanceMethod(RegionChannel.class, channel, "getDefinition",
                from(Region.class, App.getDevice().getRegion(name)));
        definition.raw.data = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) definition.raw.data[i] = (byte) bytes[i];
        ReflectionHelpers.callStaticMethod(RegionChannel.class, "applyRegion", from(RegionDefinition.class, definition));
        return definition.region.value;
    }
}
