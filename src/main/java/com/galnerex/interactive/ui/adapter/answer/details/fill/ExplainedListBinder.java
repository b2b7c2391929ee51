/*
 * Binds the explanation row of a fill-in question from a FillExplainedItem. It shows a prompt
 * followed by the learner's answer for each blank, each colored by its score-based correctness and
 * separated by commas. The joined correct answers and the explanation come after. Blanks left
 * empty show the not-filled string.
 */
package com.galnerex.interactive.ui.adapter.answer.details.fill;

import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.example.ui.adapterv1.BaseRecyclerAdapter;
import com.example.ui.adapterv1.ItemDelegate;
import com.ixnevel.corelib.utils.XSResourceUtil;
import com.galnerex.interactive.R;
import com.galnerex.interactive.ui.adapter.answer.details.choice.ClozeItem;

import java.util.List;

/**
 * 解析项目
 */
public class ExplainedListBinder implements ItemDelegate<FillExplainedItem> {
    @Override
    public void handlerWayForItem(FillExplainedItem item, BaseRecyclerAdapter.BaseViewHolder holder, int postion) {
        TextView explainedTextView = (TextView) holder.getView(R.id.id_item_answer_detail_explained);
        TextView correctTextView = (TextView) holder.getView(R.id.id_item_answer_detail_correct_answer);
        TextView myAnswerTextView = (TextView) holder.getView(R.id.id_item_answer_detail_my_answer);

        String emptyText = XSResourceUtil.getString(R.string.txt_interactive_answer_detail_empty);

        String notFillText = XSResourceUtil.getString(R.string.txt_interactive_not_fill);

        SpannableStringBuilder myAnswerBuilder = new SpannableStringBuilder();

        List<ClozeItem.BlankAnswer> blankAnswerList = item.blanks;

        // A null list leaves the answer line empty, without even the prompt; an empty list shows
        // only the prompt.
        if (blankAnswerList != null) {
            int lastIndex = blankAnswerList.size() - 1;
            int count = 0;

            String tips = XSResourceUtil.getString(R.string.txt_interactive_answer_explained_1);
            myAnswerBuilder.append(tips);

            // For blanks "a" (score 1), empty, and "c" (score 0), the line is prompt + "a," in the
            // correct color, then the not-filled text plus "," and "c", both in the wrong color.
            for (ClozeItem.BlankAnswer blankAnswer : blankAnswerList) {
                int colorResId = blankAnswer.isCorrect() ? R.color.color_answer_detail_correct : R.color.color_answer_detail_not_correct;
                ForegroundColorSpan span1 = new ForegroundColorSpan(XSResourceUtil.getColor(colorResId));

                String myAnswer = blankAnswer.myFlag;

                int start1 = myAnswerBuilder.length();

                if (TextUtils.isEmpty(myAnswer)) {
                    myAnswer = notFillText;
                }

                // count < lastIndex puts a comma after every answer but the last; the comma falls
                // inside the colored range.
                String comma = count < lastIndex ? "," : "";
                String tempText = myAnswer + comma;
                // end1 is computed before appending so it can bound the span on the older path.
                int end1 = start1 + tempText.length();

                // The append overload that takes a span exists from API 21; earlier versions
                // append first and then set the span over the same range.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    myAnswerBuilder.append(tempText, span1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    myAnswerBuilder.append(tempText);
                    myAnswerBuilder.setSpan(span1, start1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                count += 1;
            }
        }
        myAnswerTextView.setText(myAnswerBuilder);

        // correctText is the comma-joined string built by FillItem, formatted as-is.
        String correctText = XSResourceUtil.getString(R.string.txt_interactive_answer_correct, item.correctText);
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
        return R.layout.item_layout_question_explained;
    }
}
