/*
 * Handles one page of notice replies for NoticeInfoFragment: it stops the loading indicator,
 * parses a ReplyResultBean, binds the data and decides whether more pages may load. The fragment's
 * pageIndex advances only on a result of 1 or more, so a rejected or failed response leaves it
 * unchanged.
 */
package com.fenvolio.im.v3.fragment;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.ReplyResultBean;
import com.google.gson.Gson;

import com.lidroid.xutils.exception.HttpException;

class NoticeListCallback extends RequestCallback {
    final NoticeInfoFragment fragment;
    NoticeListCallback(NoticeInfoFragment noticeFragment) {
        this.fragment = noticeFragment;
    }

    @Override
    public void onProgress(long transferred, long total, boolean done) {
    }

    @Override
    public void onSuccess(String json) {
        LoadingProgressHelper.stopLoadingActivity(fragment.getActivity());
        try {
            ReplyResultBean resultBean = new Gson().fromJson(json, ReplyResultBean.class);
            // A result below 1 shows the server's message and returns before pageIndex or the list
            // are touched.
            if (resultBean.getResult() < 1) {
                ToastUtils2.showShortToast(fragment.getActivity(), resultBean.getMsg());
                return;
            }
            fragment.pageIndex++;
            fragment.bindInfo(resultBean.getData());
            // Results 2 and 3 end paging by turning pull-to-load off and stopping any running
            // load. Example: result 1 with canLoadMore true turns loading back on, while result 1
            // with canLoadMore false leaves the setting as it was.
            if (resultBean.getResult() == 2 || resultBean.getResult() == 3) {
                fragment.listView.setPullLoadEnable(false);
                fragment.listView.stopLoadMore();
            } else if (fragment.canLoadMore) {
                fragment.listView.setPullLoadEnable(true);
            }
        } catch (Exception e) {
            // A null bean, as Gson returns for empty JSON, or any parse failure lands here and
            // shows the generic network error toast instead of a server message.
            e.printStackTrace();
            Logger.verbose(e.toString());
            ToastUtils2.showShortToastResource(fragment.getActivity(), R.string.net_error);
        }
    }

    @Override
    public void onFailure(HttpException error, String message) {
        LoadingProgressHelper.stopLoadingActivity(fragment.getActivity());
        ToastUtils2.showShortToast(fragment.getActivity(), message);
    }
}
