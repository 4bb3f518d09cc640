/*
 * Hosts the settings tabs and keeps the navigation selection and the pager in step. The tab comes
 * from the EXTRA_CURRENT_ITEM intent extra, defaulting to the throttle tab. Page swipes update the
 * navigation, and a new intent moves the pager.
 */
package com.evlario.scorpionesc.activity.settings;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.evlario.scorpionesc.R;
import com.evlario.scorpionesc.activity.base.BaseActivity;

public class SettingsActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    Fragment cachedFragment = null;

    @Override
    protected final Fragment createFragment() {
        // The fragment is built once and reused until onStop clears it.
        if (cachedFragment == null) {
            Integer tabId = getIntent().getIntExtra("EXTRA_CURRENT_ITEM", R.id.navigation_throttle);
            cachedFragment = TabableFragment.newInstance(tabId);
        }
        return cachedFragment;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Integer tabId = intent.getIntExtra("EXTRA_CURRENT_ITEM", R.id.navigation_throttle);
        selectNavigationItem(tabId);
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        if (pager != null) {
            // Smooth-scrolls the existing pager; the fragment is not rebuilt for the new intent.
            pager.setCurrentItem(TabableFragment$TabPagerAdapter.getPositionForId(tabId), true);
        }
        refreshNavigation();
    }

    @Override
    protected void onStart() {
        super.onStart();
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        if (pager != null) {
            // Paired with pager.removeOnPageChangeListener(this) in onStop.
            pager.addOnPageChangeListener(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        if (pager != null) {
            pager.removeOnPageChangeListener(this);
        }
        // Clearing the cache makes the next createFragment build a fresh TabableFragment.
        cachedFragment = null;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        // Maps the page back to its navigation id, so the highlighted item follows swipes.
        selectNavigationItem(TabableFragment$TabPagerAdapter.getIdForPosition(position));
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
