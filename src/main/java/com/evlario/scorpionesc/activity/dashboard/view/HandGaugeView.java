/*
 * Draws a needle gauge in three layers: a face bitmap with ring, ticks, labels and arc; a hand
 * bitmap drawn once and rotated each frame; and a scrolling strip plotting past values.
 * setNormalizedValue sets the hand's target and flags a new strip segment; onDraw paints the
 * layers and calls advanceHand, which steps the hand and reposts an InvalidateTask every 10 ms
 * until it settles. The bitmaps are built in onSizeChanged, so earlier frames log a warning and
 * skip face and hand. All geometry is in unit coordinates: the canvas is scaled by the view size
 * with its origin at the centre.
 */
package com.evlario.scorpionesc.activity.dashboard.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

public class HandGaugeView extends GaugeBaseView {
    Paint[] ringPaints;
    private boolean handInitialized;
    /**
     * Hand position and target are fractions of the sweep, 0 to 1; velocity is in fractions per
     * second.
     */
    private float handPosition;
    private float handTarget;
    private float handVelocity;
    private float handAcceleration;
    /**
     * -1 means the hand is at rest; otherwise the time of the last motion step.
     */
    private long lastHandMoveTime = -1;
    private Paint tickPaint;
    private Paint handStrokePaint;
    private Paint labelPaint;
    private Paint arcPaint;
    private Paint hubPaint;
    private Paint hubRimPaint;
    private Paint handFillPaint;
    private Paint imagePaint;
    private RectF faceBounds;
    private Bitmap faceBitmap;
    private Bitmap handBitmap;
    private Paint trailPaint;
    private Paint trailLinePaint;
    private RectF trailBounds;
    private Bitmap trailBitmap;
    private Canvas trailCanvas;
    private RectF arcBounds;
    private Path handPath;
    private Path handOutlinePath;
    float hubRadius;
    float hubRimRadius;
    Paint clearPaint;
    int trailWidth;
    int trailHeight;
    int trailSourceWidth;
    /**
     * Right end of the plotted strip in the trail canvas's x units, wrapped back into 0..1 in
     * onDraw.
     */
    float trailPosition;
    float tickLength;
    float nickLength;
    Rect handSrcRect;
    RectF handDstRect;
    Runnable invalidateTask;
    private boolean needsScroll;

    private void drawFace(Canvas canvas) {
        // Expects a canvas in unit coordinates centred on the origin, as redrawFace sets up.
        for (Paint p : ringPaints) {
            canvas.drawOval(faceBounds, p);
        }
        canvas.save();
        // After this turn, angle 0 is the scale start, so each tick is drawn along +x and rotated
        // into place.
        canvas.rotate(startRotation);

        // short ticks
        float tickStart = arcBounds.width() / 2;
        canvas.save();
        // Ticks start on the arc at radius 0.4 and run inward; each turn of tickAngle steps to the
        // next, and restore undoes the accumulated turns.
        for (int i = 0; i < tickCount; i++) {
            canvas.drawLine(tickStart, 0, tickStart - tickLength, 0, tickPaint);
            canvas.rotate(tickAngle);
        }
        canvas.restore();

        // long ticks
        NamedNicks nicks = this.nicks;
        // Measured here, before the label loop reads labelX and bounds.
        nicks.layoutLabels();
        float nickStart = tickStart;
        float length = nickLength;
        Paint paint = nickPaint;
        for (NamedNick nick : (Iterable<NamedNick>) nicks) {
            // E.g. index 2 at 27 degrees per tick lies 54 degrees from the scale start.
            float angle = nicks.owner.tickAngle * nick.position;
            canvas.save();
            canvas.rotate(angle);
            canvas.drawLine(nickStart, 0, nickStart - length, 0, paint);
            canvas.restore();
        }

        // long tick labels
        for (NamedNick nick : (Iterable<NamedNick>) nicks) {
            float angle = nicks.owner.tickAngle * nick.position;
            canvas.save();
            canvas.rotate(angle);
            // Degrees to radians by dividing by 180/π; the angle is taken from the unrotated x
            // axis, which is how the upright text meets the tick.
            double radians = (nicks.owner.startRotation + angle) / 57.29577951308232D;
            float a = (float) Math.abs(nick.labelX * Math.cos(radians));
            float b = (float) Math.abs(Math.sin(radians) * (double) nick.bounds.height());
            // The label sits inside the tick's inner end by the larger of its half-width times the
            // cosine and its height times the sine: beside the centre its width matters, above or
            // below its height. Turning back by the full angle keeps the text upright, and
            // -centerY centres it on the point.
            float offset = a < b ? b : a;
            canvas.translate(nickStart - length - offset, 0);
            canvas.rotate(-(nicks.owner.startRotation + angle));
            drawScaledText(canvas, nick.text, 0, -nick.bounds.centerY(), paint);
            canvas.restore();
        }

        // arc
        canvas.drawArc(arcBounds, 0, sweepAngle, false, arcPaint);

        canvas.restore();

        // label
        canvas.save();
        // The label sits 0.1 above the centre; the second translate adds 0.2, putting the
        // sub-label 0.1 below.
        canvas.translate(0, -0.1f);
        drawCenteredText(canvas, label, labelPaint);
        canvas.translate(0, 0.2f);
        drawCenteredText(canvas, subLabel, labelPaint);
        canvas.restore();
    }

