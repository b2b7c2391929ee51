/*
 * ProgressBar that paints its own horizontal track: a reached line up to the current fraction, the
 * percentage text, then an unreached line to the end. Defaults come from field initializers and
 * are overridden by the HorizontalProgressBarWithNumber styled attributes in the constructor.
 * onMeasure stores the track length in progressWidth, which onDraw uses on a canvas shifted to the
 * left padding and vertical centre, so y 0 is the bar's line.
 */
package com.example.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

import com.example.ui.R;

public class HorizontalProgressBar extends ProgressBar {

    private static final int DEFAULT_TEXT_SIZE = 10;
    private static final int DEFAULT_TEXT_COLOR = 0xFFFC00D1;
    private static final int DEFAULT_UNREACHED_COLOR = 0xFFD3D6DA;
    private static final int DEFAULT_REACHED_BAR_HEIGHT = 2;
    private static final int DEFAULT_UNREACHED_BAR_HEIGHT = 2;
    private static final int DEFAULT_TEXT_OFFSET = 10;

    /**
     * The attribute value that keeps the text shown; initAttrs hides the text for any other value.
     */
    protected static final int VISIBLE = 0;
    /**
     * paint for drawing progress bar
     */
    protected Paint paint = new Paint();
    /**
     * color of progress number
     */
    protected int textColor = DEFAULT_TEXT_COLOR;
    /**
     * size of text
     */
    protected int textSize = sp2px(DEFAULT_TEXT_SIZE);
    /**
     * offset of draw progress
     */
    protected int textOffset = dp2px(DEFAULT_TEXT_OFFSET);
    /**
     * height of reached progress bar
     */
    protected int reachedBarHeight = dp2px(DEFAULT_REACHED_BAR_HEIGHT);
    /**
     * color of reached bar
     */
    protected int reachedColor = DEFAULT_TEXT_COLOR;
    /**
     * color of unreached bar
     */
    protected int unreachedColor = DEFAULT_UNREACHED_COLOR;
    /**
     * height of unreached progress bar
     */
    protected int unreachedBarHeight = dp2px(DEFAULT_UNREACHED_BAR_HEIGHT);

    /**
     * Track length in pixels, measured width minus horizontal padding; set in onMeasure and read
     * by onDraw.
     */
    protected int progressWidth;

    protected boolean textVisible = true;

    public HorizontalProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);

        // Applied after initAttrs so the attribute values, not the defaults, size and colour the
        // text.
        paint.setTextSize(textSize);
        paint.setColor(textColor);
    }

    private void initAttrs(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.HorizontalProgressBarWithNumber);
        textColor = ta.getColor(
                R.styleable.HorizontalProgressBarWithNumber_progress_text_color,
                DEFAULT_TEXT_COLOR);
        textSize = (int) ta.getDimension(R.styleable.HorizontalProgressBarWithNumber_progress_text_size, textSize);

        // The reached colour falls back to the already resolved text colour, not to the constant.
        reachedColor = ta.getColor(R.styleable.HorizontalProgressBarWithNumber_progress_reached_color, textColor);
        unreachedColor = ta.getColor(R.styleable.HorizontalProgressBarWithNumber_progress_unreached_color, DEFAULT_UNREACHED_COLOR);
        reachedBarHeight = (int) ta.getDimension(R.styleable.HorizontalProgressBarWithNumber_progress_reached_bar_height, reachedBarHeight);
        unreachedBarHeight = (int) ta.getDimension(R.styleable.HorizontalProgressBarWithNumber_progress_unreached_bar_height,
                unreachedBarHeight);
        textOffset = (int) ta.getDimension(R.styleable.HorizontalProgressBarWithNumber_progress_text_offset, textOffset);

        int textVisible = ta.getInt(R.styleable.HorizontalProgressBarWithNumber_progress_text_visibility, VISIBLE);
        if (textVisible != VISIBLE) {
            this.textVisible = false;
        }
        ta.recycle();
    }

    /**
     * measure height
     *
     * @param measureSpec
     * @return height
     */
    private int measureHeight(int measureSpec) {
        int result = 0;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);

        if (mode == MeasureSpec.EXACTLY) {
            //match_parent, fill_parent,取这个值
            result = size;
        } else {
            //auto size 取reached bar unreached bar max height
            float textHeight = (paint.descent() - paint.ascent());
            // Without an exact size the height is padding plus the tallest of both bars and the
            // text; e.g. no padding, 6px bars and 28px text give 28, which AT_MOST then clips to
            // the offered size.
            result = (int) (getPaddingTop() + getPaddingBottom() + Math.max(Math.max(reachedBarHeight, unreachedBarHeight), Math.abs(textHeight)));
            if (mode == MeasureSpec.AT_MOST) {
                //wrap_content, fill_parent
                result = Math.min(result, size);
            }
        }
        return result;
    }

    protected int sp2px(int sp) {
        // These helpers run in field initializers, which execute after ProgressBar's constructor,
        // so getResources is already available; results are truncated to whole pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    protected int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        canvas.save();
        canvas.translate(getPaddingLeft(), getHeight() / 2);

        // Set when the text is pinned to the right end, which leaves no room for an unreached
        // segment.
        boolean noNeedBg = false;
        //百分前的值
        float radio = getProgress() * 1.0f / getMax();
        //progress percent的时候，要给right部分留空间
        float progressPositionX = (int)(radio*progressWidth);
        // text is measured for the clamp below and drawn between the two bars.
        String text = getProgress() + "%";

        float textWidth = paint.measureText(text);
        // Half of descent plus ascent; using its negation as the baseline centres the text's
        // ascent-to-descent box on y 0.
        float textHeight = (paint.descent() + paint.ascent()) / 2;
        // Example: progress 50 of 100 with progressWidth 400 puts x at 200, and 60px of text ends
        // at 260. At 90, 360 + 60 exceeds 400, so the text is pinned at 340 and the unreached bar
        // is skipped.
        if (textVisible && progressPositionX + textWidth > progressWidth) {
            progressPositionX = progressWidth - textWidth;
            noNeedBg = true;
        }

        // draw reached bar
        float reachedEndX = textVisible ? progressPositionX - textOffset / 2 : progressPositionX;
        // The reached line stops half the text offset before the text, e.g. 15px for a 30px
        // offset; at low progress that end is zero or negative and the line is skipped.
        if (reachedEndX > 0) {
            paint.setColor(reachedColor);
            paint.setStrokeWidth(reachedBarHeight);
            canvas.drawLine(0, 0, reachedEndX, 0, paint);
        }

        // draw text
        if (textVisible) {
            paint.setColor(textColor);
            canvas.drawText(text, progressPositionX, -textHeight, paint);
        }

        // draw unreached bar
        if (!noNeedBg) {
            // The unreached line begins half the offset past the text's right edge and is drawn
            // only if that start is left of the track end.
            float unreachedStartX = textVisible ? progressPositionX + textOffset / 2 + textWidth : progressPositionX;
            if (unreachedStartX < progressWidth) {
                paint.setColor(unreachedColor);
                paint.setStrokeWidth(unreachedBarHeight);
                canvas.drawLine(unreachedStartX, 0, progressWidth, 0, paint);
            }
        }
        // Undoes the translate so later drawing on this canvas uses the original origin.
        canvas.restore();
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is the spec size in every mode, so the bar fills whatever width the parent offers.
        int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(measureWidth, measureHeight(heightMeasureSpec));
        progressWidth = getMeasuredWidth() - getPaddingRight() - getPaddingLeft();
    }
}
