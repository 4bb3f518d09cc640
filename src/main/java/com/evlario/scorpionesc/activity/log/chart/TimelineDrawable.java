/*
 * Draws tick marks and time labels along the chart's x axis, shifted by the current scroll offset.
 * A label goes on every labelInterval-th index within the visible range. The interval comes from
 * graphRect.pixelsToIndex applied to five widths of the sample text.
 */
package com.evlario.scorpionesc.activity.log.chart;

import android.graphics.Canvas;

import java.util.ArrayList;

public class TimelineDrawable extends GraphDrawable {
    ArrayList labels;
    float tickHeight = 0.0f;
    float labelBaseY = 0.0f;
    float labelPadding = 10.0f;
    float labelOffsetX = 0.0f;
    int labelInterval = 200;
    float unitWidth = 0.0f;

    public TimelineDrawable(GraphRect rect, ArrayList labels) {
        super(rect);
        this.setLabels(labels);
        this.updateLabelInterval();
    }

    public final void updateLabelInterval() {
        // setLabels must run first because it sets unitWidth. The result must be positive, since
        // it serves as both a modulus and the loop step.
        this.labelInterval = this.graphRect.pixelsToIndex(this.unitWidth * 5.0f);
    }

    public final void setLabels(ArrayList labels) {
        this.labels = labels;
        this.unitWidth = this.paint.measureText("000:00");
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.translate(-this.graphRect.getOffsetPixels(), 0.0f);
        int lastTimeIndex = this.graphRect.getLastVisibleIndex();
        int timeDataSize = this.labels.size();
        int stopIndex = lastTimeIndex > timeDataSize ? timeDataSize : lastTimeIndex;
        int startIndex = this.graphRect.getFirstVisibleIndex();
        startIndex = startIndex < 0 ? 0 : startIndex;
        // Aligning down to a multiple of the interval keeps labels on the same indices while
        // scrolling; a first visible index of 437 with an interval of 200 starts at 400.
        int offset = startIndex % this.labelInterval;
        startIndex -= offset;
        int t = startIndex;
        float zoom = this.graphRect.zoom;
        while (t < stopIndex) {
            float tX = zoom * (float)t;
            String label = (String)this.labels.get(t);
            canvas.drawLine(tX, 0.0f, tX, -this.tickHeight, this.paint);
            canvas.drawText(label, this.labelOffsetX + tX, -this.labelBaseY, this.paint);
            t += this.labelInterval;
        }
        canvas.restore();
    }
}
