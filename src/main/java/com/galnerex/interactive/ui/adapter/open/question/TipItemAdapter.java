/*
 * Binds a tip row. Its text is always set but shown only when the visible flag is true, and an
 * optional picture is loaded by parsed URI and opens a preview on click.
 */
package com.galnerex.interactive.ui.adapter.open.question;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.example.ui.adapterv1.BaseRecyclerAdapter;
import com.example.ui.adapterv1.ItemDelegate;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galnerex.interactive.R;

import java.util.List;

public class TipItemAdapter implements ItemDelegate<TipItem> {


    @Override
    public void handlerWayForItem(TipItem item, BaseRecyclerAdapter.BaseViewHolder holder, int position) {
        TextView tipTv = holder.getView(R.id.tipTv);
        tipTv.setText(item.text);
        tipTv.setVisibility(item.visible ? View.VISIBLE : View.GONE);
        String picUrl = item.imageUrl;
        SimpleDraweeView stempic = (SimpleDraweeView) holder.getView(R.id.id_tp_paper_title_pic_content);
        // Without a URL the picture is hidden; any click listener from an earlier bind stays but
        // cannot be reached while the view is gone.
        if (TextUtils.isEmpty(picUrl)) {
            stempic.setVisibility(View.GONE);
        } else {
            stempic.setVisibility(View.VISIBLE);
            stempic.setImageURI(Uri.parse(picUrl));
            stempic.setOnClickListener(new TipPreviewClickListener(this, picUrl));
        }
    }

    @Override
    public int getItemType(List dataList, int pos) {
        return R.layout.item_tip;
    }
}
