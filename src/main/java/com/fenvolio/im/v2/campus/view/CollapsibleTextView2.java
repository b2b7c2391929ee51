/*
 * A TextView that is its own click listener: each tap flips expanded, and with it the line limit,
 * 4 when folded and unlimited when open.
 */
package com.fenvolio.im.v2.campus.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * The text of a dynamic: folded to its first lines, opened to the full text by a tap and folded
 * again by the next one.
 */
public class CollapsibleTextView2 extends TextView implements View.OnClickListener {
    private static final int COLLAPSED_LINES = 4;

    private boolean expanded;

    public CollapsibleTextView2(Context context) {
        super(context);
        // Because the view registers itself here, a later setOnClickListener call by the owner
        // replaces this listener and the text stops folding on taps.
        setOnClickListener(this);
    }

    public CollapsibleTextView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    /**
     * Sets the text into the given view (the one the adapter holds) and folds it.
     */
    public void setContent(CharSequence text, TextView view, BufferType type) {
        view.setText(text, type);
        // expanded is reset together with the limit, so the next tap always opens the text.
        expanded = false;
        setMaxLines(COLLAPSED_LINES);
    }

    @Override
    public void onClick(View v) {
        expanded = !expanded;
        setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
    }
}
