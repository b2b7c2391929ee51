/*
 * Models one blank of a fill question as its own detail row. It holds the blank's zero-based
 * index, the user's answer, the explanation and the expected answer. It also holds the BlankAnswer
 * for this blank and the list of all blanks.
 */
package com.galnerex.interactive.ui.adapter.answer.details.fill2;

import android.text.TextUtils;

import com.galnerex.interactive.ui.adapter.answer.details.AnswerDetailItem;
import com.galnerex.interactive.ui.adapter.answer.details.choice.ClozeItem;

import java.util.ArrayList;

public class ChildAnswerEntity extends AnswerDetailItem {
    /**
     * FillQuestionEntity passes the same list instance to every child of a question and keeps
     * adding to it, so once building ends each child sees all blanks.
     */
    public ArrayList<ClozeItem.BlankAnswer> answerList;
    public ClozeItem.BlankAnswer answerItem;
    public String myAnswer;
    public int index;
    public String explained;
    public String correctAnswer;

    public static ChildAnswerEntity create(int index, ArrayList<ClozeItem.BlankAnswer> answerList
            , ClozeItem.BlankAnswer answerItem
            , String myAnswer, String explained, String correctAnswer) {
        ChildAnswerEntity instance = new ChildAnswerEntity();
        instance.correctAnswer = correctAnswer;
        instance.myAnswer = myAnswer;
        instance.explained = explained;
        instance.answerList = answerList;
        instance.index = index;
        instance.answerItem = answerItem;
        return instance;
    }

    /**
     * TextUtils.equals counts two nulls as equal and otherwise compares exactly, so any difference
     * in case or spacing makes the answer incorrect.
     */
    public boolean isCorrect() {
        return TextUtils.equals(this.correctAnswer, this.myAnswer);
    }
}
