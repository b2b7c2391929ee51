/*
 * Builds a row of an optional icon, an EditText and an optional right-hand TextView button. The
 * constructors read the icon, tint, text, hint and right-button attributes into fields and inflate
 * view_verification_edit into this layout. onFinishInflate, which the framework calls after XML
 * inflation, then finds the child views and applies those fields. Until then the child fields and
 * getters are null, so setBaseOnClickListener and setRightViewText must run after it. Right-button
 * clicks reach onClick, which forwards them to the BaseClickListener.
 */
package com.example.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.example.ui.R;

/**
 * 带图标的edit text view
 */
public class VerificationEditView extends LinearLayout implements View.OnClickListener {
    /**
     * Stays 0 when the icon attribute is absent, which onFinishInflate treats as no icon.
     */
    private int iconRes;
    /**
     * 0 means no tint, so a fully transparent color cannot be requested as a tint.
     */
    private int tintColor;
    private String text;
    private String hint;
    private String rightText;
    private boolean showRightView;

    private ImageView iconView;
    private EditText editTextView;
    private TextView rightTextView;

    private BaseClickListener baseClickListener;

    public VerificationEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public VerificationEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VerificationEditView);

        iconRes = typedArray.getResourceId(R.styleable.VerificationEditView_verification_edit_icon, 0);

        tintColor = typedArray.getColor(R.styleable.VerificationEditView_verification_edit_tint_color, 0);

        text = typedArray.getString(R.styleable.VerificationEditView_verification_edit_text);
        hint = typedArray.getString(R.styleable.VerificationEditView_verification_edit_hint);
        rightText = typedArray.getString(R.styleable.VerificationEditView_verification_edit_right_text);

        showRightView = typedArray.getBoolean(R.styleable.VerificationEditView_verification_edit_is_show_right, false);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_verification_edit, this);

        typedArray.recycle();
    }

    public EditText getEditTextView() {
        return editTextView;
    }

    public TextView getRightViewText() {
        return rightTextView;
    }

    @Override
    public void onClick(View v) {
        if (baseClickListener != null) {
            // The listener receives this whole view rather than the clicked right button.
            baseClickListener.onClick(this);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        iconView = findViewById(R.id.icon);
        editTextView = findViewById(R.id.edit_text);
        rightTextView = findViewById(R.id.right_btn);

        if (iconRes > 0) {
            iconView.setVisibility(VISIBLE);
            // If loading or tinting throws, the error is swallowed and the icon stays visible
            // without an image being set here.
            if (tintColor != 0) {
                try {
                    Drawable drawable = ContextCompat.getDrawable(getContext(), iconRes);
                    Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
                    DrawableCompat.setTint(wrappedDrawable, tintColor);
                    iconView.setImageDrawable(drawable);
                } catch (Exception ignored) {
                }
            } else {
                iconView.setImageResource(iconRes);
            }
        } else {
            iconView.setVisibility(GONE);
        }

        // Text and hint are applied even when their attributes were absent, in which case they are
        // null.
        editTextView.setText(text);
        editTextView.setHint(hint);
        if (showRightView) {
            rightTextView.setVisibility(VISIBLE);
            rightTextView.setText(rightText);
        } else {
            rightTextView.setVisibility(GONE);
        }
    }

    /**
     * 为基本点击事件设置一个监听器。
     */
    public void setBaseOnClickListener(BaseClickListener listener) {
        this.baseClickListener = listener;
        // Only the right button is wired to onClick in this class; the icon and edit text are not.
        rightTextView.setOnClickListener(this);
    }

    /**
     * 设置右侧视图的文本。
     */
    public void setRightViewText(String text) {
        rightTextView.setText(text);
    }

    /**
     * 右侧按钮点击监听接口
     */
    public interface BaseClickListener {
        /**
         * 在视图上点击时触发
         */
        void onClick(View view);
    }

}
