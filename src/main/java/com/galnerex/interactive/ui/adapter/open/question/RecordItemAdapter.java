/*
 * Binds a voice answer row with two RecordProgress2 buttons, one to record and one to play back,
 * and holds the shared stop logic. Each bind resets both icons and shows the playback row only
 * when a recording path exists. It also wires click listeners and progress callbacks that
 * cross-reference both buttons, so one is ignored while the other is animating. stopPlayback and
 * stopRecording are the only places that reset the circles and clear the presenter's playing or
 * recording flags.
 */
package com.galnerex.interactive.ui.adapter.open.question;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.ui.adapterv1.BaseRecyclerAdapter;
import com.example.ui.adapterv1.ItemDelegate;
import com.example.ui.widget.RecordProgress2;
import com.ixnevel.corelib.core.EventBusManager;
import com.ixnevel.corelib.utils.XSResourceUtil;
import com.galnerex.interactive.R;

import java.util.List;

import zty.composeaudio.Tool.Recorder.Mp3.MP3AudioRecordManager;

public class RecordItemAdapter implements ItemDelegate<RecordItem> {

    /**
     * Tinted once in the constructor and shared by every row this delegate binds; package-private
     * so the click listeners can show it while recording or playing.
     */
    Drawable stopDrawable;
    private Drawable startDrawable;
    private Drawable playDrawable;

    public RecordItemAdapter() {
        int tintColor = R.color.colorPrimary;
        playDrawable = XSResourceUtil.getDrawableCompat(R.drawable.ic_open_question_play_record);
        XSResourceUtil.setDrawablesTint(playDrawable, tintColor);

        startDrawable = XSResourceUtil.getDrawableCompat(R.drawable.ic_open_question_start_record);
        XSResourceUtil.setDrawablesTint(startDrawable, tintColor);

        stopDrawable = XSResourceUtil.getDrawableCompat(R.drawable.ic_open_question_stop);
        XSResourceUtil.setDrawablesTint(stopDrawable, tintColor);
    }

    @Override
    public int getItemType(List dataList, int pos) {
        return com.galnerex.interactive.R.layout.item_record;
    }

    @Override
    public void handlerWayForItem(RecordItem item, BaseRecyclerAdapter.BaseViewHolder holder, int position) {
        LinearLayout myLl = holder.getView(R.id.MyLl);
        RecordProgress2 myRp = holder.getView(R.id.myRp);

        LinearLayout recordLl = holder.getView(R.id.recordLl);
        RecordProgress2 recordRp = holder.getView(R.id.recordRp);
        TextView recordTipTv = holder.getView(R.id.recordTipTv);

        // Icons are reset on every bind because a recycled view may still show the stop icon of
        // another row.
        recordRp.setImageDrawable(startDrawable);
        myRp.setImageDrawable(playDrawable);
        updateRecordButton(myLl, recordTipTv, !TextUtils.isEmpty(item.localPath));

        // Multiplied by 1000, e.g. durationSec 60 gives 60000.
        recordRp.setProgressTime(item.durationSec * 1000);
        recordRp.setOnClickListener(RecordClickListener.create(this, myRp, recordRp, myLl, recordTipTv, item));
        recordRp.setProgressCallbackListener(new RecordCallback(this, recordRp, myLl, recordTipTv, myRp, item));
        // Here the record button is passed as the guard and the play button as the view to toggle.
        myRp.setOnClickListener(PlayRecordClickListener.create(this, recordRp, myRp, item));
        myRp.setProgressCallbackListener(new RecordStopCallback(this, myRp, item));
    }

    final void stopPlayback(RecordProgress2 progress, RecordItem item) {
        progress.resetCircle();
        progress.setImageDrawable(playDrawable);
        item.playback.stopPlaying();
        item.playback.updateRecordingState(true);
        item.playback.setPlaying(false);
    }

    /**
     * Stops the recorder before handing localPath to uploadRecording, then shows the playback row
     * with the record-again label and posts event 25 as input edits do.
     */
    final void stopRecording(RecordProgress2 progress, LinearLayout layout, TextView tipView, RecordProgress2 otherProgress, RecordItem item) {
        progress.resetCircle();
        progress.setImageDrawable(startDrawable);
        MP3AudioRecordManager.getInstance().stopRecord();
        updateRecordButton(layout, tipView, true);
        item.playback.updateRecordingState(true);
        item.playback.uploadRecording(item.remoteUrl, item.localPath);
        item.playback.setRecording(false);
        EventBusManager.getInstance().post(new EventBusManager.MessageEvent(25));
    }

    private void updateRecordButton(LinearLayout myLl, TextView recordTipTv, boolean enableRecord) {
        myLl.setVisibility(enableRecord ? View.VISIBLE : View.GONE);
        recordTipTv.setText(enableRecord ? XSResourceUtil.getString(R.string.txt_again_record) : XSResourceUtil.getString(R.string.txt_start_record));
    }
}
