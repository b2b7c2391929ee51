/*
 * Record-progress callback for the word screen: when RecordProgress2 reports a start, it calls
 * mCoreHandler.stopRecording, and the end callback does nothing.
 */
package com.galnerex.interactive.ui;

import com.example.ui.widget.RecordProgress2;
import com.galnerex.interactive.ui.answer.OralTaskPresenter;

class WordRecordProgressListener  implements RecordProgress2.ProgressCallbackListener {
    final XSWordActivity activity;

    WordRecordProgressListener(XSWordActivity activity) {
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
