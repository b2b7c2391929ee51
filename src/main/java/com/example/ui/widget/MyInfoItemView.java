/*
 * Shows one settings-style row with an optional left icon, a title, a subtitle, a trailing arrow,
 * a switch and a remote image. The attribute constructors read the icon, texts and arrow flag from
 * XML and inflate the row layout into this view. onFinishInflate then looks up the children and
 * applies those values. Every public setter works on the child views found in onFinishInflate, so
 * call them only after inflation has finished.
 */
package com.example.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.example.ui.R;
import com.example.ui.util.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;

public class MyInfoItemView extends LinearLayout {

    private Context         context;
    private int             iconRes;
    private String          title;
    private String          subTitle;
    private boolean         subTitleVisible;
    private boolean         enterVisible;
    private ImageView       iconView;
    private TextView        titleView;
    private TextView        subTitleView;
    private ImageView       enterView;

    private Switch          switchView;
    private SimpleDraweeView draweeView;

    public MyInfoItemView(Context context) {
        super(context);
    }

    public MyInfoItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public MyInfoItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, @Nullable AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MyInfoItemView);
        this.context = context;
        // 0 when the attribute is unset; onFinishInflate uses 0 to hide the icon.
        iconRes = ta.getResourceId(R.styleable.MyInfoItemView_my_info_item_icon, 0);
        title = ta.getString(R.styleable.MyInfoItemView_my_info_item_title);
        subTitle = ta.getString(R.styleable.MyInfoItemView_my_info_item_subtitle_name);
        subTitleVisible = ta.getBoolean(R.styleable.MyInfoItemView_my_info_item_is_show_enter, false);
        // Reads the same attribute as subTitleVisible but defaults to true, so an unset attribute shows
        // the arrow and hides the subtitle.
        enterVisible = ta.getBoolean(R.styleable.MyInfoItemView_my_info_item_is_show_enter, true);

        // Attaches the row layout as children of this view; the TypedArray is recycled only after
        // all values have been read.
        LayoutInflater.from(context).inflate(R.layout.view_my_info_item, this);
        ta.recycle();
    }

    /**
     * 仅用于显示开关
     */
    public void showSwitchOnly() {
        // Leaves the icon and title as they are; only the trailing widgets change, and the switch
        // becomes the only one of them shown.
        switchView.setVisibility(VISIBLE);
        subTitleView.setVisibility(GONE);
        draweeView.setVisibility(GONE);
        enterView.setVisibility(GONE);
    }

    public SimpleDraweeView getSimpleDraweeView() {
        return draweeView;
    }

    /**
     * 获取开关视图
     */
    public Switch getSwitchView() {
        return switchView;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Every row gets a white background here, replacing any background set in XML.
        setBackgroundResource(R.color.color_ffffff);

        iconView = (ImageView) this.findViewById(R.id.item_icon);
        titleView = (TextView) this.findViewById(R.id.item_title);
        subTitleView = (TextView) this.findViewById(R.id.item_subtitle);
        enterView = (ImageView) this.findViewById(R.id.item_icon_enter);
        draweeView = this.findViewById(R.id.item_drawee_view);
        switchView = this.findViewById(R.id.item_switch);

        iconView.setImageResource(iconRes);
        titleView.setText(title);
        subTitleView.setText(subTitle);

        iconView.setVisibility(iconRes != 0 ? VISIBLE : GONE);
        // Only the subtitle follows subTitleVisible; the arrow follows enterVisible.
        subTitleView.setVisibility(subTitleVisible ? VISIBLE : GONE);
        // INVISIBLE, not GONE: a hidden arrow still keeps its space in the row, unlike the hidden
        // subtitle.
        enterView.setVisibility(enterVisible ? VISIBLE : INVISIBLE);
    }

    public void setEnterViewRes(@DrawableRes int resId) {
        enterView.setImageResource(resId);
    }

    public void setSubTitleView(String subTitle) {
        // Null or empty text hides the subtitle without clearing its old text.
        if (TextUtils.isEmpty(subTitle)) {
            subTitleView.setVisibility(GONE);
        } else {
            subTitleView.setText(subTitle);
            subTitleView.setVisibility(VISIBLE);
        }
    }

    public void setSubTitleViewColor(int colorId) {
        // Passes the value straight to setTextColor, so it must be a resolved ARGB color such as
        // one from ContextCompat.getColor, not an R.color resource id.
        subTitleView.setTextColor(colorId);
    }

    public void setTitleClickListener(View.OnClickListener listener) {
        if (titleView != null) {
            titleView.setOnClickListener(listener);
        }
    }

    public void setTitleIcon(int resId) {
        // Uses the context saved in initAttributes; the drawable goes at the right end of the
        // title, sized to its intrinsic bounds, and replaces any other compound drawables.
        Drawable rightDrawable = ContextCompat.getDrawable(context, resId);
        titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
    }

    public void setDefaultEnterIcon() {
        enterView.setImageResource(R.drawable.ic_item_enter_point);
    }

    public void setDraweeImage(String url, Drawable placeholder) {
        if (draweeView != null) {
            // An empty or null url hides the image but is still handed to the loader with the
            // placeholder; any other url makes it visible first.
            draweeView.setVisibility(TextUtils.isEmpty(url) ? GONE : VISIBLE);
            ImageLoader.getInstance().loadWithPlaceholder(draweeView, url, placeholder);
        }
    }

}
