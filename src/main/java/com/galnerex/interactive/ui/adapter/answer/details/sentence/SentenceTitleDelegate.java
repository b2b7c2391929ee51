/*
 * Shows the heading for one passage: its pian_name when present, otherwise a fixed prefix followed
 * by the Chinese numeral from SentenceTitleItem.
 */
package com.galnerex.interactive.ui.adapter.answer.details.sentence;

import android.text.TextUtils;
import android.widget.TextView;

import com.example.ui.adapterv1.BaseRecyclerAdapter;
import com.example.ui.adapterv1.ItemDelegate;
import com.ixnevel.corelib.core.network.service.task.entity.XSTextAnswerDetailEntity;
import com.galnerex.interactive.R;

import java.util.List;

public class SentenceTitleDelegate implements ItemDelegate<SentenceTitleItem> {

    @Override
    public void handlerWayForItem(SentenceTitleItem item, BaseRecyclerAdapter.BaseViewHolder holder, int position) {
        XSTextAnswerDetailEntity.ContentBean content = item.content;
        // A row with no content is left unbound.
        if (null == content) return;

        TextView sentenceTitleTv = (TextView) holder.getView(R.id.id_sentence_title_tv);
        String pianName = content.getPian_name();
        if (!TextUtils.isEmpty(pianName)) {
            sentenceTitleTv.setText(pianName);
        } else {
            // The fallback label uses the one-based numeral computed in SentenceTitleItem.create.
            sentenceTitleTv.setText(String.format("课文%s", item.chineseIndex));
        }
    }


    @Override
    public int getItemType(List items, int position) {
        return R.layout.item_layout_sentence_title;
    }
}
