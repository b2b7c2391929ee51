/*
 * Receives the speech engine's events for one recording started by onRecordClick. onStartRecord
 * notes the start time, and onRecordingBuffer stops recording once that time passes the item's
 * durationMs. onResult and onEnd hand off to showResult and handleEnd on the main thread.
 * showResult stores the scored JSON, the audio paths and the score display on the item and row,
 * while handleEnd restores the buttons only when the engine reports an error.
 */
package com.galnerex.interactive.ui.adapter.roleplay;

import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

import com.constraint.ResultBody;
import com.example.ui.adapterv1.BaseRecyclerAdapter;
import com.example.ui.widget.RecordProgress2;
import com.ixnevel.corelib.core.EventBusManager;
import com.ixnevel.corelib.core.evaluation.XSSoundEngineHelper;
import com.ixnevel.corelib.utils.FileUtil;
import com.ixnevel.corelib.utils.UIThreadUtil;
import com.galnerex.interactive.R;
import com.galnerex.interactive.ui.parser.ResultJsonUtils;

import org.json.JSONObject;

/**
 * 录音评测回调
 */
class RolePlayRecordCallback implements XSSoundEngineHelper.XSSoundCallBack {

    final TextView view;
    final BaseRecyclerAdapter.BaseViewHolder holder;
    final RecordProgress2 secondProgress;
    final RecordProgress2 firstProgress;
    final RecordProgress2 clickedProgress;
    final RolePlayItem item;
    final RolePlayPreviewAdapter adapter;
    /**
     * Set in onStartRecord and read by onRecordingBuffer; it stays 0 until recording starts.
     */
    long startTime;



    RolePlayRecordCallback(RolePlayPreviewAdapter adapter, RolePlayItem item,
                           RecordProgress2 clickedProgress, RecordProgress2 firstProgress,
                           RecordProgress2 secondProgress, BaseRecyclerAdapter.BaseViewHolder holder,
                           TextView view) {
        this.adapter = adapter;
        this.item = item;
        this.clickedProgress = clickedProgress;
        this.firstProgress = firstProgress;
        this.secondProgress = secondProgress;
        this.holder = holder;
        this.view = view;
    }

    @Override
    public void onStartRecord() {
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onUpdateVolume(int db) {
    }

    @Override
    public void onReady() {

    }

    @Override
    public void onRecordStop() {
    }

    @Override
    public void onResult(JSONObject baiDuResponse) {
        // View updates must happen on the main thread, so the result work is posted through
        // UIThreadUtil.
        UIThreadUtil.ensureRunOnMainThread(() -> showResult(
                baiDuResponse,
                item, clickedProgress,
                firstProgress, secondProgress, holder, view
        ));
    }

    @Override
    public void onEnd(ResultBody resultBody) {
        UIThreadUtil.ensureRunOnMainThread(() -> handleEnd(resultBody, item, clickedProgress, firstProgress,
                secondProgress));
    }

    @Override
    public void onError(int errorCode, String descri) {

    }

    @Override
    public void onRecordingBuffer(byte[] buffer, int volume) {
        // With a durationMs of 3000, a buffer arriving 3100 ms after onStartRecord stops the
        // recorder and the button's animator; earlier buffers do nothing.
        long d = System.currentTimeMillis() - startTime;
        if (d > item.durationMs) {
            item.player.stopRecording();
            UIThreadUtil.ensureRunOnMainThread(clickedProgress::stopAnimator);
        }
    }

    /**
     * 显示评测结果
     */
    final void showResult(JSONObject result, RolePlayItem item, RecordProgress2 clickedProgress,
                            RecordProgress2 firstProgress, RecordProgress2 secondProgress,
                            BaseRecyclerAdapter.BaseViewHolder holder, TextView scoreView) {
        String resultStr = result.toString();
        String recordId = ResultJsonUtils.extractTokenId(resultStr);
        // The audio URL is parsed from the result text, and the local file path is built from the
        // result's token id.
        item.audioUrl = ResultJsonUtils.resolveAudioPath(resultStr);
        item.localAudioPath = FileUtil.getRecordPath(recordId);
        item.player.setAutoPlay(false);
        clickedProgress.stopAnimator();
        adapter.setNormalImages(firstProgress, secondProgress);
        adapter.setProgressesClickable(firstProgress, secondProgress, true);
        TextView wordView = (TextView) holder.getView(R.id.wordTv);
        Spanned spanned = ResultJsonUtils.buildWordScoreSpanned(result);
        if (!TextUtils.isEmpty(spanned)) {
            wordView.setText(spanned);
        }
        // Storing the JSON text in recordUrl lets handlerWayForItem rebuild the score and word
        // spans when the row is bound again.
        item.scoreResult = result;
        item.recordUrl = result.toString();
        adapter.showScore(scoreView, result);
        // Unselected items only update the player's preview cache, while selected ones post a
        // MessageEvent with code 23 carrying the result and sentence id; refreshItem runs between
        // the two in either case.
        if (!item.selected) {
            item.player.updatePreviewCache(result, item.sentenceId);
        }
        item.player.refreshItem(item);
        if (item.selected) {
            EventBusManager.getInstance().post(new EventBusManager.MessageEvent(23, result, item.sentenceId));
        }
    }

    /**
     * 评测结束，出错时恢复按钮状态
     */
    final void handleEnd(ResultBody body, RolePlayItem item, RecordProgress2 clickedProgress,
                           RecordProgress2 firstProgress, RecordProgress2 secondProgress) {
        // A zero error id is left to showResult; only a nonzero id clears auto-play, stops the
        // animator and restores the buttons.
        if (body.getErrId() != 0) {
            item.player.setAutoPlay(false);
            clickedProgress.stopAnimator();
            adapter.setNormalImages(firstProgress, secondProgress);
            adapter.setProgressesClickable(firstProgress, secondProgress, true);
            item.player.refreshItem(item);
        }
    }
}
