/*
 * Handles the reply to the answer-info request from MarkTaskUtils.getAnswerInfo, closing the
 * loading dialog first on every path. A reply with result 1 whose data has marking status 1
 * becomes event 1003 carrying that data. Any other status opens a one-button notice, and its
 * click, through AnswerInfoWarningListener, broadcasts a refresh and finishes the screen. Failed
 * or empty replies show a fixed toast, and error replies show the parsed error text.
 */
package com.fenvolio.im.marktask;

import android.app.Activity;
import android.content.Context;

import com.fenvolio.im.widget.dialog.MessageDialog;
import com.fenvolio.im.event.Event;
import com.fenvolio.im.event.EventBus2;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.http2.HttpCallback;
import com.fenvolio.im.mvp.correcttask.bean.AnswerInfoBean;
import com.fenvolio.im.mvp.correcttask.bean.RespondenceBean;
import com.example.ui.widget.dialog.LoadingDialog;
import com.google.gson.Gson;

final class AnswerInfoCallback implements HttpCallback {

    /**
     * AnswerInfoWarningListener reads this later to finish the screen, so it must be an Activity
     * whenever a notice is shown.
     */
    final Context context;

    AnswerInfoCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onSuccess(String s) {
        LoadingDialog.dismiss();
        RespondenceBean bean = new Gson().fromJson(s, RespondenceBean.class);
        Logger.verbose(MarkTaskUtils.TAG+"getAnswerInfo onSuccess："+s);
        if (bean != null && bean.getResult() == 1) {
            AnswerInfoBean data = bean.getData();
            if (data != null) {
                // Only status 1 lets marking go on; every other value leads to the notice with the
                // server's message.
                if (data.getMarkingStatus() == 1) {
                    Event event = new Event(1003);
                    event.setData(data);
                    EventBus2.getInstance().dispatch(event);
                } else {
                    // This cast throws ClassCastException if the callback was built with a Context
                    // that is not an Activity.
                    MessageDialog.Builder builder = new MessageDialog.Builder((Activity) context);
                    builder.setTitle("温馨提示");
                    builder.setMessage(data.getMsg());
                    // Passing this lets the listener reach context when the button is pressed,
                    // after onSuccess has returned.
                    builder.setNegativeButton("我知道了", new AnswerInfoWarningListener(this));
                    builder.create().show();
                }
            } else {
                // Result 1 with null data and a failed result end in the same fixed message.
                ToastUtils2.showShortToast(AnswerInfoCallback.this.context, "网络出错，请稍后重试");
            }
        } else {
            ToastUtils2.showShortToast(AnswerInfoCallback.this.context, "网络出错，请稍后重试");
        }
    }

    @Override
    public void onError(String s) {
        LoadingDialog.dismiss();
        Logger.verbose(MarkTaskUtils.TAG+"getAnswerInfo onFailure："+s);
        ToastUtils2.showShortToast(AnswerInfoCallback.this.context, CallbackWrapper.parseError(s));
    }

    @Override
    public void onNetworkError(String s) {
        // A network failure only closes the loading dialog.
        LoadingDialog.dismiss();
    }
}
