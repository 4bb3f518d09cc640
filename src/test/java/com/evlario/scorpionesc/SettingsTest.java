/*
 * Tests the settings screen end to end under Robolectric. connect brings up the dashboard on the
 * sample image. choose calls the drawer's item handler directly and takes the intent that
 * Robolectric records instead of starting it. openSettings then launches that intent by hand, with
 * the lifecycle a real switch would give. find, row and shows walk the view tree to read one
 * setting row. The tests check the tab titles and one row per tab, then that the drawer's checked
 * item and the pager page stay in step both ways. The helpers are static so that WriteSettingsTest
 * reuses them.
 */
package com.evlario.scorpionesc;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evlario.scorpionesc.activity.base.BaseActivity;
import com.evlario.scorpionesc.activity.dashboard.DashboardActivity;
import com.evlario.scorpionesc.activity.settings.LayoutableFragment;
import com.evlario.scorpionesc.activity.settings.SettingsActivity;
import com.evlario.scorpionesc.activity.settings_view.SettingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The drawer's tab items open the eight settings tabs and their rows. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Starts the app with the ESC stand-in (sample image) and waits until the settings are read
     * and their message is gone, so that later messages are not queued behind it.
     */
    static ActivityController<DashboardActivity> connect(EscHost host) throws Exception {
        EscHost.loadImage(null);
        EscHost.plugAdapter();
        ActivityController<DashboardActivity> dashboard = host.launch(DashboardActivity.class);
        // Waits up to 10000 ms for the settings read; on failure the assertion text is the list of
        // messages collected so far, which shows what the user was told.
        assertTrue(host.messages.toString(), host.awaitSettingsRead(1, 10000));
        assertTrue(host.awaitNoMessage(dashboard.get(), 5000));
        return dashboard;
    }

    /** Picks a drawer item as the user does and returns the intent the screen started. */
    static Intent choose(BaseActivity screen, int item) {
        NavigationView navigation = (NavigationView) screen.findViewById(R.id.navigation_view);
        // Feeds the menu's own item to the activity's handler instead of clicking, so no drawer
        // has to open; Robolectric records the started intent rather than running it, and
        // getNextStartedActivity takes it off that record, giving null if nothing was started.
        screen.onNavigationItemSelected(navigation.getMenu().findItem(item));
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Opens a settings tab from the drawer of the screen shown, which goes to the background. */
    static ActivityController<SettingsActivity> openSettings(EscHost host, ActivityController<? extends BaseActivity> from, int item) {
        Intent intent = choose(from.get(), item);
        // Pausing before the new screen starts and stopping after it is up follows the order
        // Android uses when one activity covers another; the 200 ms run lets the new screen's
        // posted work happen.
        from.pause();
        ActivityController<SettingsActivity> settings = host.launch(SettingsActivity.class, intent);
        from.stop();
        host.run(200);
        return settings;
    }

    /** The first view in the tree that matches. */
    static View find(View view, Predicate<View> match) {
        // Depth-first, parent before children; a view that is not a ViewGroup fails the loop
        // condition at once, and null comes back when nothing in the tree matches.
        if (match.test(view)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), match);
            if (found != null) return found;
        }
        return null;
    }

    static SettingView row(View view, String region) {
        // Matches on the row's region name and gives null when the page has no such row, which the
        // callers assert against.
        return (SettingView) find(view, v -> v instanceof SettingView && region.equals(((SettingView) v).getSettingRegion()));
    }

    /** The visible texts of a row's title, value and unit. */
    static List<String> shows(View row) {
        List<String> texts = new ArrayList<>();
        // Hidden views (INVISIBLE or GONE) are left out, so a row can give two texts instead of
        // three, as the Boost row below does; a row lacking one of these ids makes findViewById
        // return null and getVisibility throw.
        for (int id : new int[]{R.id.settings_view_title, R.id.settings_view_display, R.id.settings_view_value}) {
            TextView text = (TextView) row.findViewById(id);
            if (text.getVisibility() == View.VISIBLE) texts.add(text.getText().toString());
        }
        return texts;
    }

    static boolean checked(BaseActivity screen, int item) {
        return ((NavigationView) screen.findViewById(R.id.navigation_view)).getMenu().findItem(item).isChecked();
    }

    @Test
    public void drawerOpensTheEightTabsWithTheirRows() throws Exception {
        EscHost host = new EscHost();
        SettingsActivity settings = openSettings(host, connect(host), R.id.navigation_punch).get();

        TabLayout tabs = (TabLayout) settings.findViewById(R.id.tab_layout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) titles.add(tabs.getTabAt(i).getText().toString());
        // These titles fix the positions 0 to 7 that the rows table below follows.
        assertEquals(Arrays.asList("Throttle", "Punch", "Motor", "Protection", "Cut off", "Brakes", "Boost", "Turbo"), titles);
        ViewPager pager = (ViewPager) settings.findViewById(R.id.pager);
        // Opening from the Punch drawer item lands on position 1, the Punch tab.
        assertEquals(1, pager.getCurrentItem());

        // One row of each tab with what the sample image holds, as its presenter formats it.
        String[][] rows = {
                {"thrtl_fwd_max_val_fr16", "Max forward throttle", "100", "%"},
                {"punch_rump_ppc_per_ms_2nd_fr16", "Punch ramp, second stage", "0.50", "%/ms"},
                {"pwm_freq_lo_u16", "PWM frequency, low", "8 kHz", "Hz"},
                {"bat_ovf_U_lo", "Min voltage", "6.00", "V"},
                {"bat_cutoff_time_u16", "Cutoff delay", "2000", "ms"},
                {"brakes_freq_hi_u16", "Brake frequency, high", "Custom", "Hz"},
                {"boost_ctrl_by_thrtl_u8", "Boost control", "rpm"},
                {"turbo_eng_tim_per_100_ms_fr16", "Turbo engage rate", "6", "°/100 ms"}};
        for (int position = 0; position < 8; position++) {
            // No smooth scroll; the 60 ms run lets the pager create the page before it is read.
            pager.setCurrentItem(position, false);
            host.run(60);
            Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, position);
            assertTrue(page instanceof LayoutableFragment);
            assertTrue(page.getView() instanceof ScrollView);
            SettingView row = row(page.getView(), rows[position][0]);
            assertNotNull(rows[position][0], row);
            // subList drops the region name in the first column, leaving the three or two texts
            // the row should show, in order.
            assertEquals(Arrays.asList(rows[position]).subList(1, rows[position].length), shows(row));
            // The field view holds the display name of the row's region.
            assertEquals(row.getRegion().getDisplayName(), ((TextView) row.findViewById(R.id.settings_view_field)).getText());
        }
    }

    @Test
    public void drawerAndPagerFollowEachOther() throws Exception {
        EscHost host = new EscHost();
        ActivityController<SettingsActivity> controller = openSettings(host, connect(host), R.id.navigation_punch);
        SettingsActivity settings = controller.get();
        assertTrue(checked(settings, R.id.navigation_punch));

        // The open screen comes to the front with the new tab.
        controller.newIntent(choose(settings, R.id.navigation_turbo));
        host.run(200);
        ViewPager pager = (ViewPager) settings.findViewById(R.id.pager);
        // 7 is the last tab, Turbo.
        assertEquals(7, pager.getCurrentItem());
        assertTrue(checked(settings, R.id.navigation_turbo));

        // Choosing a tab over the pages checks its drawer item.
        ((TabLayout) settings.findViewById(R.id.tab_layout)).getTabAt(3).select();
        host.run(200);
        assertEquals(3, pager.getCurrentItem());
        assertTrue(checked(settings, R.id.navigation_protection));
    }
}
