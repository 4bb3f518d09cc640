/*
 * Supplies the eight settings pages for the pager and maps between navigation item ids and page
 * positions. SettingsActivity and TabableFragment use the two static maps to translate in both
 * directions. getItem and getPageTitle give each position its page and its tab label.
 */
package com.evlario.scorpionesc.activity.settings;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;

import com.evlario.scorpionesc.R;

/**
 * Position order 0..7 must agree across getPositionForId, getIdForPosition, getItem, getPageTitle and the
 * count of 8.
 */
public class TabableFragment$TabPagerAdapter extends FragmentStatePagerAdapter {
    public static int getPositionForId(int id) {
        switch (id) {
            case R.id.navigation_throttle:
                return 0;
            case R.id.navigation_punch:
                return 1;
            case R.id.navigation_motor:
                return 2;
            case R.id.navigation_protection:
                return 3;
            case R.id.navigation_cutoff:
                return 4;
            case R.id.navigation_brakes:
                return 5;
            case R.id.navigation_boost:
                return 6;
            case R.id.navigation_turbo:
                return 7;
            default:
                // An unknown id falls back to position 0, the throttle page, after being logged.
                Log.e("TabableFragment", String.format("No suitable tab position found for #%d id.", id));
                return 0;
        }
    }

    public static int getIdForPosition(int position) {
        switch (position) {
            case 0:
                return R.id.navigation_throttle;
            case 1:
                return R.id.navigation_punch;
            case 2:
                return R.id.navigation_motor;
            case 3:
                return R.id.navigation_protection;
            case 4:
                return R.id.navigation_cutoff;
            case 5:
                return R.id.navigation_brakes;
            case 6:
                return R.id.navigation_boost;
            case 7:
                return R.id.navigation_turbo;
            default:
                Log.e("TabableFragment", String.format("No suitable id found for #%d tab position.", position));
                // An out-of-range position gives 0 instead of a navigation id, after being logged.
                return 0;
        }
    }

    @Override
    public final Fragment getItem(int position) {
        // Each call builds a new page fragment. FragmentStatePagerAdapter calls this only when it
        // has no live fragment for the position, and it restores any saved page state into the new
        // one.
        switch (position) {
            case 0:
                return LayoutableFragment.newInstance(R.layout.layout_settings_throttle);
            case 1:
                return LayoutableFragment.newInstance(R.layout.layout_settings_punch);
            case 2:
                return LayoutableFragment.newInstance(R.layout.layout_settings_motor);
            case 3:
                return LayoutableFragment.newInstance(R.layout.layout_settings_protection);
            case 4:
                return LayoutableFragment.newInstance(R.layout.layout_settings_cutoff);
            case 5:
                return LayoutableFragment.newInstance(R.layout.layout_settings_brakes);
            case 6:
                return LayoutableFragment.newInstance(R.layout.layout_settings_boost);
            case 7:
                return LayoutableFragment.newInstance(R.layout.layout_settings_turbo);
            default:
                Log.e("TabableFragment", String.format("No suitable constructor found for #%d position.", position));
                // A position outside 0..7 gets a blank page instead of failing.
                return LayoutableFragment.newInstance(R.layout.layout_blank);
        }
    }

    @Override
    public final int getCount() {
        // Must stay equal to the eight cases in each switch; a larger count would show blank pages
        // without titles.
        return 8;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return "Throttle";
            case 1:
                return "Punch";
            case 2:
                return "Motor";
            case 3:
                return "Protection";
            case 4:
                return "Cut off";
            case 5:
                return "Brakes";
            case 6:
                return "Boost";
            case 7:
                return "Turbo";
            default:
                // Positions outside 0..7 have no title.
                return null;
        }
    }

    public TabableFragment$TabPagerAdapter(FragmentManager fm) {
        // Pages become children of the given manager; TabableFragment passes its child fragment
        // manager.
        super(fm);
    }

    @Override
    public final int getItemPosition(Object object) {
        // POSITION_NONE tells the pager that every page has changed, so notifyDataSetChanged
        // rebuilds all pages instead of keeping the current ones.
        return POSITION_NONE;
    }
}
