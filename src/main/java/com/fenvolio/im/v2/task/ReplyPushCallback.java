/*
 * Handles the reply to a repeated answer push. On a positive result it clears the voice item, the
 * voice view, the image list and the text field, tells the handler to redraw the answer area, and
 * refreshes the content. Any other outcome shows a toast.
 */
package com.fenvolio.im.v2.task;

import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.TaskResultBean;
import com.fenvolio.im.http2.HttpCallback;
import com.google.gson.Gson;

import java.util.ArrayList;

class ReplyPushCallback implements HttpCallback {
    final SuperTaskAnswerHelp help;

    ReplyPushCallback(SuperTaskAnswerHelp help) {
        super();
        this.help = help;
    }
    @Override
    public void onNetworkError(String result) {
    }

    @Override
    public void onError(String result) {
        Logger.verbose("pushReplyAgain onFailure: " + result);
        LoadingProgressHelper.stopLoadingActivity(help.getActivity());
        // The raw error body is used directly as the toast text.
        ToastUtils2.showShortToast(help.getActivity(), result);

    }

    @Override
    public void onSuccess(String result) {
        Logger.debug("pushReplyAgain onSuccess: " + result);
        LoadingProgressHelper.stopLoadingActivity(help.getActivity());

        try {
            TaskResultBean resultData = new Gson().fromJson(result, TaskResultBean.class);
            // Any result above 0 counts as success; 0 or a negative value shows the server
            // message.
            if (resultData.getResult() > 0) {
                help.voiceItem = null;
                help.answerVoiceView.setVisibility(View.GONE);
                // The list is replaced before 501 is sent, so the handler finds it empty and
                // switches the grid back to the answer button.
                help.imageList = new ArrayList<>();
                help.handler.sendEmptyMessage(501);
                help.answerEdit.setText("");
                help.refreshContent();
            } else {
                ToastUtils2.showShortToast(help.getActivity(), resultData.getMsg());
            }
        }catch (Exception e){
            // A parse failure leaves the inputs untouched and shows net_error.
            e.printStackTrace();
            Logger.verbose(e.toString());
            ToastUtils2.showShortToastResource(help.getActivity(),R.string.net_error);
        }
    }
}
