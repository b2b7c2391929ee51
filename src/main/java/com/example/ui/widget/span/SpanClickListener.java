/*
 * Receives the SpanInfo of a tapped span, so handlers can read its tag and range.
 */
package com.example.ui.widget.span;

public interface SpanClickListener {
    void onSpanClick(SpanInfo info);
}
