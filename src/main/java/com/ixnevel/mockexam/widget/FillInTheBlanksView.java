/*
 * Vertical card that, given a BlanksEntity, appends one title row and one row per blank item from
 * layout resources; the rows are inflated as-is with no data bound to them here.
 */
package com.ixnevel.mockexam.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.example.ui.util.DensityUtil2;
import com.ixnevel.mockexam.R;
import com.ixnevel.mockexam.entity.v0.blanks.BlanksEntity;
import com.ixnevel.mockexam.entity.v0.blanks.BlanksItemEntity;

import java.util.List;

public class FillInTheBlanksView extends LinearLayout {
    private BlanksEntity mBlanksEntity;
    private List<BlanksItemEntity> mBlanksItemEntity;

    public FillInTheBlanksView(Context context) {
        super(context);
        init(context, null);
    }

    public FillInTheBlanksView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FillInTheBlanksView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Shared by all constructors: background card drawable plus 8dp bottom padding, converted to
     * pixels for this context.
     */
    private void init(Context context, @Nullable AttributeSet attrs) {
        setOrientation(VERTICAL);
        setBackgroundResource(R.drawable.bg_choice);
        setPadding(0, 0, 0, DensityUtil2.dip2px(context, 8));

    }

    /**
     * Appends without clearing, so calling it twice doubles the rows; blanksItems must be
     * non-null. Inflating with a null parent means the layouts' root layout attributes are not
     * applied.
     */
    public void udpateView(BlanksEntity blanksEntity) {
        mBlanksEntity = blanksEntity;
        mBlanksItemEntity = mBlanksEntity.blanksItems;
        View titleView = LayoutInflater.from(getContext()).inflate(R.layout.view_fill_the_blanks_title, null);
        addView(titleView);

        for (int i = 0; i < mBlanksItemEntity.size(); i++) {
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.view_fill_the_blanks_item, null);
            addView(itemView);
        }
    }


}
