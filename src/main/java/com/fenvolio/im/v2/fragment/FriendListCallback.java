/*
 * Handles the friend-list request for FriendFragment. On a success code it caches the list with
 * the current time and shows it; otherwise it shows an error toast. Progress updates are ignored.
 */
package com.fenvolio.im.v2.fragment;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.database2.JsonRecordStore;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.FriendListBean;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;

class FriendListCallback extends RequestCallback {
        final FriendFragment friendFragment;

        FriendListCallback(FriendFragment fragment) {
            this.friendFragment = fragment;
        }

        @Override
        public void onProgress(long total, long current, boolean isresponse) {
        }

        @Override
        public void onSuccess(String result) {

            // Refresh is stopped first on both the success and failure paths, so the pull
            // indicator ends even when parsing throws.
            friendFragment.listView.stopRefresh();
            try {
                FriendListBean friendListBean = new Gson().fromJson(result, FriendListBean.class);

                // Only a result of exactly 1 counts as success. Any other value shows the server's
                // own message instead.
                if (friendListBean.getResult() == 1) {

                    JsonRecordStore.getInstance(friendFragment.getActivity()).saveFriendList(friendListBean, System.currentTimeMillis());

                    friendFragment.showFriendList(friendListBean.getData(), true);
                } else {
                    ToastUtils2.showShortToast(friendFragment.getActivity(), friendListBean.getMsg());
                }
            } catch (Exception e) {
                // Any exception thrown while parsing, caching or displaying falls back to the
                // generic friend-list error toast.
                e.printStackTrace();
                Logger.verbose(e.toString());
                ToastUtils2.showShortToastResource(friendFragment.getActivity(), R.string.error_get_friend_list);
            }
        }

        @Override
        public void onFailure(HttpException arg0, String arg1) {

            friendFragment.listView.stopRefresh();

            ToastUtils2.showShortToastResource(friendFragment.getActivity(), R.string.error_get_friend_list);
        }
    }
