/*
 * Fills the explanation row of a cloze child. It shows the learner's answer inside a formatted
 * sentence colored by ExplainedItem.isCorrect, the correct answer and the explanation text. An
 * empty learner answer or explanation is replaced with the empty-detail string.
 */
package com.galnerex.interactive.ui.adapter.answer.details.choice;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.example.ui.adapterv1.BaseRecyclerAdapter;
import com.example.ui.adapterv1.ItemDelegate;
import com.ixnevel.corelib.utils.XSResourceUtil;
import com.galnerex.interactive.R;

import java.util.List;

/**
 * 解析项目
 */
public class ExplainedItemBinder implements ItemDelegate<ExplainedItem> {
    @Override
    public void handlerWayForItem(ExplainedItem item, BaseRecyclerAdapter.BaseViewHolder holder, int postion) {
        TextView explainedTextView = (TextView) holder.getView(R.id.id_item_answer_detail_explained);
        TextView correctTextView = (TextView) holder.getView(R.id.id_item_answer_detail_correct_answer);
        TextView myAnswerTextView = (TextView) holder.getView(R.id.id_item_answer_detail_my_answer);

        String myAnswerTxt = item.myAnswer;
        String emptyText = XSResourceUtil.getString(R.string.txt_interactive_answer_detail_empty);
        if (TextUtils.isEmpty(myAnswerTxt)) {
            myAnswerTxt = emptyText;
        }
        // The answer is inserted through a format resource, so its position in the result has to
        // be found afterwards.
        String myAnswerText = XSResourceUtil.getString(R.string.txt_interactive_answer_explained, myAnswerTxt);

        // Colors the first occurrence of the answer within the formatted text; e.g. if the format
        // yields "Mine: B" for answer "B", the range is [6, 7).
        int itemStart = myAnswerText.indexOf(myAnswerTxt);
        int itemEnd = itemStart + myAnswerTxt.length();

        // Correctness uses the stored flags, so an empty answer shown as the placeholder is still
        // judged on its original value.
        int colorResId = item.isCorrect() ? R.color.color_answer_detail_correct : R.color.color_answer_detail_not_correct;
        ForegroundColorSpan span = new ForegroundColorSpan(XSResourceUtil.getColor(colorResId));

        SpannableStringBuilder myAnswerBuilder = new SpannableStringBuilder(myAnswerText);
        myAnswerBuilder.setSpan(span, itemStart, itemEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        myAnswerTextView.setText(myAnswerBuilder);


        // The correct flag is formatted as-is, with no empty fallback.
        String correctText = XSResourceUtil.getString(R.string.txt_interactive_answer_correct, item.correctAnswer);
        correctTextView.setText(correctText);


        String explainedTxt = item.explained;
        if (TextUtils.isEmpty(explainedTxt)) {
            explainedTxt = emptyText;
        }
        String explainedText = XSResourceUtil.getString(R.string.txt_interactive_answer_detail_explained, explainedTxt);
        explainedTextView.setText(explainedText);
    }

    @Override
    public int getItemType(List items, int postion) {
        // Shares its layout with ExplainedListBinder.
        return R.layout.item_layout_question_explained;
    }
}
