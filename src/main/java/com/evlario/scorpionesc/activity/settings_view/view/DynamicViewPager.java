/*
 * Sizes a ViewPager's height to its tallest child instead of filling the parent. Each child is
 * measured with unbounded height. The tallest result is capped by the parent's size unless the
 * parent leaves height unspecified, then raised to a floor. The result is passed to ViewPager as
 * an exact height.
 */
package com.evlario.scorpionesc.activity.settings_view.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class DynamicViewPager extends ViewPager {

    /**
     * Floor in pixels; only the attribute constructor sets it, so it stays 0 when the pager is
     * built from code.
     */
    int minHeight;

    public DynamicViewPager(Context context) {
        super(context);
    }

    public DynamicViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 50dp in pixels
        minHeight = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics()));
    }

    @Override
    protected void onMeasure(int widthMeasureMode, int heightMeasureMode) {
        int constraintMode = MeasureSpec.getMode(heightMeasureMode);
        int constraintHeight = MeasureSpec.getSize(heightMeasureMode);

        // height of the tallest child, capped by the parent's limit if any, and at least minHeight
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Unbounded height lets each child report its natural height, while the width spec is
            // passed through unchanged.
            child.measure(widthMeasureMode, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int h = child.getMeasuredHeight();
            if (h > maxHeight) maxHeight = h;
        }

        // For example, children of 120 and 300 px under an AT_MOST limit of 200 give 200; under
        // UNSPECIFIED they give 300.
        if (constraintMode != MeasureSpec.UNSPECIFIED && maxHeight >= constraintHeight) maxHeight = constraintHeight;
        if (maxHeight < minHeight) maxHeight = minHeight;
        heightMeasureMode = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY);

        super.onMeasure(widthMeasureMode, heightMeasureMode);
    }
}
