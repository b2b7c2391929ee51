/*
 * Holds one child question's learner flag, correct flag and explanation for the explanation row
 * that ClozeItem.buildItems places after each options row.
 */
package com.galnerex.interactive.ui.adapter.answer.details.choice;

import android.text.TextUtils;

import com.galnerex.interactive.ui.adapter.answer.details.AnswerDetailItem;

/**
 * 解析项目
 */
public class ExplainedItem extends AnswerDetailItem {
    /**
     * 我的答案
     */
    public String myAnswer;

    /**
     * 正确答案
     */
    public String correctAnswer;

    /**
     * 解析
     */
    public String explained;


    /**
     * 创建答案果解析项目
     *
     * @param myAnswer      我的答案
     * @param correctAnswer 正确答案
     * @param explained     解析
     */
    public static ExplainedItem create(String myAnswer, String correctAnswer, String explained) {
        ExplainedItem answer = new ExplainedItem();
        answer.myAnswer = myAnswer;
        answer.correctAnswer = correctAnswer;
        answer.explained = explained;
        return answer;
    }

    /**
     * Plain string comparison of the two flags, where two nulls or two empty strings also count as
     * correct; the result can differ from BlankAnswer's score-based check.
     */
    public boolean isCorrect() {
        return TextUtils.equals(correctAnswer, myAnswer);
    }

}
