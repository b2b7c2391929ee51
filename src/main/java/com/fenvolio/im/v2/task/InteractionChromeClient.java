/*
 * Uses JavaScript alert() calls from the JspInteractionTask page as a JSON command channel. Each
 * message is parsed into a TaskResultBean and dispatched on its result code. Recognised codes are
 * consumed silently, while any other code, and any text that fails to parse, is shown in a
 * one-button CommonDialog. The alert is always confirmed first, and returning true stops the
 * WebView from showing its own alert.
 */
package com.fenvolio.im.v2.task;

import android.content.Intent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.fenvolio.im.R;
import com.fenvolio.im.device.TaskLauncher2;
import com.fenvolio.im.frame.dialog.CommonDialog;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.TaskResultBean;

import com.google.gson.Gson;

class InteractionChromeClient extends WebChromeClient {
    final JspInteractionTask interactionTask;
    InteractionChromeClient(JspInteractionTask iit) {
        interactionTask = iit;
    }
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // The alert is confirmed before handling, so the page script resumes whatever branch
        // follows.
        result.confirm();
        Logger.debug(message);
        try {
            TaskResultBean resultBean = new Gson().fromJson(message, TaskResultBean.class);
            if (resultBean.getResult() == 101 || resultBean.getResult() == 4001) {
                // The edit icon is shown unless the user is both a teacher and in online school
                // mode.
                if (!interactionTask.isTeacher() || !interactionTask.isOnlineSchool()) {
                    interactionTask.editImg.setVisibility(View.VISIBLE);
                }
                return true;
            } else if (resultBean.getResult() == 102) {
                // Code 102 hides the edit icon for non-teachers only.
                if (!interactionTask.isTeacher()) {
                    interactionTask.editImg.setVisibility(View.GONE);
                }
                return true;
            } else if (resultBean.getResult() == 103) {
                // Code 103 is consumed with no visible action, but a null data object throws here
                // and falls through to the dialog.
                if (resultBean.getData().getJid() == null) {
                    return true;
                }
                return true;
            } else if (resultBean.getResult() == 104) {
                // Code 104 opens ReplyInfoActivity only when a reply id is present, passing the
                // reply id, task id and source type as extras.
                if (resultBean.getData().getReplyId() == null) {
                    return true;
                } else {
                    Intent intent = new Intent(interactionTask.getSelf(), ReplyInfoActivity.class);
                    intent.putExtra("tag_reply_id", resultBean.getData().getReplyId());
                    intent.putExtra("tag_task_id", interactionTask.taskId);
                    intent.putExtra("tag_task_type", interactionTask.sourceType);
                    interactionTask.startActivity(intent);
                }
                return true;
            } else if (resultBean.getResult() == 1) {
                // Code 1 marks the task as pending and reloads the task page.
                TaskLauncher2.setPendingId(interactionTask.taskId);
                interactionTask.wv.loadUrl(interactionTask.url);
                return true;
            } else if (resultBean.getResult() == 2110) {
                // Code 2110 only dismisses the loading indicator.
                LoadingProgressHelper.stopLoadingActivity(interactionTask.getActivity());
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is reached by code 4001-style unknown results, by unparseable text and by thrown
        // exceptions, and shows the raw message.
        CommonDialog dialog = new CommonDialog.DialogBuilder(interactionTask.getActivity())
                .setMessage(message)
                .setNegativeButton(R.string.dialog_choice_y, new InteractionDialogCancelListener(this))
                .create();
        dialog.show();
        return true;
    }
}
