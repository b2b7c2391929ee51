/*
 * Supplies an empty-state placeholder for exercise records whose cover, title, button text and
 * click listener come from public fields. Those fields are read only when createView runs, so they
 * must be set before that. Any left unset keep the layout's defaults.
 */
package com.example.ui.widget.state;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.ui.R;
import com.example.ui.util.ButtonStyler;
import com.example.ui.widget.placeholder.PlaceholderView;

public class ExerciseRecordEmptyView extends PlaceholderView {

    /**
     * Stays null until createView has run, so getButtonView returns null before then.
     */
    private TextView buttonView;

    public int coverResId;
    public String titleText;
    public String buttonText;
    public View.OnClickListener buttonListener;
    public String subtitleText;

    public ExerciseRecordEmptyView(Context context, View contentView) {
        super(context, contentView);
    }

    @Override
    protected View createView(ViewGroup root) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_exercise_record_empty, root, false);

        ImageView coverView = view.findViewById(R.id.empty_cover);
        TextView titleView = view.findViewById(R.id.empty_title);
        buttonView = view.findViewById(R.id.empty_button);

        // Zero or a negative id counts as unset and keeps the layout's own cover.
        if (coverResId > 0) {
            coverView.setImageResource(coverResId);
        }

        // TextUtils.isEmpty treats null and "" alike, so either keeps the layout's title.
        if (!TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
        }

        if (!TextUtils.isEmpty(buttonText)) {
            buttonView.setText(buttonText);
        }

        if (buttonListener != null) {
            buttonView.setOnClickListener(buttonListener);
        }

        // The shared default style is applied after the text and listener are set.
        ButtonStyler.getInstance()
        .applyDefaultStyle(context, buttonView);

        return view;
    }

    public TextView getButtonView() {
        return buttonView;
    }
}
