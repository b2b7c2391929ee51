/*
 * Handles the reply to a score submission made by MarkTaskUtils.postCorrect, closing the loading
 * dialog first on every path. With result 1 and data present, an accepted score (isResult true)
 * becomes event 1005 carrying the data. A rejected score is split by marking status: 7 shows a
 * notice whose button dispatches event 1004 with the same data, while 5 and 4 show a notice whose
 * button broadcasts a refresh and finishes the screen.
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
import com.fenvolio.im.mvp.correcttask.bean.CorrectBean;
import com.example.ui.widget.dialog.LoadingDialog;
import com.google.gson.Gson;

final class CorrectCallback implements HttpCallback {

        /**
         * Cast to Activity for every dialog and by the finishing listeners, so it must be an
         * Activity whenever a submission is rejected.
         */
        final Context context;

        CorrectCallback(Context context) {
            this.context = context;
        }

        @Override
        public void onSuccess(String s) {
            LoadingDialog.dismiss();
            Logger.verbose(MarkTaskUtils.TAG+"postCorrcet onSuccess："+s);
            CorrectBean bean = new Gson().fromJson(s, CorrectBean.class);
            if (bean != null) {
                if (bean.getResult() == 1) {
                    CorrectBean.CorrectedData data = bean.getData();
                    if(data!=null){
                        // isResult is checked before the marking status, so an accepted score
                        // never reaches the dialogs, whatever its status.
                        if(data.isResult()){
                            Event event = new Event(1005);
                            event.setData(data);
                            EventBus2.getInstance().dispatch(event);
                        }else{
                            // Example: isResult false with status 7 keeps the screen open, and
                            // once the user confirms, the rejected data is passed on through event
                            // 1004.
                            if(data.getMarkingStatus()==7){
                                MessageDialog.Builder builder = new MessageDialog.Builder(((Activity) context));
                                builder.setTitle("给分失败");
                                builder.setMessage(data.getMsg());
                                builder.setNegativeButton("我知道了", new CorrectedScoreListener(this, data));
                                builder.create().show();
                            }else if(data.getMarkingStatus()==5){
                                MessageDialog.Builder builder = new MessageDialog.Builder((Activity) context);
                                builder.setTitle("温馨提示");
                                builder.setMessage(data.getMsg());
                                builder.setNegativeButton("我知道了", new CorrectFailureFinishListener(this));
                                builder.create().show();
                            }else if(data.getMarkingStatus()==4){
                                MessageDialog.Builder builder = new MessageDialog.Builder((Activity) context);
                                builder.setTitle("温馨提示");
                                builder.setMessage(data.getMsg());
                                builder.setNegativeButton("我知道了", new CorrectStatusFinishListener(this));
                                builder.create().show();
                            }
                        }
                    }
                }
            }
        }

        @Override
        public void onError(String s) {
            LoadingDialog.dismiss();
            ToastUtils2.showShortToast(CorrectCallback.this.context, CallbackWrapper.parseError(s));
            Logger.verbose(MarkTaskUtils.TAG+"postCorrcet onFailure："+s);
        }

        @Override
        public void onNetworkError(String s) {
            // A network failure only closes the loading dialog.
            LoadingDialog.dismiss();
        }
    }
