/*
 * Supplies an empty-state placeholder by inflating a fixed empty layout.
 */
package com.example.ui.widget.state;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.ui.R;
import com.example.ui.widget.placeholder.PlaceholderView;

public class EmptyStateView extends PlaceholderView {
    public EmptyStateView(Context context, View contentView) {
        super(context, contentView);
    }

    @Override
    protected View createView(ViewGroup root) {
        // Passing root with attachToRoot false gives the view the root's layout params without
        // adding it to root.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_base_empty, root, false);
        return view;
    }
}
