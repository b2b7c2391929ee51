/*
 * Makes a RelativeLayout square, sized by the width the parent allows. Both sides are re-specified
 * as EXACTLY before RelativeLayout measures its children.
 */
package com.fenvolio.im.frame.view.shape;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

@SuppressWarnings("unused")
public class SquareLayout extends RelativeLayout {

	public SquareLayout(Context context) {
		super(context);
	}

	public SquareLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SquareLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.EXACTLY;
		int heightMode = MeasureSpec.EXACTLY;
		int paddingH = 0;
		int paddingW = 0;
		// Only the width is used afterwards; an UNSPECIFIED width spec yields 0, which collapses
		// the layout.
		setMeasuredDimension(getDefaultSize(paddingW, widthMeasureSpec),
							getDefaultSize(paddingH, heightMeasureSpec));

		int childWidthSize = getMeasuredWidth();
		int childHeightSize = getMeasuredHeight();

		widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize,
				widthMode);
		// The height spec reuses the width, e.g. a 300 px width gives a 300x300 box whatever
		// height the parent offered.
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize,
				heightMode);

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
