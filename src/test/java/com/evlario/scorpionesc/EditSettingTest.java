/*
 * Exercises the setting dialogs. Each test connects through SettingsTest.connect, opens a section
 * with openSettings and clicks a row by its region name. It then drives the dialog that opens and
 * checks both the region's value and the texts its row shows. The static helpers (open, tabs,
 * typeDone, tap and withText) run the looper after each step, so the dialog's handlers have done
 * their work before anything is checked. Dialog kinds are told apart by class. Bounds, clamping
 * and rejected input are checked by typing or tapping values outside a region's range.
 */
package com.evlario.scorpionesc;

import android.app.Dialog;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.design.widget.TabLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.evlario.scorpionesc.activity.dashboard.DashboardActivity;
import com.evlario.scorpionesc.activity.settings.SettingsActivity;
import com.evlario.scorpionesc.activity.settings.view.SlidingTabLayout;
import com.evlario.scorpionesc.activity.settings_view.SettingView;
import com.evlario.scorpionesc.activity.settings_view.SlideNumberDialog$RFloat;
import com.evlario.scorpionesc.activity.settings_view.SlideNumberDialog$RInteger;
import com.evlario.scorpionesc.activity.settings_view.TabbedSettingDialog$RString;
import com.evlario.scorpionesc.activity.settings_view.TextInputDialog$RInteger;
import com.evlario.scorpionesc.region.Region;
import com.rey.material.widget.Slider;
import com.serial.port.EscMemory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.evlario.scorpionesc.SettingsTest.openSettings;
import static com.evlario.scorpionesc.SettingsTest.row;
import static com.evlario.scorpionesc.SettingsTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A click on a setting row opens its dialog, and what the user does there sets the region. */
@RunWith(RobolectricTestRunner.class)
public class EditSettingTest {

