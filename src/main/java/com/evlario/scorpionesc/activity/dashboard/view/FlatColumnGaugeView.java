/*
 * Draws a gauge as a vertical column: a thin track line, a thick bar rising from the track's
 * bottom to the gauge position, and the value text just above the bar. The static parts (end nick
 * labels, label, sub-label and warning) are rendered into a cached bitmap by redrawFace() on each
 * size change. onDraw() draws that bitmap and then the moving parts. Both use transformCanvas(),
 * where one unit is the view height and the origin is the view's centre.
 */
package com.evlario.scorpionesc.activity.dashboard.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class FlatColumnGaugeView extends GaugeBaseView {
	Paint trackPaint, barPaint;
	RectF barRect, trackRect;
	float baseY;
	
	public FlatColumnGaugeView(Context context) {
		super(context);
		initColumnPaints();
	}
	
	public FlatColumnGaugeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initColumnPaints();
	}
	
	public FlatColumnGaugeView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initColumnPaints();
	}
	
	/**
	 * The track is a zero-width rect at x = .025 running from y = -.265 to .265, so it draws as a
	 * vertical line. baseY works out to -.265, the track's top. This runs after the super
	 * constructor and reads handScale, the colours and the shared paints as the base left them.
	 */
	private void initColumnPaints() {
		float ch = .53f, cw = .05f;
		trackRect = new RectF(cw/2, -ch/2, cw/2, ch/2);
		
		baseY = trackRect.bottom - trackRect.height();
		
		trackPaint = new Paint();
		trackPaint.setAntiAlias(true);
		trackPaint.setColor(backgroundColor);
		trackPaint.setStrokeWidth(.01f / 2);
		trackPaint.setStyle(Paint.Style.STROKE);
		
		barRect = new RectF(trackRect);
		// Moving the bar left by half its stroke puts the thick bar's right edge on the track
		// line.
		barRect.offset(-handScale / 2, 0);
		
		barPaint = new Paint();
		barPaint.setAntiAlias(true);
		barPaint.setColor(accentColor);
		barPaint.setStrokeWidth(handScale);
		barPaint.setStyle(Paint.Style.STROKE);
		
		valuePaint.setTextAlign(Paint.Align.RIGHT);
		valuePaint.setTextSize(.11f);
		
		nickPaint.setTextAlign(Paint.Align.LEFT);
	}
	
	/**
	 * Scaling by the height on both axes keeps shapes in proportion. Translating by ratio/2 in
	 * those units puts the origin at width/2, height/2.
	 */
	private void transformCanvas(Canvas canvas) {
		float ratio = getRatio();		
		canvas.scale(getHeight(), getHeight());
		canvas.translate(ratio / 2, .5f);
	}
	
	@Override
	protected final int resolveDimension(int measureMode, int suggestedSize) {
		// UNSPECIFIED is the only mode that falls back to the preferred size.
		if (measureMode == MeasureSpec.AT_MOST || measureMode == MeasureSpec.EXACTLY) 
			return suggestedSize;
		
		return getPreferredSize();
	}
	
	@Override
	protected final void redrawFace() {
		if (cachedBitmap != null) cachedBitmap.recycle();
		cachedBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
		
		Canvas canvas = new Canvas(cachedBitmap);		
		transformCanvas(canvas);
		
		// nick
		Paint textPaint = nickPaint;
		
		// End labels need at least two nicks. After sorting, the first nick goes at the track's
		// bottom and the last at its top, .06 to the right of the track.
		if (nicks.size() >= 2) {
			nicks.sortNicks();
			GaugeBaseView.NamedNick startNick = (GaugeBaseView.NamedNick) nicks.get(0),
				endNick = (GaugeBaseView.NamedNick) nicks.get(nicks.size() - 1);
			
			float h = trackRect.height();
			
			canvas.save();
			canvas.translate(.06f, h / 2);
			drawScaledText(
				canvas, startNick.text, 
				0, startNick.bounds.height() / 2f, 
				textPaint
			);
			canvas.restore();
			
			canvas.save();
			canvas.translate(.06f, -h / 2);
			drawScaledText(
				canvas, endNick.text, 
				0, endNick.bounds.height() / 2f, 
				textPaint
			);
			canvas.restore();
		}
		
		canvas.save();
		canvas.translate(0, -.38f);
		drawCenteredText(canvas, label, unitPaint);
		canvas.restore();
		
		canvas.save();
		canvas.translate(0, .38f);
		drawCenteredText(canvas, subLabel, unitPaint);
		canvas.restore();
		
		canvas.save();
		canvas.translate(.125f, -0f);
		drawWarning(canvas);
		canvas.restore();		
	}
	
	protected float getMinRatio() {
		return 1f / 2f;
	}
	
	protected float getMaxRatio() {
		return 1f;
	}
	
	protected float getRatio() {
		return getWidth() * 1f / getHeight();
	}
	
	@Override
	protected final void initPaints(Context context) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2)
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		
		super.initPaints(context);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		if (this.cachedBitmap == null) {
			Log.w("FlatColumnGaugeView", "Background not created");
		} else {
			// The cached face is drawn before the canvas is transformed, because the face is
			// already in pixels.
			canvas.drawBitmap(cachedBitmap, 0, 0, bitmapPaint);
		}
		
		canvas.save();
		transformCanvas(canvas);
		canvas.drawLine(trackRect.left, trackRect.bottom, trackRect.right, trackRect.top, trackPaint);
		
		// Position 0 puts the top of the bar at the track bottom (.265), position 1 at the track
		// top (-.265), and .5 at the centre.
		float scrollY = trackRect.bottom - trackRect.height() * gaugePosition;
		
		canvas.drawLine(barRect.left, barRect.bottom, barRect.right, scrollY, barPaint);
		
		float textY = scrollY - .08f;
		// The text sits .08 above the top of the bar but is clamped at baseY. At position 1, textY
		// = -.345 is held at -.265, so the text doesn't pass the top of the track.
		canvas.translate(-.025f, textY < baseY ? baseY : textY);
		
		drawCenteredText(canvas, displayText, valuePaint);
		
		canvas.restore();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {		
		int 
			widthMode = MeasureSpec.getMode(widthMeasureSpec),
			widthSize = MeasureSpec.getSize(widthMeasureSpec),
			heightMode = MeasureSpec.getMode(heightMeasureSpec),
			heightSize = MeasureSpec.getSize(heightMeasureSpec),
			width = resolveDimension(widthMode, widthSize),
			height = resolveDimension(heightMode, heightSize);
		
		// With an exact dimension, the height follows the width at the minimum ratio: a width of
		// 200 gives 200 by 400, whatever the height spec says. Otherwise the view is a square of
		// the smaller resolved side.
		if (widthMode == MeasureSpec.EXACTLY || heightMode == MeasureSpec.EXACTLY) {
			setMeasuredDimension(widthSize, Math.round(widthSize / getMinRatio()));
		} else {
			int minSize = Math.min(width, height);
			setMeasuredDimension(minSize, minSize);
		}
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		redrawFace();
	}
	
}
