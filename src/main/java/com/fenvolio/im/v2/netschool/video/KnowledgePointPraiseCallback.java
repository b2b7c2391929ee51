/*
 * Response handler for a knowledge-point praise request. It reaches the screen through the click
 * listener that sent the request. On success it passes the raw body to handlePraiseResponse, and
 * any exception from that shows net_error. On failure it shows the library's message.
 */
package com.fenvolio.im.v2.netschool.video;

import android.widget.Toast;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;

/**
 * 知识点点赞回调
 */
class KnowledgePointPraiseCallback extends RequestCallback
{
    /** 知识点点赞点击监听器 */
    final KnowledgePointPraiseClickListener parent;

    /**
     * @param parent 知识点点赞点击监听器
     */
    KnowledgePointPraiseCallback(KnowledgePointPraiseClickListener parent)
    {
        this.parent = parent;
    }

    @Override
    public void onSuccess(String rps)
    {
        try
        {
            // Parsing and UI updates happen in the activity. This class only routes the body and
            // reports errors.
            parent.activity.handlePraiseResponse(rps);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Toast.makeText(parent.activity, R.string.net_error,
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException code, String res)
    {
        Toast.makeText(parent.activity, res, Toast.LENGTH_SHORT).show();
        // 失败后不刷新
    }

    @Override
    public void onProgress(long total, long current, boolean isLoading)
    {
    }

}
