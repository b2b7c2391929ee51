/*
 * Horizontal, centred button built from the view_dubbing_select layout, offering its title text, a
 * normal or selected background, and a click callback. Every constructor runs initView, which
 * inflates the layout into this view, looks up the title and cover children and applies the normal
 * background. The view acts as its own click listener and forwards each click to the
 * OnDubbingSelectListener.
 */
package com.example.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.example.ui.R;
import com.example.ui.util.DensityUtil2;

public class DubbingSelectButton extends LinearLayout implements View.OnClickListener {

    private ImageView coverView;
    private TextView titleView;

    public DubbingSelectButton(Context context) {
        super(context);
        initView(context);
    }

    public DubbingSelectButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DubbingSelectButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void initView(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = DensityUtil2.dpToPx(context, 6.0F);
        setPadding(padding, padding, padding, padding);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as root attaches the children directly, so the findViewById calls
        // below find them.
        inflater.inflate(R.layout.view_dubbing_select, this);

        titleView = (TextView)findViewById(R.id.title);
        coverView = (ImageView)findViewById(R.id.cover);
        //设置selector
        setNormalBackground();
    }

    public void setNormalBackground() {
        setBackgroundResource(R.drawable.btn_study_section_normal);
    }

    public void setSelectedBackground() {
        setBackgroundResource(R.drawable.btn_study_section);
    }

    public interface OnDubbingSelectListener {
        void onDubbingSelect(View view);
    }

    public OnDubbingSelectListener listener;

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onDubbingSelect(v);
        }
    }

    /**
     * The click listener is registered only for a non-null listener; passing null later leaves it
     * registered, and onClick's null check then ignores clicks.
     */
    public void setOnDubbingSelectListener(OnDubbingSelectListener listener) {
        this.listener = listener;
        if (this.listener != null) {
            setOnClickListener(this);
        }
    }

    public void setText(String title) {
        titleView.setText(title);
    }
}
