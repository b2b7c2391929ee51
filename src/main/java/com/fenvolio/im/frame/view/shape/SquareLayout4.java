/*
 * Makes a RelativeLayout square, sized by its allowed height; the parent's width is ignored. Both
 * exact sizes are then measured by RelativeLayout.
 */
package com.fenvolio.im.frame.view.shape;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

@SuppressWarnings("unused")
public class SquareLayout4 extends RelativeLayout {

	public SquareLayout4(Context context) {
		super(context);
	}

	public SquareLayout4(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SquareLayout4(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.EXACTLY;
		int heightMode = MeasureSpec.EXACTLY;
		int paddingH = 0;
		int paddingW = 0;
		// With an UNSPECIFIED height spec, getDefaultSize returns 0 and the layout becomes 0x0.
		setMeasuredDimension(getDefaultSize(paddingW, widthMeasureSpec),
							getDefaultSize(paddingH, heightMeasureSpec));

		int childWidthSize = getMeasuredWidth();
		int childHeightSize = getMeasuredHeight();

		// The width follows the height, e.g. an offer of 720 wide and 200 high becomes 200x200.
		widthMeasureSpec = MeasureSpec.makeMeasureSpec(childHeightSize,
				widthMode);
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(childHeightSize,
				heightMode);

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
