/*
 * Builds list items that stand in for content: an empty state with a logo, a message and an
 * optional action button, or a loading row. Each static factory picks a logo and string resource
 * through the private create helpers, which also fix the layout, and createLoading then swaps in
 * the loading layout. As an item delegate, the layout id doubles as the item type. Binding fills
 * the empty layout from the StatusParams passed in with the data, while the background shade comes
 * from isTrans on the factory.
 */
package com.example.ui.adapterv1.empty;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.example.ui.R;
import com.example.ui.adapterv1.BaseRecyclerAdapter;
import com.example.ui.adapterv1.ItemDelegate;

import java.util.List;

/**
 * 空状态 / 加载中条目的工厂，按布局渲染对应状态。
 */
public class StatusFactory implements ItemDelegate<StatusParams> {

    /** 默认提示 logo */
    @DrawableRes
    public int defaultLogo;

    /** 默认提示 tips */
    @StringRes
    public int tipsRes;
    public String tips;

    public View.OnClickListener listener;

    @LayoutRes
    private int layoutRes; // 条目布局，创建时指定

    /**
     * Read at bind time: true gives the root a transparent background, false a white one, and the
     * static factories leave it false.
     */
    public boolean isTrans; // 是否使用透明背景，否则为白色




    public static StatusFactory createNoNetEmpty(){
        return create(R.drawable.ic_practice_no_wifi, R.string.txt_tips_no_net);
    }



    /**
     * 以文字提示创建空状态条目
     */
    private static StatusFactory create(@DrawableRes int defaultLogo, String tips) {
        StatusFactory pictureSelectorEmptyWidget = new StatusFactory();
        pictureSelectorEmptyWidget.defaultLogo = defaultLogo;
        pictureSelectorEmptyWidget.tips = tips;
        pictureSelectorEmptyWidget.layoutRes = R.layout.adapter_empty_layout;
        return pictureSelectorEmptyWidget;
    }

    /**
     * 以字符串资源提示创建空状态条目
     */
    private static StatusFactory create(@DrawableRes int defaultLogo, int tipsRes) {
        StatusFactory pictureSelectorEmptyWidget = new StatusFactory();
        pictureSelectorEmptyWidget.defaultLogo = defaultLogo;
        pictureSelectorEmptyWidget.tipsRes = tipsRes;
        pictureSelectorEmptyWidget.layoutRes = R.layout.adapter_empty_layout;
        return pictureSelectorEmptyWidget;
    }

    @Override
    public int getItemType(List list, int position) {
        // The layout resource id serves as the view type, so factories sharing a layout share a
        // type, and the loading factory's type differs from the empty ones.
        return layoutRes;
    }

    public int getLayout() {
        return layoutRes;
    }

    @Override
    public void handlerWayForItem(StatusParams statusParams, BaseRecyclerAdapter.BaseViewHolder holder, int position) {
        // Only the empty layout is filled in, and any other layout, such as the one set by
        // createLoading, is left as inflated.
        if(layoutRes == R.layout.adapter_empty_layout)
        {
            ImageView emptyLogo = (ImageView) holder.itemView.findViewById(R.id.id_empty_logo);
            TextView emptyTitle = (TextView) holder.itemView.findViewById(R.id.id_empty_title);
            TextView actionBtn = holder.itemView.findViewById(R.id.id_empty_input_ok);
            View.OnClickListener listener = statusParams.clickListener;
            // Holders are recycled, so the no-listener branch clears any listener left from an
            // earlier bind and hides the button, while a non-null listener shows it.
            if(listener!=null){
                actionBtn.setOnClickListener(listener);
                actionBtn.setVisibility(View.VISIBLE);
            } else {
                actionBtn.setOnClickListener(null);
                actionBtn.setVisibility(View.GONE);
            }
            emptyLogo.setImageResource(statusParams.logoRes);
            // Text wins over the resource id; null or empty tips fall back to tipsRes, so the
            // params must carry one of the two.
            if (!TextUtils.isEmpty(statusParams.tips)) {
                emptyTitle.setText(statusParams.tips);
            } else {
                emptyTitle.setText(statusParams.tipsRes);
            }
            View view = holder.getView(R.id.id_empty_root);
            Drawable from;
            // Setting the background on both branches keeps a recycled root from holding the other
            // shade; a color resource loads as a flat color drawable.
            if(isTrans){
                from = ContextCompat.getDrawable(view.getContext(), R.color.color_transparent);
            }else{
                from = ContextCompat.getDrawable(view.getContext(), R.color.white);
            }
            ViewCompat.setBackground(view,from);
        }
    }
    public static StatusFactory createPracticeRecordEmpty(){
        return create(R.drawable.ic_practice_no_record, R.string.txt_practice_record_empty);
    }

    public static StatusFactory createMockRecordEmpty(){
        return create(R.drawable.ic_mock_no_record, R.string.txt_tips_no_mock_record);
    }

    public static StatusFactory createWorkRecordEmpty(){
        return create(R.drawable.ic_mock_no_record, R.string.txt_work_record_empty);
    }

    public static StatusFactory createNormalRecordRecordEmpty(){
        return create(R.drawable.ic_mock_no_record, R.string.string_base_empty_title);
    }

    public static StatusFactory createDubbingRecordEmpty(){
        return create(R.drawable.ic_mock_no_record, R.string.txt_tips_no_dubbing_record);
    }

    public static StatusFactory createLoading(){
        // Starts from the no-network setup and then replaces the layout, so binding skips it and
        // its type becomes the loading layout id.
        StatusFactory create = create(R.drawable.ic_practice_no_wifi, R.string.txt_tips_no_net);
        create.layoutRes = R.layout.adapter_loading;
        return create;
    }

}
