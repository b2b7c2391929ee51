/*
 * Binds a RecordItem to a row with a RecordProgress2 play widget. Each bind attaches a new
 * RecordClickListener for this item and widget, which hands a RecordPlayCallback to the item's
 * helper to drive the widget during playback.
 */
package com.galnerex.interactive.ui.adapter.answer.details.openquestion;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.example.ui.adapterv1.BaseRecyclerAdapter;
import com.example.ui.adapterv1.ItemDelegate;
import com.example.ui.widget.RecordProgress2;
import com.ixnevel.corelib.utils.XSResourceUtil;
import com.galnerex.interactive.R;
import com.galnerex.interactive.ui.adapter.open.question.RecordItem;

import java.util.List;

public class RecordItemAdapter implements ItemDelegate<RecordItem> {
    /**
     * Loaded once per adapter and tinted with the primary colour; this one Drawable instance is
     * set on every bound row.
     */
    private Drawable icon;
    public RecordItemAdapter() {
        int color = R.color.colorPrimary;
        icon = XSResourceUtil.getDrawableCompat(R.drawable.ic_play_play_2);
        XSResourceUtil.setDrawablesTint(icon, color);
    }

    @Override
    public void handlerWayForItem(RecordItem item, BaseRecyclerAdapter.BaseViewHolder holder, int position) {
        View base_layout = holder.getView(R.id.base_layout);
        Drawable background = base_layout.getBackground();
        XSResourceUtil.setDrawablesTint(background, R.color.color_f9f9f9);
        base_layout.setBackgroundDrawable(background);
        RecordProgress2 myRp = holder.getView(R.id.myRp);
        myRp.setImageDrawable(icon);
        // The listener is replaced on every bind, so a recycled widget always plays the item it is
        // currently showing.
        myRp.setOnClickListener(RecordClickListener.create(RecordItemAdapter.this, item, myRp));
    }

    /**
     * Note that the layout name is used exactly as spelled in the resource.
     */
    @Override
    public int getItemType(List list, int position) {
        //获取类型
        return R.layout.item_open_qoestion_detail_record;
    }
}
