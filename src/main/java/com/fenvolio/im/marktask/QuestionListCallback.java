/*
 * Handles the reply to the question-list request from MarkTaskUtils.getQuestionList. Every outcome
 * closes the loading dialog. For a parsed reply with result 1, its data, not the whole bean, is
 * dispatched on EventBus2, and error replies become a toast.
 */
package com.fenvolio.im.marktask;

import android.content.Context;

import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.http2.HttpCallback;
import com.fenvolio.im.event.Event;
import com.fenvolio.im.event.EventBus2;
import com.fenvolio.im.mvp.correcttask.bean.QuestionData;
import com.example.ui.widget.dialog.LoadingDialog;
import com.google.gson.Gson;

final class QuestionListCallback implements HttpCallback {

        final Context context;

        QuestionListCallback(Context context) {
            this.context = context;
        }

        @Override
        public void onSuccess(String s) {
            LoadingDialog.dismiss();
            Logger.verbose(MarkTaskUtils.TAG+"getQuestionList onSuccess："+s);
            QuestionData bean = new Gson().fromJson(s, QuestionData.class);
            if (bean != null) {
                // A null bean or any other result ends here with no event and no message.
                if (bean.getResult() == 1) {
                    Event event = new Event(1001);
                    event.setData(bean.getData());
                    EventBus2.getInstance().dispatch(event);
                }
            }
        }

        @Override
        public void onError(String s) {
            LoadingDialog.dismiss();
            Logger.verbose(MarkTaskUtils.TAG+"getQuestionList onFailure："+s);
            ToastUtils2.showShortToast(QuestionListCallback.this.context, CallbackWrapper.parseError(s));
        }

        @Override
        public void onNetworkError(String s) {
            // A network failure only closes the loading dialog.
            LoadingDialog.dismiss();
        }
    }
