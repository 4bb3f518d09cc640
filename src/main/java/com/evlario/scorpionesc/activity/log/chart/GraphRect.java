/*
 * Horizontal viewport state shared by the graph and the preview: offset is a fraction of
 * contentWidth, contentWidth is points × zoom in pixels, and window is the graph's content area.
 * Only setOffsetPixels notifies listeners itself; other changes are followed by notifyChanged from
 * callers.
 */
package com.evlario.scorpionesc.activity.log.chart;

import android.graphics.RectF;

class GraphRect {
    float maxOffset = 0.0F;
    float offset = 0.0F;
    RectF window = new RectF();
    GraphRect$Listeners listeners = new GraphRect$Listeners(this);
    float contentWidth = 0.0F;
    float zoom = 10.0F;
    int numPoints = 0;

    public GraphRect() {}

    public final void addListener(GraphRect$OnGraphRectChangeListener paramOnGraphRectChangeListener) {
        this.listeners.add(paramOnGraphRectChangeListener);
    }

    public final float getOffsetPixels() {
        return this.offset * this.contentWidth;
    }

    public final void setOffsetPixels(float paramFloat) {
        this.offset = (paramFloat / this.contentWidth);
        this.listeners.notifyChanged();
    }

    public final int getFirstVisibleIndex() {
        return pixelsToIndex(getOffsetPixels());
    }

    public final int getLastVisibleIndex() {
        // Two points' worth of pixels past the right edge: an offset of 300 px, a 500 px window
        // and zoom 10 give round(820 / 10) = 82.
        return pixelsToIndex(2.0F * this.zoom + (getOffsetPixels() + this.window.width()));
    }

    /**
     * Both edge tests are true only while overscrolled, before 0 or beyond maxOffset.
     */
    public final boolean isAtEnd() {
        return this.offset * this.contentWidth > this.maxOffset;
    }

    public final boolean isAtStart() {
        return this.offset < 0.0F;
    }

    public final int pixelsToIndex(float paramFloat) {
        return Math.round(paramFloat / this.zoom);
    }

    final void updateContentWidth() {
        this.contentWidth =  Math.round(this.numPoints * this.zoom);
        updateMaxOffset();
    }

    final void updateMaxOffset() {
        this.maxOffset = (this.contentWidth - this.window.width());
    }
}
