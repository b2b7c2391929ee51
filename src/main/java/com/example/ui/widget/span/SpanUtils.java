/*
 * Helpers that mark a SpanInfo's range in its builder with color, click or image spans, plus a
 * setter that makes a TextView display such text with working taps.
 */
package com.example.ui.widget.span;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.widget.TextView;

public class SpanUtils {
    public static void setLinkText(final TextView textView, SpannableStringBuilder spannableStringBuilder, int color) {
        // Without LinkMovementMethod the TextView does not route taps to ClickableSpans.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
        textView.setLinkTextColor(color);
    }

    public static void applyColor(SpanInfo info) {
        // Exclusive-exclusive flags keep text inserted at either edge outside the span.
        info.getText().setSpan(new ForegroundColorSpan(info.getColor()), info.getStart(), info.getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static void applyClickAndColor(SpanInfo info) {
        info.getText().setSpan(new LinkClickSpan(true, info), info.getStart(), info.getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The color span supplies the text color, because UnderlineClickSpan draws without setting
        // one.
        info.getText().setSpan(new ForegroundColorSpan(info.getColor()), info.getStart(), info.getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static void applyImage(SpanInfo info, Drawable drawable) {
        // ImageSpan draws the drawable in place of the characters in the range.
        info.getText().setSpan(new ImageSpan(drawable), info.getStart(), info.getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
