/*
 * Turns touch gestures on the main graph into horizontal scrolling of the shared GraphRect. Flings
 * are run by the graph's OverScroller, and edge glows appear when the view is pulled past either
 * end.
 */
package com.evlario.scorpionesc.activity.log.chart;

import android.support.v4.view.ViewCompat;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

class ChartGraph$ChartGestureListener extends GestureDetector.SimpleOnGestureListener {
    final ChartGraph graph;

    ChartGraph$ChartGestureListener(ChartGraph paramChartGraph) {
        this.graph = paramChartGraph;
    }

    @Override
    public boolean onDown(MotionEvent paramMotionEvent) {
        // A new touch cancels any running fling and edge glow; returning true lets the detector go
        // on to report scroll and fling for this gesture.
        this.graph.rightEdgePulled = false;
        this.graph.leftEdgePulled = false;
        this.graph.leftEdgeEffect.onRelease();
        this.graph.rightEdgeEffect.onRelease();
        this.graph.scroller.forceFinished(true);
        ViewCompat.postInvalidateOnAnimation(this.graph);
        return true;
    }

    @Override
    public boolean onFling(MotionEvent paramMotionEvent1, MotionEvent paramMotionEvent2, float paramFloat1, float paramFloat2) {
        this.graph.rightEdgePulled = false;
        this.graph.leftEdgePulled = false;
        this.graph.leftEdgeEffect.onRelease();
        this.graph.rightEdgeEffect.onRelease();
        this.graph.scroller.forceFinished(true);
        // Flings from the current pixel offset within 0..maxOffset, allowing pageWidth of
        // overscroll; the velocity is negated so the content moves against the finger.
        this.graph.scroller.fling((int)this.graph.graphRect.getOffsetPixels(), 0, (int)-paramFloat1, 0, 0, (int)this.graph.graphRect.maxOffset, 0, 0, (int)this.graph.pageWidth, 0);
        ViewCompat.postInvalidateOnAnimation(this.graph);
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent paramMotionEvent1, MotionEvent paramMotionEvent2, float paramFloat1, float paramFloat2) {
        // Scrolling past either edge is slowed down by a tension factor of at most 1.
        float f = 1.0F;
        // Inside the edges the tension stays 1 and the offset moves by the full scroll distance.
        // Past the end, with maxOffset 1000 and an offset of 1030 px, 1000 % 30 is 10, so the
        // tension is 0.1 and each pixel of drag moves the content 0.1 px.
        if (this.graph.graphRect.isAtStart()) {
            this.graph.leftEdgeEffect.onPull(paramFloat1 / this.graph.getWidth(), 1.0F - paramMotionEvent2.getY() / this.graph.getHeight());
            this.graph.leftEdgePulled = true;
            f = 1.0F / Math.abs(this.graph.graphRect.maxOffset % this.graph.graphRect.getOffsetPixels());
        } else {
            if (this.graph.graphRect.isAtEnd()) {
                this.graph.rightEdgeEffect.onPull(paramFloat1 / this.graph.getWidth(), paramMotionEvent2.getY() / this.graph.getHeight());
                this.graph.rightEdgePulled = true;
                f = this.graph.graphRect.maxOffset;
                f = 1.0F / Math.abs(this.graph.graphRect.maxOffset % (this.graph.graphRect.getOffsetPixels() - f));
            }
        }
        Log.d("Chart", String.format("tension: %s", new Object[]{Float.valueOf(f)}));
        if (f > 1.0F) {
            f = 1f;
        }
        // distanceX, scaled by the tension, is added to the pixel offset; setOffsetPixels then
        // notifies both the graph and the preview.
        this.graph.graphRect.setOffsetPixels(paramFloat1 * f + this.graph.graphRect.getOffsetPixels());
        ViewCompat.postInvalidateOnAnimation(this.graph);
        return true;
    }
}
