/*
 * Supplies a network-error placeholder whose whole view acts as the retry target.
 */
package com.example.ui.widget.state;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.ui.R;
import com.example.ui.widget.placeholder.PlaceholderView;

public class NetworkStateView extends PlaceholderView {

    /**
     * Must be set before createView runs, because the listener is read only there.
     */
    public View.OnClickListener retryListener;
    public ViewGroup networkView;

    public NetworkStateView(Context context, View contentView) {
        super(context, contentView);
    }

    @Override
    protected View createView(ViewGroup root) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_base_network, root, false);
        // The cast requires the inflated layout's root to be a ViewGroup; otherwise it throws
        // ClassCastException.
        networkView = (ViewGroup) view;
        if (retryListener != null) {
            networkView.setOnClickListener(retryListener);
            // Made visible only when a retry listener exists; otherwise visibility stays as the
            // layout defines it.
            networkView.setVisibility(View.VISIBLE);
        }
        return view;
    }
}
