/*
 * Draws the scrollable main chart and turns touches into changes of a GraphRect it owns and shares
 * with the preview. Size changes set the grid and the rect's window, setNumberOfPointsOnXAxis and
 * the scale listener set the content width, and gesture and scroll callbacks move the offset.
 * Every rect change comes back through onGraphRectChanged, which rescales the line drawables and
 * the timeline before a redraw. Drawing layers the grid, the visible column drawables, the lines,
 * the timeline along the bottom and any edge glow, in that order.
 */
package com.evlario.scorpionesc.activity.log.chart;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Build;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.EdgeEffectCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.OverScroller;

import com.evlario.scorpionesc.R;

import java.util.ArrayList;
import java.util.Iterator;

public class ChartGraph extends View implements GraphRect$OnGraphRectChangeListener, LineChangeListener {
    /**
     * Grid line alpha from resources, applied to the grid, the timeline and the column drawables.
     */
    int alpha;
    float bottomMargin;
    float columnBottomPadding;
    float columnSpacing;
    /**
     * Column drawables, one per line in setData order; Chart also builds the legend from this
     * list.
     */
    ArrayList columnDrawables;
    OverScroller scroller;
    /**
     * Offset applied before drawing the columns: right by contentOffsetX and up by contentOffsetY.
     */
    float contentOffsetX;
    float contentOffsetY;
    Grid grid;
    GraphRect graphRect;
    float gridSpacing;
    GestureDetectorCompat gestureDetector;
    /**
     * Set once a glow has started at the left edge, so computeScroll absorbs fling velocity into
     * it only once; onDown and onFling clear it.
     */
    boolean leftEdgePulled;
    ArrayList lines;
    ArrayList lineDrawables;
    LinesGridDrawable linesGridDrawable;
    EdgeEffectCompat leftEdgeEffect;
    /**
     * Overscroll distance allowed to flings: a tenth of the view width.
     */
    float pageWidth;
    boolean rightEdgePulled;
    ScaleGestureDetector scaleDetector;
    TimelineDrawable timelineDrawable;
    float timelinePaddingX;
    float timelinePaddingY;
    float timelineTextPadding;
    float timelineTextSize;
    float topMargin;
    EdgeEffectCompat rightEdgeEffect;

    @SuppressWarnings("unchecked")
    public ChartGraph(Context paramContext) {
        super(paramContext);

        // Created before initialize, which hands graphRect to the timeline drawable and registers
        // this view as its listener.
        this.lines = new ArrayList();
        this.lineDrawables = new ArrayList();
        this.graphRect = new GraphRect();
        initialize(paramContext, null, 0);
    }

    @SuppressWarnings("unchecked")
    public ChartGraph(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        this.lines = new ArrayList();
        this.lineDrawables = new ArrayList();
        this.graphRect = new GraphRect();
        initialize(paramContext, paramAttributeSet, 0);
    }

    @SuppressWarnings("unchecked")
    public ChartGraph(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        this.lines = new ArrayList();
        this.lineDrawables = new ArrayList();
        this.graphRect = new GraphRect();
        initialize(paramContext, paramAttributeSet, paramInt);
    }

    private void initialize(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        // rowCount comes from the ChartGraph styleable, with a default of 5, and sets the grid's
        // row count; the TypedArray is recycled even if reading fails.
        TypedArray localTypedArray = paramContext.getTheme().obtainStyledAttributes(paramAttributeSet, R.styleable.ChartGraph, paramInt, 0);
        paramInt = 0;
        try {
            paramInt = localTypedArray.getInteger(R.styleable.ChartGraph_rowCount, 5);
        } finally {
            localTypedArray.recycle();
        }
        this.gestureDetector =  new GestureDetectorCompat(getContext(), new ChartGraph$ChartGestureListener(this));
        this.scaleDetector = new ScaleGestureDetector(getContext(), new ChartGraph$ScaleListener(this));
        this.scroller = new OverScroller(getContext());
        this.leftEdgeEffect = new EdgeEffectCompat(getContext());
        this.rightEdgeEffect = new EdgeEffectCompat(getContext());
        // The grid starts with empty bounds; onSizeChanged gives it the real content area.
        this.grid = new Grid(new RectF(), paramInt);
        this.linesGridDrawable = new LinesGridDrawable(this.grid);
        this.columnDrawables = new ArrayList();
        this.timelineDrawable = new TimelineDrawable(this.graphRect, new ArrayList());
        this.graphRect.addListener(this);
        loadDimensions();
    }

