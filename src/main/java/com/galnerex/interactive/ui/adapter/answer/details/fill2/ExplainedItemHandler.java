/*
 * Binds the explanation row for one blank. It shows the blank's number, the user's answer colored
 * by whether the BlankAnswer is correct, the expected answer, and the explanation. Placeholder
 * strings are used when the answer text or the explanation is empty.
 */
package com.galnerex.interactive.ui.adapter.answer.details.fill2;

import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.example.ui.adapterv1.BaseRecyclerAdapter;
import com.example.ui.adapterv1.ItemDelegate;
import com.ixnevel.corelib.utils.XSResourceUtil;
import com.galnerex.interactive.R;
import com.galnerex.interactive.ui.adapter.answer.details.choice.ClozeItem;

import java.util.List;

public class ExplainedItemHandler implements ItemDelegate<ChildAnswerEntity>{
    @Override
    public void handlerWayForItem(ChildAnswerEntity data, BaseRecyclerAdapter.BaseViewHolder vh, int position) {
        TextView explained = vh.getView(R.id.id_item_answer_detail_explained);
        TextView correctAnswer = vh.getView(R.id.id_item_answer_detail_correct_answer);
        TextView myAnswerText = vh.getView(R.id.id_item_answer_detail_my_answer);
        TextView numText = vh.getView(R.id.id_item_answer_detail_number);
        // The index is zero-based, so the first blank is shown as 1.
        numText.setText(XSResourceUtil.getString(R.string.txt_interactive_fill_num, data.index + 1));
        String empty = XSResourceUtil.getString(R.string.txt_interactive_answer_detail_empty);
        // This text is shown when the BlankAnswer has no answer text of its own.
        String myAnswer = XSResourceUtil.getString(R.string.txt_interactive_not_fill);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        ClozeItem.BlankAnswer entity = data.answerItem;
        // With no answerItem, the builder stays empty and the answer line shows nothing.
        if (entity != null) {
            stringBuilder.append(XSResourceUtil.getString(R.string.txt_interactive_answer_explained_1));
            // The color comes from the BlankAnswer's own isCorrect, not from
            // ChildAnswerEntity.isCorrect.
            @ColorInt int color = XSResourceUtil.getColor(
                    entity.isCorrect() ? R.color.color_answer_detail_correct : R.color.color_answer_detail_not_correct
            );
            ForegroundColorSpan span = new ForegroundColorSpan(color);
            int start = stringBuilder.length();
            String text_span = entity.answerText;
            myAnswer = TextUtils.isEmpty(text_span) ? myAnswer : text_span;
            // The end is measured on the text actually appended, after the fallback. For example,
            // a 5-character prefix followed by "cat" gives a span from 5 to 8.
            int end = start + myAnswer.length();
            // SpannableStringBuilder.append with a span argument exists from API 21. Older
            // versions append the text and then set the span over the same range.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                stringBuilder.append(myAnswer, span, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                stringBuilder.append(myAnswer);
                stringBuilder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        myAnswerText.setText(stringBuilder);
        correctAnswerText(data, correctAnswer);
        String exp = data.explained;
        // A missing explanation shows the empty-placeholder string inside the explanation format.
        exp = TextUtils.isEmpty(exp) ? empty : exp;
        explained.setText(XSResourceUtil.getString(R.string.txt_interactive_answer_detail_explained, exp));
    }

    private void correctAnswerText(ChildAnswerEntity data, TextView text) {
        text.setText(XSResourceUtil.getString(R.string.txt_interactive_answer_correct, data.correctAnswer));
    }

    @Override
    public int getItemType(List data, int position) {
        return R.layout.item_layout_question_explained;
    }
}
