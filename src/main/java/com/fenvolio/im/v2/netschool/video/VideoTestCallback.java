/*
 * Handles the video test request for KnowledgePointActivity: the reply is parsed into a
 * VideoTestBean and passed to handleTestResponse, and failures show a toast.
 */
package com.fenvolio.im.v2.netschool.video;

import android.widget.Toast;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.xhttp.bean.VideoTestBean;

import com.lidroid.xutils.exception.HttpException;

class VideoTestCallback extends RequestCallback {
    final KnowledgePointActivity activity;

    VideoTestCallback(KnowledgePointActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content) {
        try {
            // The raw JSON is stored before parsing, so pendingJson holds the reply even when
            // parsing throws.
            this.activity.pendingJson = content;
            VideoTestBean bean = VideoTestBean.objectFromData(content);
            this.activity.handleTestResponse(bean);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this.activity, R.string.net_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onProgress(long totalSize, long readSize, boolean isFinished) {
    }

    @Override
    public void onFailure(HttpException error, String message) {
        Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
    }
}
