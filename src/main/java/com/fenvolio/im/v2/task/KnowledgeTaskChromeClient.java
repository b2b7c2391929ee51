/*
 * Handles JavaScript alert() calls from the knowledge task web page, reading each alert message as
 * a JSON result. Result 102 hands off to the JspKnowledgeReply screen. Every other outcome,
 * including a message that is not JSON, is shown to the user in a dialog.
 */
package com.fenvolio.im.v2.task;

import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.fenvolio.im.R;
import com.fenvolio.im.device.TaskLauncher2;
import com.fenvolio.im.frame.dialog.CommonDialog;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.xhttp.bean.TaskResultBean;
import com.google.gson.Gson;

/**
 * Web回调
 */
class KnowledgeTaskChromeClient extends WebChromeClient {
    final JspKnowledgeTask task;

    KnowledgeTaskChromeClient(JspKnowledgeTask task) {
        this.task = task;
    }

    /**
     * Web请求返回信息
     *
     * @param view    主页面
     * @param url     页面地址
     * @param message 提交后返回的信息
     */
    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        //点击提示框上面的确定按钮
        result.confirm();
        Logger.debug(message);
        // A message that Gson cannot parse throws and is caught below, so it falls through to the
        // dialog at the end.
        try {
            TaskResultBean bean = new Gson().fromJson(message, TaskResultBean.class);
            if (bean.getResult() == 102) {
                // Passes the task id and page URL on, then finishes this screen so it is not left
                // behind the reply screen.
                Intent intent = new Intent(task.getActivity(), JspKnowledgeReply.class);
                intent.putExtra(TaskLauncher2.taskIdKey, task.taskId);
                intent.putExtra(TaskLauncher2.jspUrlKey, task.url);
                task.startActivity(intent);
                task.finish();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached for any result other than 102 and after a parse failure; the raw alert text is
        // shown. Returning true stops WebView from showing its own alert.
        new CommonDialog.DialogBuilder(task.getActivity()).setMessage(message).setNegativeButton(R.string.dialog_choice_y, new AlertCancelListener(this)).create().show();

        return true;
    }
}
