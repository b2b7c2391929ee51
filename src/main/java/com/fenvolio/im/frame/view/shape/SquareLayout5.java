/*
 * Sizes a RelativeLayout to its allowed width with a height of width/2.5. Both values are passed
 * to RelativeLayout as exact specs.
 */
package com.fenvolio.im.frame.view.shape;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

@SuppressWarnings("unused")
public class SquareLayout5 extends RelativeLayout {

	public SquareLayout5(Context context) {
		super(context);
	}

	public SquareLayout5(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SquareLayout5(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.EXACTLY;
		int heightMode = MeasureSpec.EXACTLY;
		int paddingH = 0;
		int paddingW = 0;
		// An UNSPECIFIED width spec gives 0 here, which also makes the height 0.
		setMeasuredDimension(getDefaultSize(paddingW, widthMeasureSpec),
				getDefaultSize(paddingH, heightMeasureSpec));

		int childWidthSize = getMeasuredWidth();
		int childHeightSize = getMeasuredHeight();

		widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize,
				widthMode);
		// The division is in double and the cast truncates: a width of 300 gives 120, and 301
		// gives 120.4, stored as 120.
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(
				(int) (childWidthSize/2.5),
				heightMode);

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
