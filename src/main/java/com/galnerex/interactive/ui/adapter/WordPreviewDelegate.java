/*
 * Binds a word-preview row with three RecordProgress2 buttons: play the reference audio, record
 * for scoring, and play the user's recording. Their taps go to static handlers that drive
 * item.actions. The delegate's playProgress, recordProgress and myProgress fields remember the
 * buttons most recently tapped in any row, so a tap in one row can reset circles in another, and
 * row toggles are refused while the remembered record button animates. setButtonStates switches
 * the buttons between state 0 (all usable), 1 (only record usable) and 2 (none usable);
 * EndMainAction returns them to 0 when scoring ends.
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
 * 单词预览列表项：播放原音、录音评测、播放我的录音。
 */

public class WordPreviewDelegate implements ItemDelegate<WordPreviewItem> {

    /**
     * Written by the static handlers and read by onRowClick; the bind method's locals with the
     * same names shadow these fields and never write them.
     */
    RecordProgress2 playProgress;
    RecordProgress2 recordProgress;
    RecordProgress2 myProgress;
    /**
     * Only checked for null here: row and record taps are ignored while it is unset.
     */
    WordPreviewListener listener;

    @Override
    public int getItemType(List list, int position) {
        return R.layout.item_task_word_preview;
    }

    public void setListener(WordPreviewListener listener) {
        this.listener = listener;
    }

    @Override
    public void handlerWayForItem(final WordPreviewItem item, BaseRecyclerAdapter.BaseViewHolder holder, int position) {

        holder.setText(R.id.wordTv, item.word);
        holder.setText(R.id.phoneTv, item.phone);
        RecordProgress2 playProgress = holder.getView(R.id.playRp);
        RecordProgress2 recordProgress = holder.getView(R.id.recordRp);
        RecordProgress2 myProgress = holder.getView(R.id.myRp);
        final TextView scoreTv = holder.getView(R.id.scoreTv);
        final TextView scoreDesTv = holder.getView(R.id.scoreDesTv);

        // Colour bands on the parsed score, with each upper bound inclusive: 60 gives grade_1, 72
        // gives grade_2, 86 gives grade_3.
        scoreTv.setText(TextUtils.isEmpty(item.score) ? "" : item.score);
        int score = XSNumberFormatUtils.stringFormatInt(item.score);
        scoreTv.setTextColor(XSResourceUtil.getColor(score <= 60 ? R.color.color_answer_grade_1 : (score <= 85 ? R.color.color_answer_grade_2 : R.color.color_answer_grade_3)));

        final LinearLayout buttonLl = holder.getView(R.id.buttonLl);
        final LinearLayout parentLl = holder.getView(R.id.parentLl);

        // The background chosen here is replaced by the errorTip check at the end of this method,
        // so expanded decides only the buttonLl visibility.
        if (item.expanded) {
            buttonLl.setVisibility(View.VISIBLE);
            parentLl.setBackgroundColor(XSResourceUtil.getColor(R.color.color_f9f9f9));
        } else {
            // 默认是不展开
            buttonLl.setVisibility(View.GONE);
            // 未测试的设置的颜色
            if (TextUtils.isEmpty(item.errorTip)) {
                parentLl.setBackgroundColor(XSResourceUtil.getColor(R.color.color_f9f9f9));
            } else {
                parentLl.setBackgroundColor(XSResourceUtil.getColor(R.color.white));
            }
        }

        // The row handler captures this row's record button, item, position and button area.
        parentLl.setOnClickListener(TextRowClickListener.create(this, recordProgress, item, position, buttonLl));

        // A recycled view may still be animating or disabled from another row, so every bind stops
        // the record animator and resets all three buttons to state 0.
        recordProgress.stopAnimator();
        // 播放评测录音按钮
        setButtonStates(playProgress, recordProgress, myProgress, 0);

        List<String> audioUrls = item.audioUrls;
        // audioUrls must be non-null. When it is empty, the play button gets no duration, click
        // listener or progress listener on this bind.
        if (!audioUrls.isEmpty()) {
            // 选择后台返回的第一个音频链接
            String audioFileUrl = FileUtil.getFileUrl(audioUrls.get(0));
            playProgress.setProgressTime(FileUtil.getDuration(audioFileUrl));
            // 使用单词的时长 估算
            recordProgress.setProgressTime(ResultJsonUtils.estimateDuration(item.word));
            playProgress.setOnClickListener(TextEvaluateClickListener.create(this, playProgress, recordProgress, myProgress, item, audioFileUrl));
            playProgress.setProgressCallbackListener(new TextProgressCallback(this, item));
        }

        // Record taps start or stop scoring, while RecordStateListener reacts to the record
        // button's own progress callbacks.
        recordProgress.setOnClickListener(TextRecordClickListener.create(this, myProgress, playProgress, item, recordProgress, position));
        recordProgress.setProgressCallbackListener(new RecordStateListener(this, item, playProgress, recordProgress, myProgress));

        myProgress.setProgressCallbackListener(new RecordToggleListener(this, item));
        myProgress.setOnClickListener(TextPlayClickListener.create(this, myProgress, playProgress, recordProgress, item));
        TextView tipErrorTv = holder.getView(R.id.tipErrorTv);
        // 未测试的字体
        if (TextUtils.isEmpty(item.errorTip)) {
            // An empty errorTip marks the row untested: the tip shows and the score and its
            // description hide.
            tipErrorTv.setVisibility(View.VISIBLE);
            scoreTv.setVisibility(View.GONE);
            scoreDesTv.setVisibility(View.GONE);
            parentLl.setBackgroundColor(XSResourceUtil.getColor(R.color.color_f9f9f9));
        } else {
            tipErrorTv.setVisibility(View.GONE);
            scoreTv.setVisibility(View.VISIBLE);
            scoreDesTv.setVisibility(View.VISIBLE);
            parentLl.setBackgroundColor(XSResourceUtil.getColor(R.color.white));
        }
    }

