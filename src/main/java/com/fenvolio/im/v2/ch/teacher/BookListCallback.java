/*
 * Receives the book version list for BookActivity. It ends the loading overlay, parses the JSON
 * with Gson, and hands the version list to fillBookList when the result code is above zero.
 * Otherwise it shows the server's message. A parse failure, a null bean or missing data throws
 * into the catch, which shows the network-error toast instead.
 */
package com.fenvolio.im.v2.ch.teacher;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.BookBean;
import com.google.gson.Gson;

import com.lidroid.xutils.exception.HttpException;

class BookListCallback extends RequestCallback {

    final BookActivity activity;

    BookListCallback(BookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(long total, long current, boolean isLoading) {

    }

    @Override
    public void onSuccess(final String result) {
        LoadingProgressHelper.stopLoadingActivity(activity.getActivity());
        try {
            Gson gson = new Gson();
            final BookBean bean = gson.fromJson(result,BookBean.class);
            if (bean.getResult() > 0) {
                activity.fillBookList(bean.getData().getBookVersionList());
            } else {
                ToastUtils2.showShortToast(activity.getActivity(),bean.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.verbose(e.toString());
            ToastUtils2.showShortToastResource(activity.getActivity(), R.string.net_error);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // The overlay is also closed on failure, so a load started with this callback never leaves
        // it showing.
        LoadingProgressHelper.stopLoadingActivity(activity.getActivity());
        ToastUtils2.showShortToast(activity.getActivity(), msg);
    }
}
