/*
 * Loads the knowledge point video list. A successful response is parsed into
 * KnowledgePointVideoBean, stored on the activity and shown; parse errors and transport failures
 * each end in a toast.
 */
package com.fenvolio.im.v2.netschool.video;

import android.widget.Toast;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.xhttp.bean.KnowledgePointVideoBean;

/**
 * 知识点视频回调
 */
class KnowledgePointVideoCallback extends RequestCallback
{
    /** 知识点视图活动 */
    final KnowledgePointActivity activity;

    /**
     * @param activity 知识点视图活动
     */
    KnowledgePointVideoCallback(KnowledgePointActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onProgress(long total, long current, boolean isLoading)
    {
    }

    @Override
    public void onSuccess(String rps)
    {
        try
        {
            // The bean is stored before showVideoList, so it is already set on the activity even
            // if showing the list throws.
            activity.videoBean = KnowledgePointVideoBean.objectFromData(rps);
            activity.showVideoList(activity.videoBean);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Toast.makeText(activity, R.string.net_error,
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException code, String res)
    {
        // The failure text from the request layer is shown as it is.
        Toast.makeText(activity, res, Toast.LENGTH_SHORT).show();
    }
}
