/*
 * Sizes a RelativeLayout to its allowed width with a height of one third of it. Both values are
 * passed to RelativeLayout as exact specs for measuring the children.
 */
package com.fenvolio.im.frame.view.shape;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

@SuppressWarnings("unused")
public class SquareLayout3 extends RelativeLayout {

	public SquareLayout3(Context context) {
		super(context);
	}

	public SquareLayout3(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SquareLayout3(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.EXACTLY;
		int heightMode = MeasureSpec.EXACTLY;
		int paddingH = 0;
		int paddingW = 0;
		// An UNSPECIFIED width spec gives 0 here, so the height is 0 as well.
		setMeasuredDimension(getDefaultSize(paddingW, widthMeasureSpec),
							getDefaultSize(paddingH, heightMeasureSpec));

		int childWidthSize = getMeasuredWidth();
		int childHeightSize = getMeasuredHeight();

		widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize,
				widthMode);
		// Integer division truncates: a width of 300 gives 100, and 301 also gives 100.
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize/3,
				heightMode);

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
