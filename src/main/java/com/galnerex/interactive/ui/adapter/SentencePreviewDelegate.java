/*
 * Binds sentence preview rows, each with a text, a score coloured by band, and three
 * RecordProgress2 buttons: play the sample (playRp), record (recordRp) and play your own recording
 * (myRp). handlerWayForItem builds the click listeners with the same arguments, in the same order,
 * as the static onParentClick, onPlayClick, onRecordClick and onMyRecordClick. Those methods drive
 * item.actions and the three-state button machine in setButtonsState. The fields remember the last
 * buttons used, which may belong to another row, so that a later tap can reset their circles.
 * onParentClick and onRecordClick do nothing until setListener has supplied a non-null listener.
 */
package com.galnerex.interactive.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.ui.adapterv1.BaseRecyclerAdapter;
import com.example.ui.adapterv1.ItemDelegate;
import com.example.ui.widget.RecordProgress2;
import com.ixnevel.corelib.utils.FileUtil;
import com.ixnevel.corelib.utils.XSNumberFormatUtils;
import com.ixnevel.corelib.utils.XSResourceUtil;
import com.galnerex.interactive.R;
import com.galnerex.interactive.ui.parser.ResultJsonUtils;

import java.util.List;

import org.json.JSONObject;

/**
 * Description:句预览
 */

public class SentencePreviewDelegate implements ItemDelegate<WordPreviewItem> {
    /**
     * Only its null check is read in this class, and that check gates onParentClick and
     * onRecordClick.
     */
    ResultListener listener;
    /**
     * The last-used play, record and own-recording buttons, set by onPlayClick, onParentClick and
     * onMyRecordClick respectively. Each is null until its setter runs, and the locals in
     * handlerWayForItem shadow them.
     */
    RecordProgress2      playProgress;
    RecordProgress2      recordProgress;
    RecordProgress2      myProgress;
    @Override
    public int getItemType(List list, int position) {
        // Every item reports the same layout id as its view type, so all rows share one layout.
        return R.layout.item_task_sentence_preview;
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }



    @Override
    public void handlerWayForItem(final WordPreviewItem item, final BaseRecyclerAdapter.BaseViewHolder holder, int position) {
        // The phone text is shown when it is non-empty; otherwise the word is shown.
        holder.setText(R.id.contentTv, TextUtils.isEmpty(item.phone) ? item.word : item.phone);
        final RecordProgress2 playProgress = holder.getView(R.id.playRp);

        final RecordProgress2 recordProgress = holder.getView(R.id.recordRp);

        final RecordProgress2 myProgress = holder.getView(R.id.myRp);

        TextView scoreTv = holder.getView(R.id.scoreTv);
        TextView scoreDesTv = holder.getView(R.id.scoreDesTv);

        scoreTv.setText(TextUtils.isEmpty(item.score) ? "" : item.score);

        // The colour band comes from the parsed score: for example 59 gives grade_1, 72 gives
        // grade_2, and 85 or more gives grade_3.
        int score = XSNumberFormatUtils.stringFormatInt(item.score);
        scoreTv.setTextColor(XSResourceUtil.getColor(
                score < 60 ?
                R.color.color_answer_grade_1 :
                score < 85 ?
                R.color.color_answer_grade_2 : R.color.color_answer_grade_3));

        final LinearLayout buttonsLl = holder.getView(R.id.buttonLl);
        final LinearLayout parentLl = holder.getView(R.id.parentLl);
        // While the row is expanded, the button bar is visible.
        if (item.expanded){
            buttonsLl.setVisibility(View.VISIBLE);
            parentLl.setBackgroundColor(XSResourceUtil.getColor(R.color.color_f9f9f9));

        }else {
            buttonsLl.setVisibility(View.GONE);
            if (TextUtils.isEmpty(item.errorTip)){
                parentLl.setBackgroundColor(XSResourceUtil.getColor(R.color.color_f9f9f9));
            }else {
                parentLl.setBackgroundColor(XSResourceUtil.getColor(R.color.white));
            }
        }

        parentLl.setOnClickListener(ScoreClickListener.create(this, recordProgress, item, position, buttonsLl));

        // Holders are recycled, so each bind stops the record animation and returns all three
        // buttons to state 0 before wiring them.
        recordProgress.stopAnimator();
        setButtonsState(playProgress, recordProgress, myProgress,0);

        // Play only gets its click handler and duration when the item has at least one audio URL.
        // With an empty list the play button's listener and callback are cleared.
        if (item.audioUrls.size() >= 1){
            String fileUrl = FileUtil.getFileUrl(item.audioUrls.get(0));
            playProgress.setProgressTime(FileUtil.getDuration(fileUrl));
            // The record button's duration is estimated from the word, and it is set only in this
            // branch, so it is skipped when the item has no audio URLs.
            recordProgress.setProgressTime(ResultJsonUtils.estimateDuration(item.word));

            playProgress.setOnClickListener(ScoreTextClickListener.create(this, playProgress, recordProgress, myProgress, item, fileUrl));
            playProgress.setProgressCallbackListener(new RecordToggleCallback(this,item));

        } else {
            playProgress.setOnClickListener(null);
            playProgress.setProgressCallbackListener(null);
        }
        // The record and own-recording buttons are always wired, whether or not the item has
        // audio.
        recordProgress.setOnClickListener(ScoreIndexClickListener.create(this, myProgress, playProgress, item, recordProgress, position));

        recordProgress.setProgressCallbackListener(new RecordStartCallback(this, item, playProgress, recordProgress, myProgress));
        myProgress.setProgressCallbackListener(new RecordPlayCallback(this,item));
        myProgress.setOnClickListener(ScoreStateClickListener.create(this, myProgress, playProgress, recordProgress, item));

        TextView tipErrorTv = holder.getView(R.id.tipErrorTv);
        // An empty errorTip shows the tip view and hides both score views, while a non-empty
        // errorTip shows the score views and a white background.
        if (TextUtils.isEmpty(item.errorTip)){
            tipErrorTv.setVisibility(View.VISIBLE);
            scoreTv.setVisibility(View.GONE);
            scoreDesTv.setVisibility(View.GONE);
            parentLl.setBackgroundColor(XSResourceUtil.getColor(R.color.color_f9f9f9));
        }else {
            tipErrorTv.setVisibility(View.GONE);
            scoreTv.setVisibility(View.VISIBLE);
            scoreDesTv.setVisibility(View.VISIBLE);
            parentLl.setBackgroundColor(XSResourceUtil.getColor(R.color.white));
        }
    }

