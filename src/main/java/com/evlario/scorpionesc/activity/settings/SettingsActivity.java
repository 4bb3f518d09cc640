package com.evlario.scorpionesc.activity.settings;

import android.content.Intent;
import android.support.v4.b.u;
import android.support.v4.view.ViewPager;
import android.support.v4.view.dd;

import com.evlario.scorpionesc.R;
import com.evlario.scorpionesc.activity.base.BaseActivity;

public class SettingsActivity extends BaseActivity implements dd {

    /**
     * Reused by createFragment until onStop clears it.
     */
    u cachedFragment = null;

    @Override
    protected final u createFragment() {
        if (cachedFragment == null) {
            Integer tabId = getIntent().getIntExtra("EXTRA_CURRENT_ITEM", 2131689698);
            cachedFragment = TabableFragment.newInstance(tabId);
        }
        return cachedFragment;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Unknown ids map to tab position 0 in getPositionForId.
        Integer tabId = intent.getIntExtra("EXTRA_CURRENT_ITEM", R.id.navigation_throttle);
        selectNavigationItem(tabId);
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        if (pager != null) {
            pager.setCurrentItem(TabableFragment$TabPagerAdapter.getPositionForId(tabId), true);
        }
        refreshNavigation();
    }

    @Override
    protected void onStart() {
        super.onStart();
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        if (pager != null) {
            // Paired with pager.b(this) in onStop.
            pager.a(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        if (pager != null) {
            pager.b(this);
        }
        cachedFragment = null;
    }

    @Override
    public final void a(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void b(int position) {
        // Keeps the navigation selection in step with the page; positions outside 0..7 give id 0.
        selectNavigationItem(TabableFragment$TabPagerAdapter.getIdForPosition(position));
    }

    @Override
    public final void a(int state) {
    }
}
