/*
 * Holds one answer option plus the answers to compare it against. The three checks use
 * TextUtils.equals, so two null values count as equal.
 */
package com.example.ui.widget.question;

import android.text.TextUtils;

public class QuestionItemEntity {
    public String chooseNum;
    public String name;
    public String pic;
    public boolean selected;//点中
    public boolean displayed;//是否展示对错
    public String selectedAnswer;
    public String correctNum;//正确答案
    public String myCorrectNum;//我的答案

    public boolean isAnswerCorrect() {
        return TextUtils.equals(myCorrectNum, correctNum);
    }

    /**
     * True when this option's answer matches the correct one, for example selectedAnswer "B" and
     * correctNum "B"; QuestionChooseView uses it to mark the correct row.
     */
    public boolean isSelectedCorrect() {
        return TextUtils.equals(selectedAnswer, correctNum);
    }

    public boolean isSelectedMine() {
        return TextUtils.equals(selectedAnswer, myCorrectNum);
    }


    @Override
    public String toString() {
        return "QuestionItemEntity{" +
                "chooseNum='" + chooseNum + '\'' +
                ", name='" + name + '\'' +
                ", pic='" + pic + '\'' +
                ", isSelect=" + selected +
                ", isDisplay=" + displayed +
                ", correctNum='" + correctNum + '\'' +
                ", myCorrectNum='" + myCorrectNum + '\'' +
                '}';
    }

    /**
     * Builds an item in result mode: displayed is true and selected is false, so
     * QuestionChooseView shows it as right or wrong and gives it no tap handler.
     */
    public static QuestionItemEntity create(String selectedAnswer,String chooseNum,String name,String pic,String correctNum,String myCorrectNum){
        QuestionItemEntity itemEntity = new QuestionItemEntity();
        itemEntity.chooseNum = chooseNum;
        itemEntity.name = name;
        itemEntity.pic = pic;
        itemEntity.selectedAnswer = selectedAnswer;
        itemEntity.selected = false;
        itemEntity.displayed = true;
        itemEntity.correctNum = correctNum;
        itemEntity.myCorrectNum = myCorrectNum;
        return itemEntity;
    }
}
