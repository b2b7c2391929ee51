/*
 * Requests the joinable schools through an anonymous CampusRequest whose parse turns
 * data.schoolList into SchoolBean objects; the url and path come from the session config, and
 * getInstance shares one lazy instance.
 */
package com.fenvolio.im.campus.api;

import android.app.Activity;

import com.fenvolio.im.frame.callback.SessionManager;
import com.fenvolio.im.frame.callback.UrlConfig;
import com.fenvolio.im.v2.campus.bean.SchoolBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Loads the schools a user can join; the list (SchoolBean) comes as event 12.
 */
public class SchoolApi {

    private static SchoolApi instance;

    public static synchronized SchoolApi getInstance() {
        if (instance == null) {
            instance = new SchoolApi();
        }
        return instance;
    }

    /**
     * The session config is read on every call, so a changed session takes effect on the next
     * load.
     */
    public void loadSchools(Activity activity) {
        UrlConfig session = SessionManager.getSession(activity.getApplicationContext());
        new CampusRequest(12) {
            @Override
            Object parse(JSONObject reply) throws JSONException {
                // A missing data object or schoolList array throws JSONException; the TypeToken
                // keeps the element type past erasure, so each entry becomes a SchoolBean.
                List<SchoolBean> schools = new Gson().fromJson(
                        reply.getJSONObject("data").getJSONArray("schoolList").toString(),
                        new TypeToken<List<SchoolBean>>() { }.getType());
                return schools;
            }
        }.send(activity, session.getSchoolListUrl, session.getSchoolListPath);
    }
}
