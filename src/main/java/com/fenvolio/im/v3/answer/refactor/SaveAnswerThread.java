/*
 * Persists the fragment's current answer off the main thread, then hands control back through
 * PostSubmitTask. For fill-in-blank questions (type 12), the blank answers are first packed into a
 * completion list and the plain answer fields are cleared. The answer is then copied into a
 * StudentAnswerBean and saved in the record store, keyed by the getJid value and the task id.
 * PostSubmitTask is posted whether or not anything was saved.
 */
package com.fenvolio.im.v3.answer.refactor;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.fenvolio.im.frame.database2.DatikaRecordStore;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.common.LogUtil2;
import com.fenvolio.im.v3.bean.BlankAnswerBean;
import com.fenvolio.im.v3.bean.BlankItemBean;
import com.fenvolio.im.v3.bean.DatikaDetailBean;

import java.util.ArrayList;
import java.util.List;

class SaveAnswerThread extends Thread {
    final DatikaBaseFragment fragment;

    SaveAnswerThread(DatikaBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Without a callback, or with an empty answer, nothing is stored, but the main-thread step
        // below still runs.
        if (fragment.callback != null && !fragment.isAnswerEmpty()) {
            if (fragment.smallQuesBean.getAsSubQuestionType() == 12 &&
                    fragment.localQuestion != null) {
                if (fragment.isAnswerEmpty()) {
                    fragment.localQuestion.setCompletionList(null);
                } else {
                    // Type 1 keeps one blank content with its URL list joined by commas, so
                    // ["a.png","b.png"] becomes "a.png,b.png", and sets submit type 1.
                    if (fragment.localQuestion.getFillInBlankType() == 1) {
                        List<BlankAnswerBean> list = new ArrayList<>();
                        list.add(new BlankAnswerBean(fragment.localQuestion.getBlankContent(), fragment.join(fragment.localQuestion.getStuFillInBlankAnswer2Url(), ",")));
                        fragment.localQuestion.setCompletionList(list);
                        fragment.localQuestion.setSubmitType(1);
                    } else if (fragment.localQuestion.getFillInBlankType() == 2) {
                        List<BlankItemBean> blanks = fragment.localQuestion.getStuFillInBlank();
                        List<BlankAnswerBean> list = new ArrayList<>();
                        if (blanks != null && blanks.size() > 0) {
                            for (BlankItemBean blank : blanks) {

                                if (blank.getStuAnswerUrl() == null || blank.getStuAnswerUrl().size() == 0) {

                                    list.add(new BlankAnswerBean(blank.getStuAnswer(), null));
                                } else {

                                    list.add(new BlankAnswerBean(blank.getStuAnswer(), fragment.join(blank.getStuAnswerUrl(), ",")));
                                }
                            }
                        }
                        fragment.localQuestion.setCompletionList(list);
                        fragment.localQuestion.setSubmitType(2);
                    }

                    // Clearing these leaves the completion list as the only answer form, so the
                    // copy below takes its content from getBlankContent.
                    fragment.localQuestion.setAttachType(null);
                    fragment.localQuestion.setAnswerContent(null);
                    fragment.localQuestion.setAttachUrl(null);

                }

            }
            LogUtil2.logJson("S2 local data: ", fragment.localQuestion);

            DatikaDetailBean.DataBean.AsQuestionInfoBean.AsQuestionClassBodyBean.StudentAnswerBean studentAnswer =
                    new DatikaDetailBean.DataBean.AsQuestionInfoBean.AsQuestionClassBodyBean.StudentAnswerBean();
            studentAnswer.setAttachType(fragment.localQuestion.getAttachType());
            studentAnswer.setAttachUrl(fragment.localQuestion.getAttachUrl());
            // Empty content falls back to the blank content, which covers the fill-in-blank answer
            // cleared above.
            if (!TextUtils.isEmpty(fragment.localQuestion.getAnswerContent()) ){
                studentAnswer.setContent(fragment.localQuestion.getAnswerContent());
            }else {
                studentAnswer.setContent(fragment.localQuestion.getBlankContent());
            }
            studentAnswer.setFillInBlankType(fragment.localQuestion.getFillInBlankType());
            studentAnswer.setQuestionId(fragment.localQuestion.getQuestionId());
            studentAnswer.setStuFillInBlank(fragment.localQuestion.getStuFillInBlank());
            studentAnswer.setStuFillInBlankAnswer2Url(fragment.localQuestion.getStuFillInBlankAnswer2Url());
            studentAnswer.setType(1);
            // Voice duration is optional, and without it the bean's own default is kept.
            if (fragment.localQuestion.getVoiceDuration() != null) {
                studentAnswer.setVoiceDuration(fragment.localQuestion.getVoiceDuration().longValue());
            }
            studentAnswer.setTime(fragment.localQuestion.getTime());
            LogUtil2.logJson("S4 new local data: ", studentAnswer);

            // Stored under a key built from the user info and the task id
            DatikaRecordStore.getInstance(fragment.getActivity().getApplicationContext())
                    .saveAnswer(studentAnswer, UserInfoUtil.getJid(fragment.getActivity().getApplicationContext())
                            + "&" + fragment.getTaskId());

        }

        // Posting to the main looper lets PostSubmitTask reach the fragment, its activity and
        // views on the UI thread.
        new Handler(Looper.getMainLooper()).post(new PostSubmitTask(this));

    }
}
