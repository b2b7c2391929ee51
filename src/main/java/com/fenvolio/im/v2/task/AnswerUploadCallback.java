/*
 * Handles the server reply for one uploaded answer in a chain. On success it appends a JSON record
 * for that answer to the shared answers array and asks the page to continue uploading from index,
 * so the array grows by one entry for each successful step. A rejected result, a parse error or a
 * network failure ends the chain: the loading view stops, a toast is shown and the page's timer
 * thread is unpaused.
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

class AnswerUploadCallback extends RequestCallback {
    final JspTestPaperTaskNew page;
    final JspTestPaperTaskNew.AnswerRecord answer;
    final JSONArray answers;
    /**
     * index is passed back unchanged to uploadAnswersFrom, which decides which answer is sent
     * next.
     */
    final int index;
    final String tag;

    AnswerUploadCallback(JspTestPaperTaskNew page, JspTestPaperTaskNew.AnswerRecord answer, JSONArray answers, int index, String tag) {
        super();
        this.page = page;
        this.answer = answer;
        this.answers = answers;
        this.index = index;
        this.tag = tag;
    }
    @Override
    public void onProgress(long currentBytes, long totalBytes, boolean isLoading) {
        if(isLoading){
            LoadingProgressHelper.updateProgress(page.getActivity(), currentBytes * page.answers.size(),
                    totalBytes + currentBytes * (index - 1)
            );
        }
    }

    @Override
    public void onSuccess(String result) {
        try {
            AttachBean msg = new Gson().fromJson(result, AttachBean.class);
            // Only a result of exactly 1 counts as success; any other value shows the server's
            // message and ends the chain.
            if(msg.getResult() == 1){
                JSONObject answerJson = new JSONObject();
                answerJson.put("questionId", answer.getQuestionId3());
                answerJson.put("content", answer.content);

                answerJson.put("resourceType", answer.answerType);
                // voiceTime is added only for answerType 1, taken from the record's audio
                // duration.
                if(answer.answerType == 1){
                    answerJson.put("voiceTime", answer.getAudio().getDuration());
                }
                JSONArray resourceUrlList = new JSONArray();
                // Each returned attachment URL becomes its own object, so two URLs a and b give
                // resourceUrlList [{"resourceUrl":a},{"resourceUrl":b}].
                for (String attr:msg.getAttachUrl()) {
                    JSONObject resourceUrlJson = new JSONObject();
                    resourceUrlJson.put("resourceUrl", attr);
                    resourceUrlList.put(resourceUrlJson);
                }

                answerJson.put("resourceUrlList", resourceUrlList);
                answers.put(answerJson);

                // The chain continues only after this answer's entry is in answers, so the next
                // step builds on the array with it included.
                page.uploadAnswersFrom(index, answers, tag);
            }else{
                ToastUtils2.showShortToast(page.getActivity(), msg.getMsg());
                LoadingProgressHelper.stopLoadingActivity(page.getActivity());
                if(page.timerThread != null){
                    page.timerThread.paused = false;
                }
            }
        }catch (Exception e){
            // Parse and JSON errors both land here and get the same clean-up as a rejected result,
            // so the timer resumes.
            e.printStackTrace();
            Logger.verbose(e.toString());
            ToastUtils2.showShortToastResource(page.getActivity(),R.string.net_error);
            LoadingProgressHelper.stopLoadingActivity(page.getActivity());
            if(page.timerThread != null){
                page.timerThread.paused = false;
            }
        }
    }

    @Override
    public void onFailure(HttpException errorCode, String msg) {
        LoadingProgressHelper.stopLoadingActivity(page.getActivity());
        ToastUtils2.showShortToast(page.getSelf(),msg);
        // Unpausing is skipped when the page has no timer thread.
        if(page.timerThread != null){
            page.timerThread.paused = false;
        }
    }
}
