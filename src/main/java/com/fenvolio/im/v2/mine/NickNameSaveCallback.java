/*
 * Handles the reply to a nickname change from EditNickActivity, stopping the loading indicator
 * first on success and on failure alike. On success the body is parsed as a SuperBean and its
 * message is toasted. A positive result then writes the new name into the locally stored user for
 * activity.jid, raises refresh flags on three screens, and finishes the activity.
 */
package com.fenvolio.im.v2.mine;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.database2.UserDbManager;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.SuperBean;
import com.fenvolio.im.frame.xhttp.bean.UserData;
import com.fenvolio.im.v2.ch.teacher.ClassInfoActivity;
import com.fenvolio.im.v2.fragment.FriendFragment;
import com.fenvolio.im.v2.task.UserClassActivity;
import com.google.gson.Gson;

class NickNameSaveCallback extends RequestCallback {
    final EditNickActivity activity;
    final String nickName;
    NickNameSaveCallback(EditNickActivity editNickActivity, String nickName) {
        this.activity = editNickActivity;
        this.nickName = nickName;
    }
    @Override
    public void onSuccess(String s) {
        LoadingProgressHelper.stopLoadingActivity(activity.getSelf());
        try {
            SuperBean superBean = new Gson().fromJson(s, SuperBean.class);
            ToastUtils2.showShortToast(activity.getActivity(), superBean.getMsg());
            if (superBean.getResult() > 0) {
                //开启FriendFragment刷新
                UserData userData = UserDbManager.getInstance(activity.getApplicationContext()).getUser(activity.jid);
                userData.setUserName(nickName);
                UserDbManager.getInstance(activity.getApplicationContext()).replaceUser(userData);
                // These static flags are set here and read by FriendFragment, UserClassActivity
                // and ClassInfoActivity, so those screens reload the changed name.
                FriendFragment.needsRefresh = true;
                UserClassActivity.pendingRefresh = true;
                ClassInfoActivity.needsRefresh = true;
                activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils2.showShortToastResource(activity.getSelf(), R.string.net_error);
        }
    }
    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String s) {
        LoadingProgressHelper.stopLoadingActivity(activity.getSelf());
        // A transport failure toasts the given message and leaves the editor open so the user can
        // retry.
        ToastUtils2.showShortToast(activity.getSelf(), s);
    }
    @Override
    public void onProgress(long l, long l2, boolean b) {
    }
}
