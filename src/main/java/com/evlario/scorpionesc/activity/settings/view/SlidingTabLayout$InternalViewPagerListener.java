package com.evlario.scorpionesc.activity.settings.view;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Moves the strip's indicator with the pager and marks the title of the selected page.
 */
public class SlidingTabLayout$InternalViewPagerListener implements ViewPager.OnPageChangeListener {
    final SlidingTabLayout layout;
    int scrollState;

    public SlidingTabLayout$InternalViewPagerListener(SlidingTabLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int tabStripChildCount = layout.tabStrip.getChildCount();
        if (position < 0 || position >= tabStripChildCount) {
            return;
        }
        layout.tabStrip.setScrollPosition(position, positionOffset);

        View selectedTitle = layout.tabStrip.getChildAt(position);
        layout.scrollToTab(position, (int) (positionOffset * selectedTitle.getWidth()));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
    }

    @Override
    public void onPageSelected(int position) {
        // While dragging, onPageScrolled already moves the indicator.
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            layout.tabStrip.setScrollPosition(position, 0f);
            layout.scrollToTab(position, 0);
        }
        for (int i = 0; i < layout.tabStrip.getChildCount(); i++) {
            layout.tabStrip.getChildAt(i).setSelected(position == i);
        }
    }
}
