/*
 * Handles the response to uploading an answer's attachment, which comes before the reply itself is
 * submitted. Result 1 turns each returned URL into a JSON resource entry. Those entries, the task
 * id and the reply data then go to SuperTaskAnswerHelp.callSubmitReply, which takes over the
 * loading indicator and the send button. Every other outcome stops loading, shows a message and
 * enables the helper's sendButton again.
 */
package com.fenvolio.im.v2.task;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.AttachBean;
import com.fenvolio.im.frame.xhttp.bean.ReplyData;

import com.google.gson.Gson;

import com.lidroid.xutils.exception.HttpException;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles the reply to an attachment upload. Each returned URL becomes a resource entry, and the
 * entries are then submitted with the reply.
 */
class AnswerAttachUploadCallback extends RequestCallback {
    final SuperTaskAnswerHelp answerHelp;
    /**
     * Sets the entry type for every URL of this upload, so one upload is either all images or all
     * voice.
     */
    final boolean isImage;
    /**
     * Length of the voice clip, copied into each voice entry. It is not written for images.
     */
    final int voiceTime;
    final String taskId;
    /**
     * Passed on to the submit call unchanged.
     */
    final ReplyData replyData;

    AnswerAttachUploadCallback(SuperTaskAnswerHelp stah, final boolean isImage, final int voiceTime, final String taskId, final ReplyData replyData) {
        answerHelp = stah;
        this.isImage = isImage;
        this.voiceTime = voiceTime;
        this.taskId = taskId;
        this.replyData = replyData;
    }

    @Override
    public void onSuccess(String result) {
        try {
            AttachBean attachBean = new Gson().fromJson(result, AttachBean.class);
            // An empty body gives a null bean from Gson, which throws here and ends in the catch.
            if (attachBean.getResult() == 1) {
                JSONArray attachArray = new JSONArray();
                // A null URL list throws into the catch, and an empty one submits the string [].
                // For example, two image URLs give two entries, each with resourceType 2 and its
                // own resourceUrl.
                for (String path : attachBean.getAttachUrl()) {
                    JSONObject fileObject = new JSONObject();
                    if (isImage) {
                        // Images are stored as resourceType 2. Voice clips are resourceType 1 and
                        // also carry voiceTime.
                        fileObject.put("resourceType", 2);
                    } else {
                        fileObject.put("resourceType", 1);
                        fileObject.put("voiceTime", voiceTime);
                    }
                    fileObject.put("resourceUrl", path);
                    attachArray.put(fileObject);
                }
                // Entries go to submitAttachments as a JSON array string, for example
                // [{"resourceType":2,"resourceUrl":"..."}].
                SuperTaskAnswerHelp.callSubmitReply(answerHelp, taskId, attachArray.toString(), replyData);
            } else {
                // On a non-1 result the loading indicator is stopped and the send button is
                // enabled again, as on the exception and failure paths.
                ToastUtils2.showShortToast(answerHelp.getActivity(), attachBean.getMsg());
                LoadingProgressHelper.stopLoadingActivity(answerHelp.getActivity());
                answerHelp.sendButton.setEnabled(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.verbose(e.toString());
            ToastUtils2.showShortToastResource(answerHelp.getActivity(), R.string.net_error);
            LoadingProgressHelper.stopLoadingActivity(answerHelp.getActivity());
            // The send button is enabled again so the user can retry after an error.
            answerHelp.sendButton.setEnabled(true);
        }
    }

    @Override
    public void onProgress(long total, long current, boolean isUpload) {
        // Progress is only shown for the upload direction.
        if (isUpload) {
            // The arguments arrive as total then current and are passed to updateProgress in that
            // same order.
            LoadingProgressHelper.updateProgress(answerHelp.getActivity(), total, current);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // An HTTP failure shows the library's message and not the net_error string.
        LoadingProgressHelper.stopLoadingActivity(answerHelp.getActivity());
        ToastUtils2.showShortToast(answerHelp.getSelf(), msg);
        answerHelp.sendButton.setEnabled(true);
    }
}
