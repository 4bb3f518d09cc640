package com.evlario.scorpionesc.activity.settings.view;

import android.view.View;

/**
 * Selects the page whose title was clicked.
 */
public class SlidingTabLayout$TabClickListener implements View.OnClickListener {
    final SlidingTabLayout layout;

    public SlidingTabLayout$TabClickListener(SlidingTabLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < layout.tabStrip.getChildCount(); i++) {
            if (v == layout.tabStrip.getChildAt(i)) {
                layout.viewPager.setCurrentItem(i);
                return;
            }
        }
    }
}