    /**
     * Static bridge to the private showScoredState, for package code that holds only a delegate
     * reference.
     */
    static void applyScoredState(SentencePreviewDelegate delegate, WordPreviewItem item, RecordProgress2 playProgress,
                                 RecordProgress2 recordProgress, RecordProgress2 myProgress) {
        delegate.showScoredState(item, playProgress, recordProgress, myProgress);
    }

    /**
     * Static bridge to the private setButtonsState; states takes the same values, 0, 1 and 2.
     */
    static void applyButtonsState(SentencePreviewDelegate delegate, RecordProgress2 playProgress,
                                  RecordProgress2 recordProgress, RecordProgress2 myProgress, int states) {
        delegate.setButtonsState(playProgress, recordProgress, myProgress, states);
    }

    /**
     * 点击条目：录音未进行时切换展开状态
     */
    static void onParentClick(SentencePreviewDelegate delegate, RecordProgress2 recordProgress, WordPreviewItem item,
                              int position, LinearLayout buttonsLl, View view) {
        // A tap is ignored while no listener is set, and also while the last record button,
        // possibly on another row, is still animating, so a row cannot expand or collapse
        // mid-recording.
        if (delegate.listener != null) {
            RecordProgress2 lastRecord = delegate.recordProgress;
            if (lastRecord == null || !lastRecord.isAnimating()) {
                delegate.recordProgress = recordProgress;
                // The button bar's current visibility (VISIBLE or GONE) is passed on as the state
                // being changed from; playback then stops and the last play and own-recording
                // circles are reset.
                item.actions.onItemStateChanged(position, item, buttonsLl.getVisibility());
                item.actions.stopPlaying();
                RecordProgress2 lastPlay = delegate.playProgress;
                if (lastPlay != null) {
                    lastPlay.resetCircle();
                }
                RecordProgress2 lastMy = delegate.myProgress;
                if (lastMy != null) {
                    lastMy.resetCircle();
                }
            }
        }
    }

    /**
     * 播放原音
     */
    static void onPlayClick(SentencePreviewDelegate delegate, RecordProgress2 playProgress, RecordProgress2 recordProgress,
                            RecordProgress2 myProgress, WordPreviewItem item, String fileUrl, View view) {
        // Buttons go back to state 0 and any playback stops before the toggle below, so a tap
        // during playback always ends it.
        delegate.setButtonsState(playProgress, recordProgress, myProgress, 0);
        delegate.playProgress = playProgress;
        item.actions.stopPlaying();
        // A tap while this circle is animating only stops it; otherwise the own-recording circle
        // is reset first, so only one playback circle runs at a time.
        if (playProgress.isCircleAnimating()) {
            playProgress.resetCircle();
            item.actions.showRecordingState(true);
        } else {
            myProgress.resetCircle();
            playProgress.startCircle();
            item.actions.playFile(fileUrl);
            item.actions.showRecordingState(false);
        }
    }

