/*
 * Handles the reply to a task's attachment upload. When the result is exactly 1, it turns every
 * returned URL into an attachment object, typed as voice with its duration or as a plain resource.
 * It then passes the array and the task id to postTask. Any other result, a parse or JSON error,
 * or a transport failure stops the loading view and shows a message.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.AttachBean;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

class UploadCallback extends RequestCallback {
    final CreateTaskNormalActivity activity;
    /**
     * isVoice and voiceTime are fixed per upload, so every URL in one reply gets the same type and
     * duration.
     */
    final boolean isVoice;
    final int voiceTime;
    final String taskId;

    UploadCallback(CreateTaskNormalActivity activity, boolean isVoice, int voiceTime, String taskId) {
        super();
        this.activity = activity;
        this.isVoice = isVoice;
        this.voiceTime = voiceTime;
        this.taskId = taskId;
    }

    @Override
    public void onSuccess(String data) {
        try {
            Gson gson = new Gson();
            AttachBean mAttachBean = gson.fromJson(data, AttachBean.class);
            // Only exactly 1 counts as success; any other value goes to the message branch. This
            // callback does not stop the loading view on the success path.
            if (mAttachBean.getResult() == 1) {

                // 附件信息
                JSONArray attachmentArr = new JSONArray();
                // Example: a voice upload with voiceTime 12 and two URLs gives two objects, each
                // with resourceType 2, voiceTime 12 and its own resourceUrl. Without voice, each
                // object holds only resourceType 1 and the URL.
                for (String url : mAttachBean.getAttachUrl()) {
                    JSONObject object = new JSONObject();
                    if (isVoice) {
                        object.put("resourceType", 2);
                        object.put("voiceTime", voiceTime);
                    } else {
                        object.put("resourceType", 1);
                    }
                    object.put("resourceUrl", url);
                    attachmentArr.put(object);
                }

                // 发布任务
                activity.postTask(taskId, attachmentArr);
            } else {
                // The loading view is stopped on this branch.
                ToastUtils2.showShortToast(activity.getActivity(), mAttachBean.getMsg());
                LoadingProgressHelper.stopLoadingActivity(activity.getActivity());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.verbose(e.toString());
            ToastUtils2.showShortToastResource(activity.getActivity(), R.string.net_error);
            LoadingProgressHelper.stopLoadingActivity(activity.getActivity());
        }
    }

    @Override
    public void onProgress(long currentBytes, long totalBytes, boolean isDownload) {
        // Only progress flagged as download moves the loading bar; other progress reports are
        // ignored.
        if (isDownload) {
            LoadingProgressHelper.updateProgress(activity.getActivity(), currentBytes, totalBytes);
        }
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String reason) {
        LoadingProgressHelper.stopLoadingActivity(activity.getActivity());
        ToastUtils2.showShortToast(activity.getSelf(), reason);
    }
}
