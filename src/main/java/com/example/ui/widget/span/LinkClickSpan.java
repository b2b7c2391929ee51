/*
 * A clickable span that hands its SpanInfo, with tag and range, to the info's listener; with no
 * listener set, a tap does nothing.
 */
package com.example.ui.widget.span;

import android.view.View;

final class LinkClickSpan extends UnderlineClickSpan {
    final SpanInfo info;

    LinkClickSpan(boolean underlined, SpanInfo info) {
        super(underlined);
        this.info = info;
    }

    @Override
    public void onClick(View widget) {
        if (info.getListener() != null) {
            info.getListener().onSpanClick(info);
        }
    }
}
