/*
 * Base for drawables that paint a Grid, keeping colour and alpha both in fields and in an
 * anti-aliased paint.
 */
package com.evlario.scorpionesc.activity.log.chart;

import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public abstract class GridDrawable extends Drawable {
    int alpha;
    int color;
    Grid grid;
    Paint paint;

    public GridDrawable(Grid grid) {
        this.paint = new Paint();
        this.color = Color.WHITE;
        this.alpha = 255;
        this.grid = grid;
        this.paint.setAntiAlias(true);
        // setAlpha must follow setColor, because Paint.setColor replaces the paint's alpha with
        // the colour's own.
        setColor(this.color);
        setAlpha(this.alpha);
    }

    public final void setColor(int paramInt) {
        this.color = paramInt;
        this.paint.setColor(paramInt);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent since alpha can drop below 255.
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
