/*
 * Holds the state shared by round dial gauges: a value range split into evenly spaced ticks over a
 * 270-degree arc, labelled long ticks, a display text, and the current and previous normalized
 * values with their times. setValue maps a raw value into 0..1; setNormalizedValue clamps it and
 * restarts an ObjectAnimator on the gaugePosition property, for the time since the last value but
 * at most animationDuration. Attributes are applied range first, then labels, then value, since
 * each step reads what the one before set. Subclasses draw through redrawFace and onDraw, and the
 * static helpers draw and measure text sized as fractions of the view side.
 */
package com.evlario.scorpionesc.activity.dashboard.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.joanzapata.iconify.Icon;
import com.joanzapata.iconify.fonts.FontAwesomeIcons;
import com.joanzapata.iconify.fonts.FontAwesomeModule;
import com.joanzapata.iconify.internal.IconFontDescriptorWrapper;
import com.evlario.scorpionesc.R;
import com.evlario.scorpionesc.Utils;
import com.evlario.scorpionesc.Utils$DecimalFormat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class GaugeBaseView extends View {
    String label;
    public String subLabel;
    public Utils$DecimalFormat decimalFormat;
    Paint nickPaint;
    Paint unitPaint;
    public String displayText;
    Icon warningIcon;
    Paint warningPaint;
    Paint valuePaint;
    public NamedNicks nicks;
    Bitmap cachedBitmap;
    Paint bitmapPaint;
    Handler handler;
    /**
     * Time of SineSweepTask's first run; 0 means it has not run yet.
     */
    long startTime;
    /**
     * Milliseconds SineSweepTask waits before reposting itself.
     */
    int frameDelay;
    int accentColor;
    int valueColor;
    int textColor;
    int backgroundColor;
    boolean warningShown;
    boolean naShown;
    float minValue;
    float maxValue;
    float tickAngle;
    int tickCount;
    float step;
    float sweepAngle;
    float startRotation;
    int gapAngle;
    float handScale;
    GaugeValue currentValue;
    GaugeValue previousValue;
    ObjectAnimator animator;
    long animationDuration;
    float gaugePosition;

    {
        handler = new Handler();
        startTime = 0;
        frameDelay = 50;
        accentColor = 0xFFFBF530;
        valueColor = Color.WHITE;
        textColor = 0xB3FFFFFF;
        backgroundColor = 0x4DFFFFFF;
        warningShown = false;
        naShown = false;

        // tickCount and tickAngle stay 0 until setRange runs, which only the attribute-reading
        // constructors do here.
        minValue = 0;
        maxValue = 100;

        step = 2;
        // With a 90-degree gap the scale sweeps 360 - 90 = 270 degrees and starts at 90 / 2 + 90 =
        // 135; canvas angles turn clockwise with y pointing down, so the scale runs from lower
        // left over the top to lower right, leaving the gap at the bottom.
        gapAngle = 90;
        sweepAngle = 360 - gapAngle;
        startRotation = gapAngle / 2 + 90;

        label = "";
        subLabel = "";
        decimalFormat = Utils.DECIMAL_FORMAT;

        // A previous timestamp of 0 tells setNormalizedValue and HandGaugeView that no value has
        // been set yet.
        currentValue = new GaugeValue(this);
        previousValue = new GaugeValue(this);
        // The animator reaches setGaugePosition and getGaugePosition by this property name, so
        // renaming them stops the animation; setNormalizedValue sets both float values before each
        // start.
        animator = ObjectAnimator.ofFloat(this, "gaugePosition", new float[]{0, 0});
        animationDuration = 2000;
        gaugePosition = 0;

        nicks = new NamedNicks(this);
        // Width of the hand's base, where 1 is the view side.
        handScale = 0.032f;
        displayText = "";
    }

    public GaugeBaseView(Context context) {
        super(context);
        initPaints(context);
    }

    public GaugeBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs, 0, 0);
        initPaints(context);
    }

    public GaugeBaseView(Context context, AttributeSet attrs, int styleRes) {
        super(context, attrs, styleRes);
        readAttributes(context, attrs, styleRes, 0);
        initPaints(context);
    }

    /**
     * Text sizes here, such as 0.05, are fractions of a canvas already scaled to the view size.
     * The paint's own size is put back afterwards so callers can reuse the paint; on API level 15
     * and below the text is drawn as given.
     */
    public static void drawScaledText(Canvas canvas, String text, float x, float y, Paint paint) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) { // draw at 1000x text size under a 1/1000 canvas scale
            float size = paint.getTextSize();
            canvas.save();
            canvas.scale(0.001f, 0.001f);
            paint.setTextSize(size * 1000);
            canvas.drawText(text, x * 1000, y * 1000, paint);
            canvas.restore();
            paint.setTextSize(size);
        } else {
            canvas.drawText(text, x, y, paint);
        }
    }

    /**
     * x is 0, so horizontal centring comes from a paint with CENTER alignment; a baseline half the
     * text height below the origin centres it vertically. The caller moves the origin first.
     */
    protected static void drawCenteredText(Canvas canvas, String text, Paint paint) {
        RectF bounds = new RectF();
        measureText(paint, text, text.length(), bounds);

        drawScaledText(canvas, text, 0, bounds.height() / 2, paint);
    }

    /**
     * getTextBounds fills an integer Rect, so measuring a 0.05-sized label directly would round
     * every edge to a whole unit; measuring at 1000 times and dividing back keeps about three
     * decimals. Only the first length characters are measured.
     */
    public static void measureText(Paint paint, String text, int length, RectF bounds) {
        Rect bnds = new Rect();

        float size = paint.getTextSize();
        paint.setTextSize(size * 1000);     //  measure at 1000x text size
        paint.getTextBounds(text, 0, length, bnds);
        bounds.top = bnds.top / 1000.0f;
        bounds.bottom = bnds.bottom / 1000.0f;
        bounds.right = bnds.right / 1000.0f;
        bounds.left = bnds.left / 1000.0f;
        paint.setTextSize(size);
    }

    /**
     * UNSPECIFIED gets the preferred size of 300; AT_MOST and EXACTLY use the offered size as is.
     */
    protected int resolveDimension(int mode, int contentSize) {
        if (mode != MeasureSpec.AT_MOST && mode != MeasureSpec.EXACTLY) {
            return getPreferredSize();
        } else {
            return contentSize;
        }
    }

    protected void redrawFace() {
    }

    /**
     * With the attribute defaults 0, 100 and step 10, tickCount is round(100 / 10) + 1 = 11 and
     * tickAngle 270 / 10 = 27 degrees. Since tickAngle divides the sweep by the tick intervals,
     * the last tick always lands on the end of the arc.
     */
    public final void setRange(float min, float max, float step) {
        minValue = min;
        maxValue = max;
        this.step = step;
        tickCount = Math.round((max - min) / step) + 1;
        tickAngle = sweepAngle / (tickCount - 1);   // degrees
    }

    /**
     * Builds count + 1 labelled long ticks; their positions are tick indices, rounded. The span is
     * the tick intervals over count. With 11 ticks and count 5, span is 2, so the labels 0, 20 …
     * 100 sit on ticks 0, 2 … 10.
     */
    public final void buildNicks(int count, Utils$DecimalFormat format) {
        // Needs setRange first, since span comes from tickCount. The list is built apart and
        // assigned at the end, so the field is replaced whole.
        float labelValue = (maxValue - minValue) / count;
        float span = (tickCount - 1) / (float) count;
        NamedNicks nicks = new NamedNicks(this);
        for (int i = 0; i <= count; i++) {
            nicks.add(new NamedNick(this, Math.round(i * span), format.format(minValue + i * labelValue)));
        }
        this.nicks = nicks;
    }

    protected void initPaints(Context context) {
        nickPaint = new Paint();
        nickPaint.setColor(textColor);
        nickPaint.setAntiAlias(true);
        nickPaint.setStyle(Paint.Style.FILL);
        nickPaint.setLinearText(true);
        // Sizes are fractions of the view side, for canvases that subclasses scale to the view
        // size before drawing.
        nickPaint.setTextSize(0.05f);
        nickPaint.setTextAlign(Paint.Align.CENTER);

        valuePaint = new Paint();
        valuePaint.setColor(valueColor);
        valuePaint.setAntiAlias(true);
        valuePaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setTextSize(0.18f);

        unitPaint = new Paint();
        unitPaint.setColor(textColor);
        unitPaint.setAntiAlias(true);
        unitPaint.setTextAlign(Paint.Align.CENTER);
        unitPaint.setTextSize(0.07f);

        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setDither(true);
        bitmapPaint.setFilterBitmap(true);

        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setDither(true);
        bitmapPaint.setFilterBitmap(true);

        warningIcon = FontAwesomeIcons.fa_warning;
        warningPaint = new TextPaint();
        warningPaint.setTextSize(0.1f);
        // In the layout editor preview the icon typeface is not loaded and the default typeface
        // stays.
        if (!isInEditMode()) {
            Typeface icons = new IconFontDescriptorWrapper(new FontAwesomeModule()).getTypeface(getContext());
            warningPaint.setTypeface(icons);
        }
        warningPaint.setStyle(Paint.Style.FILL);
        warningPaint.setTextAlign(Paint.Align.CENTER);
        warningPaint.setUnderlineText(false);
        warningPaint.setColor(textColor);
        warningPaint.setAntiAlias(true);
    }

    protected void readAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Read by index in the styleable's order: label, sub-label, format, min, max, step,
        // position. Missing numbers take 0, 100, 10 and 0; missing strings come back null.
        TypedArray arr = context.getTheme().obtainStyledAttributes(attrs, R.styleable.GaugeBaseView, defStyleAttr, defStyleRes);
        String label = arr.getString(0);
        String subLabel = arr.getString(1);
        String format = arr.getString(2);
        float min = arr.getFloat(3, 0);
        float max = arr.getFloat(4, 100);
        int step = arr.getInteger(5, 10);
        float position = arr.getFloat(6, 0);
        arr.recycle();
        // Set before buildNicks and setValue so labels and display text both use this format.
        if (format != null) decimalFormat = new Utils$DecimalFormat(format);
        setRange(min, max, step);
        buildNicks(5, decimalFormat);
        // A label the layout does not set stays "".
        if (label != null) setLabel(label);
        if (subLabel != null) this.subLabel = subLabel;
        // Runs last so the raw position maps onto the range just set.
        setValue(position);
    }

    public float getGaugePosition() {
        return gaugePosition;
    }

    protected int getPreferredSize() {
        return 300;
    }

    @Override
    protected void onDraw(Canvas canvas) {
    }

    public final void setLabel(String value) {
        label = value.toUpperCase();
    }

    protected final void drawWarning(Canvas canvas) {
        if (warningShown) {
            String warningText = String.valueOf(warningIcon.character());
            GaugeBaseView.drawCenteredText(canvas, warningText, warningPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wm = MeasureSpec.getMode(widthMeasureSpec);
        int ws = MeasureSpec.getSize(widthMeasureSpec);
        int hm = MeasureSpec.getMode(heightMeasureSpec);
        int hs = MeasureSpec.getSize(heightMeasureSpec);
        // The view is always square: a fixed width with a free height takes the width as its side;
        // otherwise the side is the smaller resolved size, e.g. AT_MOST 400 by UNSPECIFIED gives
        // min(400, 300) = 300.
        if (wm == MeasureSpec.EXACTLY && hm == MeasureSpec.UNSPECIFIED) {
            setMeasuredDimension(ws, ws);
        } else {
            int w = resolveDimension(wm, ws);
            int h = resolveDimension(hm, hs);
            int minSize = Math.min(w, h);
            setMeasuredDimension(minSize, minSize);
        }
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Expects the Bundle built by onSaveInstanceState. The saved value is already normalized,
        // so it goes through setNormalizedValue, which starts the animation again.
        Bundle bundle = (Bundle) state;
        super.onRestoreInstanceState(bundle.getParcelable("superState"));
        setNormalizedValue(bundle.getFloat("value"));
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        Bundle bundle = new Bundle();
        bundle.putParcelable("superState", superState);
        bundle.putFloat("value", currentValue.value);
        return bundle;
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        redrawFace();
    }

    /**
     * Called by the animator each frame; invalidate makes onDraw run with the new position.
     */
    public void setGaugePosition(float value) {
        gaugePosition = value;
        invalidate();
    }

    protected void setNormalizedValue(float value) {
        // A raw value outside the range pins to an end, e.g. 120 on 0..100 gives 1.2, kept as 1.
        if (value < 0) value = 0;
        if (value > 1) value = 1;
        previousValue.copyFrom(currentValue);
        currentValue.update(System.currentTimeMillis(), value);
        // On the first value the previous time is pushed back by animationDuration, so the first
        // animation lasts the full 2000 ms.
        if (previousValue.timestamp == 0) {
            previousValue.timestamp = currentValue.timestamp - animationDuration;
        }
        // Values 500 ms apart animate over 500 ms; values 5 s apart over the 2000 ms cap. The
        // restart runs from the previous value, not from the animator's current point.
        long delta = currentValue.timestamp - previousValue.timestamp;
        if (delta > animationDuration) delta = animationDuration;
        animator.cancel();
        animator.setFloatValues(previousValue.value, currentValue.value);
        animator.setDuration(delta);
        animator.start();
    }

    public void setShowNA(boolean naShown) {
        // Turning N/A on sets the text and keeps setValue from overwriting it; turning it off
        // leaves "N/A" until the next setValue.
        if (naShown) {
            displayText = "N/A";
        }
        this.naShown = naShown;
    }

    public void setShowWarning(boolean showWarning) {
        // Redraws only when the flag changes and the view has a size; before layout the flag is
        // just stored, and onSizeChanged draws the face later.
        if (warningShown != showWarning && getWidth() != 0 && getHeight() != 0) {
            warningShown = showWarning;
            redrawFace();
            return;
        }
        this.warningShown = showWarning;
    }

    public void setValue(float value) {
        // E.g. 25 on 0..100 gives 0.25. The text shows the raw value, even outside the range where
        // the gauge is pinned.
        setNormalizedValue((value - minValue) / (maxValue - minValue));
        if (!naShown) {
            displayText = decimalFormat.format(value);
        }
    }

    static class GaugeValue {
        final GaugeBaseView owner;
        float value;
        long timestamp;

        GaugeValue(GaugeBaseView owner) {
            this.owner = owner;
        }

        public final void update(long timestamp, float value) {
            this.timestamp = timestamp;
            this.value = value;
        }

        public final void copyFrom(GaugeValue other) {
            update(other.timestamp, other.value);
        }
    }

    /**
     * position is a tick index, not an angle; labelX and bounds are filled in by layoutLabels.
     */
    public static class NamedNick {
        final GaugeBaseView owner;
        public String text;
        float labelX;
        int position;
        RectF bounds;

        public NamedNick(GaugeBaseView owner, int position, String text) {
            this.owner = owner;
            labelX = 0;
            bounds = new RectF();
            this.position = position;
            this.text = text;
        }
    }

    /**
     * A raw ArrayList of NamedNick, so readers cast the list or each element.
     */
    public static class NamedNicks extends ArrayList {
        final GaugeBaseView owner;
        float labelPadding;

        public NamedNicks(GaugeBaseView owner) {
            this.labelPadding = 0.02f;
            this.owner = owner;
        }

        /**
         * Orders the nicks by tick position, so the first is the low end of the scale.
         */
        public final void sortNicks() {
            Collections.sort((ArrayList<NamedNick>) this, new Comparator<NamedNick>() {
                @Override
                public int compare(NamedNick a, NamedNick b) {
                    return a.position - b.position;
                }
            });
        }

        /**
         * labelX is the centre of the measured bounds, roughly half the text width, plus padding;
         * HandGaugeView insets each label from its tick by it. The first and last then share their
         * mean, so both ends of the arc sit equally far in, e.g. 0.035 and 0.06 both become
         * 0.0475. First and last are list order, which is tick order for lists from buildNicks.
         */
        public final void layoutLabels() {
            int count = size();
            if (count > 0) {
                for (NamedNick nick : ((ArrayList<NamedNick>) this)) {
                    GaugeBaseView.measureText(nick.owner.nickPaint, nick.text, nick.text.length(), nick.bounds);
                }
                for (NamedNick nick : ((ArrayList<NamedNick>) this)) {
                    nick.labelX = nick.bounds.centerX() + labelPadding;
                }
                NamedNick start = (NamedNick) get(0);
                NamedNick end = (NamedNick) get(count - 1);
                start.labelX = end.labelX = (start.labelX + end.labelX) / 2;
            }
        }
    }
}
