/*
 * Handles the server response to deleting a post from a PushShowFragment. On any response the
 * activity's loading indicator is set full and stopped before parsing. A result of 1 toasts the
 * server message and returns via backToClassMain; any other result only shows the message, and a
 * parse failure shows a network error. A transport failure stops the indicator and toasts the
 * failure content.
 */
package com.fenvolio.im.v3.classes.page;

import android.widget.Toast;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.SuperBean;

import com.google.gson.Gson;

/*package*/ class DeletePushCallback extends RequestCallback {

    private final PushShowFragment fragment;

    /*package*/DeletePushCallback(PushShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String responseString) {
        LoadingProgressHelper.setProgressFull(fragment.getActivity());
        LoadingProgressHelper.stopLoadingActivity(fragment.getActivity());
        try {
            Gson gson = new Gson();
            SuperBean bean = gson.fromJson(responseString, SuperBean.class);

            if (bean.getResult() == 1) {
                ToastUtils2.showShortToast(fragment.getActivity(), bean.getMsg());
                fragment.backToClassMain();
            } else {
                Toast.makeText(fragment.getActivity(), bean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(e.toString());
            ToastUtils2.showShortToastResource(fragment.getActivity(), R.string.net_error);
        }
    }

    /**
     * Progress of this request is ignored; the indicator is only closed in onSuccess or onFailure.
     */
    @Override
    public void onProgress(long bytesWritten, long totalSize, boolean progressUpdated) {

    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String content) {
        LoadingProgressHelper.stopLoadingActivity(fragment.getActivity());
        ToastUtils2.showShortToast(fragment.getActivity(), content);
    }
}
