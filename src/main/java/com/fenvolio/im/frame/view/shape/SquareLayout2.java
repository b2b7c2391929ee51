/*
 * Makes a RelativeLayout square, sized by the height the parent allows rather than its width. Both
 * sides are then passed to RelativeLayout as exact sizes.
 */
package com.fenvolio.im.frame.view.shape;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

@SuppressWarnings("unused")
public class SquareLayout2 extends RelativeLayout {

	public SquareLayout2(Context context) {
		super(context);
	}

	public SquareLayout2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SquareLayout2(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.EXACTLY;
		int heightMode = MeasureSpec.EXACTLY;
		int paddingH = 0;
		int paddingW = 0;
		// An UNSPECIFIED height spec yields 0 here, which makes both sides 0.
		setMeasuredDimension(getDefaultSize(paddingW, widthMeasureSpec),
							getDefaultSize(paddingH, heightMeasureSpec));

		int childWidthSize = getMeasuredWidth();
		int childHeightSize = getMeasuredHeight();

		// The width is replaced by the measured height, e.g. a 500x120 offer becomes 120x120.
		widthMeasureSpec = MeasureSpec.makeMeasureSpec(childHeightSize,
				widthMode);
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(childHeightSize,
				heightMode);

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
