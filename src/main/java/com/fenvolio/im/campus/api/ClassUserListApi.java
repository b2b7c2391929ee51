package com.fenvolio.im.campus.api;

import android.app.Activity;

import com.fenvolio.im.frame.callback.SessionManager;
import com.fenvolio.im.frame.callback.UrlConfig;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.xhttp.bean.UserBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * The classmates tree: the school's classes come as event 15 (GroupListCallback), the users of
 * one class (UserBean) as event 16.
 */
public class ClassUserListApi {

    final String tag = ClassUserListApi.class.getSimpleName();

    private static ClassUserListApi instance;

    public static synchronized ClassUserListApi getInstance() {
        if (instance == null) {
            instance = new ClassUserListApi();
        }
        return instance;
    }

    public void loadSchoolUsers(Activity activity) {
        UrlConfig session = SessionManager.getSession(activity.getApplicationContext());
        new CampusRequest(15) {
            @Override
            public void onSuccess(String body) {
                new GroupListCallback(ClassUserListApi.this, activity).onSuccess(body);
            }

            @Override
            Object parse(JSONObject reply) {
                return null;
            }
        }.send(activity, session.getClassListUrl, session.getClassListPath,
                "schoolId", String.valueOf(PreferenceUtils.getInt2(activity, "schoolId", 0)));
    }

    public void loadClassUsers(Activity activity, String classId) {
        UrlConfig session = SessionManager.getSession(activity.getApplicationContext());
        new CampusRequest(16) {
            @Override
            Object parse(JSONObject reply) throws JSONException {
                List<UserBean> users = new Gson().fromJson(
                        reply.getJSONObject("data").getJSONArray("userList").toString(),
                        new TypeToken<List<UserBean>>() { }.getType());
                return users;
            }
        }.send(activity, session.getClassUserListUrl, session.getClassUserListPath,
                "classId", classId);
    }
}
