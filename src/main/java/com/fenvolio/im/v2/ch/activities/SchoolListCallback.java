/*
 * Handles the school list reply for the school chooser. On a positive result it keeps the full
 * list in the activity and shows it through a new adapter on the list view. Otherwise it shows the
 * server message. Parse errors and network failures both show the same fetch-failed text.
 */
package com.fenvolio.im.v2.ch.activities;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.SchoolBean;
import com.fenvolio.im.v2.adapter.SchoolAdapter;
import com.google.gson.Gson;

import com.lidroid.xutils.exception.HttpException;

class SchoolListCallback extends RequestCallback {

    final ChoiceSchoolActivity activity;

    SchoolListCallback(ChoiceSchoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String s) {
        LoadingProgressHelper.stopLoadingActivity(activity.getSelf());
        try {
            Gson gson = new Gson();
            SchoolBean bean = gson.fromJson(s, SchoolBean.class);
            // Any positive result is success; zero or a negative value shows the server message.
            if (bean.getResult() > 0) {

                // schoolItems holds the unfiltered list that SchoolSearchWatcher filters on each
                // change, and the new adapter starts with the same list object.
                activity.schoolItems = bean.getData().getSchoolList();
                // Any adapter the search watcher created earlier is replaced, so the list shows
                // every school even if search text was typed before the reply arrived.
                activity.schoolAdapter = new SchoolAdapter(activity.schoolItems, activity.getSelf());
                activity.schoolList.setAdapter(activity.schoolAdapter);


            } else {

                ToastUtils2.showShortToast(activity.getSelf(), bean.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.verbose("getSchoolList E : " + e.toString());
            ToastUtils2.showShortToastResource(activity.getSelf(), R.string.fail_get_school);
        }
    }

    @Override
    public void onFailure(HttpException requestError, String s) {
        // Network failures ignore the passed message and show the fixed fetch-failed text.
        LoadingProgressHelper.stopLoadingActivity(activity.getSelf());
        ToastUtils2.showShortToastResource(activity.getSelf(), R.string.fail_get_school);
    }

    @Override
    public void onProgress(long l, long l1, boolean b) {

    }
}
