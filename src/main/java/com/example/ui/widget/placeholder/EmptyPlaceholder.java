/*
 * Builds the placeholder shown when there is no data by inflating the empty-data layout into the
 * parent given at construction, replacing the parent's children. The public fields must be set
 * before attach or getView, because createView reads them only while inflating. Any field left
 * empty, null or zero keeps the layout's own image, text or button behavior.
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

public class EmptyPlaceholder extends PlaceholderView {


    public String title;
    public String subtitle;
    public String buttonText;
    public @DrawableRes
    int imageResId;
    public View.OnClickListener clickListener;


    public EmptyPlaceholder(Context context, final View partentView) {
        super(context, partentView);
    }

    @Override
    protected View createView(ViewGroup viewGroup) {
        View emptyDataView = LayoutInflater.from(context).inflate(R.layout.adapter_empty_data,
                viewGroup, false);
        ImageView icon = emptyDataView.findViewById(R.id.icon);
        TextView title = emptyDataView.findViewById(R.id.title);
        TextView subTitle = emptyDataView.findViewById(R.id.sub_title);
        TextView button = emptyDataView.findViewById(R.id.empty_button);
        // A zero resource id counts as unset, and zero is also the field's default.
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
        // The listener goes on the empty button only, not on the whole placeholder.
        if (clickListener != null) {
            button.setOnClickListener(clickListener);
        }
        return emptyDataView;
    }

}
