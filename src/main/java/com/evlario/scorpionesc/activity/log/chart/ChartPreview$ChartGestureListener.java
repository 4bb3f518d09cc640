/*
 * Moves the preview marker under the finger on touch-down and while dragging. It writes the shared
 * GraphRect's offset directly and notifies its listeners, so the main graph scrolls with the
 * marker.
 */
package com.evlario.scorpionesc.activity.log.chart;

import android.view.GestureDetector;
import android.view.MotionEvent;

class ChartPreview$ChartGestureListener extends GestureDetector.SimpleOnGestureListener {
    final ChartPreview preview;

    ChartPreview$ChartGestureListener(ChartPreview paramChartPreview) {
        this.preview = paramChartPreview;
    }

    // Centers the marker on the touched x position, clamped to the preview's bounds.
    private void moveMarkerTo(float paramFloat) {
        float f1 = this.preview.getWidth();
        float f2 = this.preview.getMarkerWidth();
        // Offsets are fractions of the width. With a width of 400 and a marker of 100, x = 300
        // gives (300 - 50) / 400 = 0.625; x = 380 would give 0.825 and is clamped to the maximum
        // of 0.75.
        float f4 = (f1 - f2) / f1;
        float f3 = (paramFloat - f2 / 2.0F) / f1;
        f2 = f3;
        if (f3 < 0.0F) {
            f2 = 0.0F;
        }
        paramFloat = f2;
        if (f2 > f4) {
            paramFloat = f4;
        }
        GraphRect localGraphRect = this.preview.graphRect;
        localGraphRect.offset = paramFloat;
        localGraphRect.listeners.notifyChanged();
    }

    @Override
    public boolean onDown(MotionEvent paramMotionEvent) {
        // Returning true keeps scroll events coming.
        moveMarkerTo(paramMotionEvent.getX());
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent paramMotionEvent1, MotionEvent paramMotionEvent2, float paramFloat1, float paramFloat2) {
        moveMarkerTo(paramMotionEvent2.getX());
        return true;
    }
}
