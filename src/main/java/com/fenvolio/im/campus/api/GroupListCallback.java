/*
 * Converts the class-group response into one flat ClassmatesGroupBean list and dispatches it as
 * event type 15. Current classes come first as GRADE entries with their student count. If there
 * are former classes, a GROUP header with id "-1" and a localized title follows, then those
 * classes as GRADE entries without a count. For example, two current and one old class give four
 * entries: GRADE, GRADE, header, GRADE. A non-positive result, malformed JSON or an HTTP failure
 * sends no event.
 */
package com.fenvolio.im.campus.api;

import android.app.Activity;
import android.util.Log;

import com.fenvolio.im.R;
import com.fenvolio.im.event.Event;
import com.fenvolio.im.event.EventBus2;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.v2.campus.bean.ClassmatesGroupBean;
import com.fenvolio.im.v2.campus.bean.ClassmatesGroupType;
import com.lidroid.xutils.exception.HttpException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class GroupListCallback extends RequestCallback {


    final ClassUserListApi owner;

    final Activity activity;

    GroupListCallback(ClassUserListApi owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onSuccess(String jsonStr) {
        try {
            // The raw body is logged at warn level before parsing.
            Logger.warn("getClassList  " + jsonStr);
            JSONObject jsonObj = new JSONObject(jsonStr);
            int result = jsonObj.getInt("result");
            if (result > 0) {
                JSONObject dataObj = jsonObj.getJSONObject("data");
                JSONArray classArr = dataObj.getJSONArray("nowClassList");

                List<ClassmatesGroupBean> classList = new ArrayList<ClassmatesGroupBean>();

                for (int i = 0; i < classArr.length(); i++) {
                    JSONObject classObj = classArr.getJSONObject(i);
                    String classId = classObj.getString("classId");
                    String className = classObj.getString("className");
                    // studentNum must be numeric; otherwise getInt throws JSONException and the
                    // whole list is dropped.
                    int studentNumber = classObj.getInt("studentNum");

                    ClassmatesGroupBean classBean = new ClassmatesGroupBean();
                    classBean.setClassId(classId);
                    classBean.setClassName(className);
                    // The count is stored as text, so 30 becomes "30".
                    classBean.setStudentNumber(String.valueOf(studentNumber));
                    classBean.setGroupType(ClassmatesGroupType.GRADE);
                    classList.add(classBean);
                }

                JSONArray oldClass = dataObj.getJSONArray("oldClassList");
                // The header is added only when at least one old class exists, so an empty history
                // shows no header row.
                if (oldClass.length() > 0) {
                    ClassmatesGroupBean classBean = new ClassmatesGroupBean();
                    classBean.setClassName(activity.getString(R.string.classmates_history_class));
                    // The header gets id "-1" and type GROUP, which sets it apart from the GRADE
                    // class entries.
                    classBean.setClassId("-1");
                    classBean.setGroupType(ClassmatesGroupType.GROUP);
                    classList.add(classBean);
                }
                for (int i = 0; i < oldClass.length(); i++) {
                    JSONObject classObj = oldClass.getJSONObject(i);
                    String classId = classObj.getString("classId");
                    String className = classObj.getString("className");
                    ClassmatesGroupBean classBean = new ClassmatesGroupBean();
                    classBean.setClassId(classId);
                    classBean.setClassName(className);
                    classBean.setGroupType(ClassmatesGroupType.GRADE);
                    classList.add(classBean);
                }
                Event event2 = new Event(15);
                event2.setData(classList);
                EventBus2.getInstance().dispatch(event2);
            } else {
                String errMsg = jsonObj.getString("msg");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(HttpException error, String message) {
        // Failure is only logged under the owner's tag; no event is dispatched.
        Log.e(owner.tag, "onFailure" + message);
    }

    @Override
    public void onProgress(long current, long total, boolean isDownloading) {

    }
}
