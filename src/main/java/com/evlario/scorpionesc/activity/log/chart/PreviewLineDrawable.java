/*
 * Draws a whole Line with canvas transforms instead of a PositionMapper, so x stays in raw point
 * indices with no zoom or scroll applied. Nothing is drawn while the line is hidden. Canvas save
 * and restore keep the transforms from reaching any other drawing.
 */
package com.evlario.scorpionesc.activity.log.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

public class PreviewLineDrawable extends Drawable {

    Paint paint = new Paint();
    int lineColor;

    Line line;
    LineDescription description;
    Rect bounds;
    float scaleY = 1.0f;
    float offsetY = 0.0f;

    public PreviewLineDrawable(Rect bounds, Line line) {
        this.lineColor = Color.WHITE;
        this.bounds = bounds;
        this.line = line;
        this.description = line.description;
        this.offsetY = line.description.maxValue;
        this.paint.setAntiAlias(true);
    }

    public final void drawSegments(Canvas canvas, int startIndex, int stopIndex) {
        if (!this.description.visible) {
            return;
        }
        canvas.save();
        // Together these give y = scaleY * (maxValue - value); with max 100 and scaleY 1, value 40
        // is drawn at 60, so larger values sit higher.
        canvas.scale(1.0f, this.scaleY);
        canvas.translate(0.0f, this.offsetY);
        canvas.scale(1.0f, -1.0f);
        // The color is set on every call, so description changes show on the next draw.
        this.paint.setColor(this.line.description.color);
        Point prev = null;
        for (Point point : (ArrayList<Point>) this.line.points) {
            if (prev == null) {
                prev = point;
                continue;
            }
            // Both bounds are exclusive, so a segment that ends exactly at startIndex or at
            // stopIndex is not drawn.
            if (point.x > startIndex && point.x < stopIndex) {
                canvas.drawLine(prev.x, prev.y, point.x, point.y, this.paint);
            }
            prev = point;
        }
        canvas.restore();
    }

    @Override
    public void draw(Canvas canvas) {
        this.drawSegments(canvas, 0, this.line.points.size());
    }

    @Override
    public void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        this.paint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
