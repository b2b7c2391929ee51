/*
 * Draws a circle outline that grows clockwise from the top while a linear ValueAnimator steps an
 * integer angle from 0 to 361 over progressTime milliseconds. Each step stores the angle in
 * sweepAngle and requests a redraw. onDraw treats the final value, 361, as completion, and reset
 * cancels the animator and plants the -1 sentinel so the next draw shows an empty circle. arcRect
 * exists only after the first onSizeChanged, so drawing requires layout first.
 */
package com.example.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.example.ui.R;
import com.example.ui.util.ValueAnimatorUtil;

public class CircleView extends View {

    public static final String TAG = "CircleView";

    private int width;
    private int height;

    private Paint paint;
    private RectF arcRect;
    private Context context;
    private ValueAnimator animator;

    AnimationListener animationListener;
    int sweepAngle;//圆对应的角度

    private int strokeWidth;

    /**
     * Sentinel written by reset; it lies outside the animator's 0..361 range, so onDraw can tell a
     * reset apart from an animation frame.
     */
    private int resetAngle = -1;

    private long progressTime;

    public CircleView(Context context) {
        this(context, null);
    }

    public CircleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        // dpToPx rounds to the nearest pixel, e.g. 2dp at density 1.5 gives 2*1.5+0.5=3.5,
        // truncated to 3.
        strokeWidth = dpToPx(2);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        int color = ContextCompat.getColor(context, R.color.colorAccent);
        //TODO 这里颜色先写死
        paint.setColor(color);

        // Ending one past 360 gives onDraw a value it reads as the end signal rather than a
        // drawable angle.
        animator = ValueAnimator.ofInt(0, 361);
        animator.addUpdateListener(animation -> {
            sweepAngle = (Integer) animation.getAnimatedValue();
            postInvalidate();
        });
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new CircleViewAnimatorListener(this));
    }

    public void start() {
        animator.setDuration(progressTime);
        ValueAnimatorUtil.forceAnimationDurationScale(animator);
        animator.start();
    }

    public boolean isRunning() {
        return animator.isRunning();
    }

    public void reset() {
        animator.cancel();
        sweepAngle = resetAngle;
        postInvalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only the animator's last value enters here; the angle drops to 0, so the finished circle
        // is not drawn and onEnd fires from inside the draw pass.
        if(sweepAngle > 360) {
            //duration的时间到了，开始绘制弧形的角度
            sweepAngle = 0;
            if (animationListener != null) {
                animationListener.onEnd();
            }
        } else if(sweepAngle == resetAngle){
            sweepAngle = 0;
        }

        // Start angle -90 is twelve o'clock; a positive sweep runs clockwise, with no radius lines
        // since useCenter is false.
        canvas.drawArc(arcRect, -90, sweepAngle, false, paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = w;
        this.height = h;

        // Inset by the stroke width because the stroke is centred on the path; e.g. a 100px view
        // with a 6px stroke gets bounds 6..94.
        arcRect = new RectF(strokeWidth, strokeWidth, width - strokeWidth, height - strokeWidth);
    }

    public void setmAnimationListener(AnimationListener animationListener) {
        this.animationListener = animationListener;
    }

    /**
     * Only stores the value; arcRect is rebuilt solely in onSizeChanged, so the drawn circle is
     * unchanged.
     */
    public void setHeight(int height) {
        this.height = height;
    }

    public void setPaintColor(int color) {
        this.paint.setColor(color);
    }

    public void setProgressTime(long progressTime) {
        this.progressTime = progressTime;
    }

    public void setSweepAngle(int sweepAngle) {
        this.sweepAngle = sweepAngle;
        invalidate();
    }

    public void setWidth(int width) {
        this.width = width;
    }

    private int dpToPx(float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int)(dp * scale + 0.5f);
    }

    public interface AnimationListener {
        void onStart();
        void onEnd();
    }
}
