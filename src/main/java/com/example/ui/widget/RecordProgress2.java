/*
 * Shows a record button image over a CircleView ring, with a row of three coloured dots that
 * starts out hidden. The constructor reads image, colour and size attributes, inflates the layout
 * and calls onFinishInflate. That method sizes the image and dot row, builds the dots, relays the
 * ring's events and creates a ValueAnimator that repeats every 200 ms; the guard on the animator
 * makes a second call do nothing. startCircle and startAnimator run the ring and the animator
 * independently, and leaving the window resets both unless autoCancel is false.
 */
package com.example.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.example.ui.R;
import com.example.ui.util.ValueAnimatorUtil;

public class RecordProgress2 extends RelativeLayout {

    public static final String TAG = "RecordProgress2";

    public static interface ProgressCallbackListener {
        void onStart();
        void onEnd();
    }

    public static enum ImageState {
        NORMAL, UNNORMAL;
    }

    private CircleView circleView;
    /** 背景颜色 */
    private int     circleBackgroundColor;
    private float   contentWidth;
    private float   contentHeight;

    ImageView imageView;
    LinearLayout circleLayout;
    private ValueAnimator animator;

    /**
     * addCircleDots sets margins and colours only for indexes 0 to 2, so any further dot would get
     * zero margins and colour 0.
     */
    private int circleCount = 3;
    /** 正常状态下图片 */
    private int     normalImageRes;
    /** 非正常状态下图片 */
    private int     unNormalImageRes;
    /** 圆圈0颜色 */
    int    circleColor0;
    /** 圆圈1颜色 */
    int    circleColor1;
    /** 圆圈2颜色 */
    int    circleColor2;

    private Context context;
    ProgressCallbackListener callback;
    int defaultState = 1;
    private boolean autoCancel = true;

    public RecordProgress2(Context context) {
        this(context, null);
    }

