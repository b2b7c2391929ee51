/*
 * Turns an EditText into a row of passwordLength cells drawn by onDraw, with each typed character
 * painted into its own cell. The constructor sets pixel defaults, lets XML attributes override
 * them, configures the two paints and caps input with a LengthFilter. onTextChanged caches the
 * text and its length for onDraw, requests a redraw and calls InputCallback once the text fills
 * every cell. The setters update fields and paints, then redraw.
 */
package com.example.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;

import com.example.ui.R;
import com.example.ui.util.DensityUtil2;

public class ZFBPasswordView extends AppCompatEditText {

    private int borderColor = Color.LTGRAY;
    private float borderWidth = .5f;
    private float borderRadius = 3f;

    private int passwordLength = 6;
    private int passwordColor = Color.LTGRAY;
    private float passwordWidth = 1f;
    private float passwordRadius = 3f;

    private Paint passwordPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private static final int FLAG_ONE = 1;
    /**
     * Both insets are 1 pixel; onDraw uses them to shrink the inner white rectangle.
     */
    private static final int FLAG_TWO = 1;
    private InputCallback inputCallback;
    private String inputText;
    private int inputLength;
    private int textSize;

    public ZFBPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = DensityUtil2.sp2px(context, 20.0F);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Defaults in sp are converted to pixels and truncated to whole numbers, so at a scaled
        // density of 2.0 the 0.5 border width becomes 1, and at 1.5 it becomes 0.
        borderWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, borderWidth, metrics);
        borderRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, borderRadius, metrics);
        // passwordLength is a cell count, so it is kept unscaled here.
        passwordLength = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, passwordLength, metrics);
        passwordWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, passwordWidth, metrics);
        passwordRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, passwordRadius, metrics);

        // Each attribute falls back to the converted default above when absent.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ZFBPasswordView, 0, 0);
        borderColor = typedArray.getColor(R.styleable.ZFBPasswordView_pivBorderColor, borderColor);
        borderWidth = typedArray.getDimension(R.styleable.ZFBPasswordView_pivBorderWidth, borderWidth);
        borderRadius = typedArray.getDimension(R.styleable.ZFBPasswordView_pivBorderRadius, borderRadius);

        passwordLength = typedArray.getInt(R.styleable.ZFBPasswordView_pivPasswordLength, passwordLength);
        passwordColor = typedArray.getColor(R.styleable.ZFBPasswordView_pivPasswordColor, passwordColor);
        passwordWidth = typedArray.getDimension(R.styleable.ZFBPasswordView_pivPasswordWidth, passwordWidth);
        passwordRadius = typedArray.getDimension(R.styleable.ZFBPasswordView_pivPasswordRadius, passwordRadius);
        typedArray.recycle();

        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(borderColor);
        passwordPaint.setStrokeWidth(passwordWidth);
        passwordPaint.setStyle(Paint.Style.FILL);
        passwordPaint.setColor(passwordColor);
        passwordPaint.setTextSize(textSize);

        // The length filter uses the value read at construction; setPasswordLength later replaces
        // it.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(passwordLength)});
    }

    public int getBorderColor() {
        return borderColor;
    }

    public float getBorderRadius() {
        return borderRadius;
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    public int getPasswordColor() {
        return passwordColor;
    }

    public int getPasswordLength() {
        return passwordLength;
    }

    public float getPasswordRadius() {
        return passwordRadius;
    }

    public float getPasswordWidth() {
        return passwordWidth;
    }

    /**
     * super.onDraw is not called, so the EditText's own text rendering does not appear; only the
     * cells drawn here show.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        int flagHeight_2 = height / 2;

        // Each draw sets borderRadius to half the height, so the ends are fully rounded and the
        // value from XML or setBorderRadius is overwritten on every draw.
        borderRadius = flagHeight_2;
        RectF rectF = new RectF(0, 0, width, height);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(1);
        // borderPaint keeps Paint's default FILL style, so this fills the whole shape in the
        // border color; the white shape drawn 1 pixel inside it leaves only a 1-pixel outline.
        canvas.drawRoundRect(rectF, borderRadius, borderRadius, borderPaint);

        RectF rectF1 = new RectF(rectF.left + FLAG_ONE, rectF.top + FLAG_ONE, rectF.right - FLAG_TWO, rectF.bottom - FLAG_TWO);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(1);
        canvas.drawRoundRect(rectF1, borderRadius, borderRadius, borderPaint);

        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(1);
        // 各密码格之间的分隔线
        for (int i = 1; i < passwordLength; i++) {
            // Integer division: with a width of 600 and 6 cells, the lines fall at x = 100, 200,
            // 300, 400 and 500.
            float f = width * i / passwordLength;
            canvas.drawLine(f, 0, f, height, borderPaint);
        }

        // With a height of 100 and a textSize of 60, the baseline is 50 + 30 = 80; textSize / 2 is
        // integer division.
        float baseline = flagHeight_2 + textSize / 2;
        // Half a cell width, truncated: 600 / 6 / 2 gives 50.
        float subValueSize = width / passwordLength / 2;
        for (int i = 0; i < inputLength; i++) {
            float x;
            // Every character after the first starts a quarter of textSize left of its cell's
            // center, so with the numbers above the second starts at 100 + 50 - 15 = 135, while
            // the first starts at 50.
            if (i > 0) {
                x = width * i / passwordLength + subValueSize - textSize / 4;
            } else {
                x = width * i / passwordLength + subValueSize;
            }
            String text = inputText.substring(i, i + 1);

            canvas.drawText(text, x, baseline, passwordPaint);
        }
        // Keeps the cursor at the end of the text on every draw.
        setSelection(inputText.length());
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // onDraw reads these cached values when it paints the characters.
        inputLength = text.toString().length();
        inputText = text.toString();

        invalidate();
        // Because the LengthFilter blocks longer input, the callback fires each time a change
        // leaves exactly passwordLength characters, including when that length is reached again
        // after deleting and retyping.
        if (inputLength == passwordLength && inputCallback != null) {
            inputCallback.onInputComplete(text.toString());
        }
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        borderPaint.setColor(borderColor);
        invalidate();
    }

    public void setBorderRadius(float borderRadius) {
        this.borderRadius = borderRadius;
        invalidate();
    }

    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
        borderPaint.setStrokeWidth(borderWidth);
        invalidate();
    }

    public void setInputCallback(InputCallback inputCallback) {
        this.inputCallback = inputCallback;
    }

    public void setPasswordColor(int passwordColor) {
        this.passwordColor = passwordColor;
        passwordPaint.setColor(passwordColor);
        invalidate();
    }

    public void setPasswordLength(int passwordLength) {
        this.passwordLength = passwordLength;
        // The new filter array replaces the old length limit, keeping the input limit and the cell
        // count in step.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(passwordLength)});
        invalidate();
    }

    public void setPasswordRadius(float passwordRadius) {
        this.passwordRadius = passwordRadius;
        invalidate();
    }

    public void setPasswordWidth(float passwordWidth) {
        this.passwordWidth = passwordWidth;
        passwordPaint.setStrokeWidth(passwordWidth);
        invalidate();
    }

    public interface InputCallback {
        void onInputComplete(String code);
    }
}
