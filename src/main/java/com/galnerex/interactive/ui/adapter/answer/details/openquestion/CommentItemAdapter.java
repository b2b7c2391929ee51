/*
 * Binds a plain string as one comment row in the open-question answer detail list, drawn on a
 * background tinted light grey.
 */
package com.galnerex.interactive.ui.adapter.answer.details.openquestion;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.example.ui.adapterv1.BaseRecyclerAdapter;
import com.example.ui.adapterv1.ItemDelegate;
import com.ixnevel.corelib.utils.XSResourceUtil;
import com.galnerex.interactive.R;

import java.util.List;

public class CommentItemAdapter implements ItemDelegate<String> {
    @Override
    public void handlerWayForItem(String item, BaseRecyclerAdapter.BaseViewHolder holder, int position) {
        // Tints the view's existing background drawable in place and sets it back, so the row
        // keeps its layout-defined shape and takes on the new colour.
        View base_layout = holder.getView(R.id.base_layout);
        Drawable background = base_layout.getBackground();
        XSResourceUtil.setDrawablesTint(background, R.color.color_f9f9f9);
        base_layout.setBackgroundDrawable(background);
        holder.setText(R.id.commentTv, item);
    }

    /**
     * The layout resource id doubles as the view type, so every comment row uses one layout
     * whatever the list or position.
     */
    @Override
    public int getItemType(List list, int position) {
        //获取类型
        return R.layout.item_open_question_detail_comment;
    }
}
