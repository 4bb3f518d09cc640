/*
 * Draws a round gauge: a thin arc, a thick arc over it that shows the position either as a fill
 * from the start or as a small marker, the value text in the centre, and below it a strip that
 * scrolls a line graph of recent values. redrawFace() renders the static parts into a cached
 * bitmap on each size change. setNormalizedValue() flags that a new graph segment is due, and the
 * next onDraw() adds that segment to an offscreen buffer and shows a window of it.
 */
package com.evlario.scorpionesc.activity.dashboard.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.evlario.scorpionesc.R;

public class FlatGaugeView extends GaugeBaseView {
	RectF arcRect;
	Paint arcPaint;
	RectF trackRect;
	Paint valuePaint2;
	
	private boolean showPositionAsMarker = false;
	float markerAngle = 15; // size of desired marker in degrees
	
	public FlatGaugeView (Context context) {
		super(context);
		
		Log.d("FlatGaugeView", String.format("is accell: %s", isHardwareAccelerated()));
		
		float r = .378f;
		arcRect = new RectF(-r, -r, r, r);
		arcPaint = new Paint();
		arcPaint.setAntiAlias(true);
		arcPaint.setColor(backgroundColor);
		arcPaint.setStrokeWidth(.01f / 2);
		arcPaint.setStyle(Paint.Style.STROKE);
		
		trackRect = new RectF(arcRect);
		// Growing the rect by half the stroke on each side puts the inner edge of the thick value
		// arc on the thin arc.
		trackRect.inset(-handScale / 2, -handScale / 2);
		
		valuePaint2 = new Paint();
		valuePaint2.setAntiAlias(true);
		valuePaint2.setColor(accentColor);
		valuePaint2.setStrokeWidth(handScale);
		valuePaint2.setStyle(Paint.Style.STROKE);
		
		// The graph strip is .4 wide and .17 high, below the centre, in the same width-based units
		// as the arcs.
		scrollRect = new RectF(-.2f, .23f, .2f, .4f);
		scrollRect.sort();
		scrollPaint = new Paint();
		scrollPaint.setAntiAlias(true);
		scrollPaint.setStyle(Paint.Style.STROKE);
		scrollPaint.setStrokeWidth(.02f);
		scrollPaint.setColor(accentColor);
		scrollPaint.setAntiAlias(true);
		
		bitmapPaint2 = new Paint();
		bitmapPaint2.setAntiAlias(true);
		bitmapPaint2.setDither(true);
		bitmapPaint2.setFilterBitmap(true);
		
		clearPaint = new Paint();
		clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
	}
	
	@Override
	protected final void redrawFace() {
		if (cachedBitmap != null) cachedBitmap.recycle();
		cachedBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
		
		Canvas canvas = new Canvas(cachedBitmap);
		canvas.scale(getWidth(), getHeight());
		canvas.translate(.5f, .5f);
		
		// nick
		Paint textPaint = nickPaint;
		
		if (nicks.size() >= 2) {
			nicks.sortNicks();
			GaugeBaseView.NamedNick startNick = (GaugeBaseView.NamedNick) nicks.get(0),
				endNick = (GaugeBaseView.NamedNick) nicks.get(nicks.size() - 1);
			
			canvas.save();
			// The end labels sit bottom-left and bottom-right; the start nick is pushed left and
			// the end nick right by half its own text width.
			canvas.translate(-.335f, .315f);
			drawScaledText(
				canvas, startNick.text, 
				-startNick.bounds.width() / 2f, 0, 
				textPaint
			);
			canvas.restore();
			
			canvas.save();
			canvas.translate(.335f, .315f);
			drawScaledText(
				canvas, endNick.text, 
				endNick.bounds.width() / 2f, 0, 
				textPaint
			);
			canvas.restore();
		}
		
		canvas.save();
		canvas.translate(0, yOffset);		
		canvas.translate(0, -.18f);
		drawCenteredText(canvas, label, unitPaint);
		canvas.translate(0, .36f);
		drawCenteredText(canvas, subLabel, unitPaint);
		canvas.restore();
		
		canvas.save();
		canvas.translate(.38f, -.4f);
		drawWarning(canvas);
		canvas.restore();
	}
	
