/*
 * Opens NoticeJspActivity for the tapped notice, passing the notice's URL under
 * TaskLauncher2.jspUrlKey.
 */
package com.fenvolio.im.v2.ch.teacher;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.device.TaskLauncher2;
import com.fenvolio.im.frame.xhttp.bean.NoticeBean;

class NoticeItemClickListener implements AdapterView.OnItemClickListener {
    final NoticeActivity activity;

    NoticeItemClickListener(NoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list has a header row, so positions are shifted by one
        NoticeBean.NoticeData.NoticeListData data = activity.noticeAdapter.getNotices().get(position - 1);
        // The notice URL is the only data handed to the new screen.
        Intent intent = new Intent(activity.getActivity(), NoticeJspActivity.class);
        intent.putExtra(TaskLauncher2.jspUrlKey, data.getNoticeUrl());
        activity.startActivity(intent);
    }
}
