/*
 * Horizontal row of tab views that draws a coloured selection bar and a full-width bottom border
 * under its children. The owner reports scrolling through setScrollPosition, which stores the
 * selected index and a fractional offset towards the next tab and then requests a redraw. onDraw
 * places and colours the bar from those two values and from the children's bounds. Bar colours
 * come from customColorizer when it is set, and otherwise from a default colorizer whose single
 * colour is read from the theme at construction.
 */
package com.evlario.scorpionesc.activity.settings.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.evlario.scorpionesc.R;

public class SlidingTabStrip extends LinearLayout {

    private final int bottomBorderThickness;
    private final Paint bottomBorderPaint;


    private final int selectedIndicatorThickness;
    private final Paint selectedIndicatorPaint;

    private final int defaultBottomBorderColor;


    /**
     * When set, this colorizer replaces defaultColorizer for every bar colour.
     */
    SlidingTabLayout.TabColorizer customColorizer;

    final SimpleTabColorizer defaultColorizer;

    private int selectedPosition;
    private float positionOffset;

    /**
     * setWillNotDraw(false) is needed because a LinearLayout skips onDraw by default, and the
     * strip paints its indicator there.
     */
    SlidingTabStrip(Context context) {
        super(context, null);
        setWillNotDraw(false);

        // Pixel sizes below are dp values scaled by this density, e.g. 3 dp at density 2.0 gives a
        // 6 px indicator.
        final float density = getResources().getDisplayMetrics().density;

        TypedValue outValue = new TypedValue();
        // outValue is reused for the indicator lookup below, so the foreground colour is copied
        // out into themeForegroundColor first.
        context.getTheme().resolveAttribute(android.R.attr.colorForeground, outValue, true);
        final int themeForegroundColor = outValue.data;
        // Theme foreground colour with a low alpha
        defaultBottomBorderColor = Color.argb(38, Color.red(themeForegroundColor),
                Color.green(themeForegroundColor), Color.blue(themeForegroundColor));

        defaultColorizer = new SimpleTabColorizer();
        // Indicator colour from the app theme attribute, if it is set
        if (context.getTheme()
                   .resolveAttribute(R.attr.slidingTabIndicatorColor, outValue, true)) {
            defaultColorizer.colors = new int[]{outValue.data};
        } else {
            // Fixed fallback colour used when the theme does not define the indicator attribute.
            defaultColorizer.colors = new int[]{0xFF33B5E5};
        }

        bottomBorderThickness = (int) (0.0f * density);
        bottomBorderPaint = new Paint();
        bottomBorderPaint.setColor(defaultBottomBorderColor);

        selectedIndicatorThickness = (int) (3.0f * density);
        selectedIndicatorPaint = new Paint();
    }

    /**
     * position is the index of the selected tab and positionOffset the fraction of the way towards
     * the next tab. Neither value takes effect until the redraw that invalidate schedules.
     */
    final void setScrollPosition(int position, float positionOffset) {
        this.selectedPosition = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int height = getHeight();
        final int childCount = getChildCount();

        final SlidingTabLayout.TabColorizer tabColorizer =
                customColorizer != null ? customColorizer : defaultColorizer;

        // Thick colored underline below the current selection
        if (childCount > 0) {
            // selectedPosition must be a valid child index whenever there are children, otherwise
            // getChildAt returns null.
            final View selectedTitle = getChildAt(selectedPosition);
            int left = selectedTitle.getLeft();
            int right = selectedTitle.getRight();
            int color = tabColorizer.getColor(selectedPosition);

            // Interpolation happens only while moving towards an existing next tab. At offset 0,
            // or on the last tab, the bar sits exactly under the selected child.
            if (positionOffset > 0f && selectedPosition < (getChildCount() - 1)) {
                int nextColor = tabColorizer.getColor(selectedPosition + 1);
                if (color != nextColor) {
                    // Blend the two tab colours by the scroll offset
                    final float inverseRatio = 1.0f - positionOffset;
                    // Each channel is mixed linearly, e.g. red 200 moving towards red 0 at offset
                    // 0.25 gives 0*0.25 + 200*0.75 = 150. Color.rgb makes the result fully opaque.
                    color = Color.rgb(
                            (int) (Color.red(nextColor) * positionOffset + Color.red(color) * inverseRatio),
                            (int) (Color.green(nextColor) * positionOffset + Color.green(color) * inverseRatio),
                            (int) (Color.blue(nextColor) * positionOffset + Color.blue(color) * inverseRatio));
                }

                // Draw the selection partway between the tabs
                View nextTitle = getChildAt(selectedPosition + 1);
                // Example: a left edge of 0 moving to a next tab whose left is 100, at offset
                // 0.25, gives 25. right is mixed the same way, so the bar also changes width
                // between tabs of different sizes.
                left = (int) (positionOffset * nextTitle.getLeft() +
                        (1.0f - positionOffset) * left);
                right = (int) (positionOffset * nextTitle.getRight() +
                        (1.0f - positionOffset) * right);
            }


            selectedIndicatorPaint.setColor(color);

            // The bar fills the bottom selectedIndicatorThickness pixels of the strip, between the
            // computed left and right.
            canvas.drawRect(left, height - selectedIndicatorThickness, right,
                    height, selectedIndicatorPaint);
        }

        // Thin underline along the entire bottom edge
        canvas.drawRect(0, height - bottomBorderThickness, getWidth(), height,
                bottomBorderPaint);

    }

    private static class SimpleTabColorizer implements SlidingTabLayout.TabColorizer {

        int[] colors;

        @Override
        public final int getColor(int position) {
            // Colours cycle by position: with one colour every tab gets colors[0], and with three
            // colours position 4 gets colors[1]. colors must be set and non-empty before the first
            // call.
            return colors[position % colors.length];
        }
    }

}
