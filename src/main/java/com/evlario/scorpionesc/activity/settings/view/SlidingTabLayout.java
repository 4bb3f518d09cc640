package com.evlario.scorpionesc.activity.settings.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

/**
 * A horizontal strip of page titles over a ViewPager. The owner fills tabStrip with one title
 * view per page and registers the pager and click listeners.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * Gives the indicator colour of the tab at a position.
     */
    public interface TabColorizer {
        int getColor(int position);
    }

    public final SlidingTabStrip tabStrip;
    public ViewPager viewPager;
    /**
     * Layout inflated for each title and the id of its TextView; 0 makes plain TextViews.
     */
    public int tabViewLayoutId;
    public int tabViewTextViewId;
    public boolean distributeEvenly;
    public SparseArray<String> contentDescriptions = new SparseArray<String>();

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        // Lets the strip take the full width, so evenly distributed titles fill it.
        setFillViewport(true);

        tabStrip = new SlidingTabStrip(context);
        addView(tabStrip, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public final void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    /**
     * Scrolls so that the title at tabIndex, moved by positionOffset pixels, starts at the left
     * edge.
     */
    final void scrollToTab(int tabIndex, int positionOffset) {
        View selectedChild = tabStrip.getChildAt(tabIndex);
        if (selectedChild != null) {
            scrollTo(selectedChild.getLeft() + positionOffset, 0);
        }
    }
}
