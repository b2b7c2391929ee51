/*
 * Binds a textbook practice row: it sets mirrored margins by position parity, then shows the over
 * marker, the type icon, the title and the count with a 个 suffix. It reads lessonCategory, so
 * items must come from InteractiveItem.fromTextBook.
 */
package com.galnerex.interactive.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.ui.adapterv1.BaseRecyclerAdapter;
import com.example.ui.adapterv1.ItemDelegate;
import com.example.ui.util.DensityUtil2;
import com.galnerex.interactive.R;
import com.galnerex.mrouter.account.AppConfig;

import java.util.List;

/**
 * practice interactive type
 */
public class PracticeInteractiveItemHandler implements ItemDelegate<InteractiveItem> {

    @Override
    public void handlerWayForItem(InteractiveItem model, BaseRecyclerAdapter.BaseViewHolder holder, int position) {

        ViewGroup baseLayout = (ViewGroup) holder.getView(R.id.base_layout);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) baseLayout.getLayoutParams();
        // Even positions get 16dp left and 6.5dp right, and odd positions the reverse, so
        // neighbouring items mirror each other; the top margin is 16dp for both.
        if (position % 2 == 0) {
            layoutParams.rightMargin = DensityUtil2.dp2px(AppConfig.getInstance().getApplication(), 6.5f);
            layoutParams.leftMargin = DensityUtil2.dp2px(AppConfig.getInstance().getApplication(), 16.0f);
        } else {
            layoutParams.rightMargin = DensityUtil2.dp2px(AppConfig.getInstance().getApplication(), 16.0f);
            layoutParams.leftMargin = DensityUtil2.dp2px(AppConfig.getInstance().getApplication(), 6.5f);
        }
        layoutParams.topMargin = DensityUtil2.dp2px(AppConfig.getInstance().getApplication(), 16.0f);
        baseLayout.setLayoutParams(layoutParams);

        // INVISIBLE rather than GONE keeps the marker's space, so the layout does not shift
        // between rows.
        holder.getView(R.id.overTv).setVisibility(model.lessonCategory.isOver() ? View.VISIBLE : View.INVISIBLE);
        ImageView iconIv = (ImageView) holder.getView(R.id.typeIv);
        iconIv.setImageResource(model.iconRes);
        holder.setText(R.id.typeTv, model.title);
        // For example, count 5 shows "5个".
        holder.setText(R.id.numTv, model.count + "个");
    }

    @Override
    public int getItemType(List items, int position) {
        return R.layout.item_practice_interactive_layout;
    }
}
