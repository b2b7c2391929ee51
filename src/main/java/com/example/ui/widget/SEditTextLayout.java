/*
 * Builds a text field with an optional right-hand view. The constructor reads the layout, hint and
 * drawable attributes, then initViews inflates layout_edit_text into this layout and attaches the
 * right view. A custom layout from res_layout wins over a res_src drawable, and whichever one is
 * built is kept in rightView for getRightView and togglePasswordVisibility. Callers shape input
 * through setEtInputType, setEtMaxLength and togglePasswordVisibility, and read the trimmed text
 * with getEditText.
 */
package com.example.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.example.ui.R;
import com.example.ui.util.DensityUtil2;

public class SEditTextLayout extends LinearLayout {


    //-----------------------------------------------控件命名----------------------------------------

    private LinearLayout editLayout;

    private EditText editText;

    /**
     * 右键
     */
    private View rightView;

    //-----------------------------------------------参数变量----------------------------------------

    private int layoutResId;

    private Drawable rightDrawable;

    private String hint;

    RightClickListener rightClickListener;

    /**
     * Sentinel for an absent res_layout attribute; initViews compares layoutResId with it to
     * decide whether a custom right layout exists.
     */
    private final int placeholderId = -1;

    //-----------------------------------------------其他变量----------------------------------------

    /**
     * 密码是否可见
     */
    private boolean passwordVisible;

    public interface RightClickListener {
        /**
         * 右侧视图被点击时调用的回调方法
         *
         * @param view 被点击的视图对象
         */
        void onRightClick(View view);
    }


    //-----------------------------------------------默认方法----------------------------------------

    public SEditTextLayout(Context context) {
        this(context, null);
    }

    public SEditTextLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public SEditTextLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The attributes must be read before initViews, which depends on layoutResId, hint and
        // rightDrawable.
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.SEditText, defStyleAttr, 0);
        layoutResId = typedArray.getResourceId(R.styleable.SEditText_res_layout, placeholderId);
        hint = typedArray.getString(R.styleable.SEditText_et_hint);
        rightDrawable = typedArray.getDrawable(R.styleable.SEditText_res_src);
        typedArray.recycle(); // 请记得释放资源

        initViews();
    }


    //-----------------------------------------------基础方法----------------------------------------

    /**
     * 初始化视图布局
     */
    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.layout_edit_text, this);
        editLayout = findViewById(R.id.id_et_layout);
        editText = findViewById(R.id.id_et_txt);

        if (!TextUtils.isEmpty(hint)) {
            editText.setHint(hint);
        }

        // 动态设置右侧布局
        if (layoutResId != placeholderId) {
            // Inflated with a null root, so any layout params on its XML root are dropped; addView
            // below gives it wrap_content in both directions.
            View rightView = inflater.inflate(layoutResId, null);
            // 设置内边距
            int leftPadding = DensityUtil2.dp2px(getContext(), 10.0F);
            int topPadding = DensityUtil2.dp2px(getContext(), 5.0F);
            // Padding is 10dp left and right and 5dp top and bottom, converted to pixels through
            // DensityUtil2.
            rightView.setPadding(leftPadding, topPadding, leftPadding, topPadding);
            editLayout.addView(rightView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Only this branch uses SEditTextClearListener; the drawable branch uses
            // SEditTextActionListener instead.
            rightView.setOnClickListener(new SEditTextClearListener(this));
            this.rightView = rightView;
        } else if (rightDrawable != null) {
            // Reached only when no custom layout was given but a drawable was; with neither,
            // rightView stays null and nothing is added.
            ImageView imageView = new ImageView(getContext());
            imageView.setOnClickListener(new SEditTextActionListener(this));
            imageView.setImageDrawable(rightDrawable);
            this.rightView = imageView;
            // Unlike the custom layout, the icon gets match_parent height so it spans the row.
            editLayout.addView(imageView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    //-----------------------------------------------额外方法----------------------------------------

    /**
     * 获取edit text
     *
     * @return 获取 EditText 内容的字符串表示形式
     */
    public String getEditText() {
        // Leading and trailing whitespace is removed, so "  abc " returns "abc" and a field of
        // only spaces returns an empty string.
        return editText.getText().toString().trim();
    }


    /**
     * 获取右侧图标区域
     */
    public View getRightView() {
        return rightView;
    }

    /**
     * 进行了视图的分离操作时，调用此方法以执行后续的清理工作
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 视图从窗口分离
        editText.clearFocus();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 设置编辑文本的输入类型。
     */
    public void setEtInputType(int inputType) {
        editText.setInputType(inputType);
    }

    /**
     * 设置EditText的最大输入字符数。如果已超过最大长度将不能输入。只能是1行
     */
    public void setEtMaxLength(int length) {
        // Forces a single line, and the new filter array replaces every filter set before, so
        // after a call with 11 only the 11-character limit remains.
        editText.setMaxLines(1);
        //设置最大字数
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    public void setRightClickListener(RightClickListener rightClickListener) {
        this.rightClickListener = rightClickListener;
    }

    /**
     * 切换密码可见与不可见的替换图像，改变输入类型，并将游标定位在文本的末尾。
     */
    public void togglePasswordVisibility() {
        // passwordVisible starts false, so the first call takes the else branch and reveals the
        // text; each call flips the flag afterwards.
        if (passwordVisible) {
            // Icons change only when rightView is an ImageView, which the res_src branch always
            // creates.
            if (rightView instanceof ImageView) {
                ((ImageView) rightView).setImageResource(R.drawable.ic_pass_word_unsee);
            }

            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            if (rightView instanceof ImageView) {
                ((ImageView) rightView).setImageResource(R.drawable.ic_pass_word_see);
            }
            editText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }

        passwordVisible = !passwordVisible;
        // The cursor is moved to the end after the input type change, so typing resumes after the
        // last character.
        Editable editable = editText.getText();
        if (editable instanceof Spannable) {
            Selection.setSelection(editable, editable.length());
        }
    }
}