    // 点击整行：切换展开状态
    static void onRowClick(WordPreviewDelegate adapter, RecordProgress2 recordProgress, WordPreviewItem item, int position,
                           LinearLayout buttonLl, View view) {
        // Row toggles need a listener and are refused while the last tapped record button is
        // animating, so no row changes state during that animation.
        if (adapter.listener != null) {
            RecordProgress2 current = adapter.recordProgress;
            if (current == null || !current.isAnimating()) {
                adapter.recordProgress = recordProgress;
                // Passes the current buttonLl visibility, then stops playback and resets the
                // remembered play and my-recording circles, which may belong to another row.
                item.actions.onItemStateChanged(position, item, buttonLl.getVisibility());
                item.actions.stopPlaying();
                RecordProgress2 play = adapter.playProgress;
                if (play != null) {
                    play.resetCircle();
                }
                RecordProgress2 my = adapter.myProgress;
                if (my != null) {
                    my.resetCircle();
                }
            }
        }
    }

    // 播放原音
    static void onPlayClick(WordPreviewDelegate adapter, RecordProgress2 playProgress, RecordProgress2 recordProgress,
                            RecordProgress2 myProgress, WordPreviewItem item, String audioUrl, View view) {
        // Buttons go to state 0 and playback stops before the toggle, so a second tap on an
        // animating play circle only stops it.
        adapter.setButtonStates(playProgress, recordProgress, myProgress, 0);
        adapter.playProgress = playProgress;
        item.actions.stopPlaying();
        if (playProgress.isCircleAnimating()) {
            playProgress.resetCircle();
            item.actions.showRecordingState(true);
        } else {
            // Starting reference playback resets the my-recording circle so that only one playback
            // circle runs.
            myProgress.resetCircle();
            playProgress.startCircle();
            item.actions.playFile(audioUrl);
            item.actions.showRecordingState(false);
        }
    }

