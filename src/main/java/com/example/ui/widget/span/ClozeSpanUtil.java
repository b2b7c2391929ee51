package com.example.ui.widget.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

/**
 * Span for a filled-in blank of a cloze passage: the answer text drawn in a colour (right or
 * wrong) and underlined in the same colour, in place of the characters it covers.
 */
public class ClozeSpanUtil extends ReplacementSpan {

    private final String text;
    @ColorInt
    private final int color;

    private ClozeSpanUtil(String text, @ColorInt int color) {
        this.text = text == null ? "" : text;
        this.color = color;
    }

    public static ClozeSpanUtil create(String text, @ColorInt int color) {
        return new ClozeSpanUtil(text, color);
    }

    public static ClozeSpanUtil createSpan(String text, @ColorInt int color) {
        return create(text, color);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence source, int start, int end, Paint.FontMetricsInt fm) {
        if (fm != null) {
            paint.getFontMetricsInt(fm);
        }
        return Math.round(paint.measureText(text));
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence source, int start, int end, float x, int top, int y,
                     int bottom, @NonNull Paint paint) {
        int oldColor = paint.getColor();
        paint.setColor(color);
        canvas.drawText(text, x, y, paint);
        float lineY = y + paint.descent() / 2;
        canvas.drawLine(x, lineY, x + paint.measureText(text), lineY, paint);
        paint.setColor(oldColor);
    }
}
