/*
 * Binds one text-task row in one of three looks, chosen from the item's score and its evaluated
 * flag, and drives the row's recording through the item's engine. The playback frame and the
 * record ring each get a listener built from this handler and the item. Starting and stopping both
 * require a listener to be set, and startEvaluation hands the engine a SoundCallback built from
 * this handler, the ring, the item and the frame.
 */
package com.galnerex.interactive.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.ui.adapterv1.BaseRecyclerAdapter;
import com.example.ui.adapterv1.ItemDelegate;
import com.example.ui.widget.FrameView;
import com.example.ui.widget.RecordProgress2;
import com.example.ui.util.DensityUtil2;
import com.ixnevel.corelib.utils.FileUtil;
import com.ixnevel.corelib.utils.XSResourceUtil;
import com.galnerex.interactive.R;
import com.galnerex.interactive.ui.parser.ResultJsonUtils;

import java.util.List;

import org.json.JSONObject;

/**
 * Description:文本题型
 */

public class TextTaskItemHandler implements ItemDelegate<TaskTextItem> {

    /**
     * When null, starting and stopping an evaluation do nothing, and the ring and frame keep their
     * state.
     */
    ResultListener listener;

    @Override
    public int getItemType(List items, int position) {
        return R.layout.item_task_text;
    }

    @Override
    public void handlerWayForItem(TaskTextItem item, BaseRecyclerAdapter.BaseViewHolder holder, int position) {
        final TextView textTv = (TextView) holder.getView(R.id.textTv);
        final RelativeLayout bottomLl = (RelativeLayout) holder.getView(R.id.bottomLl);
        final RelativeLayout scoreRl = (RelativeLayout) holder.getView(R.id.scoreRl);
        final TextView scoreTv = (TextView) holder.getView(R.id.scoreTv);
        final LinearLayout evaLl = (LinearLayout) holder.getView(R.id.evaLl);
        final FrameView playFv = (FrameView) holder.getView(R.id.playFv);
        final RecordProgress2 recordRp = (RecordProgress2) holder.getView(R.id.recordRp);
        playFv.setAutoCancel(false);
        recordRp.setAutoCancel(false);
        playFv.setListener(RecordEndListener.create(this, item, playFv, recordRp));
        recordRp.setOnClickListener(ParentClickListener.create(this, playFv, item, recordRp));
        // Bottom padding grows from 17dp to 37dp whenever the bottom bar is shown, in both the
        // evaluated look and the scored look.
        final int default_padding = DensityUtil2.dp2px(textTv.getContext(), 17);
        final int extended_padding = DensityUtil2.dp2px(textTv.getContext(), 37);
        // Any negative score counts as unscored; a score of 0 or more takes the scored branch, so
        // 0 still shows the score.
        if (item.score < 0) {
            textTv.setText(item.text);
            if (item.evaluated) {
                bottomLl.setVisibility(View.VISIBLE);
                evaLl.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the score area's space while it is hidden.
                scoreRl.setVisibility(View.INVISIBLE);
                textTv.setPadding(default_padding, default_padding, default_padding, extended_padding);
                XSResourceUtil.setViewBackGround(textTv, XSResourceUtil.getDrawableCompat(R.drawable.bg_rect_6dp_color_f3f8ec));
                // The frame is timed by the summed duration of every path in audioPaths; an empty
                // list gives 0.
                long totalDuration = 0;
                for (String audioPath : item.audioPaths) {
                    totalDuration += FileUtil.getDuration(audioPath);
                }
                recordRp.setProgressTime(ResultJsonUtils.estimateDuration(item.text));
                // Playback starts only when the record ring is not animating, so rebinding a row
                // during recording does not start playback over it.
                if (!recordRp.isCircleAnimating()) {
                    playFv.start(totalDuration);
                }
            } else {
                XSResourceUtil.setViewBackGround(textTv, XSResourceUtil.getDrawableCompat(R.drawable.bg_rect_shadow_6_dp));
                bottomLl.setVisibility(View.GONE);
                textTv.setPadding(default_padding, default_padding, default_padding, default_padding);
            }
        } else {
            bottomLl.setVisibility(View.VISIBLE);
            textTv.setText(item.scoreText);
            XSResourceUtil.setViewBackGround(textTv, XSResourceUtil.getDrawableCompat(R.drawable.bg_rect_shadow_6_dp));
            showScore(item.score, scoreTv, scoreRl);
            evaLl.setVisibility(View.GONE);
            textTv.setPadding(default_padding, default_padding, default_padding, extended_padding);
        }
    }

    // Starts the evaluation only for items that are marked for it.
    static void tryStartEvaluation(TextTaskItemHandler handler, TaskTextItem item, FrameView playFv, RecordProgress2 recordRp) {
        // Without the flag nothing happens; even with it, startEvaluation does nothing when no
        // listener is set.
        if (item.evaluated) {
            handler.startEvaluation(playFv, recordRp, item);
        }
    }

    /**
     * Stops without checking the evaluated flag, unlike tryStartEvaluation.
     */
    static void forceStopEvaluation(TextTaskItemHandler handler, TaskTextItem item, FrameView playFv, RecordProgress2 recordRp) {
        handler.stopEvaluation(item, playFv, recordRp);
    }

    // Toggles recording; any running playback is stopped first.
    static void onRecordClick(TextTaskItemHandler handler, FrameView playFv, TaskTextItem item, RecordProgress2 recordRp, View v) {
        // Engine playback is stopped only when the frame reports it is running; the frame itself
        // is stopped inside start and stop.
        if (playFv.isRunning()) {
            item.engine.stopPlaying();
        }
        // The record ring's circle animation serves as the recording flag: an animating ring means
        // stop, an idle ring means start.
        if (recordRp.isCircleAnimating()) {
            handler.stopEvaluation(item, playFv, recordRp);
        } else {
            handler.startEvaluation(playFv, recordRp, item);
        }
    }

    /**
     * Stops the playback frame, starts the record ring's circle, then records to item.audioPath.
     */
    private void startEvaluation(FrameView playFv, RecordProgress2 recordRp, TaskTextItem item) {
        if (listener != null) {
            playFv.stop();
            recordRp.startCircle();
            item.engine.startRecording(item.audioPath, new SoundCallback(this, recordRp, item, playFv));
        }
    }

    /**
     * Stops the frame, resets the ring and starts its animator before the engine is told to stop
     * recording.
     */
    private void stopEvaluation(final TaskTextItem item, FrameView playFv, RecordProgress2 recordRp) {
        if (listener != null) {
            playFv.stop();
            recordRp.resetCircle();
            recordRp.startAnimator();
            item.engine.stopRecording();
        }
    }

    private void showScore(int score, TextView scoreTv, RelativeLayout scoreRl) {
        scoreRl.setVisibility(View.VISIBLE);
        scoreTv.setText(ResultJsonUtils.buildScoreLabel(score));
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    public interface ResultListener {
        void onResult(JSONObject result);
    }

}
