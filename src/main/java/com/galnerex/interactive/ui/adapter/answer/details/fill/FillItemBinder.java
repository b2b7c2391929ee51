/*
 * Renders the FillItem row: the question text with its placeholders swapped for ClozeHelper's
 * split marker, drawn as HTML together with the blanks ClozeHelper converts, and a tappable
 * picture when one is given. If the HTML path throws, ClozeHelper's plain cloze path draws the
 * same inputs.
 */
package com.galnerex.interactive.ui.adapter.answer.details.fill;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.example.ui.adapterv1.BaseRecyclerAdapter;
import com.example.ui.adapterv1.ItemDelegate;
import com.example.ui.util.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galnerex.interactive.R;
import com.galnerex.interactive.ui.adapter.answer.details.choice.ClozeItem;
import com.galnerex.interactive.ui.adapter.answer.details.cloze.ClozeHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 答案项目绑定
 */
public class FillItemBinder implements ItemDelegate<FillItem> {

    /**
     * 分格临时替代符号
     */
    private String splitToken = "=123=wtf=321";

    /**
     * 占位符正则表达式
     */
    String placeholderPattern = "#[0-9]+#";

    @Override
    public void handlerWayForItem(FillItem entity, BaseRecyclerAdapter.BaseViewHolder holder, int postion) {
        TextView originalQuestion = (TextView) holder.getView(R.id.id_interactive_answer_detail_fill_original);

        // The text is passed through ClozeHelper.stripMarkup before the empty check.
        String originalQuestionText = ClozeHelper.stripMarkup(entity.text);

        if (!TextUtils.isEmpty(originalQuestionText)) {
            // A trailing space is added before substitution so a placeholder at the very end is
            // still followed by text.
            originalQuestionText += " ";
            String replaceText = originalQuestionText.replaceAll(ClozeHelper.PLACEHOLDER_PATTERN, ClozeHelper.SPLIT_REGEX);

            ArrayList<ClozeItem.BlankAnswer> blankAnswerList = entity.blanks;
            // Nothing is set on the text view when blanks is null.
            if (blankAnswerList != null) {
                try {
                    ClozeHelper.setHtmlText(ClozeHelper.toClozeItemsWithDefault(blankAnswerList), originalQuestion, replaceText);
                } catch (Exception e) {
                    ClozeHelper.setClozeText(ClozeHelper.toClozeItemsWithDefault(blankAnswerList), originalQuestion, replaceText);
                }

            }

        } else {
            // Unlike ClozeItemBinder, empty text clears the view rather than showing a placeholder
            // string.
            originalQuestion.setText("");
        }
        String pic = entity.entity.getPic();

        SimpleDraweeView picView = (SimpleDraweeView) holder.getView(R.id.id_title_pic);
        // Picture handling mirrors ClozeItemBinder: shown and tappable only with a non-empty URL,
        // hidden otherwise.
        if (!TextUtils.isEmpty(pic)) {
            picView.setVisibility(View.VISIBLE);
            picView.setOnClickListener(PicClickListener.create(pic));
            ImageLoader.getInstance().loadWithRetry(pic, picView);
        } else {
            picView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemType(List items, int postion) {
        return R.layout.item_layout_answer_detail_fill_question;
    }
}