    public RecordProgress2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordProgress2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RecordProgress2);
        normalImageRes = ta.getResourceId(R.styleable.RecordProgress2_record_normal_image, 0);

        unNormalImageRes = ta.getResourceId(R.styleable.RecordProgress2_record_un_normal_image, 0);

        circleBackgroundColor = ta.getColor(R.styleable.RecordProgress2_record_background_circle_color
                , ContextCompat.getColor(context, R.color.color_record));

        circleColor0 =
                ta.getColor(R.styleable.RecordProgress2_record_circle_0, Color.parseColor("#F9CDCD"));

        circleColor1 =
                ta.getColor(R.styleable.RecordProgress2_record_circle_1, Color.parseColor("#F7BABA"));

        circleColor2 =
                ta.getColor(R.styleable.RecordProgress2_record_circle_2, Color.parseColor("#F5A8A8"));

        contentWidth = ta.getDimension(R.styleable.RecordProgress2_record_content_width,
                dpToPx(100));

        contentHeight = ta.getDimension(R.styleable.RecordProgress2_record_content_height,
                dpToPx(100));

        ta.recycle();

        // onFinishInflate, called below, reads the attribute fields above, so they have to be set
        // first.
        LayoutInflater.from(context).inflate(R.layout.record_progress2, this);
        onFinishInflate();
    }

    private int dpToPx(float dp) {
        // Rounds to the nearest pixel: 100 dp at density 3 gives 300.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);

    }

    @Override
    protected void onDetachedFromWindow() {
        Log.d(TAG, "onDetachedFromWindow() called");
        super.onDetachedFromWindow();
        // With autoCancel true, the ring is reset and the animator ended whenever the view leaves
        // the window.
        if (autoCancel) {
            resetCircle();
            stopAnimator();
        }
    }

    @Override
    protected void onFinishInflate() {
        Log.d(TAG, "onFinishInflate() called");
        super.onFinishInflate();
        // The constructor already calls this method, and the framework calls it again when the
        // view comes from XML; this return keeps the children from being bound twice.
        if (animator != null) {
            return;
        }

        circleView = (CircleView) this.findViewById(R.id.circleView);
        imageView = (ImageView) this.findViewById(R.id.imageIv);
        circleLayout = (LinearLayout) this.findViewById(R.id.circleLl);

        circleLayout.setVisibility(View.GONE);

        // The ring is painted in the same background colour that setDotBackground later gives the
        // dot row.
        circleView.setPaintColor(circleBackgroundColor);

        setImageResouce(ImageState.NORMAL);

        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // The image is sized to the content attributes, 100 dp each by default.
        layoutParams.width = (int) contentWidth;
        layoutParams.height = (int) contentHeight;
        imageView.setLayoutParams(layoutParams);

        // The dot row itself gets an oval of the ring's background colour behind the dots.
        setDotBackground(circleLayout, circleBackgroundColor);
        addCircleDots();

        ViewGroup.LayoutParams layoutParams1 = circleLayout.getLayoutParams();
        layoutParams1.width = (int) contentWidth;
        layoutParams1.height = (int) contentHeight;
        circleLayout.setLayoutParams(layoutParams1);

        bindCircleListener();
        initAnimator();
    }

    /**
     * 一个个绘制
     */
    private void addCircleDots() {
        if (circleLayout != null) {
            circleLayout.removeAllViews();

            // Sizes come from one eighteenth of the width: for 300 px, itemSpace is 16, dots are
            // 56 px wide, outer margins 28 and inner margins (300 - 224) / 4 = 19, so 3*56 + 2*28
            // + 4*19 fills exactly 300.
            int itemSpace = (int) (contentWidth / 18);

            double circleWidth = 3.5 * itemSpace;
            double space = 1.8 * itemSpace;
            for (int i = 0; i < circleCount; i++) {
                View view = new View(context);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) circleWidth, (int) circleWidth);
                int leftM = 0;
                int rightM = 0;
                // The outer dots get the fixed outer gap on their outside edge; each gap between
                // two dots is made of two inner margins.
                if (i == 0) {
                    leftM = (int) space;
                    rightM = (int) ((contentWidth - itemSpace * 14) / 4);
                } else if (i == 1) {
                    leftM = (int) ((contentWidth - itemSpace * 14) / 4);
                    rightM = (int) ((contentWidth - itemSpace * 14) / 4);
                } else if (i == 2) {
                    leftM = (int) ((contentWidth - itemSpace * 14) / 4);
                    rightM = (int) space;
                }
                layoutParams.setMargins(leftM, 0, rightM, 0);
                view.setLayoutParams(layoutParams);

                int color = 0;

                switch (i) {
                    case 0:
                        color = circleColor0;
                        break;
                    case 1:
                        color = circleColor1;
                        break;
                    case 2:
                        color = circleColor2;
                        break;
                }
                setDotBackground(view, color);
                circleLayout.addView(view);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Passes this view's full size to the ring on every layout.
        circleView.setWidth(getWidth());
        circleView.setHeight(getHeight());

    }

    final void setDotBackground(View v, int color) {
        // Each call builds a new oval drawable filled with one solid colour, so dots never share a
        // drawable.
        GradientDrawable my_rect_fill = new GradientDrawable();
        my_rect_fill.setShape(GradientDrawable.OVAL);
        my_rect_fill.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        my_rect_fill.setColor(color);
        v.setBackgroundDrawable(my_rect_fill);
    }

    public void resetCircle() {
        circleView.reset();
    }

    public void setAutoCancel(boolean autoCancel) {
        this.autoCancel = autoCancel;
    }

    public void setImageDrawable(Drawable drawable) {
        // Sets the background, not the image source, like setImageResource below, so the drawable
        // is stretched to the size set from contentWidth and contentHeight.
        imageView.setBackgroundDrawable(drawable);
    }

    private void setImageResource(int res) {
        imageView.setBackgroundResource(res);
    }

    public void setImageResouce(ImageState state) {
        // An unset attribute means resource 0, which clears the background.
        switch (state) {
            case NORMAL:
                setImageResource(normalImageRes);
                break;
            case UNNORMAL:
                setImageResource(unNormalImageRes);
                break;
        }
    }

    public void setProgressCallbackListener(ProgressCallbackListener l) {
        this.callback = l;
    }

    public void setProgressTime(long progressTime) {
        this.circleView.setProgressTime(progressTime);
    }

    public void setSweepAngle(int sweepAngle) {
        if (this.circleView != null) {
            this.circleView.setSweepAngle(sweepAngle);
        }
    }

    private void initAnimator() {
        // A single value with no update listener here; each 200 ms cycle repeats without end, and
        // its events reach RecordProgressAnimListener, which holds this view.
        animator = ValueAnimator.ofInt(30);
        animator.setDuration(200);
                /*设置重复次数（相当于重复出现次数，与当前次数有关）*/
        animator.setRepeatCount(ValueAnimator.INFINITE);
                /*设置重复模式，重复->RESTART，倒序重放->REVERSE，其他 重放*/
        animator.setRepeatMode(ValueAnimator.RESTART);

        animator.addListener(new RecordProgressAnimListener(this));
    }

    private void bindCircleListener() {
        // Ring events are passed to a relay that holds this view.
        circleView.setmAnimationListener(new CircleEventRelay(this));
    }

    public boolean isCircleAnimating() {
        return this.circleView.isRunning();
    }

    public boolean isAnimating() {
        // True while either the ring or the animator runs; each is null-checked first.
        if ((this.circleView != null && this.circleView.isRunning()) || (this.animator != null && this.animator.isRunning())) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * 开启动画
     */
    public void startAnimator() {
        ValueAnimatorUtil.forceAnimationDurationScale(animator);
        animator.start();
    }

    public void startCircle() {
        circleView.start();
    }

    public void stopAnimator() {
        // end() jumps to the final value and reports the end to RecordProgressAnimListener.
        animator.end();
    }

}
