/*
 * Binds one dictation result row. When the word has an answer, it shows the score colored by grade
 * band, the correct word and the user's answer in the same color. Without an answer, it hides the
 * score and clears the user's text. It then attaches a RecordPlayClickListener to the play button.
 */
package com.galnerex.interactive.ui.adapter.answer.details.dictation;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.widget.TextView;

import com.example.ui.adapterv1.BaseRecyclerAdapter;
import com.example.ui.adapterv1.ItemDelegate;
import com.example.ui.widget.RecordProgress2;
import com.ixnevel.corelib.core.network.service.task.entity.XSDictationEntity;
import com.ixnevel.corelib.utils.XSNumberFormatUtils;
import com.ixnevel.corelib.utils.XSResourceUtil;
import com.galnerex.interactive.R;

import java.util.List;

public class DictationDetailItemHandler implements ItemDelegate<DictationDetailItem> {
    @Override
    public void handlerWayForItem(final DictationDetailItem item, BaseRecyclerAdapter.BaseViewHolder vh, int position) {
        XSDictationEntity.ContentBean.WordBean word = item.word;
        // A null word leaves the recycled row's views and click listener as the previous bind left
        // them.
        if (word == null) {
            return;
        }
        TextView score = vh.getView(R.id.id_dictation_detail_score_tv);
        XSDictationEntity.ContentBean.WordBean.AnswerBean answer = word.getAnswer();
        if (answer != null) {
            int rawScore = XSNumberFormatUtils.stringFormatInt(answer.getScore());
            int readScoreColor;
            // Grade bands: up to 60 is grade 1, 61 to 85 is grade 2, and above that is grade 3;
            // for example 85 gives grade_2 and 86 gives grade_3.
            if (rawScore <= 60) {
                readScoreColor = R.color.color_answer_grade_1;
            } else if (rawScore <= 85) {
                readScoreColor = R.color.color_answer_grade_2;
            } else {
                readScoreColor = R.color.color_answer_grade_3;
            }
            String scoreStr = XSResourceUtil.getString(R.string.txt_interactive_score_str, String.valueOf(rawScore));
            SpannableString sp = new SpannableString(scoreStr);
            // The three spans cover the first minus characters, the digit count of the score. For
            // 75 that is the first 2 characters, drawn bold at 20 dip in the grade color. They
            // cover the number only when the format string puts it first.
            int minus = String.valueOf(rawScore).length();
            sp.setSpan(new TypefaceSpan("default-bold"), 0, minus, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sp.setSpan(new AbsoluteSizeSpan(20, true), 0, minus, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sp.setSpan(new ForegroundColorSpan(XSResourceUtil.getColor(readScoreColor)), 0, minus, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            score.setVisibility(View.VISIBLE);
            score.setText(sp);
            TextView userText = vh.getView(R.id.id_dictation_detail_tv);
            TextView correctText = vh.getView(R.id.id_dictation_phones_detail_tv);
            String original = word.getAstring();
            // An empty correct word shows a fixed placeholder instead of a blank.
            if (TextUtils.isEmpty(original)) {
                original = "未填";
            }
            correctText.setText(XSResourceUtil.getString(R.string.txt_interactive_dictation_correct, original));
            String myAnswer = answer.getResult();
            // A null result becomes an empty string, so the span range 0..length stays valid.
            if (TextUtils.isEmpty(myAnswer)) {
                myAnswer = "";
            }
            SpannableString sp1 = new SpannableString(myAnswer);
            sp1.setSpan(new ForegroundColorSpan(XSResourceUtil.getColor(readScoreColor)), 0, myAnswer.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            userText.setText(sp1);
        } else {
            // The score and the user's text must be cleared here because recycled rows keep
            // whatever an earlier bind set.
            score.setVisibility(View.GONE);
            score.setText("");
            TextView userText = vh.getView(R.id.id_dictation_detail_tv);
            userText.setText("");
        }
        RecordProgress2 playMine = vh.getView(R.id.id_dictation_detail_play_mine_rp);
        // A new listener is set on each bind, so the button always refers to the item now bound to
        // this holder.
        playMine.setOnClickListener(new RecordPlayClickListener(DictationDetailItemHandler.this, item, playMine));
    }

    @Override
    public int getItemType(List data, int position) {
        // Every position uses the same layout.
        return R.layout.item_layout_dictation_detail;
    }
}
