/*
 * Base for click spans that draw with a fixed background color and an optional underline;
 * subclasses supply onClick.
 */
package com.example.ui.widget.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

public abstract class UnderlineClickSpan extends ClickableSpan {

    private boolean underlined;

    public UnderlineClickSpan(boolean underlined) {
        this.underlined = underlined;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Overriding without calling super skips ClickableSpan's default link color and underline.
        ds.bgColor = 0x66000000;
        ds.setUnderlineText(underlined);
    }
}
