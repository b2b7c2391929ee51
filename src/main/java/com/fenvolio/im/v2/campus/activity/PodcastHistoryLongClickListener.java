/*
 * On a long press of a history item, asks for confirmation in an AlertDialog. The positive button
 * hands the item and its position to DeleteConfirmListener; the negative button only closes the
 * dialog.
 */
package com.fenvolio.im.v2.campus.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.R;
import com.fenvolio.im.v2.campus.bean.PodcastBean;

class PodcastHistoryLongClickListener implements AdapterView.OnItemLongClickListener {
    final PodcastHistoryActivity activity;

    PodcastHistoryLongClickListener(PodcastHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        final PodcastBean bean = activity.historyList.get(position);
        AlertDialog d = new AlertDialog.Builder(activity.context).setTitle(activity.context.getString(R.string.podcast_delete_record))
                .setPositiveButton("确定", new DeleteConfirmListener(PodcastHistoryLongClickListener.this, bean, position))
                .setNegativeButton("取消", null).create();
        d.show();

        // Returning false tells the AdapterView that the long click was not consumed.
        return false;
    }
}
