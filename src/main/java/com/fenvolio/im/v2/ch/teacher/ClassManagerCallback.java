/*
 * Handles the class list reply for ClassManagerAcyivity. On success it ends the loading overlay,
 * parses the JSON with Gson, sets the empty view's visibility from the list, and attaches a new
 * ClassAdapter to classListView. When no guide is showing, it posts RefreshActivitiesRunnable to
 * run one second later so the guide appears on the first item. A result code of zero or less shows
 * the server's message, and a parse failure shows the network-error toast.
 */
package com.fenvolio.im.v2.ch.teacher;

import android.os.Handler;
import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.TeacherClassBean;
import com.fenvolio.im.v2.adapter.ClassAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;

import com.lidroid.xutils.exception.HttpException;

class ClassManagerCallback extends RequestCallback {

    final ClassManagerAcyivity activity;

    ClassManagerCallback(ClassManagerAcyivity activity) {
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
            final TeacherClassBean bean = gson.fromJson(result, TeacherClassBean.class);
            if (bean.getResult() > 0) {

                if(bean.getData().getClassList() != null
                        && bean.getData().getClassList().size() != 0 ) {
                    activity.emptyView.setVisibility(View.VISIBLE);
                }else{
                    activity.emptyView.setVisibility(View.GONE);
                    // A null or empty list is replaced with a new empty ArrayList, so the adapter
                    // never receives null.
                    bean.getData().setClassList(new ArrayList<>());
                }
                // A new adapter is built on every successful reply instead of the old one being
                // updated, so the list always shows exactly this reply's classes.
                activity.classAdapter = new ClassAdapter(activity.getActivity(),bean.getData().getClassList());
                activity.classListView.setAdapter(activity.classAdapter);
                // guideShowing is checked now, not when the runnable fires. Handler() binds to the
                // looper of the calling thread, so this must run on a thread that has one.
                if(!activity.guideShowing) {
                    new Handler().postDelayed(new RefreshActivitiesRunnable(ClassManagerCallback.this), 1000);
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
        // Failure only closes the overlay and shows the message, so the adapter from an earlier
        // success stays in place.
        LoadingProgressHelper.stopLoadingActivity(activity.getActivity());
        ToastUtils2.showShortToast(activity.getActivity(), msg);
    }
}
