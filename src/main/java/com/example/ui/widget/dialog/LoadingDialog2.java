/*
 * Progress dialog that shows a line of text and a spinning logo from dialog_text_loading. The text
 * must be set with setText2 before the first show(). onCreate, which Dialog runs during that first
 * show, copies it into the view once, so later calls do not change the screen. show() then starts
 * an endless rotation on the logo that onCreate looked up.
 */
package com.example.ui.widget.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.ui.R;
import com.example.ui.util.DensityUtil2;

public class LoadingDialog2 extends ProgressDialog {


    private ImageView logoView;

    private String loadingText;

    public LoadingDialog2(Context context) {
        this(context, R.style.CustomDialog);
    }

    public void setText2(String loadText) {
        loadingText = loadText;
    }

    public LoadingDialog2(Context context, int theme) {
        super(context, R.style.CustomDialog);
    }


    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_text_loading);
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // A negative y moves the wrap-content window up from the position its gravity gives it.
        wlp.y = DensityUtil2.dpToPx(getContext(), -30.0f);
        window.setAttributes(wlp);

        TextView contentView = (TextView) findViewById(R.id.id_tv_toast);
        contentView.setText(loadingText);

        logoView = (ImageView) findViewById(R.id.id_dialog_logo);
    }

    @Override public void show() {
        super.show();
        ViewGroup.LayoutParams params = logoView.getLayoutParams();
        // The pivot is half the logo's layout width and height in pixels, using integer division:
        // a 61 by 61 logo turns around (30, 30).
        RotateAnimation animation = new RotateAnimation(0f, 360f, params.width / 2, params.height / 2);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setRepeatCount(RotateAnimation.INFINITE);
        animation.setRepeatMode(RotateAnimation.RESTART);
        // Each full turn takes 3000 ms, slowing toward its end, then restarts from 0 degrees.
        animation.setDuration(3000L);
        logoView.startAnimation(animation);
    }
}
