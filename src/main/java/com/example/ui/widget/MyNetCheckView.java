/*
 * Shows a network-check banner with two panels: a blue one for progress and success, and a red one
 * for failure. The constructor inflates the layout, binds the children, attaches the click
 * handlers and builds a spinning animation for the status icon. Callers drive it with showLoading,
 * repeated setProgress calls and then showComplete or showFailed. Each show method sets which
 * panel is visible itself, so they can be called in any order.
 */
package com.example.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.ui.R;

public class MyNetCheckView extends RelativeLayout {

    private RelativeLayout blueLayout;
    private RelativeLayout redLayout;

    private ImageView loadingIcon;
    private TextView progressText;
    private TextView unitText;
    private TextView progressTipText;
    private TextView helpText;
    private ImageView backIcon;
    private TextView rightText;
    NetCheckListener listener;
    Context context;
    private RotateAnimation loadingAnimation;

    public MyNetCheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Inflated against this view without attaching, so the layout root keeps its full width
        // when it is added as the single child below.
        View view = LayoutInflater.from(context).inflate(R.layout.item_net_check_layout, this, false);
        blueLayout = (RelativeLayout) view.findViewById(R.id.blueRl);
        redLayout = (RelativeLayout) view.findViewById(R.id.redRl);

        loadingIcon = (ImageView) view.findViewById(R.id.loading_complete_iv);
        progressText = (TextView) view.findViewById(R.id.progressTv);
        unitText = (TextView) view.findViewById(R.id.unitTv);
        progressTipText = (TextView) view.findViewById(R.id.progressTipTv);
        helpText = (TextView) view.findViewById(R.id.helpTv);
        backIcon = (ImageView) view.findViewById(R.id.backIv);
        rightText = (TextView) view.findViewById(R.id.rightTv);
        bindClicks();

        this.addView(view);

        // The pivot is taken from the icon's layout params in pixels and halved with integer
        // division, so a 48 px icon pivots at 24, 24. Running from 359 to 0 degrees turns the icon
        // counter-clockwise, once every two seconds, without end.
        ViewGroup.LayoutParams layoutParams = loadingIcon.getLayoutParams();

        //实例化旋转动画的对象.
        loadingAnimation = new RotateAnimation(359.0f, 0.0f
                , layoutParams.width / 2, layoutParams.height / 2);
        //动画的执行速度, 设置为线性.
        loadingAnimation.setInterpolator(new LinearInterpolator());
        //指定动画重复执行, -1代表无限循环.
        loadingAnimation.setRepeatCount(-1);

        // RESTART begins each turn again at 359 degrees, so the spin never reverses.
        loadingAnimation.setRepeatMode(Animation.RESTART);

        //动画执行时间.
        loadingAnimation.setDuration(2000);
    }

    private void bindClicks() {
        backIcon.setOnClickListener(new NetCheckCloseListener(this));
        helpText.setOnClickListener(new NetCheckStartListener(this));
        rightText.setOnClickListener(new NetCheckStopListener(this));
    }

    public void showLoading() {
        blueLayout.setVisibility(VISIBLE);
        redLayout.setVisibility(GONE);
        loadingIcon.setImageResource(R.drawable.ic_net_check_loading);
        // Starting while already spinning restarts the turn from 359 degrees.
        loadingIcon.startAnimation(loadingAnimation);
        progressText.setTextColor(context.getResources().getColor(R.color.color_ffffff));
        unitText.setTextColor(context.getResources().getColor(R.color.color_ffffff));
        progressTipText.setText("检测中...");
    }

    @Override
    public void clearAnimation() {
        // Stops only the status icon's spin; animations running on this container itself are left
        // alone.
        loadingIcon.clearAnimation();
    }

    /**
     * Overloads rather than overrides View.setOnClickListener, because its parameter type differs.
     */
    public void setOnClickListener(NetCheckListener listener) {
        this.listener = listener;
    }

    public void setProgress(String progress) {
        progressText.setText(progress);
    }

    public void setRightTv(String text) {
        rightText.setText(text);
    }

    public void showComplete() {
        blueLayout.setVisibility(VISIBLE);
        redLayout.setVisibility(GONE);
        // Swaps the icon to the finished image and stops the spin, then recolours the number and
        // unit and forces the number to "100".
        loadingIcon.setImageResource(R.drawable.ic_net_check_complete_100);
        loadingIcon.clearAnimation();

        progressText.setTextColor(context.getResources().getColor(R.color.color_2684ff));

        setProgress("100");
        unitText.setTextColor(context.getResources().getColor(R.color.color_2684ff));
        progressTipText.setText("检测完成，全部正常");
    }

    public void showFailed() {
        // Only swaps panels; texts, colours and the icon stay as the last show call set them.
        blueLayout.setVisibility(GONE);
        redLayout.setVisibility(VISIBLE);
    }

    public interface NetCheckListener {
        void onPrimaryClick();
        void onSecondaryClick();
    }

}
