/*
 * Handles the response to a collect or uncollect request for a lesson topic. A result below 1
 * shows the server's msg and leaves the state unchanged. Otherwise it flips the activity's
 * collected flag and the collect icon together. Parse errors are only logged, and network failures
 * change nothing.
 */
package com.fenvolio.im.v2.netschool.video;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.SuperBean;
import com.google.gson.Gson;

import com.lidroid.xutils.exception.HttpException;

class LessonTopicCollectCallback extends RequestCallback {
    final LessonTopicCollectClickListener owner;

    LessonTopicCollectCallback(LessonTopicCollectClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String content) {
        try {
            SuperBean bean = new Gson().fromJson(content, SuperBean.class);
            if (bean.getResult() < 1) {
                ToastUtils2.showShortToast(this.owner.activity.getActivity(), bean.getMsg());
            } else if (this.owner.activity.collected) {
                this.owner.activity.collected = false;
                this.owner.activity.collectIcon.setImageResource(R.drawable.v2_podcast_title_collect_normal);
            } else {
                this.owner.activity.collected = true;
                this.owner.activity.collectIcon.setImageResource(R.drawable.v2_podcast_title_collect_select);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onProgress(long totalSize, long readSize, boolean isFinished) {
    }

    @Override
    public void onFailure(HttpException error, String message) {
    }
}
