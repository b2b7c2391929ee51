/*
 * Handles the server reply after a book choice is submitted. It shows the returned msg as a toast
 * and, when result is positive, returns RESULT_OK to the caller and closes ChooseBookActivity.
 */
package com.fenvolio.im.v2.netschool.video;

import android.app.Activity;
import android.widget.Toast;

import com.fenvolio.im.frame.callback.RequestCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交选择回调
 */
class ChooseBookSubmitCallback extends RequestCallback
{
    /** 选择课本活动 */
    final ChooseBookActivity activity;

    /**
     * @param activity 选择课本活动
     */
    ChooseBookSubmitCallback(ChooseBookActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String rps)
    {
        try
        {
            JSONObject object = new JSONObject(rps);
            // A reply without a result key is ignored silently: there is no toast and the screen
            // stays open.
            if (object.has("result"))
            {
                int result = object.getInt("result");
                // getString throws if msg is missing, which skips both the toast and the finish
                // and only prints the stack trace.
                String msgs = object.getString("msg");
                Toast.makeText(activity, msgs, Toast.LENGTH_SHORT).show();
                if (result > 0)
                {
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException code, String res)
    {
        Toast.makeText(activity, res, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onProgress(long total, long current, boolean isLoading)
    {

    }
}
