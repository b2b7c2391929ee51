/*
 * Turns one finished attachment upload into a JSON answer within a chain of test-paper answer
 * uploads. On success it reads the server's attachment URLs and builds an answer object from the
 * question's id, content, type and URLs. It appends that object to the shared attachList and calls
 * task.uploadAnswers with its own index so the task can go on. During upload it maps this file's
 * bytes onto one progress bar sized for all answers. Failures and parse errors hide the loading
 * screen, show a message and clear countdownThread.paused when that thread exists.
 */
package com.fenvolio.im.v2.task;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.AttachBean;
import com.google.gson.Gson;

import com.lidroid.xutils.exception.HttpException;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;

class JspTestPaperAttachUploadCallback extends RequestCallback {
    final JspTestPaperTask task;
    final JspTestPaperTask.TaskAnswer question;
    final JSONArray attachList;
    /**
     * Offsets the overall progress by (index - 1) uploads, so an index of 1 starts the bar at
     * zero.
     */
    final int index;

    JspTestPaperAttachUploadCallback(JspTestPaperTask task, JspTestPaperTask.TaskAnswer question, JSONArray attachList, int index) {
        this.task = task;
        this.question = question;
        this.attachList = attachList;
        this.index = index;
    }

    @Override
    public void onFailure(HttpException error, String message) {
        LoadingProgressHelper.stopLoadingActivity(this.task.getActivity());
        ToastUtils2.showShortToast(this.task.getSelf(), message);
        if (this.task.countdownThread != null) {
            this.task.countdownThread.paused = false;
        }

    }

    @Override
    public void onProgress(long total, long current, boolean isUploading) {
        // progress over all answers, this upload being the index-th one
        long overallTotal = total * (long)this.task.answers.size();

        if (isUploading) {
            // Example: total 1000 bytes, 4 answers, index 3 and current 200 give a bar maximum of
            // 4000 and a position of 200 + 2 * 1000 = 2200.
            LoadingProgressHelper.updateProgress(this.task.getActivity(), overallTotal, current + (long)(this.index - 1) * total);
        }

    }

    @Override
    public void onSuccess(String result) {
        try {
            AttachBean bean = (new Gson()).fromJson(result, AttachBean.class);
            // Only a result code of 1 builds the answer. Any other code shows the server's message
            // and hides the loading screen, and the countdown flag is not touched.
            if (bean.getResult() == 1) {
                JSONObject answer = new JSONObject();
                answer.put("questionId", this.question.getQuestionId2());
                answer.put("content", this.question.content);
                answer.put("resourceType", this.question.type);
                // Only type 1 gets a voiceTime field, which is read from the question's audio
                // duration.
                if (this.question.type == 1) {
                    answer.put("voiceTime", this.question.getAudio().getDuration());
                }

                // Wraps each returned URL as its own {"resourceUrl": url} object, in the order the
                // server listed them.
                JSONArray urlList = new JSONArray();
                Iterator iterator = bean.getAttachUrl().iterator();

                while(iterator.hasNext()) {
                    String url = (String)iterator.next();
                    JSONObject resource = new JSONObject();
                    resource.put("resourceUrl", url);
                    urlList.put(resource);
                }

                answer.put("resourceUrlList", urlList);
                // attachList is shared with the task, so answers pile up across callbacks before
                // it is passed on with this index.
                this.attachList.put(answer);
                this.task.uploadAnswers(this.index, this.attachList);
            } else {
                ToastUtils2.showShortToast(this.task.getActivity(), bean.getMsg());
                LoadingProgressHelper.stopLoadingActivity(this.task.getActivity());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.verbose(e.toString());
            ToastUtils2.showShortToastResource(this.task.getActivity(), R.string.net_error);
            LoadingProgressHelper.stopLoadingActivity(this.task.getActivity());
            if (this.task.countdownThread != null) {
                this.task.countdownThread.paused = false;
            }
        }

    }
}