    @Override
    protected final void redrawFace() {
        if (faceBitmap != null) faceBitmap.recycle();
        faceBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(faceBitmap);
        // Scaling x and y apart maps the view onto the unit square; onMeasure keeps the view
        // square, so both scales match.
        canvas.scale(getWidth(), getHeight());
        canvas.translate(0.5f, 0.5f);
        drawFace(canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (faceBitmap == null) {
            Log.w("HandGaugeView", "Background not created");
        } else {
            canvas.drawBitmap(faceBitmap, 0, 0, imagePaint);
        }
        // Scaled by width alone, relying on the square view.
        int s = getWidth();
        canvas.save();
        canvas.scale(s, s);
        canvas.translate(0.5f, 0.5f);

        // Skipped until a first value arrives. A segment spans the time between the last two
        // values at one strip width per 10 seconds, e.g. values 500 ms apart give dx = 0.05.
        if (previousValue.timestamp != 0) {
            // scroll and draw graph
            float dx = (currentValue.timestamp - previousValue.timestamp) * 1.0f / 1000 / 10;

            // A new value adds its segment once, on the next frame; the hand's own frames only show it.
            if (needsScroll) {
                // At the right edge the right half is copied into the left and the right half
                // cleared, so the window continues and the fraction carries over. The copy is
                // taken first because trailCanvas draws into trailBitmap itself.
                if (trailPosition >= 1) {
                    trailPosition = trailPosition % 1;
                    RectF newSourceRect = new RectF(-1, -1, 0, 0);
                    trailCanvas.drawRect(newSourceRect, clearPaint);
                    Bitmap trailSource = Bitmap.createBitmap(trailBitmap);
                    trailCanvas.drawBitmap(
                            trailSource,
                            new Rect(trailWidth, 0, trailSourceWidth, trailHeight),
                            new RectF(-1, -1, 0, 0), null);
                    trailCanvas.drawRect(new RectF(0, -1, 1, 0), clearPaint);
                }
                // y is the negated value, so 0 lies on the strip's bottom edge and 1 on its top.
                trailCanvas.drawLine(trailPosition, -previousValue.value, trailPosition + dx, -currentValue.value, trailLinePaint);
                trailPosition += dx;
                needsScroll = false;
            }

            // Shows the strip-wide window ending at trailPosition: its left pixel, trailPosition ×
            // trailWidth, is x = trailPosition - 1 in trail units.
            int sourceLeft = Math.round(trailPosition * trailWidth);
            Rect sourceRect = new Rect(sourceLeft, 0, sourceLeft + trailWidth, trailHeight);

            canvas.drawBitmap(trailBitmap, sourceRect, trailBounds, trailPaint);
        }

        if (handBitmap == null) {
            Log.w("HandGaugeView", "Hand not created");
        } else {
            if (handSrcRect == null) {
                handSrcRect = new Rect(0, 0, handBitmap.getWidth(), handBitmap.getHeight());
                handDstRect = new RectF(-0.5f, -0.5f, 0.5f, 0.5f);
            }
            canvas.save();
            // E.g. handPosition 0.5 turns 135 + 0.5 × 270 = 270 degrees, straight up.
            canvas.rotate(startRotation + handPosition * sweepAngle);
            canvas.drawBitmap(handBitmap, handSrcRect, handDstRect, imagePaint);
            canvas.restore();
        }
        canvas.restore();
        // Runs after every frame so the hand keeps stepping while posted invalidations return.
        advanceHand();
    }

    private void advanceHand() {
        // The body runs at most twice: a new motion's first pass only records the time and goes
        // round again, and every other path breaks. A gap of 0.01 or less does nothing, which ends
        // the reposting.
        while (Math.abs(handPosition - handTarget) > 0.01f) {
            if (lastHandMoveTime == -1) {
                // just started moving
                lastHandMoveTime = System.currentTimeMillis();
                continue;
            }
            float dt = (System.currentTimeMillis() - lastHandMoveTime) / 1000.0f;
            float direction = Math.signum(handVelocity);
            if (Math.abs(handVelocity) < 90.0f) {
                // Acceleration is 25 per second squared per unit of remaining gap while speed is
                // below 90; nothing slows the hand, so the snap below ends the motion.
                handAcceleration = 5.0f * 5.0f * (handTarget - handPosition);
            } else {
                handAcceleration = 0;
            }
            handPosition += handVelocity * dt;
            handVelocity += handAcceleration * dt;
            // Snaps once the hand, moving in the sign of direction, is within 0.01 of the target
            // or past it. When velocity was zero this step, direction is 0 and no snap happens.
            if ((handTarget - handPosition) * direction < 0.01f * Math.abs(direction)) {
                handPosition = handTarget;
                handVelocity = 0;
                handAcceleration = 0;
                lastHandMoveTime = -1L;
            } else {
                lastHandMoveTime = System.currentTimeMillis();
            }
            // The next step's dt covers the real time since now, the 10 ms delay included.
            handler.postDelayed(invalidateTask, 10);
            break;
        }
    }

    public HandGaugeView(Context context) {
        super(context);
        // Unit sizes as in the sibling gauges: a ring at the edge, the scale arc inside it with the
        // ticks running inward from it, and the trail strip below the centre.
        faceBounds = new RectF(-.48f, -.48f, .48f, .48f);
        arcBounds = new RectF(-.4f, -.4f, .4f, .4f);
        trailBounds = new RectF(-.2f, .23f, .2f, .4f);
        tickLength = .03f;
        nickLength = .06f;
        hubRadius = hubRimRadius = .04f;
        ringPaints = new Paint[]{strokePaint(backgroundColor, .01f)};
        tickPaint = strokePaint(textColor, .005f);
        arcPaint = strokePaint(backgroundColor, .01f);
        handStrokePaint = strokePaint(valueColor, .005f);
        hubRimPaint = strokePaint(valueColor, .01f);
        trailLinePaint = strokePaint(accentColor, .02f);
        handFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        handFillPaint.setColor(accentColor);
        // hubPaint is handFillPaint itself, and labelPaint, imagePaint and trailPaint are the base
        // class's unitPaint and bitmapPaint, so changing one changes its partner.
        hubPaint = handFillPaint;
        labelPaint = unitPaint;
        imagePaint = trailPaint = bitmapPaint;
        clearPaint = new Paint();
        // CLEAR erases what it covers to transparent; onDraw uses it to wipe halves of the trail
        // bitmap.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        // The hand points along +x, from the hub to just inside the ticks.
        handPath = new Path();
        // A thin triangle, handScale wide at the hub, tip at 0.36; handOutlinePath is the same
        // Path, so fill and outline trace one shape.
        handPath.moveTo(0, -handScale / 2);
        handPath.lineTo(.36f, 0);
        handPath.lineTo(0, handScale / 2);
        handPath.close();
        handOutlinePath = handPath;

        // advanceHand posts this task to redraw the view.
        InvalidateTask task = new InvalidateTask();
        task.view = this;
        invalidateTask = task;
    }

    /**
     * Widths are in unit coordinates, like everything drawn on the scaled canvases.
     */
    private static Paint strokePaint(int color, float width) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width);
        return paint;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // State nests under "superState" once per class. The base restore calls
        // setNormalizedValue, and the saved hand fields assigned after it replace the target it
        // set.
        Bundle bundle = (Bundle) state;
        super.onRestoreInstanceState(bundle.getParcelable("superState"));

