/*
 * Binds a word answer-detail item to the words-detail layout. It shows the score, coloured by
 * band, plus the phone breakdown and reference word parsed from the answer's quality JSON, and it
 * wires both playback buttons. Each button's listener disables the button before playback. The
 * audio callbacks then call onPlayFinished, which enables it again and resets the presenter's
 * playing state.
 */
package com.galnerex.interactive.ui.adapter.answer.details.wordaudio;

import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

import com.example.ui.adapterv1.BaseRecyclerAdapter;
import com.example.ui.adapterv1.ItemDelegate;
import com.example.ui.widget.RecordProgress2;
import com.ixnevel.corelib.core.network.service.task.entity.XSWordsAnswerDetailEntity;
import com.ixnevel.corelib.utils.XSNumberFormatUtils;
import com.ixnevel.corelib.utils.XSResourceUtil;
import com.galnerex.interactive.R;
import com.galnerex.interactive.ui.parser.ResultJsonUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WordDetailHandler implements ItemDelegate<WordDetailItem> {
    @Override
    public int getItemType(List items, int index) {
        return R.layout.item_layout_words_detail;
    }

    @Override
    public void handlerWayForItem(WordDetailItem item, BaseRecyclerAdapter.BaseViewHolder holder, int index) {
        XSWordsAnswerDetailEntity.ContentBean wordContent = item.content;
        // An item without content is left unbound.
        if (wordContent == null) {
            return;
        }
        TextView score = (TextView) holder.getView(R.id.id_word_detail_score_tv);
        XSWordsAnswerDetailEntity.ContentBean.AnswerBean answer = wordContent.getAnswer();
        if (answer != null) {
            // Each band includes its top value: 60 and below is grade 1, 61 to 85 is grade 2, and
            // above 85 is grade 3. So 85 gets grade 2 and 86 gets grade 3.
            int scoreInt = XSNumberFormatUtils.stringFormatInt(answer.getScore());
            int colorId;
            if (scoreInt <= 60) {
                colorId = R.color.color_answer_grade_1;
            } else if (scoreInt <= 85) {
                colorId = R.color.color_answer_grade_2;
            } else {
                colorId = R.color.color_answer_grade_3;
            }
            // 分数
            score.setText(XSResourceUtil.getString(R.string.txt_interactive_score_str, String.valueOf(scoreInt)));
            score.setTextColor(XSResourceUtil.getColor(colorId));
            // The size is in scaled pixels, the unit TextView.setTextSize(float) uses.
            score.setTextSize(18);

            TextView word = (TextView) holder.getView(R.id.id_word_detail_tv);
            TextView wordPhone = (TextView) holder.getView(R.id.id_word_phones_detail_tv);
            // The text is cleared first, so a recycled row never keeps another item's phones when
            // quality is empty, can't be parsed, or yields no spanned text.
            wordPhone.setText("");
            String quality = answer.getQuality();
            if (!TextUtils.isEmpty(quality)) {
                try {
                    JSONObject jsonObject = new JSONObject(quality);
                    Spanned spanned = ResultJsonUtils.buildPhoneSpanned(jsonObject);
                    if (!TextUtils.isEmpty(spanned)) {
                        wordPhone.setText(spanned);
                    }
                    String refTextNoHash = ResultJsonUtils.getRefTextNoHash(jsonObject);
                    // 文字
                    word.setText(refTextNoHash);
                } catch (JSONException e) {
                    // A malformed quality string is only logged, leaving the phones blank and the
                    // word text unchanged.
                    e.printStackTrace();
                }
            }
        }
        // Listeners are set even when answer is null, so playback stays wired for unscored items.
        RecordProgress2 original = (RecordProgress2) holder.getView(R.id.id_sentence_detail_play_original_rp);
        original.setOnClickListener(new OriginalClickListener(this, item, original));
        RecordProgress2 mine = (RecordProgress2) holder.getView(R.id.id_sentence_detail_play_mine_rp);
        mine.setOnClickListener(PlaybackClickListener.create(this, item, mine));
    }

    /**
     * Shared end-of-playback step for both buttons: it enables the button that was disabled at
     * click time and tells the presenter playback is over.
     */
    final void onPlayFinished(RecordProgress2 view, WordDetailItem item) {
        view.setClickable(true);
        item.status.resetPlaying();
    }
}
