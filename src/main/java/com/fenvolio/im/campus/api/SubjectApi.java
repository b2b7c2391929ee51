/*
 * Requests every subject through an anonymous CampusRequest whose parse reads data.subjectList
 * into CourseBean objects; the url and path come from the session's UrlConfig, and getInstance
 * shares one lazy instance.
 */
package com.fenvolio.im.campus.api;

import android.app.Activity;

import com.fenvolio.im.frame.callback.SessionManager;
import com.fenvolio.im.frame.callback.UrlConfig;
import com.fenvolio.im.v2.campus.bean.CourseBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Loads all subjects of the micro-lessons; the list (CourseBean) comes as event 18.
 */
public class SubjectApi {

    private static SubjectApi instance;

    public static synchronized SubjectApi getInstance() {
        if (instance == null) {
            instance = new SubjectApi();
        }
        return instance;
    }

    public void loadAllSubjects(Activity activity) {
        UrlConfig session = SessionManager.getSession(activity.getApplicationContext());
        new CampusRequest(18) {
            @Override
            Object parse(JSONObject reply) throws JSONException {
                // Subjects are typed as CourseBean; a reply without data or subjectList throws
                // JSONException out of parse, and the TypeToken keeps the element type so Gson
                // builds CourseBean objects.
                List<CourseBean> subjects = new Gson().fromJson(
                        reply.getJSONObject("data").getJSONArray("subjectList").toString(),
                        new TypeToken<List<CourseBean>>() { }.getType());
                return subjects;
            }
        }.send(activity, session.getAllSubjectListUrl, session.getAllSubjectListPath);
    }
}
