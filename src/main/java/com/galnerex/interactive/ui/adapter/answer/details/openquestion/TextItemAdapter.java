/*
 * Binds an InputItem's typed content as a text row in the open-question answer detail list, on the
 * same light-grey tinted background as the other detail rows.
 */
package com.galnerex.interactive.ui.adapter.answer.details.openquestion;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.example.ui.adapterv1.BaseRecyclerAdapter;
import com.example.ui.adapterv1.ItemDelegate;
import com.ixnevel.corelib.utils.XSResourceUtil;
import com.galnerex.interactive.R;
import com.galnerex.interactive.ui.adapter.open.question.InputItem;

import java.util.List;

public class TextItemAdapter implements ItemDelegate<InputItem> {
    @Override
    public void handlerWayForItem(InputItem item, BaseRecyclerAdapter.BaseViewHolder holder, int position) {
        // The tint is reapplied on every bind because the background drawable belongs to the view
        // being rebound.
        View base_layout = holder.getView(R.id.base_layout);
        Drawable background = base_layout.getBackground();
        XSResourceUtil.setDrawablesTint(background, R.color.color_f9f9f9);
        base_layout.setBackgroundDrawable(background);
        // The content is shown exactly as stored, with no placeholder when it is empty.
        holder.setText(R.id.text, item.content);
    }

    /**
     * The layout resource id doubles as the view type for all text rows.
     */
    @Override
    public int getItemType(List list, int position) {
        //获取类型
        return R.layout.item_open_question_detail_text;
    }
}