    /** Clicks the region's row; returns the dialog it opened (tagged with the region). */
    static DialogFragment open(EscHost host, FragmentActivity screen, String region) {
        // row searches the whole window for the setting view bound to the region.
        row(screen.getWindow().getDecorView(), region).performClick();
        // The dialog comes up through the fragment manager, so the lookup waits for a 300 ms run.
        host.run(300);
        // Each dialog is tagged with its region's name; no dialog gives null, and the cast then
        // fails in the caller's checks.
        return (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(region);
    }

    static List<String> tabs(DialogFragment dialog) {
        List<String> titles = new ArrayList<>();
        // tabStrip holds one TextView per tab, in tab order.
        ViewGroup strip = ((SlidingTabLayout) dialog.getView().findViewById(R.id.sliding_tabs)).tabStrip;
        for (int i = 0; i < strip.getChildCount(); i++) titles.add(((TextView) strip.getChildAt(i)).getText().toString());
        return titles;
    }

    /** Types into the value field and presses Done on the keyboard. */
    static void typeDone(EscHost host, EditText field, String text) {
        field.requestFocus();
        field.setText(text);
        // Done is sent through onEditorAction, as the keyboard would send it.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        host.run(60);
    }

    /** Taps the slider at a fraction of its width. */
    static void tap(EscHost host, Slider slider, float fraction) {
        // Down and up share one x and y 10 ms apart, a tap with no movement; x is width ×
        // fraction, so 0.75 of a 400-pixel slider is 300.
        long now = SystemClock.uptimeMillis();
        float x = slider.getWidth() * fraction, y = slider.getHeight() / 2f;
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        // 60 ms lets the slider's posted handlers run.
        host.run(60);
    }

    static View withText(View view, String text) {
        // contentEquals compares with any CharSequence, styled text included.
        return SettingsTest.find(view, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    @Test
    public void numberDialogSlidesTypesAndPicksPresets() throws Exception {
        EscHost host = new EscHost();
        // connect gives the dashboard; openSettings moves on to the punch section.
        ActivityController<SettingsActivity> settings = openSettings(host, SettingsTest.connect(host), R.id.navigation_punch);
        SettingView row = row(settings.get().getWindow().getDecorView(), "punch_start_rot_val_u8");
        Region region = row.getRegion();

        DialogFragment dialog = open(host, settings.get(), "punch_start_rot_val_u8");
        assertTrue(dialog instanceof SlideNumberDialog$RInteger);
        assertEquals(Arrays.asList("PRESETS", "VALUE", "DESCRIPTION"), tabs(dialog));
        View view = dialog.getView();
        Slider slider = (Slider) view.findViewById(R.id.slider);
        // Bounds 0 to 100, with the sample image's value 5.
        assertEquals(Arrays.asList(0, 100, 5), Arrays.asList(slider.getMinValue(), slider.getMaxValue(), slider.getValue()));
        tap(host, slider, 0.75f);
        // Only the side of the middle is checked, not an exact value.
        assertTrue(slider.getValue() > 50);
        // The slider sets the region at once and the row shows the same number.
        assertEquals(slider.getValue(), region.value);
        assertEquals(Arrays.asList("Start power", String.valueOf(slider.getValue()), "%"), shows(row));

        EditText field = (EditText) view.findViewById(R.id.settings_view_display);
        typeDone(host, field, "42");
        // After Done the field shows the number with its unit.
        assertEquals("42 %", field.getText().toString());
        assertEquals(Arrays.asList("Start power", "42", "%"), shows(row));
        typeDone(host, field, "1.5");
        // 1.5 is not taken by an integer region, which keeps 42.
        assertEquals(42, region.value);

        // Presets are found by their text; "Very hard" sets 40.
        withText(view, "Very hard").performClick();
        assertEquals(Arrays.asList("Start power", "40", "%"), shows(row));
        withText(view, "DESCRIPTION").performClick();
        host.run(300);
        // The DESCRIPTION tab shows the region's display name.
        assertTrue(withText(view, region.getDisplayName()).isShown());

        // Left open, the dialog comes back alone with the screen.
        settings.pause().stop().restart().start().resume();
        host.run(200);
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        // The shown window is the one the dialog's view already belonged to, not a new one.
        assertSame(shown.getWindow().getDecorView(), view.getRootView());
    }

    @Test
    public void floatSliderSpansTheRegionBoundsInHundredths() throws Exception {
        EscHost host = new EscHost();
        SettingsActivity settings = openSettings(host, SettingsTest.connect(host), R.id.navigation_punch).get();
        // Taken from the device, so its value can be read after each step.
        Region region = App.getDevice().getRegion("punch_rump_ppc_per_ms_1st_fr16");

        // Bounds 0.1 .. 10.0, value 1.0 in the sample image.
        DialogFragment dialog = open(host, settings, "punch_rump_ppc_per_ms_1st_fr16");
        assertTrue(dialog instanceof SlideNumberDialog$RFloat);
        Slider slider = (Slider) dialog.getView().findViewById(R.id.slider);
        // Hundredths above the lower bound: (10.0 − 0.1) × 100 = 990, and 1.0 gives (1.0 − 0.1) ×
        // 100 = 90.
        assertEquals(Arrays.asList(0, 990, 90), Arrays.asList(slider.getMinValue(), slider.getMaxValue(), slider.getValue()));
        tap(host, slider, 1f);
        // Full right is 0.1 + 990 / 100 = 10.0; full left is 0.1.
        assertEquals(10f, (Float) region.value, 0.001f);
        tap(host, slider, 0f);
        assertEquals(0.1f, (Float) region.value, 0.001f);

        EditText field = (EditText) dialog.getView().findViewById(R.id.settings_view_display);
        typeDone(host, field, "2.5");
        // 2.5 maps to (2.5 − 0.1) × 100 = 240.
        assertEquals(240, slider.getValue());
        typeDone(host, field, "12");
        // 12 is above the range and is held to 10.0; 0.01 below it to 0.1; "fast" is no number and
        // leaves 0.1.
        assertEquals(10f, region.value);
        typeDone(host, field, "0.01");
        assertEquals(0.1f, region.value);
        typeDone(host, field, "fast");
        assertEquals(0.1f, region.value);
        // The row shows the float to two decimals.
        assertEquals(Arrays.asList("Punch ramp, first stage", "0.10", "%/ms"),
                shows(row(settings.getWindow().getDecorView(), "punch_rump_ppc_per_ms_1st_fr16")));
    }

    @Test
    public void textInputCheckboxAndDescriptionRows() throws Exception {
        EscHost host = new EscHost();
        SettingsActivity settings = openSettings(host, SettingsTest.connect(host), R.id.navigation_motor).get();

        // The low PWM frequency is typed in; its row names the matching option or "Custom".
        SettingView pwm = row(settings.getWindow().getDecorView(), "pwm_freq_lo_u16");
        DialogFragment dialog = open(host, settings, "pwm_freq_lo_u16");
        assertTrue(dialog instanceof TextInputDialog$RInteger);
        assertEquals(Arrays.asList("VALUE", "DESCRIPTION"), tabs(dialog));
        // This dialog has no slider; the region follows each text change, with no Done.
        EditText input = (EditText) dialog.getView().findViewById(R.id.text_input_value);
        assertEquals("8000", input.getText().toString());
        input.setText("16000");
        // 16000 matches an option, which the row names as 16 kHz.
        assertEquals(Arrays.asList("PWM frequency, low", "16 kHz", "Hz"), shows(pwm));
        input.setText("12000");
        assertEquals(12000, pwm.getRegion().value);
        // 12000 matches no option, so the row says Custom.
        assertEquals(Arrays.asList("PWM frequency, low", "Custom", "Hz"), shows(pwm));
        // Dismissed so the later click opens a fresh dialog.
        dialog.dismiss();

        ((TabLayout) settings.findViewById(R.id.tab_layout)).getTabAt(0).select();
        // Tab 0 holds the throttle rows used below; the run lets its page come up.
        host.run(300);
        SettingView reverse = row(settings.getWindow().getDecorView(), "thrtl_stick_reverse_u8");
        // A checkbox row toggles its boolean on click, with no dialog.
        reverse.performClick();
        assertEquals(true, reverse.getRegion().value);
        assertTrue(((CheckBox) reverse.findViewById(R.id.settingValue)).isChecked());
        reverse.performClick();
        assertEquals(false, reverse.getRegion().value);

        // An option row only describes its setting.
        dialog = open(host, settings, "thrtl_zero_before_rvs_u8");
        assertTrue(dialog instanceof TabbedSettingDialog$RString);
        // A single DESCRIPTION tab, with no value page.
        assertEquals(Arrays.asList("DESCRIPTION"), tabs(dialog));
        assertTrue(withText(dialog.getView(), App.getDevice().getRegion("thrtl_zero_before_rvs_u8").getDisplayName()).isShown());
    }

    @Test
    public void textDialogKeepsTheValueWhileNoNumberIsTypedAndSizesItsPagerToItsPages() throws Exception {
        EscHost host = new EscHost();
        SettingsActivity settings = openSettings(host, SettingsTest.connect(host), R.id.navigation_motor).get();
        DialogFragment dialog = open(host, settings, "pwm_freq_lo_u16");
        EditText input = (EditText) dialog.getView().findViewById(R.id.text_input_value);
        // An empty field and a lone minus are no numbers, and the region keeps 8000 through both.
        input.setText("");
        input.setText("-");
        assertEquals(8000, App.getDevice().getRegion("pwm_freq_lo_u16").value);

        // Measured with no height limit, as in a scroll view, the pager takes its tallest page.
        ViewPager pager = (ViewPager) dialog.getView().findViewById(R.id.tab_pager);
        int width = View.MeasureSpec.makeMeasureSpec(pager.getWidth(), View.MeasureSpec.EXACTLY);
        // UNSPECIFIED height, the way a scroll view measures its child.
        int free = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int tallest = 0;
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).measure(width, free);
            tallest = Math.max(tallest, pager.getChildAt(i).getMeasuredHeight());
        }
        pager.measure(width, free);
        // Over 100 pixels, so the equality below is between real page heights.
        assertTrue(tallest > 100);
        // The pager takes exactly its tallest page's height.
        assertEquals(tallest, pager.getMeasuredHeight());
    }

    @Test
    public void timingStatusFollowsBoostAndTurbo() throws Exception {
        EscHost host = new EscHost();
        DashboardActivity dashboard = SettingsTest.connect(host).get();
        View noTiming = dashboard.findViewById(R.id.timing_status_no_timing);
        View active = dashboard.findViewById(R.id.timing_status_timing_active);
        assertTrue(host.runUntil(active::isShown, 2000)); // boost rpm, turbo full_throttle

        EscMemory.write(0x20088, (byte) 0); // boost_ctrl_by_thrtl_u8: off
        EscMemory.write(0x20092, (byte) 0); // turbo_act_method_u8: off
        // The timing views change only after a settings read, so each pair of writes is followed
        // by the read-settings menu item.
        shadowOf(dashboard).clickMenuItem(R.id.menu_read_settings);
        assertTrue(host.runUntil(noTiming::isShown, 5000));
        assertFalse(active.isShown());

        EscMemory.write(0x20092, (byte) 1); // turbo: rpm
        shadowOf(dashboard).clickMenuItem(R.id.menu_read_settings);
        // Turbo on alone is enough for the active status.
        assertTrue(host.runUntil(active::isShown, 5000));
        assertFalse(noTiming.isShown());
    }
}
