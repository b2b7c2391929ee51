/*
 * Row with a state icon and caption that switches between a stop look and a play-original look;
 * both drawables are loaded once in the constructor, and the view starts in the play-original
 * state.
 */
package com.example.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.example.ui.R;

public class MockVoiceView extends LinearLayout {

    private Context context;

    private ImageView stateImageView;
    private TextView descTextView;

    private final Drawable stopDrawable;
    private final Drawable playOriginalDrawable;

    public MockVoiceView(final Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent, so the XML root's layout params are dropped and addView below
        // gives the child this layout's default params.
        View imitateView = inflater.inflate(R.layout.item_mock_voice, null);

        stateImageView = imitateView.findViewById(R.id.stateIv);
        descTextView = imitateView.findViewById(R.id.descTv);

        stopDrawable = context.getResources().getDrawable(R.drawable.layer_stop_circle_color_accent);
        playOriginalDrawable = context.getResources().getDrawable(R.drawable.layer_play_original_circle_color_accent);

        addView(imitateView);

        // Runs after addView, once the child views and both drawables exist.
        showPlayOriginalState();
    }

    public void showStopState() {
        stateImageView.setBackgroundDrawable(stopDrawable);
        descTextView.setText("暂停播放");
    }

    public void showPlayOriginalState() {
        stateImageView.setBackgroundDrawable(playOriginalDrawable);
        descTextView.setText("播放原音");
    }
}