    private void loadDimensions() {
        Resources localResources = getContext().getResources();
        this.topMargin = localResources.getDimension(R.dimen.default_chart_margin_top);
        this.bottomMargin = localResources.getDimension(R.dimen.default_chart_margin_bottom);
        this.alpha = localResources.getInteger(R.integer.default_grid_line_alpha);
        this.timelineTextPadding = localResources.getDimension(R.dimen.default_timeline_text_padding);
        this.timelinePaddingX = localResources.getDimension(R.dimen.default_timeline_padding_x);
        this.timelinePaddingY = localResources.getDimension(R.dimen.default_timeline_padding_y);
        this.timelineTextSize = localResources.getDimension(R.dimen.default_timeline_text_size);
        this.columnSpacing = localResources.getDimension(R.dimen.default_columns_spacing);
        this.gridSpacing = localResources.getDimension(R.dimen.default_grid_spacing);
        this.contentOffsetX = localResources.getDimension(R.dimen.default_chart_content_padding_x);
        this.contentOffsetY = localResources.getDimension(R.dimen.default_chart_content_padding_top);
        this.columnBottomPadding = localResources.getDimension(R.dimen.default_columns_bottom_padding);
        this.timelineDrawable.setAlpha(this.alpha);
        TimelineDrawable localTimelineDrawable = this.timelineDrawable;
        // The timeline's tick height and its label text size both take timelineTextSize.
        float textSize = localTimelineDrawable.tickHeight = this.timelineTextSize;
        localTimelineDrawable.paint.setTextSize(textSize);
        this.timelineDrawable.labelOffsetX = this.timelinePaddingX;
        this.timelineDrawable.labelBaseY = this.timelinePaddingY;
        this.timelineDrawable.labelPadding = this.timelineTextPadding;
        this.linesGridDrawable.setAlpha(this.alpha);

        // Only column drawables already present are recoloured, and during construction the list
        // is still empty. setColor runs before setAlpha because Paint.setColor also replaces the
        // paint's alpha.
        Object localObject = this.columnDrawables.iterator();
        while (((Iterator)localObject).hasNext()) {
            NicksColumnGridDrawable localNicksColumnGridDrawable = (NicksColumnGridDrawable)((Iterator)localObject).next();
            localNicksColumnGridDrawable.setColor(localNicksColumnGridDrawable.color);
            localNicksColumnGridDrawable.setAlpha(this.alpha);
        }
    }

    /**
     * Unhooks this view from every line and drops all line and column drawables; Chart.setData
     * calls it before adding new lines, and detaching from the window calls it too.
     */
    final void clearLines() {
        Iterator localIterator = this.lines.iterator();
        while (localIterator.hasNext()) {
            ((Line)localIterator.next()).removeListener(this);
        }
        this.lines.clear();
        this.lineDrawables.clear();
        this.columnDrawables.clear();
    }

    @Override
    public final void onGraphRectChanged(GraphRect paramGraphRect) {
        Iterator localIterator = this.lineDrawables.iterator();
        while (localIterator.hasNext()) {
            LineDrawable localLineDrawable = (LineDrawable) localIterator.next();
            LineDescription localLineDescription = localLineDrawable.line.description;
            // Vertical pixels per data unit: a window 300 px high with values from 0 to 150 gives
            // 2.
            localLineDrawable.scaleY = localLineDrawable.graphRect.window.height() / (localLineDescription.maxValue - localLineDescription.minValue);
        }
        this.timelineDrawable.updateLabelInterval();
        ViewCompat.postInvalidateOnAnimation(this);
    }

