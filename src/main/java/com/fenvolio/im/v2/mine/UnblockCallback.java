/*
 * Handles the server's reply to the unblock request that BlockSwitchListener sends when the block
 * checkbox is unticked. Every path first dismisses the loading indicator. A transport failure, or
 * a reply whose result is below 1, shows a message and ticks the box again. On acceptance it sets
 * the shared contact record to unblocked, saves it locally and raises the same three refresh flags
 * as BlockCallback.
 */
package com.fenvolio.im.v2.mine;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.database2.UserDbManager;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.SuperBean;
import com.fenvolio.im.v2.ch.teacher.ClassInfoActivity;
import com.fenvolio.im.v2.fragment.FriendFragment;
import com.fenvolio.im.v2.task.UserClassActivity;
import com.google.gson.Gson;

import com.lidroid.xutils.exception.HttpException;

class UnblockCallback extends RequestCallback {

    /**
     * Gives access to the checkbox to revert and to the contact record to update.
     */
    final BlockSwitchListener listener;

    UnblockCallback(final BlockSwitchListener listener) {
        this.listener = listener;
    }

    @Override
    public void onProgress(long current, long total, boolean uploading) {
    }

    @Override
    public void onSuccess(String data) {
        LoadingProgressHelper.stopLoadingActivity(listener.activity.getActivity());
        try {
            SuperBean superBean = new Gson().fromJson(data, SuperBean.class);
            // Any result below 1 counts as a rejection, and the box is flipped back while disabled
            // so that BlockSwitchListener sends no new request.
            if (superBean.getResult() < 1) {
                listener.activity.blockBox.setEnabled(false);
                ToastUtils2.showShortToast(listener.activity.getActivity(), superBean.getMsg());
                listener.activity.blockBox.setChecked(!listener.activity.blockBox.isChecked());
                listener.activity.blockBox.setEnabled(true);
            } else {
                // 0 makes getBlock() == 1 false, so PersonalMoreActivity shows the box unticked
                // next time.
                listener.data.setBlock(0);
                UserDbManager.getInstance(listener.activity.getApplicationContext()).replaceUser(listener.data);
                // Static flags on other screens are raised so that they can pick up the new block
                // state.
                FriendFragment.needsRefresh = true;
                UserClassActivity.pendingRefresh = true;
                ClassInfoActivity.needsRefresh = true;
            }
        } catch (Exception e) {
            // A reply that cannot be parsed shows the generic network error and leaves the box
            // unticked as the user set it.
            e.printStackTrace();
            Logger.verbose(e.toString());
            ToastUtils2.showShortToastResource(listener.activity.getActivity(), R.string.net_error);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        LoadingProgressHelper.stopLoadingActivity(listener.activity.getActivity());
        // Disabled before the flip for the same reason as above: a change made while the box is
        // disabled sends no request.
        listener.activity.blockBox.setEnabled(false);
        ToastUtils2.showShortToast(listener.activity.getActivity(), msg);
        listener.activity.blockBox.setChecked(!listener.activity.blockBox.isChecked());
        listener.activity.blockBox.setEnabled(true);
    }
}
