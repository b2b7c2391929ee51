package com.fenvolio.im.v2.task;

import com.fenvolio.im.device.TaskLauncher;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.face.FaceHelper;
import com.fenvolio.im.frame.util.ToastUtils2;

/**
 * Result of editing a reply: it closes the loader and face panel and refreshes, or shows the
 * error.
 */
class ReplyEditCallback extends TaskLauncher.Listener {
    final ReplyInfoEditCallback outer;
    ReplyEditCallback(ReplyInfoEditCallback callback) {
        this.outer = callback;
    }
    @Override
    public void onSuccess() {
        // The loader is stopped in both branches so it never stays on screen after the request.
        LoadingProgressHelper.stopLoadingActivity(outer.activity.requestPermissions());
        FaceHelper.hideFacePanel(outer.activity.requestPermissions());
        outer.activity.refreshContent();
    }

    @Override
    public void onError(String errMsg) {
        LoadingProgressHelper.stopLoadingActivity(outer.activity.requestPermissions());
        ToastUtils2.showShortToast(outer.activity.requestPermissions(), errMsg);
    }
}
