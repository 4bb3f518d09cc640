/*
 * Shows all lines compressed into the view width as an overview, with a translucent white marker
 * over the part the main graph shows. Line drawing is cached in a bitmap that is rebuilt on size
 * or line changes and only blitted in onDraw. The marker is recomputed from the GraphRect, which
 * Chart sets to the graph's own, whenever that rect changes. Touches go to a gesture listener that
 * moves the marker and so scrolls the graph.
 */
package com.evlario.scorpionesc.activity.log.chart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

public class ChartPreview extends View implements GraphRect$OnGraphRectChangeListener, LineChangeListener {
    Bitmap cacheBitmap;
    /**
     * Full view rectangle, also passed to each preview line drawable that Chart.setData creates.
     */
    Rect bounds;
    Paint bitmapPaint;
    GestureDetectorCompat gestureDetector;
    ArrayList lines;
    ArrayList previewDrawables;
    /**
     * Horizontal pixels per data point; the canvas is scaled by it in x only.
     */
    float scale;
    int pointCount;
    Paint markerPaint;
    RectF markerRect;
    /**
     * Assigned by Chart rather than created here, so it stays null until Chart sets it.
     */
    GraphRect graphRect;

    @SuppressWarnings("unchecked")
    public ChartPreview(Context paramContext) {
        super(paramContext);
        this.bitmapPaint = new Paint();
        this.bounds = new Rect();
        this.scale = 1.0F;
        this.pointCount = 0;
        this.lines = new ArrayList();
        this.previewDrawables = new ArrayList();
        this.markerRect = new RectF();
        this.markerPaint = new Paint();
        initialize();
    }

    @SuppressWarnings("unchecked")
    public ChartPreview(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        this.bitmapPaint = new Paint();
        this.bounds = new Rect();
        this.scale = 1.0F;
        this.pointCount = 0;
        this.lines = new ArrayList();
        this.previewDrawables = new ArrayList();
        this.markerRect = new RectF();
        this.markerPaint = new Paint();
        initialize();
    }

    @SuppressWarnings("unchecked")
    public ChartPreview(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        this.bitmapPaint = new Paint();
        this.bounds = new Rect();
        this.scale = 1.0F;
        this.pointCount = 0;
        this.lines = new ArrayList();
        this.previewDrawables = new ArrayList();
        this.markerRect = new RectF();
        this.markerPaint = new Paint();
        initialize();
    }

    private void drawLines(Canvas paramCanvas, int paramInt1, int paramInt2) {
        paramCanvas.save();
        float f1 = this.scale;
        // x is scaled so the full point range fits the view width; vertical scaling is left to
        // each drawable's scaleY.
        paramCanvas.scale(f1, 1.0F);

        Iterator localIterator = this.previewDrawables.iterator();
        while (localIterator.hasNext())
        {
            ((PreviewLineDrawable)localIterator.next()).drawSegments(paramCanvas, paramInt1, paramInt2);
        }
        paramCanvas.restore();
    }

    private void updateScale(int paramInt1, int paramInt2) {
        if ((paramInt1 == 0) || (paramInt2 == 0)) {
            this.scale = 1.0F;
        } else {
            // Example: 400 px wide with 200 points gives 2 px per point; a zero width or count
            // falls back to 1.
            this.scale = ((float) paramInt1 / paramInt2);
        }
    }

    private void initialize() {
        this.gestureDetector = new GestureDetectorCompat(getContext(), new ChartPreview$ChartGestureListener(this));
        this.markerPaint.setColor(Color.WHITE);
        this.markerPaint.setAlpha(50);
    }

    final float getMarkerWidth() {
        // The visible share of the content times the preview width: a 500 px window over 2000 px
        // of content in a 400 px preview gives 100 px.
        return getWidth() / this.graphRect.contentWidth * this.graphRect.window.width();
    }

    public final void rebuildBitmap() {
        // Rebuilt in full whenever the size or any line changes, drawing points 0 to pointCount.
        // Before layout the view has no size, which a bitmap cannot take: it gets 1 px until
        // onSizeChanged rebuilds it.
        this.cacheBitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        drawLinesTo(0, this.pointCount);
    }

    public final void drawLinesTo(int paramInt1, int paramInt2) {
        // Before the first build there is no bitmap; that build draws every point.
        if (this.cacheBitmap == null) return;
        // Draws onto the current bitmap without clearing it.
        drawLines(new Canvas(this.cacheBitmap), paramInt1, paramInt2);
    }

    @Override
    public final void onGraphRectChanged(GraphRect paramGraphRect) {
        updateMarker(paramGraphRect);
        ViewCompat.postInvalidateOnAnimation(this);
    }

    @Override
    public final void onLineChanged(Line paramLine) {
        // Any line change redraws every line, not only the one that changed.
        rebuildBitmap();
        postInvalidate();
    }

    /**
     * Unhooks this view from each line and drops its preview drawables; called by Chart.setData
     * and on detach.
     */
    final void clearLines() {
        Iterator localIterator = this.lines.iterator();
        while (localIterator.hasNext()) {
            ((Line)localIterator.next()).removeListener(this);
        }
        this.lines.clear();
        this.previewDrawables.clear();
    }

    final void updateMarker(GraphRect paramGraphRect) {
        this.markerRect.set(0.0F, 0.0F, getMarkerWidth(), getHeight());
        // The marker fills the height and its left edge sits at offset × width: an offset of 0.25
        // in a 400 px preview puts it at x = 100.
        this.markerRect.offsetTo(paramGraphRect.offset * getWidth(), 0.0F);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        clearLines();
    }

    @Override
    protected void onDraw(Canvas paramCanvas) {
        super.onDraw(paramCanvas);
        // Builds the cache lazily if no size change or line change has built it yet.
        if (this.cacheBitmap == null) {
            rebuildBitmap();
        }
        paramCanvas.drawBitmap(this.cacheBitmap, 0.0F, 0.0F, this.bitmapPaint);
        paramCanvas.drawRect(this.markerRect, this.markerPaint);
    }

    @Override
    protected void onSizeChanged(int paramInt1, int paramInt2, int paramInt3, int paramInt4) {
        this.bounds.set(0, 0, paramInt1, paramInt2);
        updateScale(paramInt1, this.pointCount);

        Iterator localIterator = this.previewDrawables.iterator();
        while (localIterator.hasNext()) {
            PreviewLineDrawable localPreviewLineDrawable = (PreviewLineDrawable)localIterator.next();
            LineDescription localLineDescription = localPreviewLineDrawable.line.description;
            // Vertical pixels per data unit, from the drawable's bounds height and its line's
            // value range; set before the rebuild uses them.
            localPreviewLineDrawable.scaleY = (localPreviewLineDrawable.bounds.height() / (localLineDescription.maxValue - localLineDescription.minValue));
        }
        rebuildBitmap();
    }

    @Override
    public boolean onTouchEvent(MotionEvent paramMotionEvent) {
        return this.gestureDetector.onTouchEvent(paramMotionEvent);
    }

    public void setNumberOfPointsOnXAxis(int paramInt) {
        this.pointCount = paramInt;
        // Uses the current width; before layout that is 0, so the scale stays 1 until
        // onSizeChanged.
        updateScale(getWidth(), this.pointCount);
    }
}
