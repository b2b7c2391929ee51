/*
 * Posts a 905 message with quarterLen as arg1 to the activity's handler, instead of touching the
 * list from the timer thread.
 */
package com.fenvolio.im.v2.campus.activity;

import java.util.TimerTask;

/*
 统计条目的滚动任务
 **/
class StatisticsScrollTimerTask extends TimerTask {

    final PreviewStatisticsActivity activity;

    StatisticsScrollTimerTask(PreviewStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        activity.handler.obtainMessage(905, activity.quarterLen, 0).sendToTarget();

    }

}
