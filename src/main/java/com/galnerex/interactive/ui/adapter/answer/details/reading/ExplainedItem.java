/*
 * Carries the chosen option flag, the correct flag and the explanation text for one explanation
 * row that ExplainedItemAdapter renders.
 */
package com.galnerex.interactive.ui.adapter.answer.details.reading;

import android.text.TextUtils;

import com.galnerex.interactive.ui.adapter.answer.details.AnswerDetailItem;

public class ExplainedItem extends AnswerDetailItem {
    public static ExplainedItem create(String myFlag, String correctFlag, String explained) {
        ExplainedItem item = new ExplainedItem();
        item.myFlag = myFlag;
        item.correctFlag = correctFlag;
        item.explained = explained;
        return item;
    }

    /**
     * 我的答案
     */
    public String myFlag;
    /**
     * 正确答案
     */
    public String correctFlag;
    /**
     * 解析
     */
    public String explained;

    /**
     * Compares the two flags without throwing on null: "B" and "B" give true, "B" and "C" give
     * false, and two nulls give true.
     */
    public boolean isCorrect() {
        return TextUtils.equals(correctFlag, myFlag);
    }

}
