/*
 * Reacts to a finished voice recording in the answer panel. It stores the clip on the helper,
 * swaps the answer area from buttons to the voice row, and shows the clip length.
 */
package com.fenvolio.im.v2.task;

import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import com.fenvolio.im.frame.media.VoiceRecorder;

class AnswerAudioPlayCallback implements VoiceRecorder.OnRecordFinishedListener {
    final SuperTaskAnswerHelp helper;
    AnswerAudioPlayCallback(SuperTaskAnswerHelp v) {
        this.helper = v;
    }
    @Override
    public void onRecordFinished(String audioPath, int i) {

        helper.hideSoftInput();
        helper.voiceItem = new VoiceRecorder.VoiceRecordInfo(
                audioPath, i);

        helper.voiceBtn.setVisibility(View.VISIBLE);
        helper.editVoiceView.setVisibility(View.GONE);
        helper.answerBtnView.setVisibility(View.GONE);
        helper.answerVoiceView.setVisibility(View.VISIBLE);

        helper.resetVoiceState();

        // 录音时长: 超过一小时时显示小时
        SimpleDateFormat dff = new SimpleDateFormat(
                "mm:ss");
        // GMT keeps the formatter from shifting the duration by the device's zone offset.
        dff.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date d = new Date(i * 1000L);
        // The mm:ss pattern wraps minutes at 60, so whole hours are added in front. For example, i
        // = 3725 gives 1 hour and mm:ss of 02:05, shown as 1:02:05, while i = 65 shows 01:05.
        int temp = i / 3600;
        if (temp != 0) {
            helper.voiceTimeText.setText(temp
                    + ":" + dff.format(d));
        } else {
            helper.voiceTimeText.setText(dff.format(d));
        }
    }
}
