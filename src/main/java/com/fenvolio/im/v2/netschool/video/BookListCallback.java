/*
 * Receives the book list response for ChooseBookActivity. It stops the loading indicator first,
 * then parses the JSON with Gson and either passes the version list to showBookVersions or shows
 * the server message as a toast.
 */
package com.fenvolio.im.v2.netschool.video;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.BookBean;
import com.google.gson.Gson;

/**
 * 课本列表加载回调
 */
class BookListCallback extends RequestCallback
{
    /** 选择课本活动 */
    final ChooseBookActivity activity;

    /**
     * @param activity 选择课本活动
     */
    BookListCallback(ChooseBookActivity activity)
    {
        this.activity = activity;
    }

    @SuppressWarnings({ "boxing", "all" })
    @Override
    public void onSuccess(String rps)
    {
        // The indicator is stopped before parsing, so it is dismissed even when parsing throws.
        LoadingProgressHelper.stopLoadingActivity(activity
                .getActivity());
        try
        {
            Gson gson = new Gson();
            BookBean data = gson.fromJson(rps,
                    BookBean.class);
            // Any result above zero counts as success; zero or a negative value shows the server's
            // msg instead.
            boolean result = data.getResult() > 0;
            if (result)
            {
                activity.showBookVersions(data.getData()
                        .getBookVersionList());
            }
            else
            {
                ToastUtils2.showShortToast(activity.getActivity(),
                        data.getMsg());
            }
        }
        catch (Exception e)
        {
            // Malformed JSON, a null bean from an empty reply, or a missing data field all end
            // here and are reported with the generic network error string.
            e.printStackTrace();
            Logger.verbose(e.toString());
            ToastUtils2.showShortToastResource(activity.getActivity(),
                    R.string.net_error);
        }
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException code, String res)
    {
        LoadingProgressHelper.stopLoadingActivity(activity
                .getActivity());
        // On a transport failure the response text is shown as it is.
        ToastUtils2.showShortToast(activity.getActivity(), res);
    }

    @Override
    public void onProgress(long total, long current, boolean isLoading)
    {
    }
}
