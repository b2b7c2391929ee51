/*
 * Binds one paragraph row of a read-aloud answer: the word-colored sentence text built by
 * SentenceDetailItem, the paragraph score, and two play controls. The score's digits are bold,
 * enlarged and colored by grade. The original-audio image and the recording ring get a fresh
 * listener on every bind, and both listeners check the item's presenter so only one clip plays at
 * a time. Rows without a paragraph are left unbound.
 */
package com.galnerex.interactive.ui.adapter.answer.details.sentence;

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
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixnevel.corelib.utils.XSResourceUtil;
import com.galnerex.interactive.R;

import java.util.List;

public class SentenceDetailDelegate implements ItemDelegate<SentenceDetailItem> {

    @Override
    public void handlerWayForItem(SentenceDetailItem item, BaseRecyclerAdapter.BaseViewHolder holder, int position) {
        //noinspection ConstantConditions
        if (null == item.duan) return;
        SimpleDraweeView originalPlayView = (SimpleDraweeView) holder.getView(R.id.id_sentence_detail_play_original_rp);
        RecordProgress2 minePlayView = (RecordProgress2) holder.getView(R.id.id_sentence_detail_play_mine_rp);
        TextView sentenceTv = (TextView) holder.getView(R.id.id_sentence_detail_tv);
        TextView scoreTv = (TextView) holder.getView(R.id.id_sentence_detail_score_tv);
        {
            // Text is set only when present; when it is null the view keeps whatever text it
            // already had.
            if (null != item.sentenceText) {
                sentenceTv.setText(item.sentenceText);
            }
            int score = item.duan.getScore();
            String scoreText = XSResourceUtil.getString(R.string.txt_interactive_score, score);
            SpannableString span = new SpannableString(scoreText);
            // The styled range is the score's digit count from index 0, so the score template must
            // begin with the number; e.g. score 92 styles characters 0 to 2.
            String positionTxt = String.valueOf(score);
            int findLength = positionTxt.length();
            span.setSpan(new TypefaceSpan("default-bold"), 0, findLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // With dip set to true, 20 is in density-independent pixels.
            span.setSpan(new AbsoluteSizeSpan(20, true), 0, findLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            int colorRes;
            // Grade bands: 85 and above uses grade 3, 60 to 84 grade 2, below 60 grade 1.
            // SentenceDetailItem colors each word with the same bands.
            if (score >= 85) {
                colorRes = R.color.color_answer_grade_3;
            } else if (score >= 60) {
                colorRes = R.color.color_answer_grade_2;
            } else {
                colorRes = R.color.color_answer_grade_1;
            }
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(XSResourceUtil.getColor(colorRes));
            span.setSpan(colorSpan, 0, findLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            scoreTv.setText(span);
            scoreTv.setVisibility(View.VISIBLE);
        }
        {
            // Reset to the idle frame on every bind, since a reused view may still show the
            // playing animation.
            originalPlayView.setActualImageResource(R.drawable.ic_frame_play_1);
            originalPlayView.setOnClickListener(new OriginalPlayClickListener(this, item, originalPlayView));
        }
        {
            minePlayView.setOnClickListener(RecordPlayClickListener.create(this, item, minePlayView));
        }
    }


    @Override
    public int getItemType(List items, int position) {
        return R.layout.item_layout_txt_sentence_detail;
    }
}
