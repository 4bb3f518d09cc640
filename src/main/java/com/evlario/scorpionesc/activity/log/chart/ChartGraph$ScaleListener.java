/*
 * Pinch-zooms the main graph by scaling GraphRect.zoom, the pixels per data point, then notifies
 * every listener of the shared rect.
 */
package com.evlario.scorpionesc.activity.log.chart;

import android.support.v4.view.ViewCompat;
import android.view.ScaleGestureDetector;

class ChartGraph$ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final ChartGraph graph;

    ChartGraph$ScaleListener(ChartGraph paramChartGraph) {
        this.graph = paramChartGraph;
    }

    @Override
    public boolean onScale(ScaleGestureDetector paramScaleGestureDetector) {
        float f = paramScaleGestureDetector.getScaleFactor();
        GraphRect localGraphRect = this.graph.graphRect;
        // Zoom is clamped to 1..15 pixels per point.
        f = Math.max(1.0F, Math.min(localGraphRect.zoom * f, 15.0F));
        localGraphRect = this.graph.graphRect;
        // Keep the center of the visible window in place while zooming.
        float f1 = localGraphRect.window.centerX();
        float f2 = f1 / localGraphRect.contentWidth;
        localGraphRect.zoom = f;
        localGraphRect.updateContentWidth();
        // Example: with a window centre of 200 and 1000 px of content, zooming to 2000 px grows
        // the offset by 0.2 - 0.1 = 0.1, so the centre's fraction of the content is unchanged.
        localGraphRect.offset += f2 - f1 / localGraphRect.contentWidth;
        localGraphRect.listeners.notifyChanged();

        ViewCompat.postInvalidateOnAnimation(this.graph);
        return true;
    }
}
