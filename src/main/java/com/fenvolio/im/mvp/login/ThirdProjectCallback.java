/*
 * Handles the reply to the project-list request. It stops the loading indicator, parses the JSON
 * with Gson, installs a new ProjectAdapter on the activity's list and reselects the project id
 * saved in preferences. A non-success result shows the server's message, while a null parse result
 * or any exception shows a fixed network-error toast. Errors from the HTTP layer become a toast
 * through CallbackWrapper.toMessage.
 */
package com.fenvolio.im.mvp.login;

import android.app.Activity;

import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.http2.HttpCallback;
import com.fenvolio.im.mvp.login.adapter.ProjectAdapter;
import com.fenvolio.im.mvp.login.bean.ThirdProjectBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

class ThirdProjectCallback implements HttpCallback {

    final ThirdProgectActivity thirdActivity;

    final Activity activity;

    ThirdProjectCallback(ThirdProgectActivity thirdActivity, Activity activity) {
        this.thirdActivity = thirdActivity;
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        // Stopped before parsing so the indicator closes on every outcome, including the exception
        // path below.
        LoadingProgressHelper.stopLoadingActivity(activity);
        Logger.verbose("getThirdPart onSuccess: " + result);

        try{
            ThirdProjectBean projectBean = new Gson().fromJson(result, ThirdProjectBean.class);
            if (projectBean != null){
                if (projectBean.getResult() ==1){
                    List<ThirdProjectBean.ThirdProjectData> mList = projectBean.getData();
                    if (mList == null) {
                        // A missing data array becomes an empty list, so the adapter's getCount
                        // never calls size on null.
                        mList = new ArrayList<>();
                    }
                    thirdActivity.adapter = new ProjectAdapter(mList,thirdActivity);
                    thirdActivity.recyclerView.setAdapter(thirdActivity.adapter);
                    // Restores the earlier choice: with saved id 9 and projects with ids 5, 9 and
                    // 12, the loop stops at index 1 and selects it; the default -1 selects nothing
                    // unless a project has id -1.
                    long progectID = PreferenceUtils.getLongWithDefault(activity, "third_progectId",-1L);
                    if (mList != null && mList.size()>0){
                        for(int i=0; i<mList.size();i++ ){
                            if (progectID == mList.get(i).getProjectId()){
                                thirdActivity.adapter.setSelectedPosition(i);
                                break;
                            }
                        }
                    }

                }else {
                    ToastUtils2.showShortToast(activity,projectBean.getMsg());
                }
            }else {
                ToastUtils2.showShortToast(activity, "网络连接错误，请连接网络后重试");
            }


        }catch (Exception e){
            Logger.verbose(e.toString());
            ToastUtils2.showShortToast(activity, "网络连接错误，请连接网络后重试");
        }
    }

    @Override
    public void onError(String msg) {
        LoadingProgressHelper.stopLoadingActivity(activity);
        Logger.verbose("getThirdPart onFailure: " + msg);
        ToastUtils2.showShortToast(activity, CallbackWrapper.toMessage(msg));
    }

    @Override
    public void onNetworkError(String msg) {

    }
}