    @Override
    public final void onLineChanged(Line paramLine) {
        postInvalidate();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // computeScrollOffset is true while a fling or spring-back from the scroller is still
        // running; its x becomes the pixel offset.
        if (this.scroller.computeScrollOffset()) {
            this.graphRect.setOffsetPixels(this.scroller.getCurrX());
            // getCurrVelocity needs Ice Cream Sandwich, so older versions use a fixed 1000.
            float velocity = 1000.0F;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                velocity = this.scroller.getCurrVelocity();
            }
            // Let the edge glow absorb the remaining fling velocity once it overshoots.
            if ((this.graphRect.isAtStart()) && (this.leftEdgeEffect.isFinished()) && (!this.leftEdgePulled)) {
                this.leftEdgeEffect.onAbsorb((int)-velocity);
                this.leftEdgePulled = true;
            } else if ((this.graphRect.isAtEnd()) && (this.rightEdgeEffect.isFinished()) && (!this.rightEdgePulled)) {
                this.rightEdgeEffect.onAbsorb((int)velocity);
                this.rightEdgePulled = true;
            }
            // Posting another frame keeps computeScroll running until the scroller stops.
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        clearLines();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.linesGridDrawable.draw(canvas);
        canvas.save();
        // The translate applies only to the columns, which are drawn inside save/restore.
        canvas.translate(this.contentOffsetX, -this.contentOffsetY);

        Iterator localIterator = this.columnDrawables.iterator();
        while (localIterator.hasNext()) {
            NicksColumnGridDrawable localNicksColumnGridDrawable = (NicksColumnGridDrawable) localIterator.next();
            if (localNicksColumnGridDrawable.description.visible) {
                localNicksColumnGridDrawable.draw(canvas);
                // Each visible column shifts the next one by its width plus columnSpacing, so
                // hidden columns take no room.
                canvas.translate(localNicksColumnGridDrawable.nickWidth + this.columnSpacing, 0.0F);
            }
        }
        canvas.restore();

        localIterator = this.lineDrawables.iterator();
        while (localIterator.hasNext()) {
            ((LineDrawable)localIterator.next()).draw(canvas);
        }
        canvas.save();
        // The timeline is drawn with its origin at the bottom edge of the view.
        canvas.translate(0.0F, getHeight());
        this.timelineDrawable.draw(canvas);
        canvas.restore();
        boolean needsInvalidate = false;
        if (!this.leftEdgeEffect.isFinished()) {
            canvas.save();
            canvas.translate(0.0F, getHeight());
            // Rotated -90° about the bottom-left corner, the glow's edge lies along the left side;
            // the size is given as height by width to match the rotation.
            canvas.rotate(-90.0F, 0.0F, 0.0F);
            this.leftEdgeEffect.setSize(getHeight(), getWidth());
            needsInvalidate = needsInvalidate | this.leftEdgeEffect.draw(canvas);
            canvas.restore();
        }
        if (!this.rightEdgeEffect.isFinished()) {
            canvas.save();
            canvas.translate(getWidth(), 0.0F);
            // Rotated 90° about the top-right corner, the glow lies along the right side.
            canvas.rotate(90.0F, 0.0F, 0.0F);
            this.rightEdgeEffect.setSize(getHeight(), getWidth());
            needsInvalidate = needsInvalidate | this.rightEdgeEffect.draw(canvas);
            canvas.restore();
        }
        // EdgeEffect draw returns true while its glow is still animating, so another frame is
        // requested.
        if (needsInvalidate) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected void onMeasure(int paramInt1, int paramInt2) {
        super.onMeasure(paramInt1, paramInt2);
    }

    @Override
    protected void onSizeChanged(int paramInt1, int paramInt2, int paramInt3, int paramInt4) {
        // The content area spans the full width, between topMargin and bottomMargin.
        RectF localRectF = new RectF(0.0F, this.topMargin, paramInt1, paramInt2 - this.bottomMargin);
        Grid localGrid = this.grid;
        localGrid.bounds = localRectF;
        localGrid.recompute();
        GraphRect localGraphRect = this.graphRect;
        localGraphRect.window.set(localRectF);
        localGraphRect.updateMaxOffset();
        // Listeners are told only after maxOffset is recomputed, since the new window width
        // changes it.
        localGraphRect.listeners.notifyChanged();
        // Integer division: a 1083 px view gives a pageWidth of 108.
        this.pageWidth = (getWidth() / 10);
    }

    @Override
    public boolean onTouchEvent(MotionEvent paramMotionEvent) {
        boolean i = this.gestureDetector.onTouchEvent(paramMotionEvent);
        // When the gesture detector doesn't consume the event and the view is pulled past an edge,
        // a spring-back to 0..maxOffset starts; computeScroll animates it.
        if ((!i) &&
                ((this.graphRect.isAtStart()) || (this.graphRect.isAtEnd())))
        {
            this.scroller.springBack((int)this.graphRect.getOffsetPixels(), 0, 0, (int)this.graphRect.maxOffset, 0, 0);
        }
        // The scale detector sees every event, whatever the gesture detector returned.
        this.scaleDetector.onTouchEvent(paramMotionEvent);
        return i;
    }

    public void setNumberOfPointsOnXAxis(int paramInt) {
        GraphRect localGraphRect = this.graphRect;
        // Content width becomes round(points × zoom): 120 points at the default zoom of 10 give
        // 1200 px, and maxOffset follows.
        localGraphRect.numPoints = paramInt;
        localGraphRect.updateContentWidth();
        localGraphRect.listeners.notifyChanged();
    }
}
