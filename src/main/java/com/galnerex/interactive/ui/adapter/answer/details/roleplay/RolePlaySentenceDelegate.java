/*
 * Binds a role-play sentence row in the item_layout_sentence_detail layout. It shows the
 * sentence's prepared spannableString and builds a score label whose leading part is bold, 20dp
 * and colored by grade. It then attaches a RemoteClickListener to the original-audio progress view
 * and a LocalClickListener to the mine view. Both listeners check the item's presenter with
 * isPlaying before starting, and their callbacks reset it when playback ends.
 */
package com.galnerex.interactive.ui.adapter.answer.details.roleplay;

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
import com.ixnevel.corelib.core.network.service.task.entity.XSRolePlayAnswerDetailEntity;
import com.ixnevel.corelib.utils.XSNumberFormatUtils;
import com.ixnevel.corelib.utils.XSResourceUtil;
import com.galnerex.interactive.R;

import java.util.List;

public class RolePlaySentenceDelegate implements ItemDelegate<RolePlaySentenceItem> {
    @Override
    public void handlerWayForItem(final RolePlaySentenceItem item, final BaseRecyclerAdapter.BaseViewHolder viewHolder, int pos) {
        final XSRolePlayAnswerDetailEntity.ContentBean.SectionBean.SentenceBean sentence = item.sentence;
        // A row without a sentence returns before any view is looked up or changed.
        if (sentence == null) {
            return;
        }
        RecordProgress2 ownProgress = (RecordProgress2) viewHolder.getView(R.id.id_sentence_detail_play_original_rp);
        RecordProgress2 mineProgress = (RecordProgress2) viewHolder.getView(R.id.id_sentence_detail_play_mine_rp);
        TextView sentenceDetailTxt = (TextView) viewHolder.getView(R.id.id_sentence_detail_tv);
        TextView sentenceDetailGradeTv = (TextView) viewHolder.getView(R.id.id_sentence_detail_score_tv);
        sentenceDetailTxt.setText(sentence.spannableString);
        // The score arrives as a string and is converted with stringFormatInt, then formatted into
        // the txt_interactive_score resource.
        final int score = XSNumberFormatUtils.stringFormatInt(sentence.getScore());
        final String scored = XSResourceUtil.getString(R.string.txt_interactive_score, score);
        final SpannableString spannableString = new SpannableString(scored);
        // graded is the label length minus one, so the bold, size and color spans cover every
        // character but the last; for a four-character label they cover characters 0 to 2.
        final int graded = String.valueOf(scored).length() - 1;
        spannableString.setSpan(new TypefaceSpan("default-bold"), 0, graded, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Passing true makes the 20 a dip value, so the size scales with screen density.
        spannableString.setSpan(new AbsoluteSizeSpan(20, true), 0, graded, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int color;
        // Scores of 85 or more use grade_3, 60 to 84 use grade_2, and anything lower uses grade_1;
        // a score of 72 gets grade_2, and exactly 60 is already grade_2.
        if (score >= 85) {
            color = R.color.color_answer_grade_3;
        } else if (score >= 60) {
            color = R.color.color_answer_grade_2;
        } else {
            color = R.color.color_answer_grade_1;
        }
        spannableString.setSpan(new ForegroundColorSpan(XSResourceUtil.getColor(color)), 0, graded, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sentenceDetailGradeTv.setText(spannableString);
        // Visibility is set explicitly each time the label is filled, so the label shows even if
        // the layout starts with it hidden.
        sentenceDetailGradeTv.setVisibility(View.VISIBLE);

        // Fresh listeners are created on every bind so each one carries this row's item and its
        // own progress view.
        ownProgress.setOnClickListener(new RemoteClickListener(RolePlaySentenceDelegate.this, item, ownProgress));

        mineProgress.setOnClickListener(new LocalClickListener(RolePlaySentenceDelegate.this, item, mineProgress));

    }

    @Override
    public int getItemType(List list, int i) {
        return R.layout.item_layout_sentence_detail;
    }
}
