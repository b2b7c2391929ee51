/*
 * Gives MaskedImage its mask: an opaque black, anti-aliased oval that fills a new bitmap the size
 * of the view, with transparent corners.
 */
package com.fenvolio.im.frame.view.roundimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

public class CircularImage extends MaskedImage
{
	public CircularImage(Context context)
	{
		super(context);
	}

	public CircularImage(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public CircularImage(Context context, AttributeSet attrs, int defaultStyle)
	{
		super(context, attrs, defaultStyle);
	}

	@Override
	public Bitmap createMask()
	{
		// Uses the current size, so it must run after layout. Bitmap.createBitmap throws if the
		// width or height is 0.
		Bitmap output = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(0xFF000000);

		final float w = getWidth();
		final float h = getHeight();
		// Filling the full bounds gives a circle only when the view is square; a 200x100 view
		// yields an ellipse.
		final RectF rect = new RectF(0, 0, w, h);
		canvas.drawOval(rect, paint);

		return output;
	}
}