        handInitialized = bundle.getBoolean("handInitialized");
        handPosition = bundle.getFloat("handPosition");
        handTarget = bundle.getFloat("handTarget");
        handVelocity = bundle.getFloat("handVelocity");
        handAcceleration = bundle.getFloat("handAcceleration");
        lastHandMoveTime = bundle.getLong("lastHandMoveTime");
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        Bundle bundle = new Bundle();
        bundle.putParcelable("superState", superState);

        bundle.putBoolean("handInitialized", handInitialized);
        bundle.putFloat("handPosition", handPosition);
        bundle.putFloat("handTarget", handTarget);
        bundle.putFloat("handVelocity", handVelocity);
        bundle.putFloat("handAcceleration", handAcceleration);
        bundle.putLong("lastHandMoveTime", lastHandMoveTime);

        return bundle;
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        Log.d("HandGaugeView", "Size changed to " + width + "x" + height);

        redrawFace();

        if (handBitmap != null) handBitmap.recycle();
        // The hand is drawn once along +x at full view size; onDraw only rotates the bitmap.
        handBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(handBitmap);
        canvas.scale(getWidth(), getHeight());
        canvas.translate(0.5f, 0.5f);

        // hand
        canvas.save();
        canvas.drawPath(handPath, handFillPaint);
        canvas.drawPath(handOutlinePath, handStrokePaint);

