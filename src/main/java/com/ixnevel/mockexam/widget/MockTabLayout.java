/*
 * Shows a two-segment tab bar inflated from a layout resource, restyles the selected segment
 * through updateView, and keeps the selection in step with a ViewPager. mCurrentPostion holds the
 * selected side and is shared by updateView and the click guards. The child views are looked up in
 * onFinishInflate, which must run before updateView or setViewPager because both use those fields.
 * Page changes flow into updateView, while segment clicks update the view first and then move the
 * pager.
 */
package com.ixnevel.mockexam.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.ixnevel.mockexam.R;

public class MockTabLayout extends LinearLayout {

    /**
     * FLAG_LEFT and FLAG_RIGHT equal the page indices 0 and 1 that updateView and the click guards
     * compare against.
     */
    public static final int FLAG_LEFT = 0;
    public static final int FLAG_RIGHT = 1;
    private TextView mLeftTitle;
    private ImageView mLeftIcon;
    private LinearLayout mLeftLayout;
    private LinearLayout mRightLayout;
    private ImageView mRightIcon;
    private TextView mRightTitle;
    /**
     * Starts at 0, so the left segment is styled as selected when the children are first bound.
     */
    private int mCurrentPostion = 0;

    public MockTabLayout(Context context) {
        super(context);
        init(context, null);
        // Not inflated from XML, so the child lookup is run here instead.
        onFinishInflate();
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_mock_tab_layout, this);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mLeftLayout = findViewById(R.id.left_layout);
        mLeftIcon = findViewById(R.id.left_icon);
        mLeftTitle = findViewById(R.id.left_title);
        mRightLayout = findViewById(R.id.right_layout);
        mRightIcon = findViewById(R.id.right_icon);
        mRightTitle = findViewById(R.id.right_title);
        // Applies the initial styling. The lookups above must come first or updateView would work
        // on null views.
        updateView(mCurrentPostion);

    }

    public void setViewPager(ViewPager viewPager) {
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Page 0 maps to the left segment and every other page maps to the right one.
                    updateView(position == 0 ? FLAG_LEFT : FLAG_RIGHT);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            mLeftLayout.setOnClickListener(v -> {
                // A click on the side that is already selected returns here, so the pager is not
                // asked to move. When the pager does move, its onPageSelected callback repeats the
                // same updateView call.
                if (mCurrentPostion == 0) {
                    return;
                }
                updateView(FLAG_LEFT);
                viewPager.setCurrentItem(0);
            });
            mRightLayout.setOnClickListener(v -> {
                if (mCurrentPostion == 1) {
                    return;
                }
                updateView(FLAG_RIGHT);
                viewPager.setCurrentItem(1);
            });
        }
    }

    /**
     * 0 selects the left side and any other value selects the right side. The chosen segment gets
     * colorWindowBackground, its non-_un icon and colorTopTitle text. The other segment gets
     * color_000000_05, its _un icon and color_000000_50 text. The new value is stored first so the
     * click guards see it.
     */
    public void updateView(int position){
        this.mCurrentPostion = position;
        if (position == 0) {
            mLeftLayout.setBackgroundResource(R.color.colorWindowBackground);
            mLeftIcon.setImageResource(R.drawable.ic_mock_complete);
            mLeftTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTopTitle));

            mRightLayout.setBackgroundResource(R.color.color_000000_05);
            mRightIcon.setImageResource(R.drawable.ic_mock_un_complete_un);
            mRightTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.color_000000_50));
        } else {
            mLeftLayout.setBackgroundResource(R.color.color_000000_05);
            mLeftIcon.setImageResource(R.drawable.ic_mock_complete_un);
            mLeftTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.color_000000_50));

            mRightLayout.setBackgroundResource(R.color.colorWindowBackground);
            mRightIcon.setImageResource(R.drawable.ic_mock_un_complete);
            mRightTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTopTitle));
        }
    }

    public MockTabLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MockTabLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only this constructor sets horizontal orientation explicitly.
        setOrientation(LinearLayout.HORIZONTAL);
        init(context, attrs);
    }

}
