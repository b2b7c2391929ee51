/*
 * Binds the sentence lines of a dubbing video into a list. Each row shows its index out of the
 * total, an optional score, the English text colored per word by score, the Chinese text, and
 * three `RecordProgress` buttons: original play, record, and own playback. Only the row at
 * `selectedPosition` shows its bottom play bar, and `selectItem` moves the selection and rebinds
 * the old row. Button progress events go to `RecordActionListener` as actions 1, 2 and 3. Button
 * clicks go to `RecordProgressClickListener` and row selection to `DubbingItemClickListener`, each
 * only if set.
 */
package com.ixnevel.dubbing.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.example.ui.adapter.BaseAdapter;
import com.example.ui.widget.RecordProgress;
import com.example.ui.widget.span.SpanInfo;
import com.example.ui.widget.span.SpanUtils;
import com.ixnevel.corelib.entity.SentenceDetail;
import com.ixnevel.corelib.entity.dub.VideoLetterEntity;
import com.ixnevel.corelib.utils.XSNumberFormatUtils;
import com.ixnevel.mod_dub.R;
import com.galnerex.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class DubbingListAdapter extends BaseAdapter<VideoLetterEntity> {
    private RecordActionListener recordActionListener;
    RecordProgressClickListener recordProgressClickListener;
    private DubbingItemClickListener dubbingItemClickListener;
    /**
     * -1 means no row is selected. `convert` shows the bottom play bar only on the row whose
     * adapter position equals this value.
     */
    public int selectedPosition = -1;
    /**
     * Set on the first `convert` call so that `firstPlayProgress` keeps the play button of
     * whichever row is bound first. Nothing in this class resets it.
     */
    public boolean firstBindDone = false;
    public RecordProgress firstPlayProgress;
    /**
     * When false, `selectItem` returns at once, so tapping a row or its English text changes
     * nothing.
     */
    public boolean itemClickEnabled = true;

    public DubbingListAdapter(Context context, List<VideoLetterEntity> data) {
        super(context, R.layout.item_dubbing_list, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoLetterEntity itemEntity) {
        // The index is 1-based, so position 2 in a list of 10 shows "3/10".
        holder.setText(R.id.index, (holder.getAdapterPosition() + 1) + "/" + this.getData().size());

        ViewGroup bottomPlay = holder.getView(R.id.bottom_play);
        if (selectedPosition != -1 && selectedPosition == holder.getAdapterPosition()) {
            bottomPlay.setVisibility(View.VISIBLE);
        } else {
            bottomPlay.setVisibility(View.GONE);
        }

        TextView txtScore = holder.getView(R.id.overall);
        ImageView imgGradeLevel = holder.getView(R.id.id_grade_score_level);
        if (itemEntity.isEvaluation) {
            txtScore.setVisibility(View.VISIBLE);
            imgGradeLevel.setVisibility(View.VISIBLE);
            // The "0" is written back into the entity itself, so later binds and any other reader
            // see "0" instead of an empty value.
            if (TextUtils.isEmpty(itemEntity.overall)) {
                itemEntity.overall = "0";
            }
            float aver = XSNumberFormatUtils.stringFormatFloat(itemEntity.overall);

            int color = R.color.color_dubbing_grade_0_60;
            int icon = R.drawable.ic_grade_level_0_60;
            // Same tiers as the history list: 85 and above is top, 60 up to 85 is middle, and
            // below 60 is lowest. For example, 59.9 stays lowest.
            if (aver >= 85) {
                color = R.color.color_dubbing_grade_80;
                icon = R.drawable.ic_grade_level_80;
            } else if (aver >= 60) {
                color = R.color.color_dubbing_grade_60_80;
                icon = R.drawable.ic_grade_level_60_80;
            }

            imgGradeLevel.setImageResource(icon);
            txtScore.setTextColor(ContextCompat.getColor(txtScore.getContext(), color));
            txtScore.setText(aver + "分");
        } else {
            txtScore.setVisibility(View.GONE);
            imgGradeLevel.setVisibility(View.GONE);
        }

        RecordProgress btnPlay = holder.getView(R.id.btn_play);
        RecordProgress btnRecordPlay = holder.getView(R.id.btn_record_play);
        RecordProgress btnMyPlay = holder.getView(R.id.btn_my_play);

        // 时间
        long continuedTime = itemEntity.endTime - itemEntity.beginTime;
        btnPlay.setContinuedTime(continuedTime);
        btnRecordPlay.setContinuedTime(continuedTime);
        btnMyPlay.setContinuedTime(continuedTime);

        // 是否可以点击
        btnPlay.setEnabled(itemEntity.isPlayClick);
        btnRecordPlay.setEnabled(itemEntity.isRecordPlayClick);
        btnMyPlay.setEnabled(itemEntity.isMyPlay);

        TextView txtEng = holder.getView(R.id.eng_text);
        // With no per-word details the plain English text is shown. Otherwise each word is colored
        // by its own score.
        if (itemEntity.sentenceDetails == null || itemEntity.sentenceDetails.size() == 0) {
            txtEng.setText(itemEntity.engText);
        }else {
            highlightSentences(txtEng, itemEntity.sentenceDetails);
        }
        holder.setText(R.id.ch_text, itemEntity.chText);
        // A new callback is made on every bind, and it fixes the position as it was at bind time.
        // The click listeners below instead read `holder.getAdapterPosition()` at click time.
        btnPlay.setRecordProgressCallback(new RecordProgressCallback(TYPE_PLAY, btnPlay, itemEntity, holder.getAdapterPosition()));
        btnRecordPlay.setRecordProgressCallback(new RecordProgressCallback(TYPE_RECORD, btnRecordPlay, itemEntity, holder.getAdapterPosition()));
        btnMyPlay.setRecordProgressCallback(new RecordProgressCallback(TYPE_MY_PLAY, btnMyPlay, itemEntity, holder.getAdapterPosition()));

        btnPlay.setRecordProgressListener(v -> {
            if (recordProgressClickListener != null) {
                recordProgressClickListener.onRecordProgressClick(TYPE_PLAY, btnPlay, itemEntity, holder.getAdapterPosition());
            }
        });
        btnRecordPlay.setRecordProgressListener(v -> {
            if (recordProgressClickListener != null) {
                recordProgressClickListener.onRecordProgressClick(TYPE_RECORD, btnRecordPlay, itemEntity, holder.getAdapterPosition());
            }
        });
        btnMyPlay.setRecordProgressListener(v -> {
            if (recordProgressClickListener != null) {
                recordProgressClickListener.onRecordProgressClick(TYPE_MY_PLAY, btnMyPlay, itemEntity, holder.getAdapterPosition());
            }
        });

        ViewGroup base_layout = holder.getView(R.id.base_layout);
        // The row and its English text share the same handler, so tapping either one selects the
        // row.
        base_layout.setOnClickListener(v -> selectItem(holder.getAdapterPosition(), bottomPlay, btnPlay, v, itemEntity));
        txtEng.setOnClickListener(v -> selectItem(holder.getAdapterPosition(), bottomPlay, btnPlay, v, itemEntity));

        if (!firstBindDone) {
            firstPlayProgress = btnPlay;
            firstBindDone = true;
        }
    }

    public void selectItem(int position, ViewGroup bottomPlay, RecordProgress btnPlay, View v, VideoLetterEntity itemEntity) {
        if (!itemClickEnabled) {//是否可以点击
            return;
        }

        // Tapping the row that is already selected does nothing. Otherwise the new bar is shown at
        // once, the old selection is rebound with payload 0 so its bar hides, and only then does
        // `selectedPosition` change. The listener fires last, only on an actual change.
        if (selectedPosition != position) {
            bottomPlay.setVisibility(View.VISIBLE);

            notifyItemChanged(selectedPosition, 0);
            selectedPosition = position;

            if (dubbingItemClickListener != null) {
                dubbingItemClickListener.onDubbingItemClick(btnPlay, v, itemEntity, position);
            }
        }
    }

    /**
     * Only updates the field without notifying the list, so the bottom bars change only when rows
     * are next bound.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public RecordProgress getFirstPlayProgress() {
        return firstPlayProgress;
    }

    public void setItemClickEnabled(boolean itemClickEnabled) {
        this.itemClickEnabled = itemClickEnabled;
    }

    /**
     * Builds the text one word at a time, each followed by a space. `myText` grows in step with
     * the builder, so start and end mark that word and its space. For example, "I" (90) then "am"
     * (70) gives 0–2 green and 2–5 blue. Thresholds here are 85 and 65, unlike the score tiers.
     * The text is set on the view after every word, so the final call shows all words.
     */
    private void highlightSentences(TextView txtEng, ArrayList<SentenceDetail> sentenceDetails) {
        if (sentenceDetails != null && sentenceDetails.size() != 0) {
            SpannableStringBuilder text = new SpannableStringBuilder();
            double score;
            String myText = "";
            for (int i = 0; i < sentenceDetails.size(); i++) {
                int start = myText.length();
                myText += sentenceDetails.get(i).getCharX() + " ";
                score = sentenceDetails.get(i).getScore();
                int end = myText.length();
                text.append(sentenceDetails.get(i).getCharX() + " ");
                SpanInfo info = new SpanInfo();
                info.setStart(start + 0);
                info.setEnd(end + 0);
                info.setText(text);
                if (score >= 85) {
                    info.setColor(ContextCompat.getColor(mBaseContext, R.color.color_green_bg));
                } else if (score >= 65) {
                    info.setColor(ContextCompat.getColor(mBaseContext, R.color.color_blue_bg));
                } else {
                    info.setColor(ContextCompat.getColor(mBaseContext, R.color.color_red_bg));
                }
                SpanUtils.applyColor(info);
                SpanUtils.setLinkText(txtEng, text, Color.RED);
            }

        }
    }

    /**
     * Holds the button type, view, entity and position as they were when the row was bound. It
     * turns the button's progress events into `RecordActionListener` calls.
     */
    private class RecordProgressCallback implements RecordProgress.RecordProgressCallback {

        private int progressType;
        private View progressView;
        private VideoLetterEntity entity;
        private int position;

        public RecordProgressCallback(int progressType, View progressView, VideoLetterEntity entity, int position) {
            this.progressType = progressType;
            this.progressView = progressView;
            this.entity = entity;
            this.position = position;
        }

        @Override
        public void onStart() {
            // onStart sends action 1, onEnd 2 and onReset 3.
            dispatchAction(1);
        }

        @Override
        public void onReset() {
            dispatchAction(3);
        }

        @Override
        public void onEnd() {
            dispatchAction(2);
        }

        /**
         * Does nothing when no `RecordActionListener` is set.
         */
        private void dispatchAction(int action) {
            if (recordActionListener != null) {
                recordActionListener.onRecordAction(progressType, action, progressView, entity, position);
            }
        }
    }

    ;

    /**
     * Button type codes passed to both listener interfaces. `TYPE_RECORD` is 1 << 1 = 2, so the
     * three values are 1, 2 and 3.
     */
    public static final int TYPE_PLAY = 1;
    public static final int TYPE_RECORD = 1 << 1;
    public static final int TYPE_MY_PLAY = 3;

    public void setRecordActionListener(RecordActionListener recordActionListener) {
        this.recordActionListener = recordActionListener;
    }

    public void setDubbingItemClickListener(DubbingItemClickListener dubbingItemClickListener) {
        this.dubbingItemClickListener = dubbingItemClickListener;
    }

    public void setRecordProgressClickListener(RecordProgressClickListener recordProgressClickListener) {
        this.recordProgressClickListener = recordProgressClickListener;
    }

    /**
     * Receives the button type, the action (1 start, 2 end, 3 reset), the button view, the entity,
     * and the position as of bind time.
     */
    public interface RecordActionListener {
        void onRecordAction(int progressType, int action, View view, VideoLetterEntity entity, int position);
    }

    /**
     * Called from `selectItem` only when the selection moves to a different row, with that row's
     * play button and the tapped view.
     */
    public interface DubbingItemClickListener {
        void onDubbingItemClick(RecordProgress progress, View view, VideoLetterEntity entity, int position);
    }

    /**
     * Called on a button click with the button type and the position read at click time.
     */
    public interface RecordProgressClickListener {
        void onRecordProgressClick(int progressType, View view, VideoLetterEntity itemEntity, int adapterPosition);
    }
}
