/*
 * Checks the dashboard against the memory image behind the plugged adapter. openDashboard launches
 * it and waits for the first voltage reading. Each test then writes bytes into EscMemory and uses
 * EscHost.runUntil to wait until the gauges, status texts and ESC image change. Gauge texts are
 * read through each GaugeSettingView's first child. Private state is reached with
 * ReflectionHelpers: the polling task, warning flags and hand positions. Two tests need no device:
 * they build gauge views on their own, lay them out at a fixed size, and check where the ticks go
 * and how the hand moves.
 */
package com.evlario.scorpionesc;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evlario.scorpionesc.activity.dashboard.DashboardActivity;
import com.evlario.scorpionesc.activity.dashboard.DashboardFragment;
import com.evlario.scorpionesc.activity.dashboard.view.FlatColumnGaugeView;
import com.evlario.scorpionesc.activity.dashboard.view.FlatGaugeView;
import com.evlario.scorpionesc.activity.dashboard.view.GaugeBaseView;
import com.evlario.scorpionesc.activity.dashboard.view.HandGaugeView;
import com.evlario.scorpionesc.activity.settings_view.GaugeSettingView;
import com.evlario.scorpionesc.task.RegionPollingTask;
import com.serial.port.EscMemory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The dashboard polls the ESC and its gauges, flags, image and timing status follow it. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /**
     * controller and activity are set by openDashboard; the gauge-only tests never call it and
     * leave them null.
     */
    final EscHost host = new EscHost();
    /**
     * Kept so a test can drive pause, stop, restart and resume itself.
     */
    ActivityController<DashboardActivity> controller;
    DashboardActivity activity;

    @Test
    public void dashboardFollowsTheEsc() throws Exception {
        openDashboard();
        // These are the sample image's values as the gauges format them, text rather than raw
        // numbers.
        assertEquals("25", gauge(R.id.gauge_inverter_state));
        assertEquals("4500", gauge(R.id.gauge_battery_rpm));
        assertEquals("4.00", gauge(R.id.gauge_current));
        assertEquals("30.96", gauge(R.id.gauge_contoller_temperature));
        assertEquals("38.00", gauge(R.id.gauge_motor_temperature));
        assertEquals("25", gauge(R.id.gauge_log_records));
        // Only texts of views actually shown on screen are listed.
        List<String> screen = EscHost.screenTexts(activity);
        assertTrue(screen.toString(), screen.contains("01201705") && screen.contains("Scorpion ESC sample image")
                && screen.contains("Timing active: boost or turbo is on"));
        // The image follows the serial number's first two digits: 01201705 shows esc_image_01, and
        // later 55000001 and 02000001 show 55 and 02.
        assertEquals(R.drawable.esc_image_01, escImage());

        EscMemory.write(0x10, (byte) 0xE8, (byte) 0x03);      // motor_rpm 1000 * 10
        EscMemory.write(0x3, (byte) 0x0C);                    // ESC and motor overheated
        EscMemory.write(0x20088, (byte) 0);                   // boost off
        EscMemory.write(0x20092, (byte) 0);                   // turbo off
        // setVoltage both writes and waits, so once the new voltage shows, a poll after the writes
        // above has reached the screen.
        setVoltage(true);
        screen = EscHost.screenTexts(activity);
        // 1000 written, shown times 10 as 10000.
        assertEquals("10000", gauge(R.id.gauge_battery_rpm));
        assertTrue(screen.toString(), screen.contains("ESC is overheated") && screen.contains("Motor is overheated")
                && screen.contains("No timing: boost and turbo are off") && !screen.contains("Timing active: boost or turbo is on"));
        // The controller temperature gauge shows its warning while the ESC overheat flag is set.
        assertTrue(warning(R.id.gauge_contoller_temperature));

        // 0x08 keeps only the motor flag of the 0x0C written before, so only the ESC warning goes
        // away.
        EscMemory.write(0x3, (byte) 0x08);
        assertTrue(host.runUntil(() -> !EscHost.screenTexts(activity).contains("ESC is overheated"), 2000));
        assertTrue(EscHost.screenTexts(activity).contains("Motor is overheated"));
        assertFalse(warning(R.id.gauge_contoller_temperature));
    }

    @Test
    public void pollingPausesForActionsAndWhileStopped() throws Exception {
        openDashboard();
        DeviceController deviceController = App.getDeviceController();
        // While an action runs, polling holds, so a new voltage must not reach the gauge until
        // notifyActionFinished.
        deviceController.notifyActionStarted();
        assertVoltageHeld(true);
        deviceController.notifyActionFinished();
        // Once the action ends polling resumes, and the high voltage written during it shows.
        setVoltage(true);

        // Stopping the activity sets the task's paused flag, and the low voltage written then
        // stays off the gauge.
        controller.pause().stop();
        assertTrue(pollingTask().paused);
        assertVoltageHeld(false);
        controller.restart().resume();
        // After restart and resume the low voltage shows, so polling has started again.
        setVoltage(false);
    }

    @Test
    public void pollingPausesWhileTheEscIsOff() throws Exception {
        openDashboard();
        EscMemory.setPowered(false);
        EscMemory.write(0x200BC, (byte) 0x01, (byte) 0, (byte) 0, (byte) 0x55);   // serial "55000001"
        // The high voltage is written too, so setVoltage(false) at the end must see a real change
        // after the settings read.
        EscMemory.write(0x8, (byte) 0, (byte) 0x40);
        assertTrue(host.awaitMessage("ESC device is turned off", 20000));
        // The polling task is paused by the time the off message shows.
        assertTrue(pollingTask().paused);

        EscMemory.setPowered(true);
        // Available again: the settings are read (serial_number with them), then polling resumes.
        assertTrue(host.runUntil(() -> escImage() == R.drawable.esc_image_55, 20000));
        assertTrue(EscHost.screenTexts(activity).contains("55000001"));
        setVoltage(false);
    }

    @Test
    public void escImageAndTimingStatusFollowTheirRegionsOnlyWhileAttached() throws Exception {
        openDashboard();
        assertTrue(host.awaitSettingsRead(1, 5000));   // so that the read cannot overwrite the serial number set here
        ImageView image = (ImageView) activity.findViewById(R.id.esc_image);
        View timing = activity.findViewById(R.id.timing_status);
        View active = activity.findViewById(R.id.timing_status_timing_active);
        ViewGroup imageParent = (ViewGroup) image.getParent(), timingParent = (ViewGroup) timing.getParent();
        int imageAt = imageParent.indexOfChild(image), timingAt = timingParent.indexOfChild(timing);
        // Removed from their parents, the image and timing views must not follow region changes
        // until added back.
        imageParent.removeView(image);
        timingParent.removeView(timing);
        EscMemory.write(0x20088, (byte) 0);   // the dashboard polls boost and turbo: off in the ESC too
        EscMemory.write(0x20092, (byte) 0);
        // A 300 ms run lets polls pick up the off values in the ESC before the regions are set by
        // hand below.
        host.run(300);
        App.getDevice().getRegion("serial_number").setValue("55000001", true);
        App.getDevice().getRegion("boost_ctrl_by_thrtl_u8").setValue("off", true);
        App.getDevice().getRegion("turbo_act_method_u8").setValue("off", true);
        // Detached, the image keeps the one from before the serial number changed.
        assertEquals(R.drawable.esc_image_01, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, active.getVisibility());

        // Attached again, they show the values they missed and follow the regions again.
        imageParent.addView(image, imageAt);
        timingParent.addView(timing, timingAt);
        assertEquals(R.drawable.esc_image_55, escImage());
        assertEquals(View.GONE, active.getVisibility());
        App.getDevice().getRegion("serial_number").setValue("02000001", true);
        // While attached again, a later change moves the image straight away.
        assertEquals(R.drawable.esc_image_02, escImage());
    }

    /** A gauge from a layout with no label: 0..90 by 10 is ten ticks, labelled 0, 18 ... 90 on ticks 0 ... 9. */
    @Test
    public void gaugeFromALayoutWithoutLabelsPutsItsLabelsOnItsTicks() {
        FlatColumnGaugeView gauge = new FlatColumnGaugeView(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().addAttribute(R.attr.maxValue, "90").addAttribute(R.attr.step, "10").build());
        layOut(gauge, 100, 200);
        List<Integer> ticks = new ArrayList<>();
        // nicks holds one entry per label; its private position field is the tick index, read by
        // reflection.
        for (Object nick : gauge.nicks) ticks.add(ReflectionHelpers.<Integer>getField(nick, "position"));
        // Labels 18 apart on ticks 10 apart go to the nearest tick: 18/10 = 1.8 goes to 2, 36 to
        // 4, 54/10 = 5.4 to 5, and 72 to 7.
        assertEquals(Arrays.asList(0, 2, 4, 5, 7, 9), ticks);
    }

    @Test
    public void handGaugeDrawsItsTrailOncePerValueAndStopsTheHandAtItsTarget() {
        HandGaugeView hand = new HandGaugeView(RuntimeEnvironment.getApplication());
        hand.setRange(0, 100, 10);
        hand.buildNicks(5, Utils.DECIMAL_FORMAT);
        // A fixed 300 by 300 layout gives the drawing a size.
        layOut(hand, 300, 300);
        Canvas canvas = new Canvas(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888));
        hand.setValue(50);
        // The first draw after setValue moves the trail; a second draw with no new value must
        // leave it where it is.
        hand.draw(canvas);
        float trail = ReflectionHelpers.getField(hand, "trailPosition");
        hand.draw(canvas);   // a frame of the hand, with no new value
        assertEquals(trail, ReflectionHelpers.<Float>getField(hand, "trailPosition"), 0);

        // Going down at 1 per second to 0.4, 95 ms after its last step: it lands 0.005 above.
        hand.setValue(40);
        // Positions are fractions of the 0..100 range: 0.5 is 50 and the target 40 is 0.4.
        ReflectionHelpers.setField(hand, "handPosition", 0.5f);
        ReflectionHelpers.setField(hand, "handVelocity", -1f);
        // Back-dating the last move by 95 ms makes the next draw step 1 per second × 0.095 s =
        // 0.095, from 0.5 to 0.405.
        ReflectionHelpers.setField(hand, "lastHandMoveTime", System.currentTimeMillis() - 95);
        hand.draw(canvas);
        // Exactly 0.4 with velocity 0: the hand settles on its target and stops instead of staying
        // 0.005 off.
        assertEquals(0.4f, ReflectionHelpers.<Float>getField(hand, "handPosition"), 0);
        assertEquals(0f, ReflectionHelpers.<Float>getField(hand, "handVelocity"), 0);
    }

    private static void layOut(GaugeBaseView gauge, int width, int height) {
        // EXACTLY specs fix the size, as a parent layout would.
        gauge.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        gauge.layout(0, 0, width, height);
    }

    /** The sample ESC behind a plugged adapter; returns once the dashboard shows its first poll. */
    private void openDashboard() throws Exception {
        EscHost.loadImage(null);
        EscHost.plugAdapter();
        controller = host.launch(DashboardActivity.class);
        activity = controller.get();
        // 12.50 is the sample image's voltage; seeing it means the first poll has reached the
        // gauge.
        assertTrue(host.runUntil(() -> "12.50".equals(gauge(R.id.gauge_battery_voltage)), 5000));
    }

    /** Lets a read in flight finish, then checks that a new voltage does not reach the gauge. */
    private void assertVoltageHeld(boolean high) {
        // A poll already in flight may have read the old bytes, so it is allowed 300 ms to finish
        // first.
        host.run(300);
        String shown = gauge(R.id.gauge_battery_voltage);
        // A high byte of 0x40 is the high voltage and 0 the low one, as in setVoltage.
        EscMemory.write(0x8, (byte) 0, (byte) (high ? 0x40 : 0));
        // 500 ms would be long enough for a running poll to show the change.
        host.run(500);
        assertEquals(shown, gauge(R.id.gauge_battery_voltage));
    }

    /** Writes the voltage bytes (0x4000 is 18.25 V, 0 is the 0.10 V offset) and waits for the gauge. */
    private void setVoltage(boolean high) {
        EscMemory.write(0x8, (byte) 0, (byte) (high ? 0x40 : 0));
        String expected = high ? "18.25" : "0.10";
        // The gauge shows two decimals, so the comparison is on formatted text.
        assertTrue(host.runUntil(() -> expected.equals(gauge(R.id.gauge_battery_voltage)), 2000));
    }

    private Fragment fragment() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private RegionPollingTask pollingTask() {
        // pollingTask is a private field of the fragment; this works only while the dashboard
        // fragment fills the container.
        return ReflectionHelpers.getField(fragment(), "pollingTask");
    }

    private FlatGaugeView gaugeView(int id) {
        GaugeSettingView setting = (GaugeSettingView) activity.findViewById(id);
        // The gauge is the setting view's first child; null when the id is not in the current
        // layout.
        return setting == null ? null : (FlatGaugeView) setting.getChildAt(0);
    }

    private String gauge(int id) {
        FlatGaugeView view = gaugeView(id);
        // null while another fragment fills the container, so runUntil conditions on a gauge stay
        // false until the dashboard is back.
        return view == null || !(fragment() instanceof DashboardFragment) ? null : view.displayText;
    }

    private boolean warning(int id) {
        // warningShown is private to the gauge view, hence the reflection.
        return ReflectionHelpers.<Boolean>getField(gaugeView(id), "warningShown");
    }

    private int escImage() {
        // getCreatedFromResId gives the drawable resource last set on the ImageView.
        return shadowOf(((ImageView) activity.findViewById(R.id.esc_image)).getDrawable()).getCreatedFromResId();
    }
}
