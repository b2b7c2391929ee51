/*
 * Decides what happens after MarkTaskUtils.checkTask asks whether a task can be marked. After the
 * loading dialog closes, a reply with result 1 and marking status 1 opens CorrectTaskActivity.
 * Status 3 opens a two-button dialog whose buttons either just cancel or dispatch event 1006, and
 * any other status opens a one-button notice that broadcasts a refresh. Each dialog listener keeps
 * a reference to this callback. Error replies become a toast, and network failures only close the
 * loading dialog.
 */
package com.fenvolio.im.marktask;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.fenvolio.im.widget.dialog.MessageDialog;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.http2.HttpCallback;
import com.fenvolio.im.mvp.correcttask.activity.CorrectTaskActivity;
import com.fenvolio.im.mvp.correcttask.bean.CheckMarkTaskBean;
import com.example.ui.widget.dialog.LoadingDialog;
import com.google.gson.Gson;

final class CheckTaskCallback implements HttpCallback {
        final Context context;
        /**
         * Passed through unchanged as the "taskId" extra of the marking screen; taskName travels
         * the same way.
         */
        final String taskId;
        final String taskName;

        CheckTaskCallback(Context context, String taskId, String taskName) {
            this.context = context;
            this.taskId = taskId;
            this.taskName = taskName;
        }

        @Override
        public void onSuccess(String s) {
            LoadingDialog.dismiss();
            Logger.verbose(MarkTaskUtils.TAG+" checkTask onSuccess: " + s);
            // Parsing, the Activity casts and startActivity all sit in this block, so any
            // exception they throw is only logged and the user sees nothing.
            try {
                CheckMarkTaskBean base = new Gson().fromJson(s, CheckMarkTaskBean.class);
                // A null bean, a result other than 1 or null data fall through without any
                // message.
                if (base != null) {
                    if (base.getResult() == 1) {
                        CheckMarkTaskBean.CheckMarkTaskData data = base.getData();
                        if (data != null) {
                            int markingStatus = data.getMarkingStatus();
                            if (markingStatus == 1) {
                                Intent intent = new Intent(context, CorrectTaskActivity.class);
                                intent.putExtra("taskId", taskId);
                                // This allotment reference comes from the reply, not from the
                                // correctAllotRef that checkTask sent with the request.
                                intent.putExtra("correctAllotRef", data.getCorrectAllotRef());
                                intent.putExtra("taskName", taskName);
                                context.startActivity(intent);
                            } else {
                                if (markingStatus == 3) {
                                    // Both dialog branches cast the stored Context, so it must be
                                    // an Activity for statuses other than 1.
                                    MessageDialog.Builder builder = new MessageDialog.Builder((Activity) context);
                                    builder.setTitle("未作答不能批改");
                                    builder.setMessage(data.getMsg());
                                    // The negative button only cancels; the positive button
                                    // dispatches event 1006 through CancelMarkingListener.
                                    builder.setNegativeButton("取消", new DismissDialogListener(this));
                                    builder.setPositiveButton("去完成", new CancelMarkingListener(this));
                                    builder.create().show();
                                } else {
                                    MessageDialog.Builder builder = new MessageDialog.Builder((Activity) context);
                                    builder.setTitle("温馨提示");
                                    builder.setMessage(data.getMsg());
                                    // The only button on this notice dispatches event 101 and
                                    // posts a refresh, but leaves the current screen open.
                                    builder.setNegativeButton("我知道了", new CheckTaskRefreshListener(this));
                                    builder.create().show();
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Logger.verbose(e.toString());
            }
        }

        @Override
        public void onError(String s) {
            LoadingDialog.dismiss();
            Logger.verbose(MarkTaskUtils.TAG+" checkTask onFailure: " + s);
            ToastUtils2.showShortToast(context, CallbackWrapper.parseError(s));
        }

        @Override
        public void onNetworkError(String s) {
            // A network failure only closes the loading dialog.
            LoadingDialog.dismiss();
        }
    }
