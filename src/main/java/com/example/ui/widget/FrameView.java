/*
 * Frame-animation view inflated from XML: it inflates frame_layout and, after inflation, loads a
 * looping AnimationDrawable from imageRes and shows its last frame as the idle picture. start
 * swaps in the animation and posts a delayed MESSAGE_TIME message to a handler whose callback
 * wraps this view. stop halts the animation, restores the idle frame and drops any pending
 * message, and detaching from the window calls stop unless autoCancel was cleared.
 */
package com.example.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.example.ui.R;

public class FrameView extends RelativeLayout {

    private static final int MESSAGE_TIME = 100;

    private Context context;

    private ImageView frameImageView;
    private AnimationDrawable animation;
    private Drawable staticFrame;
    private int backgroundColorRes;
    private int imageRes;
    private boolean autoCancel = true;

    OnFrameEndListener listener;

    long duration;

    public FrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FrameView);
        this.backgroundColorRes = array.getResourceId(R.styleable.FrameView_frame_background_color, ContextCompat.getColor(context, R.color.color_play_sound));
        this.imageRes = array.getResourceId(R.styleable.FrameView_frame_image, R.drawable.play_sound_bg);

        LayoutInflater.from(context).inflate(R.layout.frame_layout, this);
    }

    //最长1s时间
    final long getTime() {
        // Caps the message delay at one second: 2500 gives 1000, 400 gives 400.
        return duration > 1000 ? 1000 : duration;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (autoCancel) {
            stop();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        frameImageView = (ImageView)findViewById(R.id.frameIv);
        // The resource must be an animation-list, since the result is cast to AnimationDrawable;
        // start, stop and isRunning all rely on this field being set here.
        animation = (AnimationDrawable) ContextCompat.getDrawable(context, imageRes);
        staticFrame = animation.getFrame(animation.getNumberOfFrames()-1);
        frameImageView.setBackgroundDrawable(staticFrame);
        animation.setOneShot(false);
    }

    public void setListener(OnFrameEndListener listener) {
        this.listener = listener;
    }

    public void setAutoCancel(boolean autoCancel) {
        this.autoCancel = autoCancel;
    }

    public interface OnFrameEndListener {
        void end();
    }

    public void stop() {
        animation.stop();
        frameImageView.setBackgroundDrawable(staticFrame);
        handler.removeMessages(MESSAGE_TIME);
    }

    /**
     * Built with the constructing thread's looper, so its messages are handled on that thread.
     */
    Handler handler = new Handler(new FrameTicker(this));

    public void start(long milliSecond) {
        frameImageView.setBackgroundDrawable(animation);

        long tmpDuration = milliSecond / 1000;

        duration = milliSecond % 1000 > 0 ? tmpDuration + 1 : tmpDuration;
        // duration keeps the raw millisecond value, which getTime caps for the delay below.
        duration = milliSecond;

        animation.start();
        handler.sendEmptyMessageDelayed(MESSAGE_TIME, getTime());
    }

    public boolean isRunning() {
        return animation.isRunning();
    }
}
