/*
 * Handles the server reply to the delete-friend request sent by FriendActionClickListener. It
 * reaches the profile screen through two parent links: the listener first, then its
 * UserInfoCallback. On a result of exactly 1 it sets the static refresh flags of the friend list
 * and class screens and reloads the profile. Otherwise it shows the server message, and parse
 * errors show the generic network error text.
 */
package com.fenvolio.im.v2.ch.activities;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.SuperBean;
import com.fenvolio.im.v2.fragment.FriendFragment;
import com.fenvolio.im.v2.task.UserClassActivity;
import com.google.gson.Gson;

import com.lidroid.xutils.exception.HttpException;

class FriendActionCallback extends RequestCallback {
    final FriendActionClickListener parent;

    FriendActionCallback(FriendActionClickListener parent) {
        this.parent = parent;
    }


    @Override
    public void onSuccess(String s) {
        // The indicator is stopped before parsing, so it closes on success, on an error result and
        // on a parse exception alike.
        LoadingProgressHelper.stopLoadingActivity(parent.parent.activity.getActivity());
        try {
            Gson gson = new Gson();
            SuperBean bean = gson.fromJson(s, SuperBean.class);
            // Only exactly 1 counts as success here, while the other callbacks accept any positive
            // result; a reply of 2 would take the message-toast branch.
            if (bean.getResult() == 1) {
                FriendFragment.needsRefresh = true;
                UserClassActivity.pendingRefresh = true;
                // Reloading the profile lets fresh server data decide the friend button's label
                // and action, rather than this callback changing it.
                parent.parent.activity.loadPersonalInfo();
            } else {
                ToastUtils2.showShortToast(parent.parent.activity.getActivity(), bean.getMsg());
            }
        } catch (Exception e) {
            // A null body makes Gson return null, so getResult throws and ends up here, as does
            // malformed JSON.
            e.printStackTrace();
            Logger.verbose(e.toString());
            ToastUtils2.showShortToastResource(parent.parent.activity.getActivity(), R.string.net_error);
        }
    }

    @Override
    public void onFailure(HttpException requestError, String s) {
        LoadingProgressHelper.stopLoadingActivity(parent.parent.activity.getActivity());
        // On transport failure the message string passed in by the request library is shown as
        // given.
        ToastUtils2.showShortToast(parent.parent.activity.getActivity(), s);
    }

    @Override
    public void onProgress(long l, long l1, boolean b) {

    }
}
