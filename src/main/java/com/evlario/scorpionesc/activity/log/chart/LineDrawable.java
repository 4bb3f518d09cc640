/*
 * Draws a Line as connected segments inside the graph window and draws nothing while the line is
 * hidden. Each draw saves the mapper state, then builds a transform from the window origin, the
 * scroll offset, the zoom and the value scale. It maps each pair of neighbouring points through
 * that transform and restores the saved state at the end.
 */
package com.evlario.scorpionesc.activity.log.chart;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;

public class LineDrawable extends GraphDrawable {
    Line line;
    LineDescription description;
    float scaleY = 1.0f;
    float offsetY = 0.0f;
    PositionMapper mapper = new PositionMapper();

    public LineDrawable(GraphRect rect, Line line) {
        super(rect);
        this.line = line;
        this.description = line.description;
        // With offsetY set to maxValue, mapY(value) works out to window.top + (maxValue - value) *
        // scaleY; with top 10, max 100 and scaleY 1, value 40 maps to 70, so larger values sit
        // higher.
        this.offsetY = line.description.maxValue;
        this.paint.setStrokeWidth(2.0f);
    }

    @Override
    public void draw(Canvas canvas) {
        Point prev;
        int lastVisibleIndex;
        int firstVisibleIndex;
        if (!this.description.visible) {
            return;
        }
        // save the current mapping state, restored after drawing
        PositionMapper saved = this.mapper;
        // The pushed Position is a copy, so the in-place changes below leave it alone, and popping
        // it after the loop keeps transforms from piling up across frames.
        saved.stack.push(new Position(saved, saved.current));
        this.mapper.translate(this.graphRect.window.left, this.graphRect.window.top);
        this.mapper.translate(-this.graphRect.getOffsetPixels(), 0.0f);
        this.mapper.scale(this.graphRect.zoom, this.scaleY);
        this.mapper.translate(0.0f, this.offsetY);
        this.mapper.scale(1.0f, -1.0f);
        firstVisibleIndex = this.graphRect.getFirstVisibleIndex();
        lastVisibleIndex = this.graphRect.getLastVisibleIndex();
        Paint p = this.paint;
        p.setColor(this.line.description.color);
        prev = null;
        for (Point point : (ArrayList<Point>) this.line.points) {
            if (prev == null) {
                prev = point;
                continue;
            }
            // A segment is drawn when its end index lies from the first visible index up to, not
            // including, the last; the one ending at the first index may cross the left edge.
            if (point.x >= firstVisibleIndex && point.x < lastVisibleIndex) {
                float prevX = prev.x;
                float prevY = prev.y;
                float pointX = point.x;
                float pointY = point.y;
                Paint paint = this.paint;
                canvas.drawLine(this.mapper.mapX(prevX), this.mapper.mapY(prevY), this.mapper.mapX(pointX), this.mapper.mapY(pointY), paint);
            }
            prev = point;
        }
        PositionMapper restored = this.mapper;
        restored.current = (Position) restored.stack.pop();
    }
}
