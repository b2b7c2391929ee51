/*
 * Handles the reply to a join-class request for one row of AddClassAdapter. On a result of 1 it
 * marks that row joined, stores the returned school and signals other parts of the app; on any
 * other result it shows the server's msg. Every outcome first closes the loading screen that
 * requestJoinClass opened.
 */
package com.fenvolio.im.v2.campus.adapter;

import android.app.Activity;

import com.fenvolio.im.R;
import com.fenvolio.im.campus.api.ClassmatesManager;
import com.fenvolio.im.device.TaskLauncher2;
import com.fenvolio.im.event.Event;
import com.fenvolio.im.event.EventBus2;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.v2.campus.bean.SchoolBean;
import com.lidroid.xutils.exception.HttpException;

import org.json.JSONException;
import org.json.JSONObject;

class AddClassCallback extends RequestCallback {

    final AddClassAdapter adapter;
    final Activity activity;
    /**
     * Row index captured when the request was sent; it indexes whatever list the adapter holds
     * when the reply arrives.
     */
    final int position;

    AddClassCallback(AddClassAdapter adapter, Activity activity, int position) {
        this.adapter = adapter;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onSuccess(String result) {
        Logger.warn(adapter.TAG + result);
        LoadingProgressHelper.stopLoadingActivity(activity);
        try {
            JSONObject json = new JSONObject(result);
            // getInt throws JSONException when result is missing or not a number, which leads to
            // the net_error toast below.
            int result2 = json.getInt("result");
            if (result2 == 1) {
                JSONObject data = json.getJSONObject("data");
                int schoolId = data.getInt("schoolId");
                String schoolName = data.getString("schoolName");
                SchoolBean school = new SchoolBean();
                // The numeric schoolId from the reply is kept as a string in SchoolBean.
                school.setSchoolId(String.valueOf(schoolId));
                school.setSchoolName(schoolName);
                adapter.classes.get(position).setIsJoinClass(true);
                adapter.notifyDataSetChanged();
                ToastUtils2.showShortToast(activity, activity.getResources().getString(R.string.add2class_invite_success));
                // After the row update, the school is saved, an Event with code 14 is dispatched,
                // hasAdd2Class is stored as true and TaskLauncher2.pending is set.
                ClassmatesManager.getInstance().saveSchool(activity, school);
                Event event = new Event(14);
                EventBus2.getInstance().dispatch(event);
                PreferenceUtils.putBoolean(activity, "hasAdd2Class", true);
                TaskLauncher2.pending = true;
            } else {
                String msg = json.getString("msg");
                ToastUtils2.showShortToast(activity, msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.verbose("addClass " + e.toString());
            ToastUtils2.showShortToastResource(activity, R.string.net_error);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // Transport failures close the loading screen and show the generic network error.
        LoadingProgressHelper.stopLoadingActivity(activity);
        ToastUtils2.showShortToastResource(activity, R.string.net_error);
    }

    @Override
    public void onProgress(long bytesWritten, long totalSize, boolean result) {
    }


}
