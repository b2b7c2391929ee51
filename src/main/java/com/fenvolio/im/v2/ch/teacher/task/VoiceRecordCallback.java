/*
 * Stores a finished recording on the normal-task screen and switches the panels back from
 * recording mode. It then refreshes the finish button and shows the duration.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;

import com.fenvolio.im.frame.media.VoiceRecorder;

/**
 * 推送普通任务，录音回调
 */
class VoiceRecordCallback implements VoiceRecorder.OnRecordFinishedListener{

    private final CreateTaskNormalActivity activity;

    VoiceRecordCallback(CreateTaskNormalActivity activity){

        this.activity = activity;
    }

    @Override
    public void onRecordFinished(String filePath, int duration) {


        activity.hideKeyboard();
        activity.recordedVoice = new VoiceRecorder.VoiceRecordInfo(filePath, duration);
        activity.voiceButton.setVisibility(View.VISIBLE);
        activity.editVoiceView.setVisibility(View.GONE);
        activity.voiceView.setVisibility(View.GONE);
        activity.answerVoiceView.setVisibility(View.VISIBLE);
        activity.updateFinishButton();

        // duration is treated as seconds. getHours() uses the device time zone, and the minus 8
        // matches a UTC+8 zone: on such a device, 75 seconds shows "01:15" and 3,700 seconds gives
        // hour 9 - 8 = 1, shown as "1:01:40".
        SimpleDateFormat formatter=new SimpleDateFormat("mm:ss");
        Date date=new Date(duration * 1000);
        int hour = date.getHours() - 8;
        if(hour != 0){
            activity.voiceTimeText.setText( hour + ":" + formatter.format(date));
        }else {
            activity.voiceTimeText.setText( formatter.format(date));
        }
    }
}
