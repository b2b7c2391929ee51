/*
 * Handles the server reply for one page of the activities list and updates ActivitiesActivity in
 * place. On success it ends the loading overlay and the list's refresh and load-more states, then
 * parses the JSON with Gson. It stores the class list in the activity's classBean and then either
 * shows the empty view or replaces or appends the page's items through the adapter. On failure, or
 * when parsing fails, it ends the same UI states and shows a toast.
 */
package com.fenvolio.im.v2.ch.teacher;

import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.ActivityBean;
import com.fenvolio.im.frame.xhttp.bean.ClassBean;
import com.google.gson.Gson;

import com.lidroid.xutils.exception.HttpException;

class ActivitiesListCallback extends RequestCallback {

    final ActivitiesActivity activity;

    ActivitiesListCallback(ActivitiesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(long total, long current, boolean isLoading) {

    }

    @Override
    public void onSuccess(final String result) {
        LoadingProgressHelper.stopLoadingActivity(activity.getActivity());
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
        // Pull-to-refresh is turned back on for every success, before the reply is even parsed.
        activity.listView.setPullRefreshEnable(true);
        try {
            Gson gson = new Gson();
            final ActivityBean bean = gson.fromJson(result, ActivityBean.class);
            // Any result above zero counts as success, and zero or below sends the server's msg to
            // a toast. A null bean or missing data throws a NullPointerException, which the catch
            // below turns into the network-error toast.
            if (bean.getResult() > 0) {
                // A new ClassBean is built on each success, so ActivityCreateClickListener always
                // sees the class list from the latest reply.
                activity.classBean = new ClassBean();
                activity.classBean.setClassList(bean.getData().getClassList());
                // first page came back without any activity: show the empty view
                if(bean.getResult() >= 2 && bean.getData().getPageNum() == 1 &&
                        (bean.getData().getActivityList() == null || bean.getData().getActivityList().size() == 0)){
                    activity.emptyView.setVisibility(View.VISIBLE);
                }else{
                    activity.emptyView.setVisibility(View.GONE);
                    // Result 1 enables load-more and 2 disables it, and both store the page.
                    // Result 3 only disables load-more and leaves the adapter untouched. Any other
                    // positive code changes nothing further.
                    switch (bean.getResult()){
                        case 1:
                        case 2:
                            if(bean.getResult() == 1) {
                                activity.listView.setPullLoadEnable(true);
                            }else {
                                activity.listView.setPullLoadEnable(false);
                            }
                            // pageIndex follows the page the server returned, and
                            // ActivitiesRefreshListener resets it to 0 before a refresh.
                            activity.pageIndex = bean.getData().getPageNum();
                            // Page 1 replaces the adapter contents, as after a pull-to-refresh,
                            // while a later page such as 3 is appended to the rows already shown.
                            if(activity.pageIndex == 1){
                                activity.adapter.setActivities(bean.getData().getActivityList());
                            }else{
                                activity.adapter.addActivities(bean.getData().getActivityList());
                            }
                            break;
                        case 3:
                            activity.listView.setPullLoadEnable(false);
                            break;
                    }
                }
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
        // Failure resets the same list states as success, so the header and footer do not stay in
        // their loading state.
        activity.listView.setPullRefreshEnable(true);
        LoadingProgressHelper.stopLoadingActivity(activity.getActivity());
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
        ToastUtils2.showShortToast(activity.getActivity(), msg);
    }
}