	@Override
	protected final void initPaints(Context context) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		
		super.initPaints(context);
	}

	@Override
	protected final void readAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super.readAttributes(context, attrs, defStyleAttr, defStyleRes);
		
		TypedArray attributes = context.getTheme().obtainStyledAttributes(
			attrs, R.styleable.GaugeBaseView, defStyleAttr, defStyleRes
		);
		
		// Reads the first attribute of the GaugeBaseView styleable; recycle() releases the
		// TypedArray afterwards.
		showPositionAsMarker = attributes.getBoolean(0, false);
		
		attributes.recycle();
	}
	
	float yOffset = -.03f;
	float scrollPosition = 0f;
	Bitmap buffer;
	Canvas bufferCanvas;
	int segmentWidth;
	int segmentHeight;
	int bufferWidth;
	Paint bitmapPaint2;
	Paint scrollPaint;
	Paint clearPaint;
	private boolean needsScroll = false;
	private GaugeBaseView.GaugeValue valueTracker = new GaugeBaseView.GaugeValue(this);
	RectF scrollRect;
	
	@Override
	protected void onDraw(Canvas canvas) {
		if (cachedBitmap == null) {
			Log.w("FlatGaugeView", "Background not created");
		} else 
			canvas.drawBitmap(cachedBitmap, 0, 0, bitmapPaint);
		
		float size = getWidth();
		canvas.save();
		canvas.scale(size, size);
		canvas.translate(.5f, .5f);
		
		canvas.save();
		canvas.rotate(startRotation);
		canvas.drawArc(arcRect, 0f, sweepAngle, false, arcPaint);
		
		// Marker mode draws a markerAngle-wide arc centred on the position: with a sweep of 270 at
		// position .5, it spans 127.5 to 142.5 degrees.
		if (showPositionAsMarker)
			canvas.drawArc(
				trackRect, gaugePosition * sweepAngle - markerAngle / 2, markerAngle,
				false, valuePaint2
			);
		else
			canvas.drawArc(
				trackRect, 0f, sweepAngle * gaugePosition,
				false, valuePaint2
			);
		canvas.restore();
		
		// The strip is drawn only once valueTracker holds a nonzero timestamp copied from
		// previousValue.
		if (valueTracker.timestamp != 0) {
			if (needsScroll) {
				// The time between the last two values divided by 10000 is the step along the
				// strip: a difference of 10000 fills one whole segment, and 500 gives .05.
				float dx = (currentValue.timestamp - previousValue.timestamp) / 1e3f / 10f;
				
				// On passing the end, the right half of the buffer is copied into the cleared left
				// half and the right half is cleared, so drawing starts again in an empty half and
				// the last segment of history stays on the left. The copy gives a source that
				// isn't the bitmap being drawn into.
				if (scrollPosition >= 1f) {
					scrollPosition %= 1f;
					
					bufferCanvas.drawRect(new RectF(-1f, -1f, 0f, 0f), clearPaint);
					
					Bitmap copy = Bitmap.createBitmap(buffer);
					bufferCanvas.drawBitmap(copy, new Rect(segmentWidth, 0, bufferWidth, segmentHeight), new RectF(-1f, -1f, 0, 0), null); 
					
					bufferCanvas.drawRect(new RectF(0f, -1f, 1f, 0f), clearPaint);
				}
				
				// Buffer y runs from -1 at the top to 0 at the bottom, so the value is negated to
				// draw higher values higher. x in [0, 1) falls in the right half.
				bufferCanvas.drawLine(scrollPosition, -previousValue.value, scrollPosition + dx, -currentValue.value, scrollPaint);
				scrollPosition += dx;
				// Cleared so that each value adds only one segment rather than one on every
				// redraw.
				needsScroll = false;
			}
			// A segment-wide window that starts at scrollPosition keeps the newest point at the
			// right edge of the strip: with segmentWidth 100 and scrollPosition .25, pixels 25 to
			// 125 are shown.
			int offsetX = Math.round(scrollPosition * segmentWidth),
					sx = offsetX,
					ox = segmentWidth + offsetX;
			canvas.drawBitmap(
				buffer, new Rect(sx, 0, ox, segmentHeight),
				scrollRect, bitmapPaint2
			);
		}
		
		canvas.translate(0, yOffset);
		drawCenteredText(canvas, displayText, valuePaint);
		
		canvas.restore();
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		redrawFace();
		
		// The strip's pixel size comes from the view size: a view 300 wide gives a segment 120
		// pixels wide and a buffer of 240. The buffer is replaced here, so the graph history
		// starts over.
		segmentWidth = (int)(scrollRect.width() * getWidth());
		segmentHeight = (int)(scrollRect.height() * getHeight());
		bufferWidth = segmentWidth * 2;
		buffer = Bitmap.createBitmap(bufferWidth, segmentHeight, Bitmap.Config.ARGB_8888);
		bufferCanvas = new Canvas(buffer);
		bufferCanvas.scale(segmentWidth, segmentHeight);
		// After scaling by one segment and shifting by one, x from -1 to 1 covers both halves of
		// the buffer and y from -1 to 0 covers its height.
		bufferCanvas.translate(1f, 1f);
	}

	@Override
	protected void setNormalizedValue(float value) {
		// The copy is made before the super call, so valueTracker holds previousValue as it stood
		// before this update.
		valueTracker.copyFrom(previousValue);
		super.setNormalizedValue(value);
		needsScroll = true;
	}
	
	public void setShowPositionAsMarker(boolean val) {
		this.showPositionAsMarker = val;
	}
}
