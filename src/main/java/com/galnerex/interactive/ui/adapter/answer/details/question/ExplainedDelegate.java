/*
 * Binds the explanation row under a choice question. It shows the user's answer highlighted in one
 * color when it matches the correct flag and another when it does not, then the correct flag, then
 * the explanation rendered from HTML. An empty answer and an empty explanation both fall back to
 * the same placeholder string.
 */
package com.galnerex.interactive.ui.adapter.answer.details.question;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.example.ui.adapterv1.BaseRecyclerAdapter;
import com.example.ui.adapterv1.ItemDelegate;
import com.ixnevel.corelib.core.network.service.task.entity.XSAnswerDetailEntity;
import com.ixnevel.corelib.utils.XSResourceUtil;
import com.galnerex.interactive.R;

import java.util.List;

public class ExplainedDelegate implements ItemDelegate<ExplainedItem> {

    @Override
    public void handlerWayForItem(ExplainedItem item, BaseRecyclerAdapter.BaseViewHolder holder, int position) {
        TextView explainedView = (TextView) holder.getView(R.id.id_item_answer_detail_explained);
        TextView correctSelectView = (TextView) holder.getView(R.id.id_item_answer_detail_correct_answer);
        TextView myAnswerView = (TextView) holder.getView(R.id.id_item_answer_detail_my_answer);
        {
            XSAnswerDetailEntity entity = item.entity;
            // myAnswer is the option flag resolved by ExplainedItem, the raw result if no option
            // id matched, or null when there is no my_answer.
            String myAnswer = item.myAnswer;
            String noAnswerTxt = XSResourceUtil.getString(R.string.txt_interactive_answer_detail_empty);
            String resTxt = TextUtils.isEmpty(myAnswer) ? noAnswerTxt : myAnswer;
            String rawTxt = XSResourceUtil.getString(R.string.txt_interactive_answer_explained, resTxt);
            // The highlight covers the first occurrence of the inserted text in the formatted
            // string; e.g. resTxt "B" first found at index 6 gives the span 6 to 7. If the
            // template itself holds that text earlier, the earlier copy is the one colored.
            int hightStart = rawTxt.indexOf(resTxt);
            int hightEnd = hightStart + resTxt.length() ;
            // isCorrect compares the two flags with TextUtils.equals, so two null values also
            // count as a match.
            ForegroundColorSpan span = new ForegroundColorSpan(XSResourceUtil.getColor(item.isCorrect() ? R.color.colorPrimary : R.color.color_answer_detail_not_correct));
            SpannableStringBuilder builder = new SpannableStringBuilder(rawTxt);
            builder.setSpan(span, hightStart, hightEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            myAnswerView.setText(builder);
            correctSelectView.setText(XSResourceUtil.getString(R.string.txt_interactive_answer_correct, item.correctAnswer));
            String explain = entity.getExplained();
            // The explanation goes through Html.fromHtml, so tags in the explanation or the
            // template render as formatting rather than as literal text.
            explainedView.setText( Html.fromHtml(XSResourceUtil.getString(R.string.txt_interactive_answer_detail_explained,
                    TextUtils.isEmpty(explain) ? noAnswerTxt : explain)) );
        }
    }

    @Override
    public int getItemType(List items, int position) {
        return R.layout.item_layout_question_explained;
    }
}
