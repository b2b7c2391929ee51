/*
 * Holds one question's title, optional picture URL, optional tip and answer items, as consumed by
 * QuestionChooseView.setQuestion. The constructor is private, so instances come from the three
 * factories. A tip or picUrl that a factory does not set stays null, which the view treats as
 * empty and hides.
 */
package com.example.ui.widget.question;

import java.util.List;

public class QuestionEntity {
    public String title;
    public String picUrl;
    public String tip;
    public List<QuestionItemEntity> items;

    private QuestionEntity(String title, List<QuestionItemEntity> items) {
        this.title = title;
        this.items = items;
    }

    public static QuestionEntity createWithTitle(String title, List<QuestionItemEntity> items){
        QuestionEntity questionEntity = new QuestionEntity(title,items);
        return questionEntity;
    }
    public static QuestionEntity createWithTitleAndPic(String title,String picUrl,List<QuestionItemEntity> items){
        QuestionEntity questionEntity = new QuestionEntity(title,items);
        questionEntity.picUrl = picUrl;
        return questionEntity;
    }

    public static QuestionEntity createWithAll(String tip , String title, String picUrl, List<QuestionItemEntity> items){
        QuestionEntity questionEntity = new QuestionEntity(title,items);
        questionEntity.tip = tip;
        questionEntity.picUrl = picUrl;
        return questionEntity;
    }
}
