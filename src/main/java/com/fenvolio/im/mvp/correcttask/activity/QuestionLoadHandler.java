/*
 * Handler that turns a loaded question set, message 1001, into the flat list of sub-questions the
 * correcting screen works through. Each sub-question becomes a LittleQuestionBean carrying its
 * parent's big-question content, and the indexes of those still awaiting correction are added to
 * pendingIndexes. If any are pending, the first becomes current, its answer info is requested and
 * a new adapter is attached with it selected; otherwise a no-data text and a toast are shown.
 */
package com.fenvolio.im.mvp.correcttask.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.marktask.MarkTaskUtils;
import com.fenvolio.im.mvp.correcttask.adpter.LittleQuestionAdapter;
import com.fenvolio.im.mvp.correcttask.bean.LittleQuestionBean;
import com.fenvolio.im.mvp.correcttask.bean.QuestionBean;

import java.util.List;

class QuestionLoadHandler extends Handler {

    private final CorrectTaskActivity activity;

    QuestionLoadHandler(CorrectTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {

            case 1001:
                // Cleared before the null check, so a null result leaves questions empty and skips
                // everything below.
                activity.questions.clear();
                QuestionBean questionBean = (QuestionBean) msg.obj;
                if (questionBean != null) {
                    List<QuestionBean.QuestionInfo> questInfo = questionBean.getQuestionInfos();
                    if (questInfo != null && questInfo.size() > 0) {
                        // Flattens in order, e.g. two big questions with 2 and 3 sub-questions
                        // fill questions indexes 0-1 and 2-4.
                        for (int i = 0; i < questInfo.size(); i++) {
                            List<QuestionBean.SubQuestion> subQuestionList = questInfo.get(i).getSubQuestionList();

                            if (subQuestionList != null && subQuestionList.size() > 0) {
                                for (int j = 0; j < subQuestionList.size(); j++) {
                                    LittleQuestionBean qb = new LittleQuestionBean();
                                    qb.setBigQuestionContent(questInfo.get(i).getBigQuestionContent());
                                    qb.setQuestionId(subQuestionList.get(j).getQuestionId());
                                    qb.setSubQuestionSign(subQuestionList.get(j).getSubQuestionSign());
                                    qb.setNoRespondence(subQuestionList.get(j).isNoRespondence());
                                    qb.setHaveCorrect(subQuestionList.get(j).isHaveCorrect());
                                    qb.setHaveTeacherCorrect(subQuestionList.get(j).isHaveTeacherCorrect());
                                    activity.questions.add(qb);
                                    // An index is pending only when the sub-question has a
                                    // response and is not yet corrected; right after the add,
                                    // questions.size() - 1 is that sub-question's index, e.g. 2
                                    // for the third one.
                                    if (!qb.isNoRespondence() && !qb.isHaveCorrect()) {
                                        //没人作答的不在这
                                        activity.pendingIndexes.add(activity.questions.size() - 1);
                                    }
                                }
                            }
                        }
                    }

                    if (null!=activity.pendingIndexes&&activity.pendingIndexes.size()>0) {

                        // The first pending index becomes current, e.g. pendingIndexes [2, 4]
                        // opens question 2.
                        activity.currentIndex = activity.pendingIndexes.get(0);
                        activity.currentQuestion = activity.questions.get(activity.currentIndex);
                        MarkTaskUtils.getAnswerInfo(activity, activity.allotRef, activity.currentQuestion.getQuestionId() + "");

                        // A new adapter is built on each load, and the selection is set only after
                        // it is attached to the list.
                        activity.questionAdapter = new LittleQuestionAdapter(activity, activity.questions);
                        activity.questionList.setAdapter(activity.questionAdapter);
                        activity.questionAdapter.setSelectedIndex(activity.currentIndex);
                    } else {
                        // With nothing pending, the adapter is not replaced and no question
                        // becomes current.
                        activity.noDataText.setVisibility(View.VISIBLE);
                        ToastUtils2.showShortToast(activity, "没有可批改的试题");
                    }
                }
                break;
        }
    }
}
