/*
 * A request callback for ChooseBookActivity that ignores progress, success and failure alike, for
 * requests whose reply the screen does not need. The activity reference is stored but never read.
 */
package com.fenvolio.im.v2.netschool.video;

import com.fenvolio.im.frame.callback.RequestCallback;

/**
 * 空操作课本回调
 */
class NoopBookCallback extends RequestCallback
{
    /** 选择课本活动 */
    final ChooseBookActivity activity;

    /**
     * @param activity 选择课本活动
     */
    NoopBookCallback(ChooseBookActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onProgress(long total, long current, boolean isLoading)
    {
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException code, String res)
    {
        // 哎，不做什么
    }

    @Override
    public void onSuccess(String rps)
    {
        // 什么也不做
    }
}
