/*
 * Draws an icon that can be turned upside down: rotate() sets a 180 degree turn, and draw() turns
 * the canvas about the centre of the bounds around the normal icon drawing.
 */
package com.evlario.scorpionesc.activity.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.joanzapata.iconify.Icon;
import com.joanzapata.iconify.IconDrawable;

public class RotatableIconDrawable extends IconDrawable {
	
	int rotation = 0;

	public RotatableIconDrawable(Context context, Icon i) {
		super(context, i);
	}

	public final RotatableIconDrawable rotate() {
		rotation = 180;
		return this;
	}
	
	@Override
	public void draw(Canvas canvas) {
		Rect b = getBounds();
		
		// save and restore keep the rotation from affecting whatever the canvas draws next.
		canvas.save();
		
		canvas.rotate(rotation, b.centerX(), b.centerY());
		
		super.draw(canvas);
		
		canvas.restore();
	}
}
