/*
 * Merges answers saved on the device into the paper loaded from the network, off the UI thread,
 * and then posts ReloadDataRunnable to hide the loading view and bind the paper. Local records are
 * looked up by the key jid&taskId.
 */
package com.fenvolio.im.v3.answer.refactor;

import com.fenvolio.im.frame.database2.DatikaRecordStore;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.v3.bean.DatikaDetailBean.DataBean.AsQuestionInfoBean;
import com.fenvolio.im.v3.bean.DatikaDetailBean.DataBean.AsQuestionInfoBean.AsQuestionClassBodyBean;
import com.fenvolio.im.v3.bean.DatikaDetailBean.DataBean.AsQuestionInfoBean.AsQuestionClassBodyBean.StudentAnswerBean;

import java.util.ArrayList;
import java.util.List;

class LoadAnswerThread extends Thread {
    final AnswerSheetNewActivity activity;

    LoadAnswerThread(AnswerSheetNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The key joins the user's jid and the task id with "&", the same form
        // SwitchAnswerModeCallback uses when it deletes an answer.
        List<StudentAnswerBean> answers = DatikaRecordStore.getInstance(activity.getApplicationContext())
                .getAnswers(UserInfoUtil.getJid(activity.getApplicationContext()) + "&" + activity.detailData.getTaskId());
        for (AsQuestionInfoBean asQuestionInfoBean : activity.detailData.getAsQuestionInfo()) {
            List<AsQuestionClassBodyBean> questionList = asQuestionInfoBean.getAsQuestionClassBody();
            for (AsQuestionClassBodyBean questionItem : questionList) {
                for (StudentAnswerBean stuAnswer : answers) {
                    // 如果本地保存的答案的题目ID和网络请求返回的答案题目的ID相同
                    if (questionItem.getAsSubQuestionId() == stuAnswer.getQuestionId()) {
                        //网络请求没有答案，或本地答案比网络答案新时，才用本地答案
                        if (questionItem.getStudentAnswer() == null
                                || questionItem.getStudentAnswer().size() == 0
                                || questionItem.getStudentAnswer().get(0).getLastTime() < stuAnswer.getTime()) {
                            //用本地保存的数据替换当前的数据
                            List<StudentAnswerBean> answerList = new ArrayList<>();
                            // The question gets a new one-element list, so it holds just this
                            // local answer. For example, a network lastTime of 100 and a local
                            // time of 150 selects the local answer.
                            answerList.add(stuAnswer);
                            questionItem.setStudentAnswer(answerList);
                        }
                    }
                }
            }
        }
        // run() executes on this worker thread, so the view work is posted to the UI thread.
        activity.runOnUiThread(new ReloadDataRunnable(this));
    }
}
