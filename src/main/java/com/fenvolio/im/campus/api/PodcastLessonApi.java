/*
 * Requests one lesson's play details through a CampusRequest whose parse maps the reply's data
 * object onto a PodcastBean; getInstance shares one lazily created instance.
 */
package com.fenvolio.im.campus.api;

import android.app.Activity;

import com.fenvolio.im.frame.callback.SessionManager;
import com.fenvolio.im.frame.callback.UrlConfig;
import com.fenvolio.im.v2.campus.bean.PodcastBean;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the details of the micro-lesson being played (topicPlay); they come as event 19.
 */
public class PodcastLessonApi {

    private static PodcastLessonApi instance;

    public static synchronized PodcastLessonApi getInstance() {
        if (instance == null) {
            instance = new PodcastLessonApi();
        }
        return instance;
    }

    public void loadPodcastLesson(Activity activity, String targetId) {
        UrlConfig session = SessionManager.getSession(activity.getApplicationContext());
        // targetId goes as a request parameter named "targetId", together with the topicPlay url
        // and path from the session.
        new CampusRequest(19) {
            @Override
            Object parse(JSONObject reply) throws JSONException {
                // The whole data object is mapped, so Gson ignores unknown fields and leaves
                // missing ones at PodcastBean's defaults; a reply without data throws
                // JSONException.
                return new Gson().fromJson(reply.getJSONObject("data").toString(), PodcastBean.class);
            }
        }.send(activity, session.topicPlayUrl, session.topicPlayPath, "targetId", targetId);
    }
}
