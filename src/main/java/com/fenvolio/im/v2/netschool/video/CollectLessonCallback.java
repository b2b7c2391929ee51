/*
 * Handles the server reply for one page of the user's collected lessons, requested by
 * VideoCollectActivity.loadCollects, and writes the outcome back into that activity's list, empty
 * view and clear button. Success and failure both first end the loading dialog and the list's
 * refresh and load-more animations. A parsed result code decides whether more pages may be pulled.
 * A failed request, an error code or an unreadable reply each step the activity's page counter
 * back by one.
 */
package com.fenvolio.im.v2.netschool.video;

import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.LessonListBean;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;

class CollectLessonCallback extends RequestCallback{

    /**
     * Activity whose fields (collectList, emptyView, clearBtn, pageNo) this callback reads and
     * changes directly.
     */
    final VideoCollectActivity activity;

    CollectLessonCallback(VideoCollectActivity activity){
        this.activity = activity;
    }

    @Override
    public void onProgress(long l, long l1, boolean b) {

    }

    @Override
    public void onSuccess(String data) {
        LoadingProgressHelper.stopLoadingActivity(activity.getActivity());
        activity.collectList.stopRefresh();
        activity.collectList.stopLoadMore();
        try{
            LessonListBean bean = new Gson().fromJson(data, LessonListBean.class);
            if(bean.getResult() == 1){
                activity.collectList.setPullLoadEnable(true);
            }
            // Result codes as handled here: 1 shows the page and keeps load-more on, 2 shows it as
            // the last page with load-more off, 3 means no rows (the empty view appears only when
            // it was page 1), and any other code is an error whose server message is toasted.
            switch (bean.getResult()){
                case 1: {
                    activity.showCollects(bean.getData().getLessonList());
                    break;
                }
                case 2: {
                    activity.collectList.setPullLoadEnable(false);
                    activity.showCollects(bean.getData().getLessonList());
                    break;
                }
                case 3: {
                    if (activity.pageNo == 1) {
                        activity.emptyView.setVisibility(View.VISIBLE);
                        activity.collectList.setVisibility(View.GONE);
                        activity.clearBtn.setVisibility(View.GONE);
                    }
                    activity.collectList.setPullLoadEnable(false);
                    break;
                }
                default: {
                    // Undoes the increment done in loadCollects; for example pageNo 3 returns to
                    // 2, so the next load-more asks for page 3 again.
                    activity.pageNo--;
                    ToastUtils2.showShortToast(activity.getActivity(), bean.getMsg());
                    break;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            Logger.verbose(e.toString());
            // The page that failed is asked for again on the next load.
            activity.pageNo--;
            ToastUtils2.showShortToastResource(activity.getActivity(), R.string.net_error);
        }
    }

    @Override
    public void onFailure(HttpException exception, String strMsg) {
        LoadingProgressHelper.stopLoadingActivity(activity.getActivity());
        // The page that failed is asked for again on the next load.
        activity.pageNo--;
        ToastUtils2.showShortToast(activity.getActivity(), strMsg);
        activity.collectList.stopRefresh();
        activity.collectList.stopLoadMore();
    }
}
