/*
 * Binds a sentence-answer row in the item_layout_sentence_detail layout. The sentence text comes
 * from the item's precomputed spannedText or, when that is null, from the reference text parsed
 * out of the answer's quality JSON. When there is an answer, the score label is styled like the
 * role-play rows, and the two progress views get Remote and Local click listeners that play
 * through the item's presenter. Without an answer, the score is blanked and both listeners are
 * detached. The parse fallback and the score step each read the answer separately, and each
 * handles its absence on its own.
 */
package com.galnerex.interactive.ui.adapter.answer.details.senanswer;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.widget.TextView;

import com.example.ui.adapterv1.BaseRecyclerAdapter;
import com.example.ui.adapterv1.ItemDelegate;
import com.example.ui.widget.RecordProgress2;
import com.ixnevel.corelib.core.network.service.task.entity.XSSenAnswerDetailEntity;
import com.ixnevel.corelib.utils.XSNumberFormatUtils;
import com.ixnevel.corelib.utils.XSResourceUtil;
import com.galnerex.interactive.R;
import com.galnerex.interactive.ui.parser.ResultJsonUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SenAnswerDelegate implements ItemDelegate<SenAnswerItem> {
    @Override
    public void handlerWayForItem(final SenAnswerItem item, final BaseRecyclerAdapter.BaseViewHolder viewHolder, int pos) {
        final XSSenAnswerDetailEntity.ContentBean contentBean = item.content;
        // Null content returns before any view is looked up or changed.
        if (contentBean == null) {
            return;
        }
        RecordProgress2 ownProgress = (RecordProgress2) viewHolder.getView(R.id.id_sentence_detail_play_original_rp);
        RecordProgress2 mineProgress = (RecordProgress2) viewHolder.getView(R.id.id_sentence_detail_play_mine_rp);
        TextView sentenceDetailTxt = (TextView) viewHolder.getView(R.id.id_sentence_detail_tv);
        TextView sentenceDetailGradeTv = (TextView) viewHolder.getView(R.id.id_sentence_detail_score_tv);
        final Spanned spanned = item.spannedText;
        if (spanned == null) {
            // no answer means nothing to parse
            if (contentBean.getAnswer() != null) {
                String quality = contentBean.getAnswer().getQuality();
                try {
                    // A JSONException from parsing is printed and the text view is left unset, but
                    // binding continues to the score and listeners.
                    JSONObject jsonObject = new JSONObject(quality);
                    // The reference text is read by ResultJsonUtils.getRefTextNoHash and set as
                    // plain text, without the spans the precomputed path carries.
                    String refText = ResultJsonUtils.getRefTextNoHash(jsonObject);
                    sentenceDetailTxt.setText(refText);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // The spanned text was built once in SenAnswerItem.create, so the common path does no
            // JSON parsing during binding.
            sentenceDetailTxt.setText(spanned);
        }
        XSSenAnswerDetailEntity.ContentBean.AnswerBean answerBean = contentBean.getAnswer();
        // Without an answer there is no score. The score view is cleared, and click listeners
        // are removed.
        if (answerBean == null) {
            sentenceDetailGradeTv.setText("");
            // Clearing both listeners keeps a reused row from starting playback for an item with
            // no answer.
            ownProgress.setOnClickListener(null);
            mineProgress.setOnClickListener(null);
            return;
        }
        // The score string is converted with stringFormatInt and formatted into the
        // txt_interactive_score resource.
        final int score = XSNumberFormatUtils.stringFormatInt(answerBean.getScore());
        String scored = XSResourceUtil.getString(R.string.txt_interactive_score, score);
        final SpannableString spannableString = new SpannableString(scored);
        // graded is the label length minus one, so the spans leave the final character unstyled;
        // for a label of length 3 they cover characters 0 and 1.
        final int graded = String.valueOf(scored).length() - 1;
        spannableString.setSpan(new TypefaceSpan("default-bold"), 0, graded, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(20, true), 0, graded, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int color;
        // Scores of 85 or more use grade_3, 60 to 84 use grade_2, and lower ones use grade_1; a
        // score of 59 gets grade_1, and 85 gets grade_3.
        if (score >= 85) {
            color = R.color.color_answer_grade_3;
        } else if (score >= 60) {
            color = R.color.color_answer_grade_2;
        } else {
            color = R.color.color_answer_grade_1;
        }
        spannableString.setSpan(new ForegroundColorSpan(XSResourceUtil.getColor(color)), 0, graded, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sentenceDetailGradeTv.setText(spannableString);
        sentenceDetailGradeTv.setVisibility(View.VISIBLE);
        // Listeners are rebuilt on every bind so each one holds this row's item and its own
        // progress view.
        ownProgress.setOnClickListener(new RemoteClickListener(SenAnswerDelegate.this, item, ownProgress));
        mineProgress.setOnClickListener(new LocalClickListener(SenAnswerDelegate.this, item, mineProgress));

    }

    @Override
    public int getItemType(List list, int i) {
        return R.layout.item_layout_sentence_detail;
    }

}
