/*
 * Tracks the upload of one chat image. Progress is written as a percentage into the message's
 * progress TextView. On a good reply the URLs are stored and a send time is fetched, and
 * ImageSendCallback then completes the message. Other replies and failures show a toast. Both the
 * success and failure paths clear the progress view reference and send message 521 to the
 * fragment's handler.
 */
package com.fenvolio.im.v3.fragment;

import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.request.TimeFetchTask;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.UploadImgResultBean;
import com.fenvolio.im.frame.xmpp.bean.ImMessage;
import com.google.gson.Gson;

import com.lidroid.xutils.exception.HttpException;

class ImageUploadListener extends RequestCallback {
    final SuperChatFragment.SendThread owner;
    final ImMessage message;

    ImageUploadListener(SuperChatFragment.SendThread owner, ImMessage message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void onSuccess(String result) {
        // Cleared first so no later progress callback writes into the view.
        message.txt_progress = null;

        UploadImgResultBean resultBean;
        try {
            resultBean = new Gson().fromJson(result, UploadImgResultBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            resultBean = null;
        }

        // Three cases: a parsed reply with code 1 and a first item continues the send; a parsed
        // reply with another code shows the server msg; a parse failure, or code 1 without an
        // item, shows the generic send error.
        if (resultBean != null && resultBean.code == 1 && resultBean.getFirstOne() != null) {
            message.smallurl = resultBean.getFirstOne().smallurl;
            message.bigurl = resultBean.getFirstOne().bigurl;

            new TimeFetchTask(owner.fragment.getContext(), new ImageSendCallback(this)).execute();
        } else if (resultBean != null && resultBean.code != 1) {
            ToastUtils2.showShortToast(owner.fragment.getContext(), resultBean.msg);
        } else {
            ToastUtils2.showShortToastResource(owner.fragment.getContext(), R.string.chat_send_img_error);
        }
        owner.fragment.handler.sendEmptyMessage(521);
    }

    @Override
    public void onProgress(long total, long current, boolean done) {
        // The guard rules out a zero total and values above 100 percent. Multiplying by 100L
        // before dividing keeps integer precision, so current 512 of total 2048 gives "25%".
        if (current <= total && total > 0 && current > 0) {
            String progress = current * 100L / total + "%";
            Logger.warn("发送中。。。 " + progress + " " + message.txt_progress);
            TextView txt_progress = message.txt_progress;
            if (txt_progress != null) {
                txt_progress.setText(progress);
            }
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        message.txt_progress = null;
        ToastUtils2.showShortToastResource(owner.fragment.getActivity(), R.string.fail_to_get_img);
        owner.fragment.handler.sendEmptyMessage(521);
    }
}
