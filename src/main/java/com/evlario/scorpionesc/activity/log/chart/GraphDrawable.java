/*
 * Base for drawables that draw against a GraphRect: it holds the rect and an anti-aliased white
 * paint whose alpha and colour filter follow the Drawable setters.
 */
package com.evlario.scorpionesc.activity.log.chart;

import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public abstract class GraphDrawable extends Drawable {
    int alpha;
    int color;
    GraphRect graphRect;
    Paint paint;

    public GraphDrawable(GraphRect graphRect) {
        this.paint = new Paint();
        this.color = Color.WHITE;
        this.alpha = 255;
        this.graphRect = graphRect;
        // Bounds are copied from the window, rounded to whole pixels, once at construction; later
        // window changes don't update them here.
        final Rect rect = new Rect();
        graphRect.window.round(rect);
        this.setBounds(rect);
        this.paint.setAntiAlias(true);
        this.paint.setColor(this.color);
        this.setAlpha(this.alpha);
    }

    @Override
    public int getOpacity() {
        // Translucent, because alpha can be below 255.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int paramInt) {
        this.alpha = paramInt;
        this.paint.setAlpha(paramInt);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }
}
