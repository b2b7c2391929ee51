/*
 * Handles the reply to a watch report for a knowledge point video. It records the playback
 * position; when the server returns a star count no lower than the activity's current one, it
 * marks the video watched, shows the stars, refreshes the list and reports RESULT_OK to the
 * caller.
 */
package com.fenvolio.im.v2.netschool.video;

import android.app.Activity;
import android.widget.Toast;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 观看获取星星回调
 */
class WatchStarCallback extends RequestCallback
{
    /** 知识点视图活动 */
    final KnowledgePointActivity activity;
    /**
     * Playback position handed in by the caller; it is copied to lastPlayMs when the reply
     * arrives.
     */
    final int position;

    /**
     * @param activity 知识点视图活动
     */
    WatchStarCallback(KnowledgePointActivity activity, int position)
    {
        this.activity = activity;
        this.position = position;
    }

    private void handleStarResponse(String text) {
        int starNumber;
        try {
            JSONObject jsonObject = new JSONObject(text);
            if (jsonObject.has("result") && jsonObject.getInt("result") > 0) {
                if (jsonObject.has("data") && jsonObject.getJSONObject("data").has("starNumber")) {
                    starNumber = jsonObject.getJSONObject("data").getInt("starNumber");
                    // A count lower than starNum is ignored, so the shown total never goes down.
                    // For example, with starNum 3 a reply of 2 changes nothing, while a reply of 3
                    // or 4 updates the screen.
                    if (starNumber < activity.starNum) {
                        return ;
                    }
                    activity.currentVideo.setIsWatched(1);
                    activity.showStars(starNumber);
                    activity.markVideoWatched();
                    activity.starNum = starNumber;
                    activity.videoListAdapter.notifyDataSetChanged();
                    activity.setResult(Activity.RESULT_OK);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onProgress(long total, long current, boolean isLoading)
    {
    }

    @Override
    public void onSuccess(String rps)
    {
        // The position is set before parsing, so it is kept even when the reply is not a success.
        activity.lastPlayMs = position;
        try
        {
            handleStarResponse(rps);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity, R.string.net_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Failures are ignored, and lastPlayMs keeps its old value.
     */
    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException code, String res)
    {

    }
}
