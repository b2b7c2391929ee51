/*
 * Binds the question row of a fill question. It strips markup from the question text, turns each
 * placeholder into the split token, and renders the text with the blanks' answers. HTML rendering
 * is tried first, and plain cloze rendering is used if that throws. A question picture, if
 * present, is shown and opens a preview on click; otherwise it is hidden.
 */
package com.galnerex.interactive.ui.adapter.answer.details.fill2;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.example.ui.adapterv1.BaseRecyclerAdapter;
import com.example.ui.adapterv1.ItemDelegate;
import com.example.ui.util.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galnerex.interactive.R;
import com.galnerex.interactive.ui.adapter.answer.details.choice.ClozeItem;
import com.galnerex.interactive.ui.adapter.answer.details.cloze.ClozeHelper;

import java.util.List;

public class FillDetailItemHandler implements ItemDelegate<FillQuestionEntity> {


    @Override
    public void handlerWayForItem(FillQuestionEntity data, BaseRecyclerAdapter.BaseViewHolder vh, int position) {
        TextView original = vh.getView(R.id.id_interactive_answer_detail_fill_original);
        Log.e("XSAnswerDetailsFillQ", "handlerWayForItem() called with: data = [" + data + "], holder = [" + data.answerClassList.toString() + "], position = [" + position + "]");
        String qname = ClozeHelper.stripMarkup(data.qname);
        if (TextUtils.isEmpty(qname)) {
            original.setText("");
        } else {
            // The trailing space is added before replacement, so text ending in a placeholder
            // still has a character after it.
            qname = (qname + " ").replaceAll(ClozeHelper.PLACEHOLDER_PATTERN, ClozeHelper.SPLIT_REGEX);
            List<ClozeItem.BlankAnswer> answers = data.answerClassList;
            // With a null answer list, the text view keeps whatever an earlier bind set.
            if (answers != null) {
                try {
                    ClozeHelper.setHtmlText(ClozeHelper.toClozeItemsWithDefault(answers), original, qname);
                } catch (Exception e) {
                    // This fallback is given the same items and text as the HTML attempt.
                    ClozeHelper.setClozeText(ClozeHelper.toClozeItemsWithDefault(answers), original, qname);
                }
            }
        }
        String pic = data.entity.getPic();
        SimpleDraweeView picView = vh.getView(R.id.id_title_pic);
        if (!TextUtils.isEmpty(pic)) {
            picView.setVisibility(View.VISIBLE);
            picView.setOnClickListener(AnswerClickListener.create(pic));
            ImageLoader.getInstance().loadWithRetry(pic, picView);
        } else {
            // The picture is hidden so that a recycled row does not keep an earlier picture.
            picView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemType(List data, int position) {
        return R.layout.item_layout_answer_detail_fill_question;
    }
}
