/*
 * Writes one user's data, fetched for MessageFragment, into the local user database when the
 * result code is positive, replacing the stored entry.
 */
package com.fenvolio.im.v2.fragment;

import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.database2.UserDbManager;
import com.fenvolio.im.frame.xhttp.bean.OneUserBean;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;

class OneUserCallback extends RequestCallback {
        final MessageFragment messageFragment;

        OneUserCallback(MessageFragment fragment) {
            this.messageFragment = fragment;
        }

        @Override
        public void onProgress(long total, long current, boolean isresponse) {
        }

        @Override
        public void onSuccess(String result) {

            try {
                OneUserBean oneUserBean = new Gson().fromJson(result, OneUserBean.class);
                // A result that is not positive, a parse exception or a network failure leaves the
                // stored user unchanged and shows nothing on screen.
                if (oneUserBean.getResult() > 0) {
                    // No view is refreshed here; only the stored user changes.
                    UserDbManager.getInstance(messageFragment.getAttachedActivity()).replaceUser(oneUserBean.getData());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(HttpException arg0, String arg1) {
        }
    }
