/*
 * Runs on the manager's handler and turns each countdown message into state changes and listener
 * calls. Tick messages decrement remainingSeconds, notify, and then schedule either another tick
 * or a finish. A finish message resets the count and reports the stop.
 */
package com.example.ui.widget.countview;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

class CountdownHandlerCallback implements Handler.Callback {

    final CountdownManager manager;

    CountdownHandlerCallback(final CountdownManager manager){
        this.manager = manager;
    }


    @Override
    public boolean handleMessage(Message msg) {
        // Ignore messages that belong to another key
        if (!TextUtils.equals(manager.key, (CharSequence) msg.obj)) {
            // Returning false hands the message on to the handler's own handleMessage, which does
            // nothing for a plain Handler.
            return false;
        }
        // These literals must stay in step with MSG_TICK_START, MSG_TICK, MSG_FINISH and MSG_STOP
        // in CountdownManager.
        switch (msg.what) {
            case 1:
            case 2:
                // The count is decremented before notifying, so with totalSeconds 60 the first
                // callback shows 59 and the 60th shows 0.
                manager.notifyCount2(msg, --manager.remainingSeconds);
                if (manager.remainingSeconds != 0) {
                    // next tick
                    manager.sendDelayed(2);
                } else {
                    // finish
                    manager.sendDelayed(3);
                }
                break;
            case 3:
                manager.remainingSeconds = manager.totalSeconds;
                manager.notifyStop(msg);
                break;
            case 4:
                manager.handler.removeMessages(2);
                break;
            default:

                return false;
        }
        return true;
    }

}
