/*
 * For each content view, builds a vertical LinearLayout with a spacer as tall as the status bar on
 * top and the content below it.
 */
package com.example.ui.utils.statusbar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A vertical layout holding a StatusBarView above a page's content, so the content of a page shown
 * under a see-through status bar starts below it.
 */
public class StatusBarWrapperView extends LinearLayout {

    private StatusBarWrapperView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /**
     * Returns content unchanged when it is null (a fragment without a view).
     */
    public static View wrap(Context context, View content) {
        if (content == null) {
            return null;
        }
        StatusBarWrapperView wrapper = new StatusBarWrapperView(context);
        wrapper.addView(new StatusBarView(context), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Height 0 with weight 1 gives the content all the space left under the spacer, replacing
        // its own layout params. The content must not already have a parent, because addView
        // throws in that case.
        wrapper.addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
        return wrapper;
    }
}
