/*
 * HTTP callback for the home screen's task-count request. It parses the JSON reply and writes
 * three counts into the fragment's text views, or shows the server's message.
 */
package com.fenvolio.im.v3.fragment;

import android.content.Context;

import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.http2.HttpCallback;
import com.fenvolio.im.v3.bean.HomeTaskCountBean;
import com.google.gson.Gson;

class HomeTaskCountCallback implements HttpCallback {
    HomeTaskCountCallback(HomeNewFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    final HomeNewFragment fragment;

    final Context context;

    @Override
    public void onError(String s) {
        // Request errors show the error text to the user as a short toast.
        ToastUtils2.showShortToast(context,s);
    }

    @Override
    public void onSuccess(String s) {
        // A parse failure, or a null bean from an empty body, throws inside the try. It is only
        // logged at verbose level, so the counters keep their old text.
        try {
            HomeTaskCountBean bean = new Gson().fromJson(s,HomeTaskCountBean.class);
            // A result of 1 means success. Any other value shows the server's msg instead of
            // updating the counts.
            if(bean.getResult() == 1){
                HomeTaskCountBean.TaskCountData data = bean.getData();
                // A successful reply without data leaves the views unchanged.
                if(data != null){
                    fragment.waitCountView.setText(String.valueOf(data.getBeCompletedCount()));
                    fragment.noStartCountView.setText(String.valueOf(data.getNotBeginCount()));
                    fragment.markCountView.setText(String.valueOf(data.getBeMarkCount()));
                }
            }else {
                ToastUtils2.showShortToast(context,bean.getMsg());
            }

        }catch (Exception e){
            Logger.verbose(e.toString());
        }
    }

    /**
     * Network errors are ignored, so no toast appears and the counts are not updated.
     */
    @Override
    public void onNetworkError(String s) {

    }
}
