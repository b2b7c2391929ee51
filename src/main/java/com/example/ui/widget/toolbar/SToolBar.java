/*
 * A title bar with left, center and right slots, each showing an optional single-line text
 * followed by an optional tinted icon. The constructor reads the styled attributes into fields and
 * inflates the bar layout unattached; onFinishInflate then locates the three slot layouts, fills
 * them through addContent, attaches the bar (stacked under a status bar placeholder when
 * requested) and sets the shadow line's visibility. Every public setter and getter relies on the
 * slot fields assigned in onFinishInflate, so they must be called after it. Click listeners are
 * stored in package-visible fields and reached through the three forwarder classes.
 */
package com.example.ui.widget.toolbar;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.annotation.StyleableRes;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.example.ui.R;
import com.example.ui.util.DensityUtil2;
import com.example.ui.utils.statusbar.StatusBarView;

public class SToolBar extends FrameLayout {

    private String leftText;
    /**
     * Text sizes are kept in pixels here and turned back into sp by pxToSp before use.
     */
    private int leftTextColor;
    private float leftTextSize;
    private Drawable leftIcon;
    private int leftIconColor;

    private String centerText;
    private int centerTextColor;
    private float centerTextSize;
    private Drawable centerIcon;
    private int centerIconColor;

    private String rightText;
    private int rightTextColor;
    private float rightTextSize;
    private Drawable rightIcon;
    private int rightIconColor;

    /**
     * Flag where 0 means on: 0 adds a status bar placeholder, and the default of 1 adds none.
     */
    private int enableStatusBar;
    /**
     * Flag where 0 means on: 0 shows the shadow line, and the default of 1 hides it.
     */
    private int enableShadowLine;
    private Drawable background;
    /**
     * 0 doubles as "not set", so a background colour whose value is 0 cannot be requested through
     * the attribute.
     */
    private int backgroundColor;

    private View rootView;
    private View toolBarLayout;
    private LinearLayout leftLayout;
    private LinearLayout centerLayout;
    private LinearLayout rightLayout;
    private TextView rightTextView;
    private TextView centerTextView;
    /**
     * centerImage and centerTextView are filled lazily by their getters and kept once found or
     * created.
     */
    private ImageView centerImage;
    OnLeftClickListener leftClickListener;
    OnCenterClickListener centerClickListener;
    OnRightClickListener rightClickListener;

    public SToolBar(@NonNull Context context) {
        this(context, null);
        // Made in code, so onFinishInflate never runs on its own; it builds the slots here.
        onFinishInflate();
    }

