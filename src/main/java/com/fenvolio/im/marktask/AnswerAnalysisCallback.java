/*
 * Handles the reply to the answer-analysis request sent by MarkTaskUtils.getAnswerAnalysis. Every
 * outcome closes the loading dialog that was opened before the request. A parsed reply with result
 * 1 is forwarded as event 1002 on EventBus2, and an error reply is shown as a short toast.
 */
package com.fenvolio.im.marktask;

import android.content.Context;

import com.fenvolio.im.event.Event;
import com.fenvolio.im.event.EventBus2;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.SuperBean;
import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.http2.HttpCallback;
import com.fenvolio.im.mvp.correcttask.bean.AnswerAnalysisBean;
import com.example.ui.widget.dialog.LoadingDialog;
import com.google.gson.Gson;

final class AnswerAnalysisCallback implements HttpCallback {

        /**
         * Used only to show the error toast; nothing in this class casts it to an Activity.
         */
        final Context context;

        AnswerAnalysisCallback(Context context) {
            this.context = context;
        }

        @Override
        public void onSuccess(String s) {
            LoadingDialog.dismiss();
            Logger.verbose(MarkTaskUtils.TAG+"getAnswerAnalysis onSuccess："+s);
            // The reply is parsed as AnswerAnalysisBean but held as SuperBean, and the whole bean,
            // not a data part, becomes the event payload.
            SuperBean bean = new Gson().fromJson(s, AnswerAnalysisBean.class);
            if (bean != null) {
                // A null bean or any other result code ends here with no event and no toast.
                if (bean.getResult() == 1) {
                    Event event = new Event(1002);
                    event.setData(bean);
                    EventBus2.getInstance().dispatch(event);
                }
            }
        }

        @Override
        public void onError(String s) {
            Logger.verbose(MarkTaskUtils.TAG+"getAnswerAnalysis onFailure："+s);
            LoadingDialog.dismiss();
            ToastUtils2.showShortToast(AnswerAnalysisCallback.this.context, CallbackWrapper.parseError(s));
        }

        @Override
        public void onNetworkError(String s) {
            // A network failure only closes the loading dialog; no message is shown.
            LoadingDialog.dismiss();
        }
    }
