/*
 * Delivers on the main thread a 2xx body that has already been parsed as SuperBean. After
 * dismissing any session dialog, it parses the body again and checks the result code. The two
 * submit-error codes show a dialog with the bean's msg and leave the error callback to the
 * dialog's OK button. Every other body, including one that Gson maps to null, goes to onSuccess
 * unchanged. Nothing is dispatched when the owner's callback is null.
 */
package com.fenvolio.im.http2;

import com.fenvolio.im.frame.C2HW_Application;
import com.fenvolio.im.frame.callback.SessionManager;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.xhttp.bean.SuperBean;
import com.fenvolio.im.widget.dialog.MessageDialog;
import com.fenvolio.im.marktask.CurrentActivityHolder;

import com.google.gson.Gson;

class SuccessDispatchTask implements Runnable {

    final ApiCallback owner;
    final String body;

    SuccessDispatchTask(ApiCallback owner, String body) {
        this.owner = owner;
        this.body = body;
    }

    @Override
    public void run() {
        if(SessionManager.getSession(C2HW_Application.getAppContext()).dialog !=null){
            SessionManager.getSession(C2HW_Application.getAppContext()).dialog.cancel();
            SessionManager.getSession(C2HW_Application.getAppContext()).dialog = null;
        }
        if (owner.callback != null) {
            /** 对这两种错误码，此处统一弹出错误对话框*/
            Logger.warn("body = "+body);
            Gson gson = new Gson();
            SuperBean bean = gson.fromJson(body,SuperBean.class);
            // A null bean fails this check and falls through to onSuccess.
            if (bean!=null&&(bean.getResult() == -200000001||bean.getResult() == -200000002)){
                {
                    try {
                        MessageDialog.Builder builder = new MessageDialog.Builder(CurrentActivityHolder.getInstance().getActivity());
                        builder.setTitle("提交出错")
                                .setMessage(bean.getMsg())
                                .setPositiveButton("确定", new BodyErrorDialogListener(this))
                                .create().show();
                    }catch (Exception e){
                        Logger.verbose("出错了："+e.toString());
                        // If no dialog can be shown, the bean's msg goes to onError directly.
                        owner.callback.onError(bean.getMsg());
                    }

                }
            }else {
                // The callback receives the raw body string, not the parsed bean.
                owner.callback.onSuccess(body);
            }

        }
    }
}
