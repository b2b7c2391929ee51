/*
 * Replaces the parent's children with the loading layout, inflated with the parent's layout params
 * but not attached by the inflater, because attach adds it; it takes no settings.
 */
package com.example.ui.widget.placeholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.ui.R;

public class LoadingPlaceholder extends PlaceholderView {


    public LoadingPlaceholder(final Context context, final View partentView) {
        super(context, partentView);
    }

    @Override
    protected View createView(ViewGroup viewGroup) {
        View errorView = LayoutInflater.from(context).inflate(R.layout.adapter_loading,
                viewGroup, false);
        return errorView;
    }
}
