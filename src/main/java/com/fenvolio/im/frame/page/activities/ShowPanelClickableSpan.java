/*
 * Clickable text span that reveals the loading activity's web view when tapped. It draws its text
 * in a fixed color with no underline.
 */
package com.fenvolio.im.frame.page.activities;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class ShowPanelClickableSpan extends ClickableSpan {

    final LoadingActivity activity;

    ShowPanelClickableSpan(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        activity.webView.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The super call applies the default link styling first, and the two calls after it
        // override the color and the underline.
        super.updateDrawState(ds);
        ds.setColor(Color.parseColor("#4AACEE"));
        ds.setUnderlineText(false);
    }

}