    // 开始或结束录音评测
    static void onRecordClick(WordPreviewDelegate adapter, RecordProgress2 myProgress, RecordProgress2 playProgress,
                              WordPreviewItem item, RecordProgress2 recordProgress, int position, View view) {
        // Both playback circles reset and playback stops whether this tap starts or stops
        // recording.
        if (adapter.listener != null) {
            myProgress.resetCircle();
            playProgress.resetCircle();
            item.actions.stopPlaying();
            // A tap on an animating record button stops it. resetRecorders leaves all three
            // buttons unclickable until the engine's onEnd posts EndMainAction, which restores
            // state 0.
            if (recordProgress.isCircleAnimating()) {
                adapter.resetRecorders(item, playProgress, recordProgress, myProgress);
                item.actions.showRecordingState(true);
                item.actions.showFinishedState(true);
            } else {
                // State 1 leaves only the record button clickable, so the same button can stop the
                // recording. The callback gets this row's views so that the end of scoring updates
                // them.
                adapter.setButtonStates(playProgress, recordProgress, myProgress, 1);
                recordProgress.startCircle();
                item.actions.startRecording(item.word, position, "en.word.score",
                        new ScoreCallback(adapter, playProgress, recordProgress, myProgress, item));
                item.actions.showRecordingState(false);
                item.actions.showFinishedState(false);
            }
        }
    }

    // 播放我的录音
    static void onMyRecordClick(WordPreviewDelegate adapter, RecordProgress2 myProgress, RecordProgress2 playProgress,
                                RecordProgress2 recordProgress, WordPreviewItem item, View view) {
        // Unlike the record and row handlers, this one runs without checking for a listener.
        adapter.myProgress = myProgress;
        adapter.setButtonStates(playProgress, recordProgress, myProgress, 0);
        item.actions.stopPlaying();
        if (myProgress.isCircleAnimating()) {
            myProgress.resetCircle();
            item.actions.showRecordingState(true);
        } else {
            // The duration is read from item.audioPath at tap time, so a recording made after the
            // bind is measured.
            myProgress.setProgressTime(FileUtil.getDuration(item.audioPath));
            playProgress.resetCircle();
            myProgress.startCircle();
            item.actions.playFile(item.audioPath);
            item.actions.showRecordingState(false);
        }
    }

    /**
     * State 2 is applied before stopRecording so that no button can be tapped during the stop;
     * then the record button's animator starts and its circle resets.
     */
    void resetRecorders(WordPreviewItem item, RecordProgress2 playProgress, RecordProgress2 recordProgress, RecordProgress2 myProgress) {
        setButtonStates(playProgress, recordProgress, myProgress, 2);
        item.actions.stopRecording();
        recordProgress.startAnimator();
        recordProgress.resetCircle();
    }

    /**
     * loadProgress is the my-recording button. Any type other than 0, 1 or 2 leaves the buttons
     * unchanged.
     */
    void setButtonStates(RecordProgress2 playProgress, RecordProgress2 recordProgress, RecordProgress2 loadProgress, int type) {
        switch (type) {
            case 0:
                playProgress.setClickable(true);
                recordProgress.setClickable(true);
                loadProgress.setClickable(true);
                playProgress.setImageResouce(RecordProgress2.ImageState.NORMAL);
                recordProgress.setImageResouce(RecordProgress2.ImageState.NORMAL);
                loadProgress.setImageResouce(RecordProgress2.ImageState.NORMAL);
                break;
            // Recording: only the record button stays clickable and keeps its NORMAL image.
            case 1:
                playProgress.setClickable(false);
                recordProgress.setClickable(true);
                loadProgress.setClickable(false);
                playProgress.setImageResouce(RecordProgress2.ImageState.UNNORMAL);
                recordProgress.setImageResouce(RecordProgress2.ImageState.NORMAL);
                loadProgress.setImageResouce(RecordProgress2.ImageState.UNNORMAL);
                break;
            // After stopping, nothing is clickable; the record button keeps NORMAL while the other
            // two show UNNORMAL.
            case 2:
                playProgress.setClickable(false);
                recordProgress.setClickable(false);
                loadProgress.setClickable(false);
                playProgress.setImageResouce(RecordProgress2.ImageState.UNNORMAL);
                recordProgress.setImageResouce(RecordProgress2.ImageState.NORMAL);
                loadProgress.setImageResouce(RecordProgress2.ImageState.UNNORMAL);
                break;
            default:
                break;
        }
    }

    public interface WordPreviewListener {
        void onWordResult(JSONObject result, WordPreviewItem item);
    }
}
