/*
 * Renders the ClozeItem row: the question text with each numbered placeholder replaced by a
 * colored label for that blank, plus an optional tappable picture. Placeholders matching the
 * underscore pattern are first swapped for a split token, and the text is split on it. Segment i
 * is then followed by blank i from the item's blank list. Each label is colored by the blank's
 * score-based correctness, and the spans are applied once the whole text is built.
 */
package com.galnerex.interactive.ui.adapter.answer.details.choice;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.example.ui.adapterv1.BaseRecyclerAdapter;
import com.example.ui.adapterv1.ItemDelegate;
import com.example.ui.util.ImageLoader;
import com.example.ui.widget.span.ClozeSpanUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixnevel.corelib.core.network.service.task.entity.XSAnswerDetailEntity;
import com.ixnevel.corelib.utils.XSResourceUtil;
import com.galnerex.interactive.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 答案项目绑定
 */
public class ClozeItemBinder implements ItemDelegate<ClozeItem> {

    /**
     * 分格临时替代符号
     */
    private String splitToken = "=123=wtf=321";

    /**
     * 占位符正则表达式
     */
    private String placeholderPattern = "__[0-9]+__";

    @Override
    public void handlerWayForItem(ClozeItem entity, BaseRecyclerAdapter.BaseViewHolder holder, int postion) {
        TextView originalQuestion = (TextView) holder.getView(R.id.id_interactive_answer_detail_cloze_original);

        XSAnswerDetailEntity detailEntity = entity.entity;

        String originalQuestionText = detailEntity.getQname();

        if (!TextUtils.isEmpty(originalQuestionText)) {
            // The trailing space matters because String.split drops trailing empty strings: "A
            // __1__ B __2__ " splits into "A ", " B ", " ", three segments and two blanks, whereas
            // without the space the last blank would be lost.
            originalQuestionText += " ";

            String replaceText = originalQuestionText.replaceAll(placeholderPattern, splitToken);
            // split treats the token as a regular expression; this token has no special regex
            // characters, so it matches literally.
            String[] splitArray = replaceText.split(splitToken);

            SpannableStringBuilder textBuilder = new SpannableStringBuilder();
            List<ClozeItem.BlankAnswer> blankAnswerList = entity.blanks;


            int splitLength = splitArray.length;
            ArrayList<ClozeSpan> clozeSpanList = new ArrayList<>();

            for (int i = 0, size = splitArray.length; i < size; i++) {
                String utterance = splitArray[i];

                textBuilder.append(utterance);

                // No blank follows the last segment, so n segments produce n-1 labels.
                if (i == splitLength - 1) {
                    break;
                }

                int start = textBuilder.length();

                // Blank i pairs with the i-th placeholder, so the list needs at least as many
                // entries as the text has placeholders.
                ClozeItem.BlankAnswer blankAnswer = blankAnswerList.get(i);
                // The label comes from a format resource applied to numberedText, e.g. "1.apple";
                // start and end bracket exactly this label.
                String div = XSResourceUtil.getString(R.string.txt_interactive_cloze_empty, blankAnswer.numberedText());
                textBuilder.append(div);

                int end = textBuilder.length();

                boolean correct = blankAnswer.isCorrect();
                int color = correct ? XSResourceUtil.getColor(R.color.color_answer_detail_correct) : XSResourceUtil.getColor(R.color.color_answer_detail_not_correct);

                ClozeSpanUtil clozeSpan = ClozeSpanUtil.create(div, color);
                clozeSpanList.add(ClozeSpan.create(start, end, clozeSpan));
            }

            for (ClozeSpan clozeSpan : clozeSpanList) {
                // EXCLUSIVE_INCLUSIVE lets text inserted at a label's end join its span.
                textBuilder.setSpan(clozeSpan.span, clozeSpan.start, clozeSpan.end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }

            originalQuestion.setText(textBuilder);

        } else {
            // An empty question name shows the empty-detail string instead of a text.
            originalQuestion.setText(XSResourceUtil.getString(R.string.txt_interactive_answer_detail_empty));
        }
        String pic = detailEntity.getPic();

        SimpleDraweeView picView = (SimpleDraweeView) holder.getView(R.id.id_title_pic);
        // Both branches set visibility, so the picture's state depends only on this item; tapping
        // opens a preview of this single image.
        if (!TextUtils.isEmpty(pic)) {
            picView.setVisibility(View.VISIBLE);
            picView.setOnClickListener(new PicClickListener(this, pic));
            ImageLoader.getInstance().loadWithRetry(pic, picView);
        } else {
            picView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemType(List items, int postion) {
        return R.layout.item_layout_answer_detail_cloze_question;
    }

    /**
     * 包装答案
     */
    public static class ClozeSpan {
        /**
         * 答案起始
         */
        public int start;

        /**
         * 答案结束
         */
        public int end;

        /**
         * 答案样式
         */
        public ClozeSpanUtil span;

        /**
         * Records the character range [start, end) in the builder that the span covers.
         */
        public static ClozeSpan create(int start, int end, ClozeSpanUtil span) {
            ClozeSpan clozeSpan = new ClozeSpan();
            clozeSpan.start = start;
            clozeSpan.end = end;
            clozeSpan.span = span;
            return clozeSpan;
        }

    }
}