    /**
     * 开始或结束录音评测
     */
    static void onRecordClick(SentencePreviewDelegate delegate, RecordProgress2 myProgress, RecordProgress2 playProgress,
                              WordPreviewItem item, RecordProgress2 recordProgress, int position, View view) {
        // Both playback circles are reset and playback stopped before recording starts or stops.
        if (delegate.listener != null) {
            myProgress.resetCircle();
            playProgress.resetCircle();
            item.actions.stopPlaying();
            // The first tap enters state 1, starts the circle and begins scoring with the
            // "en.sent.score" mode, reporting through a new SentencePreviewSoundCallback. The
            // second tap, while the circle is still animating, switches to the scored state, which
            // stops recording.
            if (recordProgress.isCircleAnimating()) {
                delegate.showScoredState(item, playProgress, recordProgress, myProgress);
                item.actions.showRecordingState(true);
                item.actions.showFinishedState(true);
            } else {
                delegate.setButtonsState(playProgress, recordProgress, myProgress, 1);
                recordProgress.startCircle();
                item.actions.startRecording(item.word, position, "en.sent.score",
                        new SentencePreviewSoundCallback(delegate, playProgress, recordProgress, myProgress, item, position));
                item.actions.showRecordingState(false);
                item.actions.showFinishedState(false);
            }
        }
    }

    /**
     * 播放自己的录音
     */
    static void onMyRecordClick(SentencePreviewDelegate delegate, RecordProgress2 myProgress, RecordProgress2 playProgress,
                                RecordProgress2 recordProgress, WordPreviewItem item, View view) {
        delegate.myProgress = myProgress;
        delegate.setButtonsState(playProgress, recordProgress, myProgress, 0);
        item.actions.stopPlaying();
        if (myProgress.isCircleAnimating()) {
            myProgress.resetCircle();
            item.actions.showRecordingState(true);
        } else {
            // The duration is read from item.audioPath at each start, so the length of a newer
            // recording is picked up.
            myProgress.setProgressTime(FileUtil.getDuration(item.audioPath));
            playProgress.resetCircle();
            myProgress.startCircle();
            item.actions.playFile(item.audioPath);
            item.actions.showRecordingState(false);
        }
    }

    private void showScoredState(WordPreviewItem item, RecordProgress2 playProgress,
                                 RecordProgress2 recordProgress, RecordProgress2 myProgress) {
        // State 2 leaves all three buttons unclickable; only a rebind of the row or another call
        // with state 0 makes them clickable again.
        setButtonsState(playProgress, recordProgress, myProgress,2);
        item.actions.stopRecording();
        recordProgress.startAnimator();
        recordProgress.resetCircle();

    }

    /**
     * 0:初始状态
     * 1:录音中，仅录音按钮可点击
     * 2:评分后的状态
     * @param playProgress
     * @param recordProgress
     * @param myProgress
     * @param states
     */
    private void setButtonsState(RecordProgress2 playProgress, RecordProgress2 recordProgress, RecordProgress2 myProgress,int states) {
        // Values other than 0, 1 and 2 leave the buttons untouched. State 1 differs from state 2
        // only in that the record button stays clickable, which lets a second tap stop the
        // recording.
        switch (states){
            case 0:
                playProgress.setClickable(true);
                recordProgress.setClickable(true);
                myProgress.setClickable(true);
                playProgress.setImageResouce(RecordProgress2.ImageState.NORMAL);
                recordProgress.setImageResouce(RecordProgress2.ImageState.NORMAL);
                myProgress.setImageResouce(RecordProgress2.ImageState.NORMAL);
                break;
            case 1:
                playProgress.setClickable(false);
                recordProgress.setClickable(true);
                myProgress.setClickable(false);
                playProgress.setImageResouce(RecordProgress2.ImageState.UNNORMAL);
                recordProgress.setImageResouce(RecordProgress2.ImageState.NORMAL);
                myProgress.setImageResouce(RecordProgress2.ImageState.UNNORMAL);
                break;
            case 2:
                playProgress.setClickable(false);
                recordProgress.setClickable(false);
                myProgress.setClickable(false);
                playProgress.setImageResouce(RecordProgress2.ImageState.UNNORMAL);
                recordProgress.setImageResouce(RecordProgress2.ImageState.NORMAL);
                myProgress.setImageResouce(RecordProgress2.ImageState.UNNORMAL);
                break;

        }
    }

    /**
     * Callback type for setListener.
     */
    public interface ResultListener {
        void onResult(JSONObject jsonObject, WordPreviewItem item);
    }
}
