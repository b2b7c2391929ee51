/*
 * Forces a RelativeLayout to a height of 1.4 times its width. The width comes from the parent's
 * spec, then exact specs are handed back to RelativeLayout so its children fit that box.
 */
package com.fenvolio.im.frame.view.shape;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

@SuppressWarnings("unused")
public class RectangleLayout extends RelativeLayout {

	public RectangleLayout(Context context) {
		super(context);
	}

	public RectangleLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RectangleLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.EXACTLY;
		int heightMode = MeasureSpec.EXACTLY;
		int paddingH = 0;
		int paddingW = 0;
		// getDefaultSize with 0 returns the spec size for EXACTLY or AT_MOST and 0 for
		// UNSPECIFIED.
		setMeasuredDimension(getDefaultSize(paddingW, widthMeasureSpec),
							getDefaultSize(paddingH, heightMeasureSpec));

		int childWidthSize = getMeasuredWidth();
		int childHeightSize = getMeasuredHeight();

		widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize,
				widthMode);
		// The cast truncates: a width of 300 gives 420, and 301 gives 421.4, stored as 421.
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(
				(int) (childWidthSize * 1.4), heightMode);

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
