/*
 * Draws a segmented tab control made of a white rounded outline and a filled indicator behind the
 * selected tab. It adds one inflated title view for each comma-separated entry of the tabs
 * attribute, and each view gets an equal share of the width. mPosition is the selected index: tab
 * clicks and setPosition write it, and onDraw reads it, using it also to recolor the titles.
 * Attributes must be read before initView, which iterates tabs. setViewPager links both
 * directions: selected pages call setPosition, and tab clicks reach the pager through the
 * listener.
 */
package com.ixnevel.mockexam.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.ixnevel.mockexam.R;

public class MyTabLayout extends LinearLayout {
    private String[] tabs;
    private int mColor;
    private float mStrock;
    private float mRadius;
    private int mPosition;
    private GradientDrawable mRectDrawable = new GradientDrawable();
    private GradientDrawable mIndicatorDrawable = new GradientDrawable();
    private Paint mDividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MyTabLayout(@NonNull Context context) {
        this(context, null);
    }

    public MyTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyTabLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // LinearLayout skips onDraw when it has no background. Clearing this flag lets the outline
        // and indicator draw.
        setWillNotDraw(false);
        obtainAttributes(context, attrs);
        initView();
    }

    private void initView() {
        for (int i = 0; i < tabs.length; i++) {
            View tabView = View.inflate(getContext(), R.layout.ssound_tab, null);
            // The tag carries the tab index so the shared click logic can recover which tab was
            // pressed.
            tabView.setTag(i);
            tabView.setOnClickListener(v -> {
                mPosition = (Integer) v.getTag();
                invalidate();
                if (listener != null) {
                    listener.onTabChanged(mPosition);
                }
            });
            ((TextView) tabView.findViewById(R.id.tv_tab_title)).setText(tabs[i]);
            // A width of 0 with weight 1 splits the row evenly among the tabs.
            addView(tabView, i, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
        }
    }

    private void obtainAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyTabLayout);
        // Dimensions come back in pixels, and the fallback of 3 is a raw pixel value.
        mColor = typedArray.getColor(R.styleable.MyTabLayout_ssound_tab_color, getResources().getColor(R.color.colorPrimary));
        mRadius = typedArray.getDimension(R.styleable.MyTabLayout_ssound_tab_radius, 3);
        mStrock = typedArray.getDimension(R.styleable.MyTabLayout_ssound_tab_strocke, 3);
        String tabString = typedArray.getString(R.styleable.MyTabLayout_ssound_tab_tabs);
        // The tabs attribute must be present, because getString yields null when it is absent and
        // split would then throw. For example, "A,B" becomes two tabs titled A and B.
        tabs = tabString.split(",");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mRectDrawable.setColor(Color.WHITE);
        mRectDrawable.setCornerRadius(mRadius);
        mRectDrawable.setStroke((int) mStrock, mColor);
        mRectDrawable.setBounds(getPaddingLeft(), getPaddingTop(),
                getWidth() - getPaddingLeft(), getHeight() - getPaddingTop());
        mRectDrawable.draw(canvas);

        // The eight values are x/y radius pairs for the top-left, top-right, bottom-right and
        // bottom-left corners. Position 0 rounds the left corners and any other position rounds
        // the right ones, matching the outline's ends.
        float[] radius = new float[8];
        if (mPosition == 0) {
            radius[0] = mRadius;
            radius[1] = mRadius;
            radius[2] = 0f;
            radius[3] = 0f;
            radius[4] = 0f;
            radius[5] = 0f;
            radius[6] = mRadius;
            radius[7] = mRadius;
        } else {
            radius[0] = 0f;
            radius[1] = 0f;
            radius[2] = mRadius;
            radius[3] = mRadius;
            radius[4] = mRadius;
            radius[5] = mRadius;
            radius[6] = 0f;
            radius[7] = 0f;
        }

        //文字选择处理
        for (int i = 0; i < tabs.length; i++) {
            if (mPosition == i) {
                TextView tabTitle = getChildAt(i).findViewById(R.id.tv_tab_title);
                tabTitle.setTextColor(Color.WHITE);
            } else {
                TextView tabTitle = getChildAt(i).findViewById(R.id.tv_tab_title);
                tabTitle.setTextColor(mColor);
            }
        }

        mIndicatorDrawable.setColor(mColor);
        mIndicatorDrawable.setCornerRadii(radius);
        // The indicator covers half the width. With a width of 400 and a left padding of 10,
        // position 0 spans 10 to 195 and any other position spans 195 to 390.
        mIndicatorDrawable.setBounds(mPosition == 0?getPaddingLeft():(getWidth() - getPaddingLeft()) / 2,
                getPaddingTop(),
                mPosition == 0?(getWidth() - getPaddingLeft()) / 2:(getWidth() - getPaddingLeft()),
                getHeight() - getPaddingTop());
        mIndicatorDrawable.draw(canvas);
    }

    /**
     * Holds a single listener, so this replaces any earlier one, including the one setViewPager
     * installs.
     */
    public void setOnTabChangeListener(OnTabChangedListener listener) {
        this.listener = listener;
    }

    private OnTabChangedListener listener;

    /**
     * Does not notify the listener, so a page change fed in here does not call back into the
     * pager.
     */
    public void setPosition(int position) {
        this.mPosition = position;
        invalidate();
    }

    public void setViewPager(ViewPager viewPager) {
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    setPosition(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // A tab click moves the pager, whose onPageSelected then sets mPosition again to the
            // same index.
            setOnTabChangeListener(position -> viewPager.setCurrentItem(position));
        }
    }

    public interface OnTabChangedListener {
        public void onTabChanged(int position);
    }

}
