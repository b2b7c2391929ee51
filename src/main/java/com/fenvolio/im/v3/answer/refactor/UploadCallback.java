/*
 * First stage of an attachment upload. It receives upload information from the server, then
 * submits the given list with that data and stores the returned task on the fragment so the upload
 * can be cancelled. The reply to that submit goes to AttachUploadCallback. While it runs, the back
 * key on the loading dialog asks whether to cancel.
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

class UploadCallback implements HttpCallback {
    final AudioRecordFragment fragment;
    /**
     * The raw list that is handed unchanged to AuthApi.submitList.
     */
    final ArrayList list;

    UploadCallback(AudioRecordFragment fragment, ArrayList list) {
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public void onError(String error) {
        fragment.onError(CallbackWrapper.extractMessage(error));
    }

    @Override
    public void onNetworkError(String error) {
        fragment.dismissLoading();
    }

    @Override
    public void onSuccess(String result) {
        StringDataBean uploadInfo = new Gson().fromJson(result, StringDataBean.class);
        Dialog loadingDialog = LoadingDialog.getDialog();
        if (loadingDialog != null) {
            loadingDialog.setOnKeyListener(new BackKeyDismissListener(this));
        }
        fragment.uploadTask = AuthApi.submitList(list, uploadInfo.getData(), null, new ApiCallback(new AttachUploadCallback(this)));
    }
}
