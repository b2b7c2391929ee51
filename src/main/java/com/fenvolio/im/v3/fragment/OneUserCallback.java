/*
 * Parses a single-user response with Gson and, when its result is greater than zero, replaces that
 * user's row in the local user database. Parse and database errors are only printed, and the
 * progress and failure hooks are empty, so a failed request leaves the stored user unchanged.
 */
package com.fenvolio.im.v3.fragment;

import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.database2.UserDbManager;
import com.fenvolio.im.frame.xhttp.bean.OneUserBean;
import com.google.gson.Gson;

class OneUserCallback extends RequestCallback {
    final MessageFragmentNew fragment;

    OneUserCallback(MessageFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String response) {
        try {
            OneUserBean ub = new Gson().fromJson(
                    response, OneUserBean.class);

            if (ub.getResult() > 0) {
                UserDbManager.getInstance(fragment.getActivity())
                        .replaceUser(ub.getData());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onProgress(long current, long total, boolean isUploading) {

    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {

    }
}
