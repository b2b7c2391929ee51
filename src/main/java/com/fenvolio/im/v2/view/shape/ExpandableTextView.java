/*
 * TextView that handles its own clicks and switches its line limit between two lines and no limit,
 * keeping the state in expanded.
 */
package com.fenvolio.im.v2.view.shape;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * A task description in a list row: it shows its first lines and opens up to the full text on a
 * tap, and a second tap folds it again. Each new binding starts folded.
 */
public class ExpandableTextView extends TextView implements View.OnClickListener {
    private static final int COLLAPSED_LINES = 2;

    private boolean expanded;

    public ExpandableTextView(Context context) {
        super(context);
        setOnClickListener(this);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    /**
     * Shows the description of the row at the given position, folded.
     */
    public void setDescription(String text, int position) {
        // The view folds on every binding, so a recycled row never shows the open state of the
        // item it showed before.
        setText(text);
        expanded = false;
        setMaxLines(COLLAPSED_LINES);
    }

    @Override
    public void onClick(View v) {
        expanded = !expanded;
        // Integer.MAX_VALUE removes the line limit, so all of the text shows.
        setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
    }
}
