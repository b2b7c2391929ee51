/*
 * Applies the outcome of a collect or uncollect request. On success it flips
 * VideoLessonInfoActivity.collected and swaps the title icon to match; on a non-positive result it
 * only shows the server message.
 */
package com.fenvolio.im.v2.netschool.video;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.SuperBean;
import com.google.gson.Gson;

/**
 * 收藏/取消收藏视频回调
 */
class CollectCallback extends RequestCallback
{
    /** 收藏按钮点击监听器 */
    final CollectClickListener parent;

    /**
     * @param parent 收藏按钮点击监听器
     */
    CollectCallback(CollectClickListener parent)
    {
        this.parent = parent;
    }

    @SuppressWarnings("all")
    @Override
    public void onSuccess(String rps)
    {
        try
        {
            SuperBean data = new Gson().fromJson(rps,
                    SuperBean.class);
            // A result below 1 leaves the state untouched, so the icon only changes after the
            // server confirms the change.
            if(data.getResult() < 1)
            {
                ToastUtils2.showShortToast(parent.activity.getActivity(),
                        data.getMsg());
                return ;
            }
            // 成功后变换状态
            if(parent.activity.collected)
            {
                // The flag is toggled locally rather than read back from the response. This
                // matches CollectClickListener, which sends 0 when the lesson is collected and 1
                // when it is not.
                parent.activity.collected = false;
                parent.activity.collectIcon.setImageResource(R.drawable.v2_podcast_title_collect_normal);
            }
            else
            {
                parent.activity.collected = true;
                parent.activity.collectIcon.setImageResource(R.drawable.v2_podcast_title_collect_select);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Failures are ignored: there is no toast and the collected state stays as it was.
     */
    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException code, String res)
    {
    }

    @Override
    public void onProgress(long total, long current, boolean isLoading)
    {
    }

}
