/*
 * Scrolls the statistics list sideways by arg1 pixels on the handler's thread for each 905
 * message. Other message codes are ignored.
 */
package com.fenvolio.im.v2.campus.activity;

import android.os.Handler;
import android.os.Message;

/*
 处理统计列表的滚动消息
 **/
class StatisticsScrollHandler extends Handler {

    final PreviewStatisticsActivity activity;

    StatisticsScrollHandler(PreviewStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == 905) {
            activity.recyclerView.scrollBy(message.arg1, 0);
        }
    }
}
