/*
 * Handles an image upload's progress and its result. Progress is written as a percentage into the
 * message's progress view while that view is attached. On success with code 1, the first result's
 * small and big URLs are copied onto the message. A TimeFetchTask then sends the message via
 * ImageSendTimeListener.
 */
package com.fenvolio.im.frame.chat;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.request.TimeFetchTask;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.UploadImgResultBean;
import com.fenvolio.im.frame.xmpp.bean.ImMessage;
import com.google.gson.Gson;

import com.lidroid.xutils.exception.HttpException;

/**
 * 图片上传的回调
 */
class ImageUploadCallback extends RequestCallback {
    final SuperChatActivity.SendQueueThread holder;
    final ImMessage message;

    ImageUploadCallback(SuperChatActivity.SendQueueThread holder, ImMessage message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onProgress(long total, long current, boolean done) {
        // Guards against dividing by zero and against showing more than 100 percent. For example,
        // 512 of 2048 bytes gives "25%".
        if (current <= total && total > 0 && current > 0) {
            String progress = (current * 100 / total) + "%";

            Logger.warn("发送中。。。 " + progress + " " + message.txt_progress);

            if (message.txt_progress != null) {
                message.txt_progress.setText(progress);
            }
        }
    }

    @Override
    public void onSuccess(String responseString) {
        // Detaches the progress view, so progress text is no longer written into it.
        message.txt_progress = null;

        UploadImgResultBean resultdata = null;
        // A parse exception leaves resultdata null, which falls through to the generic image-error
        // toast.
        try {
            resultdata = new Gson().fromJson(responseString, UploadImgResultBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (resultdata != null && resultdata.code == 1 && resultdata.getFirstOne() != null) {
            // 抽取图片的大小地址
            message.smallurl = resultdata.getFirstOne().smallurl;
            message.bigurl = resultdata.getFirstOne().bigurl;

            new TimeFetchTask(holder.activity.getApplicationContext(), new ImageSendTimeListener(ImageUploadCallback.this)).execute();

        } else if (resultdata != null && resultdata.code != 1) {
            // A non-1 code shows the server's own message text.
            ToastUtils2.showShortToast(holder.activity, resultdata.msg);
        } else {
            ToastUtils2.showShortToastResource(holder.activity, R.string.chat_send_img_error);
        }

        // Message 521 is sent on every outcome, including success, before the time fetch and the
        // send have finished.
        holder.activity.uiHandler.sendEmptyMessage(521);
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        message.txt_progress = null;
        ToastUtils2.showShortToastResource(holder.activity.getSelf(), R.string.fail_to_get_img);
        // On failure, progress is detached and message 521 is sent, as on success.
        holder.activity.uiHandler.sendEmptyMessage(521);
    }
}
