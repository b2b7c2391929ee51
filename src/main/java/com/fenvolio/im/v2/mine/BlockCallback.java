/*
 * Handles the server's reply to the block request that BlockSwitchListener sends when the block
 * checkbox is ticked. Every path first dismisses the loading indicator that the listener showed. A
 * transport failure, or a reply whose result is below 1, shows a message and flips the checkbox
 * back. On acceptance it marks the shared contact record as blocked, saves it locally and raises
 * refresh flags on three other screens.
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

class BlockCallback extends RequestCallback {

    /**
     * The listener that started the request; its activity and data fields give access to the
     * checkbox and the contact record.
     */
    final BlockSwitchListener listener;

    BlockCallback(final BlockSwitchListener listener) {
        this.listener = listener;
    }

    @Override
    public void onProgress(long current, long total, boolean uploading) {
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        LoadingProgressHelper.stopLoadingActivity(listener.activity.getActivity());
        ToastUtils2.showShortToast(listener.activity.getActivity(), msg);
        // BlockSwitchListener returns at once while the box is disabled, so disabling it around
        // the flip keeps the revert from sending a new request.
        listener.activity.blockBox.setEnabled(false);
        listener.activity.blockBox.setChecked(!listener.activity.blockBox.isChecked());
        listener.activity.blockBox.setEnabled(true);
    }

    @Override
    public void onSuccess(String data) {
        LoadingProgressHelper.stopLoadingActivity(listener.activity.getActivity());
        try {
            SuperBean superBean = new Gson().fromJson(data, SuperBean.class);
            // Any result below 1 counts as a rejection. For example, 0 shows the server's message
            // and unticks the box.
            if (superBean.getResult() < 1) {
                ToastUtils2.showShortToast(listener.activity.getActivity(), superBean.getMsg());
                listener.activity.blockBox.setEnabled(false);
                listener.activity.blockBox.setChecked(!listener.activity.blockBox.isChecked());
                listener.activity.blockBox.setEnabled(true);
            } else {
                // 1 is the value PersonalMoreActivity tests with getBlock() == 1 to tick the box
                // the next time the screen opens.
                listener.data.setBlock(1);
                UserDbManager.getInstance(listener.activity.getApplicationContext()).replaceUser(listener.data);
                // Static flags on other screens are raised so that they can pick up the new block
                // state.
                FriendFragment.needsRefresh = true;
                UserClassActivity.pendingRefresh = true;
                ClassInfoActivity.needsRefresh = true;
            }
        } catch (Exception e) {
            // A reply that cannot be parsed shows the generic network error and leaves the
            // checkbox as the user set it.
            e.printStackTrace();
            Logger.verbose(e.toString());
            ToastUtils2.showShortToastResource(listener.activity.getActivity(), R.string.net_error);
        }
    }
}