    public SToolBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SToolBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every attribute read must come before ta.recycle() below, because the array must not be
        // used once recycled.
        TypedArray ta = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.SToolBar, defStyleAttr, 0);
        leftText = ta.getString(R.styleable.SToolBar_left_text);
        leftTextColor = ta.getColor(R.styleable.SToolBar_left_text_color, Color.WHITE);
        // Default of 14sp converted to pixels, using scaledDensity for sp; at scaledDensity 3 it
        // gives 42px.
        int defTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        leftTextSize = ta.getDimensionPixelSize(R.styleable.SToolBar_left_text_size, defTextSize);
        leftIcon = loadDrawable(context, ta, R.styleable.SToolBar_left_icon);
        leftIconColor = ta.getColor(R.styleable.SToolBar_left_icon_color, Color.WHITE);

        centerText = ta.getString(R.styleable.SToolBar_center_text);
        centerTextColor = ta.getColor(R.styleable.SToolBar_center_text_color, Color.WHITE);
        centerTextSize = ta.getDimensionPixelSize(R.styleable.SToolBar_center_text_size, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        centerIcon = loadDrawable(context, ta, R.styleable.SToolBar_center_icon);
        centerIconColor = ta.getColor(R.styleable.SToolBar_center_icon_color, Color.WHITE);

        rightText = ta.getString(R.styleable.SToolBar_right_text);
        rightTextColor = ta.getColor(R.styleable.SToolBar_right_text_color, Color.WHITE);
        rightTextSize = ta.getDimensionPixelSize(R.styleable.SToolBar_right_text_size, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        rightIcon = loadDrawable(context, ta, R.styleable.SToolBar_right_icon);
        rightIconColor = ta.getColor(R.styleable.SToolBar_right_icon_color, Color.WHITE);

        enableStatusBar = ta.getInt(R.styleable.SToolBar_enable_status_bar, 1);
        enableShadowLine = ta.getInt(R.styleable.SToolBar_enable_shadow_line, 1);
        background = ta.getDrawable(R.styleable.SToolBar_background);
        backgroundColor = ta.getInt(R.styleable.SToolBar_background_color, 0);
        ta.recycle();
        // Inflated with attachToRoot false, so nothing is in this view's tree until
        // onFinishInflate adds it; passing this still lets the layout's root params resolve
        // against a FrameLayout.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_tool_bar, this, false);
    }

    // Falls back to VectorDrawableCompat when the platform cannot load the drawable
    private Drawable loadDrawable(@NonNull Context context, TypedArray ta, @StyleableRes int idx) {
        Drawable d;
        try {
            d = ta.getDrawable(idx);
        } catch (Resources.NotFoundException e) {
            d = VectorDrawableCompat.create(getResources(), ta.getResourceId(idx, -1), context.getTheme());
        }
        return d;
    }

    @SuppressWarnings("all")
    private <T extends View> T findView(View contentView, @IdRes int id) {
        // Unchecked cast: the type the caller assigns to decides T, so a mismatch fails at that
        // assignment.
        return (T) contentView.findViewById(id);
    }

    /**
     * The text goes in before the icon, so with both present the title is child 0 and the icon
     * child 1, the order getCenterImageView depends on. txtSize is in sp, because
     * setTextSize(float) takes sp.
     */
    private void addContent(LinearLayout container, Drawable icon, String text, int iconColor, int txtColor, float txtSize) {
        if (!TextUtils.isEmpty(text)) {
            TextView title = new TextView(getContext());
            title.setText(text);
            title.setTextColor(txtColor);
            title.setTextSize(txtSize);
            title.setGravity(Gravity.CENTER);
            title.setMaxLines(1);
            title.setSingleLine();
            title.setEllipsize(TextUtils.TruncateAt.END);
            title.setMaxWidth(DensityUtil2.dpToPx(getContext(), 200));
            title.setPadding(0, 0, DensityUtil2.dpToPx(getContext(), 5), 0);
            container.addView(title, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        if (icon != null) {
            ImageView imageIcon = new ImageView(getContext());
            Drawable wrapDrawable = DrawableCompat.wrap(icon);
            DrawableCompat.setTint(wrapDrawable, iconColor);
            imageIcon.setImageDrawable(icon);
            container.addView(imageIcon, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        leftLayout = findView(rootView, R.id.id_tool_bar_left);
        centerLayout = findView(rootView, R.id.id_tool_bar_center);
        rightLayout = findView(rootView, R.id.id_tool_bar_right);

        // The bar layout is only looked up when a colour was given; setToolbarBackgroundColor
        // looks it up on demand otherwise.
        if (backgroundColor != 0) {
            toolBarLayout = findView(rootView, R.id.id_tool_bar_layout);
            setViewBackgroundColor(toolBarLayout, backgroundColor);
        }
        // pxToSp undoes the constructor's conversion: 42px at scaledDensity 3 becomes 14 again
        // before setTextSize.
        addContent(leftLayout, leftIcon, leftText, leftIconColor, leftTextColor, pxToSp(leftTextSize));
        addContent(centerLayout, centerIcon, centerText, centerIconColor, centerTextColor, pxToSp(centerTextSize));
        addContent(rightLayout, rightIcon, rightText, rightIconColor, rightTextColor, pxToSp(rightTextSize));
        if (0 == enableStatusBar) {
            // The placeholder and the bar are stacked in a vertical LinearLayout, since this
            // FrameLayout would overlap them.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Stack a status bar placeholder above the toolbar
                LinearLayout contentView = new LinearLayout(getContext());
                contentView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                contentView.setOrientation(LinearLayout.VERTICAL);
                contentView.addView(new StatusBarView(getContext()));
                contentView.addView(rootView);
                addView(contentView);
            }
        } else {
            addView(rootView);
        }
        // Searched only after rootView has been added, because before that it is not part of this
        // view's tree.
        View shadowView = findViewById(R.id.id_tool_bar_shadow);
        if (0 == enableShadowLine) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                shadowView.setVisibility(VISIBLE);
            } else {
                shadowView.setVisibility(VISIBLE);
            }
        } else {
            if (null != shadowView) {
                shadowView.setVisibility(GONE);
            }
        }
    }

    public void addDefaultBackButton() {
        // Acts only on an empty left slot; the empty text means addContent adds just the icon,
        // tinted with colorPrimary.
        if (0 == leftLayout.getChildCount()) {
            addContent(leftLayout, ContextCompat.getDrawable(getContext(), R.drawable.ic_back), "", ContextCompat.getColor(getContext(), R.color.colorPrimary), Color.TRANSPARENT, 0);
        }
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE and applies it to the whole right slot.
     */
    public void setRightVisibility(int visibility) {
        rightLayout.setVisibility(visibility);
    }


    private ImageView getCenterImageView() {
        // Index 1 holds the icon only when the slot has both a title and an icon; with an icon
        // alone there is a single child and this returns null.
        if (null == centerImage && centerLayout.getChildCount() >= 2) {
            centerImage = (ImageView) centerLayout.getChildAt(1);
        }
        return centerImage;
    }

    public void rotateCenterImage() {
        ImageView imageView = getCenterImageView();
        if (null != imageView) {
            // Each call goes to the next multiple of 180 above the current angle: 0 animates to
            // 180, 180 to 360, and a value caught mid-animation at 90 still ends at 180.
            int times = (int) (imageView.getRotationX() / 180) + 1;
            ViewCompat.animate(imageView).rotationX(times * 180).start();
        }
    }

    private TextView getCenterTextView() {
        if (null == centerTextView) {
            // Child 0 is used when it is a TextView; otherwise a title is added at index 0.
            View child = centerLayout.getChildAt(0);
            // An empty slot returns null here, which also leads to creating a new title.
            if (child instanceof TextView) {
                centerTextView = (TextView) child;
            } else {
                centerTextView = new TextView(getContext());
                centerTextView.setTextColor(centerTextColor);
                centerTextView.setTextSize(pxToSp(centerTextSize));
                centerTextView.setGravity(Gravity.CENTER);
                centerTextView.setMaxLines(1);
                centerTextView.setSingleLine();
                centerTextView.setEllipsize(TextUtils.TruncateAt.END);
                // Inserted at index 0, which moves an icon-only slot's icon to index 1, where
                // getCenterImageView looks for it.
                centerLayout.addView(centerTextView, 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        return centerTextView;
    }

    public void setCenterTxt(String centerText) {
        // Null or empty text leaves the current title unchanged; the resource-id overload has no
        // such check.
        if (TextUtils.isEmpty(centerText)) {
            return;
        }
        getCenterTextView().setText(centerText);
    }

    public void setCenterTxt(@StringRes int resId) {
        getCenterTextView().setText(resId);
    }

    public void setRightTxt(String rightText) {
        // Changes the text only when the right slot holds exactly one child and it is a TextView,
        // so a slot with both text and icon is left alone.
        if (rightLayout.getChildCount() == 1) {
            View childView = rightLayout.getChildAt(0);
            if (childView instanceof TextView) {
                rightTextView = (TextView) childView;
                rightTextView.setText(rightText);
            }
        }
    }

    /**
     * Takes a colour resource id, resolved through ContextCompat, unlike setViewBackgroundColor,
     * which takes a colour value.
     */
    public void setToolbarBackgroundColor(@ColorRes int color) {
        if (null == toolBarLayout) {
            toolBarLayout = findView(rootView, R.id.id_tool_bar_layout);
        }
        toolBarLayout.setBackgroundColor(ContextCompat.getColor(getContext(), color));
        // In every branch the shadow ends up visible when enableShadowLine is 0 and gone
        // otherwise.
        if (0 == enableShadowLine) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                findViewById(R.id.id_tool_bar_shadow).setVisibility(enableShadowLine != 0 ? GONE : VISIBLE);
            } else {
                findViewById(R.id.id_tool_bar_shadow).setVisibility(enableShadowLine != 0 ? GONE : VISIBLE);
            }
        } else {
            findViewById(R.id.id_tool_bar_shadow).setVisibility(enableShadowLine != 0 ? GONE : VISIBLE);
        }
    }

    public void setViewBackgroundColor(View view, int color) {
        view.setBackgroundColor(color);
    }

    private int spToPx(float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    public float pxToSp(float pxSize) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Divides by scaledDensity, the factor applyDimension uses for sp: 28px at scaledDensity 2
        // gives 14.
        return pxSize / displayMetrics.scaledDensity;
    }

    public interface OnLeftClickListener {
        void onClick(View v);
    }

    public interface OnCenterClickListener {
        void onClick(View v);
    }

    public interface OnRightClickListener {
        void onClick(View v);
    }

    /**
     * Returns the slot container, which stays null until onFinishInflate has run.
     */
    public View getLeftView() {
        return leftLayout;
    }

    public View getRightView() {
        return rightLayout;
    }

    public void setCenterClickListener(OnCenterClickListener listener) {
        this.centerClickListener = listener;
        // The listener is stored before binding, because the bind step checks the stored field,
        // not the argument.
        bindCenterClick(centerLayout);
    }

    private void bindCenterClick(LinearLayout centerLayout) {
        if (null != centerClickListener) {
            centerLayout.setOnClickListener(new CenterClickForwarder(this));
        }
    }

    public void setLeftClickListener(OnLeftClickListener listener) {
        this.leftClickListener = listener;
        bindLeftClick(leftLayout);
    }

    private void bindLeftClick(LinearLayout leftLayout) {
        if (null != leftClickListener) {
            leftLayout.setOnClickListener(new LeftClickForwarder(this));
        }
    }

    public void setRightClickListener(OnRightClickListener listener) {
        this.rightClickListener = listener;
        bindRightClick(rightLayout);
    }

    private void bindRightClick(LinearLayout rightLayout) {
        if (null != rightClickListener) {
            rightLayout.setOnClickListener(new RightClickForwarder(this));
        }
    }


}
