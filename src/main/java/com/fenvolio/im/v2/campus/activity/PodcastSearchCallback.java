/*
 * Parses the JSON response of a podcast search and reports each outcome through
 * PodcastSearchActivity.showSearchResults, passing along the refresh flag given at construction. A
 * result code of 1 or 2 yields a list of PodcastBean built from data.lessonList. A code of 3
 * yields no list with the third argument true. A code of zero or below, a JSON error or a network
 * failure yields no list with false, and a non-positive code also toasts the server's msg through
 * the stored context.
 */
package com.fenvolio.im.v2.campus.activity;

import android.app.Activity;

import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.v2.campus.bean.PodcastBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PodcastSearchCallback extends RequestCallback {


    final PodcastSearchActivity activity;
    final boolean refresh;
    /**
     * Used only to show the error toast; the activity field receives the results.
     */
    final  Activity context;

    PodcastSearchCallback(PodcastSearchActivity podcastSearchActivity, boolean refresh, Activity context) {
        this.activity = podcastSearchActivity;
        this.refresh = refresh;
        this.context = context;

    }

    @Override
    public void onProgress(long current, long count, boolean done) {

    }

    @Override
    public void onSuccess(String responseStr) {

        Logger.warn("jsonStr" + responseStr);
        try {
            // Any missing field or malformed JSON ends in the catch below, which reports it to the
            // activity as a failed page.
            JSONObject jsonObject = new JSONObject(responseStr);
            // Codes 1 to 3 and non-positive values have branches below; any other positive value
            // matches none, so showSearchResults is not called for it.
            int result = jsonObject.getInt("result");
            if (result == 1 || result == 2) {
                JSONObject data = jsonObject.getJSONObject("data");
                JSONArray jsonArray = data.getJSONArray("lessonList");
                List<PodcastBean> podcastBeans = new ArrayList<PodcastBean>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json = jsonArray.getJSONObject(i);
                    int targetType = json.getInt("targetType");
                    long targetId = json.getLong("targetId");
                    String url = json.getString("pic");
                    String title = json.getString("targetTitle");
                    String teacher = json.getString("teacher");
                    String subTitle = json.getString("subTitle");
                    int grade = json.getInt("gradeId");

                    PodcastBean podcast = new PodcastBean();
                    podcast.setTargetTitle(title);
                    podcast.setTargetType(targetType);
                    podcast.setTargetId(targetId);
                    podcast.setPic(url);
                    podcast.setGradeId(grade);
                    podcast.setTeacher(teacher);
                    podcast.setSubTitle(subTitle);
                    podcastBeans.add(podcast);

                }
                // For a non-empty list the third argument is true only for result 2; an empty
                // lessonList passes true whatever the code. For example, result 1 with three items
                // passes false, and result 1 with no items passes true.
                if (podcastBeans.size() > 0) {
                    activity.showSearchResults(refresh, podcastBeans, 2 == result ? true : false);
                } else {
                    activity.showSearchResults(refresh, podcastBeans, true);
                }


            } else if (result == 3) {
                activity.showSearchResults(refresh, null, true);
            } else if (result <= 0) {
                activity.showSearchResults(refresh, null, false);
                // For a non-positive code the server's msg text is shown as a short toast after
                // the empty result has been reported.
                String error = jsonObject.getString("msg");
                ToastUtils2.showShortToast(context, error);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A parse error is reported the same way as a non-positive result code, but without a
            // toast.
            activity.showSearchResults(refresh, null, false);
        }

    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException requestError, String responseStr) {


        // A network failure reports no list with false, matching the parse-error path.
        activity.showSearchResults(refresh, null, false);//失败


    }
}
