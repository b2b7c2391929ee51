/*
 * Builds the error placeholder by inflating the network-error layout into the parent given at
 * construction, replacing whatever the parent held. Callers set the public fields before attach or
 * getView. createView applies each field only when it is present, so an empty string, a null
 * listener or a zero image id leaves the layout's own content.
 */
package com.example.ui.widget.placeholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.example.ui.R;

public class ErrorPlaceholder extends PlaceholderView {

    public String title;
    public String subtitle;
    public String buttonText;
    public @DrawableRes
    int imageResId;
    public View.OnClickListener clickListener;


    public ErrorPlaceholder(final Context context, final View partentView) {
        super(context, partentView);
    }

    @Override
    protected View createView(ViewGroup viewGroup) {
        View errorView = LayoutInflater.from(context).inflate(R.layout.adapter_network_error,
                viewGroup, false);
        ImageView icon = errorView.findViewById(R.id.icon);
        TextView title = errorView.findViewById(R.id.title);
        TextView subTitle = errorView.findViewById(R.id.sub_title);
        TextView button = errorView.findViewById(R.id.error_button);
        if (imageResId > 0) {
            icon.setImageResource(imageResId);
        }
        if (!TextUtils.isEmpty(this.title)) {
            title.setText(this.title);
        }
        if (!TextUtils.isEmpty(this.subtitle)) {
            subTitle.setText(this.subtitle);
        }
        if (!TextUtils.isEmpty(this.buttonText)) {
            button.setText(this.buttonText);
        }
        // The listener is attached to the error button only, not to the whole view.
        if (clickListener != null) {
            button.setOnClickListener(clickListener);
        }
        return errorView;
    }
}
