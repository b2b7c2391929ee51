/*
 * Draws a horizontal rounded bar inside the padding, filled in proportion to currentNum out of
 * totalNum. onLayout caches the view size that onDraw uses, and setCurrentNum triggers the redraw.
 */
package com.example.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.example.ui.R;

public class ProgressByNumberView extends View {

    private int currentNum;
    private int totalNum;

    private int viewWidth;
    private int viewHeight;

    /**
     * In pixels; a radius this large rounds both ends into semicircles for any bar up to 360 px
     * tall.
     */
    private int cornerRadius = 180;
    private GradientDrawable backgroundDrawable = new GradientDrawable();
    private GradientDrawable progressDrawable = new GradientDrawable();
    private int primaryColor;
    private int backgroundColor;

    public ProgressByNumberView(Context context) {
        this(context, null);
    }

    public ProgressByNumberView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressByNumberView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        primaryColor = ContextCompat.getColor(context, R.color.colorPrimary);
        backgroundColor = ContextCompat.getColor(context, R.color.color_e1e1e1);

        progressDrawable.setColor(primaryColor);
        progressDrawable.setCornerRadius(cornerRadius);

        backgroundDrawable.setColor(backgroundColor);
        backgroundDrawable.setCornerRadius(cornerRadius);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Equal counts draw only the full bar, which also covers 0 of 0 without dividing.
        if (currentNum == totalNum) {
            progressDrawable.setBounds(getPaddingLeft(), getPaddingTop(), viewWidth - getPaddingRight(), viewHeight - getPaddingBottom());
            progressDrawable.draw(canvas);
        } else {
            backgroundDrawable.setBounds(getPaddingLeft(), getPaddingTop(), viewWidth - getPaddingRight(), viewHeight - getPaddingBottom());
            backgroundDrawable.draw(canvas);
            // Multiplies before dividing so integer math keeps the fraction: width 200, padding 10
            // each side and 3 of 4 give 10 + 180 * 3 / 4 = 145.
            int progressRight = getPaddingLeft() + (viewWidth - getPaddingLeft() - getPaddingRight()) * currentNum / totalNum;
            progressDrawable.setBounds(getPaddingLeft(), getPaddingTop(), progressRight, viewHeight - getPaddingBottom());
            progressDrawable.draw(canvas);
        }

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Cached here because onDraw reads these fields instead of calling getWidth.
        viewWidth = getWidth();
        viewHeight = getHeight();
    }

    public void setCurrentNum(int currentNum) {
        this.currentNum = currentNum;
        invalidate();
    }

    public void setTotalNum(int totalNum) {
        // Does not redraw; the new total is used on the next draw, for example after
        // setCurrentNum.
        this.totalNum = totalNum;
    }
}