        // hub
        canvas.drawCircle(0, 0, hubRadius, hubPaint);
        canvas.drawCircle(0, 0, hubRimRadius, hubRimPaint);
        canvas.restore();

        // E.g. a 300 px view gives a strip of 120 by 51 px and a source 240 px wide.
        trailWidth = (int) (trailBounds.width() * getWidth());
        trailHeight = (int) (trailBounds.height() * getHeight());
        trailSourceWidth = trailWidth * 2;             //  source is two times wider for scrolling to work
        trailBitmap = Bitmap.createBitmap(trailSourceWidth, trailHeight, Bitmap.Config.ARGB_8888);
        trailCanvas = new Canvas(trailBitmap);

        // After scaling and shifting one unit, x runs -1..1 across the double-width bitmap and y
        // -1..0 down it, so x 0..1 is the right half where new segments go.
        trailCanvas.scale(trailWidth, trailHeight);
        trailCanvas.translate(1, 1);
    }

    @Override
    protected void setNormalizedValue(float value) {
        // The base clamps the value and runs its gaugePosition animation; the hand follows
        // handTarget through advanceHand, and needsScroll makes the next onDraw add one trail
        // segment.
        super.setNormalizedValue(value);

        handTarget = value;
        handInitialized = true;
        needsScroll = true;
        invalidate();
    }

}
