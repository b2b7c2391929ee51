/*
 * Handles the response to the invite-code join request. On result 1 it raises the reload flags on
 * the classmates fragment, TaskLauncher2 and the campus show fragment. It then stores the returned
 * school id and name through ClassmatesManager.saveSchool, shows the server message in a dialog
 * and dispatches event 59. Any other result dispatches event 57 carrying the server message. An
 * HTTP failure toasts a network error and dispatches event 60.
 */
package com.fenvolio.im.campus.api;

import android.app.Activity;

import com.fenvolio.im.R;
import com.fenvolio.im.device.TaskLauncher2;
import com.fenvolio.im.event.Event;
import com.fenvolio.im.event.EventBus2;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.dialog.CommonDialog;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.v2.campus.bean.SchoolBean;
import com.fenvolio.im.v2.campus.fragment.C2HWClassmatesFragment;
import com.fenvolio.im.v2.show.CampusShowFragment;
import com.lidroid.xutils.exception.HttpException;

import org.json.JSONException;
import org.json.JSONObject;

class SchoolJoinCallback extends RequestCallback {

    final ClassmatesManager owner;

    final Activity activity;

    SchoolJoinCallback(ClassmatesManager owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onSuccess(String jsonStr) {
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            int result = jsonObj.getInt("result");
            // Only exactly 1 counts as success here, unlike the class-list handler, which accepts
            // any positive value.
            if (result == 1) {
                //reload classmates list
                C2HWClassmatesFragment.needReload = true;
                // These static flags are set before the data is read, so they stay set even if
                // parsing below throws.
                TaskLauncher2.pending = true;
                // 学校加入成功准备刷新学校
                CampusShowFragment.shouldRefresh = true;
                JSONObject dataObj = jsonObj.getJSONObject("data");
                int schoolId = dataObj.getInt("schoolId");
                String schoolName = dataObj.getString("schoolName");

                SchoolBean bean = new SchoolBean();
                // The int id becomes text for SchoolBean and is parsed back to int by saveSchool,
                // so 42 round-trips as 42.
                bean.setSchoolId(String.valueOf(schoolId));
                bean.setSchoolName(schoolName);

                owner.saveSchool(activity, bean);
                // The server message is shown in a dialog whose single positive button cancels it
                // through CancelClickListener.
                String msg = jsonObj.getString("msg");
                //  加入成功对话框
               new CommonDialog.DialogBuilder(activity)
                       .setMessage(msg)
                       .setPositiveButton(R.string.dialog_choice_y,
                               new CancelClickListener(this)).create().show();

                PreferenceUtils.putBoolean(activity, "", true);
                Event event = new Event(59);
                EventBus2.getInstance().dispatch(event);
            } else {
                String errMsg = jsonObj.getString("msg");
                Event event = new Event(57);
                event.setData(errMsg);
                EventBus2.getInstance().dispatch(event);
            }
        } catch (JSONException e) {
            // A JSONException here leaves listeners without either event 59 or event 57.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(HttpException error, String message) {
        ToastUtils2.showShortToastResource(activity, R.string.net_error);
        Event event = new Event(60);
        EventBus2.getInstance().dispatch(event);
    }

    @Override
    public void onProgress(long current, long total, boolean isDownloading) {
    }
}
