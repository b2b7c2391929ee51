/*
 * Fills an explanation row with three lines: the chosen flag, coloured by correctness; the correct
 * flag; and the explanation text. A shared empty-state string is substituted wherever the chosen
 * flag or the explanation is empty.
 */
package com.galnerex.interactive.ui.adapter.answer.details.reading;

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

public class ExplainedItemAdapter implements ItemDelegate<ExplainedItem> {

    @Override
    public void handlerWayForItem(ExplainedItem item, BaseRecyclerAdapter.BaseViewHolder holder, int position) {
        TextView explained = holder.getView(R.id.id_item_answer_detail_explained);
        TextView correctAnswer = holder.getView(R.id.id_item_answer_detail_correct_answer);
        TextView myAnswer = holder.getView(R.id.id_item_answer_detail_my_answer);
        String content = item.myFlag;
        String empty = XSResourceUtil.getString(R.string.txt_interactive_answer_detail_empty);
        // The placeholder is only for display. isCorrect still compares the original flags, so
        // substituting it never changes the colour choice.
        if (TextUtils.isEmpty(content)) {
            content = empty;
        }
        String label = XSResourceUtil.getString(R.string.txt_interactive_answer_explained, content);
        // The span covers the first occurrence of the content within the formatted label. If "B"
        // first appears at index 5, the span runs from 5 to 6.
        int start = label.indexOf(content);
        int end = start + content.length();
        // The correct or not-correct colour resource is chosen from isCorrect and resolved to a
        // colour value before the span is built.
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(XSResourceUtil.getColor(item.isCorrect() ?
                R.color.color_answer_detail_correct : R.color.color_answer_detail_not_correct));
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(label);
        spannableStringBuilder.setSpan(foregroundColorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        myAnswer.setText(spannableStringBuilder);

        // Unlike the other two lines, the correct flag is substituted directly, with no
        // placeholder for an empty value.
        correctAnswer.setText(XSResourceUtil.getString(R.string.txt_interactive_answer_correct, item.correctFlag));

        // An empty explanation is replaced by the same placeholder used for an empty answer.
        String txt = item.explained;
        if (TextUtils.isEmpty(txt)) {
            txt = empty;
        }
        explained.setText(XSResourceUtil.getString(R.string.txt_interactive_answer_detail_explained, txt));
    }

    @Override
    public int getItemType(List list, int position) {
        return R.layout.item_layout_question_explained;
    }
}
