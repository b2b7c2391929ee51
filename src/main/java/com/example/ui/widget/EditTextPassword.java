/*
 * EditText that reports taps on its right compound drawable to a listener and keeps the cursor
 * where it was; the drawable is read only once, in the constructors.
 */
package com.example.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class EditTextPassword extends AppCompatEditText {

	private Drawable drawableRight;
	private DrawableRightListener drawableRightListener;
	final int rightDrawableIndex = 2;

	public EditTextPassword(Context context) {
		super(context);
		initRightDrawable();
	}

	public EditTextPassword(Context context, AttributeSet attrs) {
		super(context, attrs);
		initRightDrawable();
	}

	public EditTextPassword(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initRightDrawable();
	}

	/**
	 * 初始化right drawable(存在的话)
	 */
	private void initRightDrawable() {
		// Index 2 is the right slot in the left, top, right, bottom array; null when no right
		// drawable is set, which disables the tap check.
		drawableRight = getCompoundDrawables()[rightDrawableIndex];
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (drawableRight != null && drawableRightListener != null && event.getAction() == MotionEvent.ACTION_UP) {
			int x = (int) event.getX();
			int y = (int) event.getY();
			// Hit area is the strip from the total right padding edge to the view's right edge;
			// e.g. width 300 and total right padding 48 accept x strictly between 252 and 300.
			boolean isIntonrolArea = x > (getWidth() - getTotalPaddingRight())
					&& x < (getWidth()) && y > 0 && y < (getHeight());
			if (isIntonrolArea) {
				int cursorPosition = getSelectionStart();
				drawableRightListener.onDrawableRightClick();
				setSelection(cursorPosition);
			}
		}
		// The event reaches the base class in every case, so normal editing touch handling
		// continues.
		return super.onTouchEvent(event);
	}

	public void setDrawableRightListener(DrawableRightListener listener) {
		this.drawableRightListener = listener;
	}

	public interface DrawableRightListener {
		public void onDrawableRightClick();
	}
}
