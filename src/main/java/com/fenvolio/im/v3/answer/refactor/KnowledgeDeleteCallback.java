/*
 * Handles the server reply for deleting one knowledge point. A result of 1 removes the item at the
 * stored position from the fragment's list and refills the adapter, and any other result shows
 * failure toasts. The loading dialog is dismissed on both success and error replies.
 */
package com.fenvolio.im.v3.answer.refactor;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.SuperBean;
import com.fenvolio.im.http2.HttpCallback;
import com.example.ui.widget.dialog.LoadingDialog;
import com.google.gson.Gson;

class KnowledgeDeleteCallback implements HttpCallback {
    final DatikaBaseFragment fragment;
    final int position;

    KnowledgeDeleteCallback(DatikaBaseFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onSuccess(String result) {
        LoadingDialog.dismiss();
        SuperBean resultBean = new Gson().fromJson(result, SuperBean.class);
        if (resultBean.getResult() == 1) {
            // The list is edited by index, so position must still point at the item the request
            // was sent for.
            fragment.knowledgeList.remove(position);
            fragment.knowledgeAdapter.replaceCheckList(fragment.knowledgeList);

        } else {
            ToastUtils2.showShortToastResource(fragment.getActivity(), R.string.net_error);
            ToastUtils2.showShortToast(fragment.getActivity(), "知识点删除失败");
        }
    }

    @Override
    public void onError(String message) {
        LoadingDialog.dismiss();
        ToastUtils2.showShortToast(fragment.getActivity(), "知识点删除失败");
    }

    @Override
    public void onNetworkError(String message) {
    }
}
