/*
 * Turns handler messages into progress updates for a RecordProgress view. Only messages with what
 * == 1 are handled, and their arg1 picks the action.
 */
package com.example.ui.widget;

import android.os.Handler;
import android.os.Message;

class RecordProgressHandler implements Handler.Callback {
    final RecordProgress progress;

    RecordProgressHandler(RecordProgress progress) {
        this.progress = progress;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                int msg1 = msg.arg1;
                // Every arg1 other than 2 leaves this at 0, so stop, finish and unknown codes all
                // clear the circle's progress.
                int progress1 = 0;
                switch (msg1) {
                    case 2:
                        // Code 2 carries the new progress value in arg2.
                        progress1 = msg.arg2;
                        break;
                    case 3:
                        progress.recording = false;
                        // Code 3 marks recording as stopped and resets the view before the
                        // progress is set to 0.
                        progress.reset();
                        break;
                    case 4:
                        progress.recording = false;
                        // Code 4 marks recording as stopped and reports the end.
                        progress.notifyEnd();
                        break;
                }

                progress.circleProgress.setProgress(progress1);
                // Returning true keeps the Handler's own handleMessage from seeing this message;
                // every other what falls through to false.
                return true;
        }
        return false;
    }
}
