package com.fenvolio.im.campus.api;

import android.app.Activity;

import com.fenvolio.im.event.Event;
import com.fenvolio.im.event.EventBus2;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.lidroid.xutils.exception.HttpException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The school-info reply of the homework screen: a user in a school has it saved, login state 1
 * reported (event 2) and the courses loaded; a user without one gets state 2. A failed request
 * shows the error view (event 55).
 */
class AddClassCallback extends RequestCallback {

    final SchoolInfoRequest owner;
    final Activity activity;

    AddClassCallback(SchoolInfoRequest owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content) {
        Event event = new Event(2);
        try {
            JSONObject json = new JSONObject(content);
            if (json.getInt("result") == 1) {
                JSONObject data = json.getJSONObject("data");
                PreferenceUtils.putInt(activity, "schoolId", data.getInt("schoolId"));
                PreferenceUtils.putString(activity, "schoolName", data.getString("schoolName"));
                event.setData(1);
                EventBus2.getInstance().dispatch(event);
                owner.loadCourses(activity);
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        event.setData(2);
        EventBus2.getInstance().dispatch(event);
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        EventBus2.getInstance().dispatch(new Event(55));
    }

    @Override
    public void onProgress(long current, long total, boolean forUpload) {
    }
}
