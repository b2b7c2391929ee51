/*
 * Turns the class-list response into ClassmatesBean objects and announces the result on EventBus2
 * as event type 13. On a positive result each classList entry becomes a bean. On a non-positive
 * result the server message is toasted and an empty list is dispatched, so listeners get event 13
 * in both cases. A malformed body or an HTTP failure dispatches nothing.
 */
package com.fenvolio.im.campus.api;

import android.app.Activity;

import com.fenvolio.im.event.Event;
import com.fenvolio.im.event.EventBus2;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.v2.campus.bean.ClassmatesBean;
import com.lidroid.xutils.exception.HttpException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ClassListCallback extends RequestCallback {

    final ClassmatesManager owner;

    final Activity activity;

    ClassListCallback(ClassmatesManager owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onSuccess(String jsonStr) {
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            int result = jsonObj.getInt("result");
            // Any positive result counts as success, so 1 and 2 both take this branch.
            if (result > 0) {
                JSONObject dataObj = jsonObj.getJSONObject("data");
                JSONArray classArr = dataObj.getJSONArray("classList");

                List<ClassmatesBean> classList = new ArrayList<ClassmatesBean>();

                for (int i = 0; i < classArr.length(); i++) {
                    JSONObject classObj = classArr.getJSONObject(i);
                    String classId = classObj.getString("classId");
                    String className = classObj.getString("className");
                    int isJoinClass = classObj.getInt("isJoin");
                    boolean isJoin = false;
                    // Only the exact value 1 marks the class as joined; 0, 2 or any other number
                    // leaves isJoin false.
                    if (1 == isJoinClass) {
                        isJoin = true;
                    }

                    ClassmatesBean classmatesBean = new ClassmatesBean();
                    classmatesBean.setClassId(classId);
                    classmatesBean.setClassName(className);
                    classmatesBean.setIsJoinClass(isJoin);
                    classList.add(classmatesBean);
                }

                Event e = new Event(13);
                e.setData(classList);

                EventBus2.getInstance().dispatch(e);
            } else {
                String msg = jsonObj.getString("msg");
                ToastUtils2.showShortToast(activity, msg);
                Event e = new Event(13);
                // After a failed result, listeners read an empty list, not null.
                e.setData(new ArrayList<ClassmatesBean>());
                EventBus2.getInstance().dispatch(e);
            }
        } catch (JSONException e) {
            // A missing key or bad JSON ends here without any event, so listeners waiting for
            // event 13 are not told.
            e.printStackTrace();
        }
    }

    @Override
    public void onProgress(long current, long total, boolean isDownloading) {

    }

    @Override
    public void onFailure(HttpException error, String message) {
    }
}
