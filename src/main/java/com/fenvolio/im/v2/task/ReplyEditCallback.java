/*
 * Finishes a reply submit or edit. Success closes the loading overlay and face panel and reloads
 * the reply page, while failure closes the overlay and shows errMsg.
 */
package com.fenvolio.im.v2.task;

import com.fenvolio.im.device.TaskLauncher;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.face.FaceHelper;
import com.fenvolio.im.frame.util.ToastUtils2;

class ReplyEditCallback extends TaskLauncher.Listener {
    final ReplyInfoActivity activity;
    /**
     * Both constructors only take the activity, so edit and submit share the same outcome
     * handling.
     */
    ReplyEditCallback(ReplyInfoEditCallback callback) {
        this.activity = callback.activity;
    }

    ReplyEditCallback(ReplyInfoSubmitCallback callback) {
        this.activity = callback.activity;
    }
    @Override
    public void onSuccess() {
        LoadingProgressHelper.stopLoadingActivity(activity.getActivity());
        FaceHelper.hideFacePanel(activity.getActivity());
        activity.refreshContent();
    }

    @Override
    public void onFailure(String errMsg) {
        LoadingProgressHelper.stopLoadingActivity(activity.getActivity());
        ToastUtils2.showShortToast(activity.getActivity(), errMsg);
    }
}
