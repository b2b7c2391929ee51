/*
 * Measures to the width the parent allows and always to the status bar height, whatever height
 * spec it is given. It takes up the bar's space in a layout and draws nothing.
 */
package com.example.ui.utils.statusbar;

import android.content.Context;
import android.view.View;

/**
 * Empty view as tall as the status bar, placed above content that draws under a see-through bar.
 */
public class StatusBarView extends View {

    public StatusBarView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), StatusBarUtil.getStatusBarHeight(getContext()));
    }
}
