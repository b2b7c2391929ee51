/*
 * Builds the two footer views of a paged list in code. Both are as wide as the parent and 44 dp
 * tall: a centred row holding a spinner and a text, and a single centred text for the end of the
 * data.
 */
package com.example.ui.util;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.ui.R;

/**
 * Footers of a paged list: "loading" with a spinner while the next page loads, and "no more" once
 * the last page is in.
 */
public class LoadingViewFactory {

    private static final float HEIGHT_DP = 44.0f;

    private LoadingViewFactory() {
    }

    /**
     * The loading footer.
     */
    public static LinearLayout create(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtil2.dpToPx(context, HEIGHT_DP)));
        // The spinner is a 20 dp square, and the text after it gets 8 dp of left padding so the
        // two do not touch.
        int size = DensityUtil2.dpToPx(context, 20.0f);
        layout.addView(new ProgressBar(context), new LinearLayout.LayoutParams(size, size));
        TextView text = new TextView(context);
        text.setText(R.string.txt_adapter_loading);
        text.setPadding(DensityUtil2.dpToPx(context, 8.0f), 0, 0, 0);
        layout.addView(text);
        return layout;
    }

    /**
     * The "no more data" footer, sized for parent (which may be null).
     */
    public static TextView create(Context context, ViewGroup parent) {
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setText(R.string.txt_adapter_loading_full_complete);
        // The height matches the loading footer, so swapping one footer for the other keeps the
        // end of the list the same height.
        text.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtil2.dpToPx(context, HEIGHT_DP)));
        return text;
    }
}
