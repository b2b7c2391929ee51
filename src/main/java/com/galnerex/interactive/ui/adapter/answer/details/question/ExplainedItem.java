package com.galnerex.interactive.ui.adapter.answer.details.question;

import android.text.TextUtils;

import com.ixnevel.corelib.core.network.service.task.entity.XSAnswerDetailEntity;
import com.galnerex.interactive.ui.adapter.answer.details.AnswerDetailItem;

import java.util.List;

/**
 * Holds the choice flags for the correct answer and the user's answer. These are display labels,
 * not ids.
 */
public class ExplainedItem extends AnswerDetailItem {

    public String correctAnswer;
    public String myAnswer;

    /**
     * Throws if the answer list is null; a missing my_answer leaves myAnswer null. If no option is
     * marked "1", correctAnswer stays null; if several are, the last one wins.
     */
    public static ExplainedItem fromEntity(XSAnswerDetailEntity entity){
        ExplainedItem item = new ExplainedItem();
        item.entity = entity;
        List<XSAnswerDetailEntity.AnswerBean> answerBeanList = entity.getAnswer();
        XSAnswerDetailEntity.MyAnswerBean myAnswerBean = entity.getMy_answer();
        String myAnswer = myAnswerBean == null ? null : myAnswerBean.getResult();
        String correctAnswer = null;
        // Resolve answer ids to their display flags
        for (XSAnswerDetailEntity.AnswerBean answerBean : answerBeanList) {
            String flag = answerBean.getFlag();
            if (TextUtils.equals(answerBean.getIs_ok(), "1")){
                correctAnswer = flag;
            }
            // The raw result is matched against option ids and replaced by that option's flag. If
            // nothing matches, the raw result is kept as-is.
            if (TextUtils.equals(myAnswer, answerBean.getId())){
                myAnswer = flag;
            }
        }
        item.myAnswer = myAnswer;
        item.correctAnswer = correctAnswer;
        return item;
    }

    public boolean isCorrect(){
        return TextUtils.equals(correctAnswer, myAnswer);
    }

}
