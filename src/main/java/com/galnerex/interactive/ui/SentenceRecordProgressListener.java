/*
 * Progress callback for XSSentenceActivity. When progress starts it tells mCoreHandler to stop
 * recording, and its end callback does nothing.
 */
package com.galnerex.interactive.ui;

import com.example.ui.widget.RecordProgress2;
import com.galnerex.interactive.ui.answer.OralTaskPresenter;

class SentenceRecordProgressListener implements RecordProgress2.ProgressCallbackListener {
    final XSSentenceActivity activity;

    SentenceRecordProgressListener(XSSentenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.mCoreHandler.stopRecording();
    }

    @Override
    public void onEnd() {

    }
}
