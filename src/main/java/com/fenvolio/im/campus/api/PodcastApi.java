/*
 * Sends the two collection requests through anonymous CampusRequest subclasses, and reads each url
 * and path from the session's UrlConfig at call time. Each parse turns the reply into that event's
 * result, and getInstance shares one lazily created instance.
 */
package com.fenvolio.im.campus.api;

import android.app.Activity;

import com.fenvolio.im.frame.callback.SessionManager;
import com.fenvolio.im.frame.callback.UrlConfig;
import com.fenvolio.im.v2.campus.bean.PodcastBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * The user's collected micro-lessons: the list (PodcastBean) comes as event 20, and clearing the
 * whole collection is answered by event 21.
 */
public class PodcastApi {

    private static PodcastApi instance;

    /**
     * Synchronized, so two first callers cannot each create an instance.
     */
    public static synchronized PodcastApi getInstance() {
        if (instance == null) {
            instance = new PodcastApi();
        }
        return instance;
    }

    /**
     * Requests the collected-lessons url and reads data.lessonList into PodcastBean objects; a
     * reply without either key makes parse throw JSONException.
     */
    public void loadPodcastsByGrade(Activity activity) {
        UrlConfig session = SessionManager.getSession(activity.getApplicationContext());
        new CampusRequest(20) {
            @Override
            Object parse(JSONObject reply) throws JSONException {
                // The TypeToken subclass keeps the full List<PodcastBean> type past erasure, so
                // Gson builds PodcastBean elements rather than maps.
                List<PodcastBean> lessons = new Gson().fromJson(
                        reply.getJSONObject("data").getJSONArray("lessonList").toString(),
                        new TypeToken<List<PodcastBean>>() { }.getType());
                return lessons;
            }
        }.send(activity, session.getCollectLessonsUrl, session.getCollectLessonsPath);
    }

    /**
     * Clears the whole collection.
     */
    public void loadPodcastTotal(Activity activity) {
        UrlConfig session = SessionManager.getSession(activity.getApplicationContext());
        new CampusRequest(21) {
            @Override
            Object parse(JSONObject reply) {
                // Nothing is read from the clear reply; null is the result of event 21.
                return null;
            }
        }.send(activity, session.clearCollectUrl, session.clearCollectPath);
    }
}
