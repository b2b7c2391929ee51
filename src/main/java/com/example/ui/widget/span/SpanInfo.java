/*
 * A mutable holder describing one span target: the builder to mark, a character range, a color, a
 * click listener and caller data. SpanUtils reads text, start, end and color when it applies
 * spans. LinkClickSpan later passes this same object to the listener, which is looked up at click
 * time. So listener or tag changes made after applying reach the click handler, while spans
 * already set keep their range and color.
 */
package com.example.ui.widget.span;

import android.text.SpannableStringBuilder;

public class SpanInfo {

    private SpannableStringBuilder text;
    /**
     * start is inclusive and end is exclusive, as setSpan uses them; text must be set before any
     * SpanUtils call.
     */
    private int start;
    private int end;
    private SpanClickListener listener;
    private Object tag;

    private int count;

    private int color;

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getStart() {
        return start;
    }

    public SpannableStringBuilder getText() {
        return text;
    }

    public int getColor() {
        return color;
    }

    public int getEnd() {
        return end;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public SpanClickListener getListener() {
        return listener;
    }

    public int getCount() {
        return count;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public void setText(SpannableStringBuilder text) {
        this.text = text;
    }

    public void setListener(SpanClickListener spanClick) {
        this.listener = spanClick;
    }
}
