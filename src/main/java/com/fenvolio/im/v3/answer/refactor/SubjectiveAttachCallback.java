/*
 * Handles the first step of a subjective answer upload. On success it parses the returned string
 * and starts uploading the image list with it through AuthApi.submitList, and
 * SubjectiveUploadCallback handles that reply. Errors from this step go to the fragment's onError;
 * server errors are unwrapped first, network errors are passed as they are.
 */
package com.fenvolio.im.v3.answer.refactor;

import android.app.Dialog;

import com.fenvolio.im.http2.ApiCallback;
import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.http2.HttpCallback;
import com.fenvolio.im.v3.bean.StringDataBean;
import com.fenvolio.im.v3.utils.AuthApi;
import com.example.ui.widget.dialog.LoadingDialog;
import com.google.gson.Gson;

import java.util.ArrayList;

class SubjectiveAttachCallback implements HttpCallback {
    final SubjectiveFragment fragment;
    final ArrayList images;
    SubjectiveAttachCallback(SubjectiveFragment fragment, ArrayList images) {
        this.fragment = fragment;
        this.images = images;
    }

    @Override
    public void onError(String error) {
        fragment.onError(CallbackWrapper.unwrap(error));
    }

    @Override
    public void onNetworkError(String error) {
        fragment.onError(error);
    }

    @Override
    public void onSuccess(String result) {
        // If a loading dialog is showing, Back on that dialog now asks whether to cancel the
        // upload, through DialogBackKeyListener.
        Dialog dialog = LoadingDialog.getShowingDialog();
        if (dialog != null) {
            dialog.setOnKeyListener(new DialogBackKeyListener(this));
        }
        StringDataBean dataBean = new Gson().fromJson(result, StringDataBean.class);
        // The string returned by this request goes to uploadFiles. The call is kept in uploadCall
        // so the upload can be cancelled.
        fragment.uploadCall = AuthApi.submitList(images, dataBean.getData(), null, new ApiCallback(new SubjectiveUploadCallback(this)));
    }
}
