/*
 * Binds one sentence-preview row and wires its three rings: playRp plays the item's audio list,
 * recordRp records through the item's actions, and myRp replays the file at item.audioPath. The
 * listeners and callbacks built here share this handler's fields, which track the rings last
 * tapped across all rows, and they report results and errors through one SentenceListener.
 * Recording moves the rings through updateButtons flags 1 and 2, and the engine callbacks return
 * them to flag 0 on the main thread.
 */
package com.galnerex.interactive.ui.adapter;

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

public class SentenceItemHandler implements ItemDelegate<WordPreviewItem> {

    /**
     * Record ring of the last row whose tap was accepted; while it is animating, row taps are
     * ignored.
     */
    RecordProgress2 activeProgress;
    /**
     * Holds the play ring last tapped, set by PlayClickListener; an accepted row tap resets its
     * circle.
     */
    RecordProgress2 lastRecordProgress;
    /**
     * When null, record and row taps do nothing, and results and errors are dropped.
     */
    SentenceListener listener;
    /**
     * Own-recording ring last tapped; an accepted row tap resets its circle.
     */
    RecordProgress2 myProgress;

    @Override
    public int getItemType(List items, int position) {
        return R.layout.item_task_sentence_preview;
    }

    public void setListener(SentenceListener listener) {
        this.listener = listener;
    }

    @Override
    public void handlerWayForItem(WordPreviewItem item, BaseRecyclerAdapter.BaseViewHolder holder, int position) {
        holder.setText(R.id.contentTv, item.phone);
        final RecordProgress2 playRp = (RecordProgress2) holder.getView(R.id.playRp);
        final RecordProgress2 recordRp = (RecordProgress2) holder.getView(R.id.recordRp);
        final RecordProgress2 myRp = (RecordProgress2) holder.getView(R.id.myRp);
        final TextView scoreTv = (TextView) holder.getView(R.id.scoreTv);
        scoreTv.setText(item.score);
        // Below 60 uses grade 1, below 85 grade 2, and anything else grade 3; for example, a score
        // of 72 gets grade 2.
        int score = XSNumberFormatUtils.stringFormatInt(item.score);
        int color;
        if (score < 60) {
            color = R.color.color_answer_grade_1;
        } else if (score < 85) {
            color = R.color.color_answer_grade_2;
        } else {
            color = R.color.color_answer_grade_3;
        }
        scoreTv.setTextColor(XSResourceUtil.getColor(color));
        final LinearLayout buttonLl = (LinearLayout) holder.getView(R.id.buttonLl);
        final LinearLayout parentLl = (LinearLayout) holder.getView(R.id.parentLl);
        if (item.expanded) {
            buttonLl.setVisibility(View.VISIBLE);
            parentLl.setBackgroundColor(XSResourceUtil.getColor(R.color.color_f9f9f9));
        } else {
            buttonLl.setVisibility(View.GONE);
            parentLl.setBackgroundColor(XSResourceUtil.getColor(R.color.white));
        }
        parentLl.setOnClickListener(SentenceRowClickListener.create(this, recordRp, item, position, buttonLl));
        // Each bind stops the record animator and returns all rings to flag 0, whatever state the
        // holder's views held before.
        recordRp.stopAnimator();
        updateButtons(playRp, recordRp, myRp, 0);
        long duration = 0;
        // The play ring's time is the sum of all clip durations; an empty list gives 0.
        for (String str : item.audioUrls) {
            duration += FileUtil.getDuration(FileUtil.getFileUrl(str));
        }
        playRp.setProgressTime(duration);
        recordRp.setProgressTime(ResultJsonUtils.estimateDuration(item.word));
        playRp.setOnClickListener(PlayClickListener.create(this, playRp, recordRp, myRp, item));
        playRp.setProgressCallbackListener(new PlayProgressCallback(this, item));
        // Each listener takes the rings in its own order, and that order fixes which ring each of
        // its fields means, so change the calls and the listeners together.
        recordRp.setOnClickListener(RecordClickListener.create(this, myRp, playRp, item, recordRp, position));
        recordRp.setProgressCallbackListener(new RecordProgressCallback(this, item, playRp, recordRp, myRp));
        myRp.setProgressCallbackListener(new MyProgressCallback(this, item));
        myRp.setOnClickListener(MyRecordClickListener.create(this, myRp, playRp, recordRp, item));
    }

    /**
     * Moves the rings to flag 2, stops recording and starts the record ring's animator. That
     * animator is stopped by ResultMainAction on a nonzero end code, or by the next bind.
     */
    void finishRecording(WordPreviewItem item, RecordProgress2 playRp, RecordProgress2 recordRp, RecordProgress2 myRp) {
        updateButtons(playRp, recordRp, myRp, 2);
        item.actions.stopRecording();
        recordRp.startAnimator();
        recordRp.resetCircle();
    }

    // flag 0: all buttons enabled, 1: recording, 2: recording finished and awaiting the result
    void updateButtons(RecordProgress2 playRp, RecordProgress2 recordRp, RecordProgress2 myRp, int flag) {
        // Flag 1 keeps only the record ring clickable so recording can be stopped; flag 2 locks
        // all three rings while the record ring keeps its normal image. Any other value changes
        // nothing.
        switch (flag) {
            case 0:
                playRp.setClickable(true);
                recordRp.setClickable(true);
                myRp.setClickable(true);
                playRp.setImageResouce(RecordProgress2.ImageState.NORMAL);
                recordRp.setImageResouce(RecordProgress2.ImageState.NORMAL);
                myRp.setImageResouce(RecordProgress2.ImageState.NORMAL);
                return;
            case 1:
                playRp.setClickable(false);
                recordRp.setClickable(true);
                myRp.setClickable(false);
                playRp.setImageResouce(RecordProgress2.ImageState.UNNORMAL);
                recordRp.setImageResouce(RecordProgress2.ImageState.NORMAL);
                myRp.setImageResouce(RecordProgress2.ImageState.UNNORMAL);
                return;
            case 2:
                playRp.setClickable(false);
                recordRp.setClickable(false);
                myRp.setClickable(false);
                playRp.setImageResouce(RecordProgress2.ImageState.UNNORMAL);
                recordRp.setImageResouce(RecordProgress2.ImageState.NORMAL);
                myRp.setImageResouce(RecordProgress2.ImageState.UNNORMAL);
                return;
            default:
                return;
        }
    }

    /**
     * onResult is called from ResultAction on the main thread with the scoring JSON and its row's
     * item; onError gets the missing-audio message from MyRecordClickListener.
     */
    public interface SentenceListener {
        void onResult(JSONObject result, WordPreviewItem item);

        void onError(String error);
    }
}
