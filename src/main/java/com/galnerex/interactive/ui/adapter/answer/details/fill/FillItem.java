/*
 * Turns a fill-in question's answer-detail entity into two rows. The first is a FillItem with the
 * question text and one BlankAnswer per child. The second is a FillExplainedItem with the same
 * blank list, the correct answers joined by commas and the question-level explanation. For each
 * child, the title of the first option marked is_ok "1" becomes that blank's correct answer, and
 * the learner's text comes from the first answer-detail entry.
 */
package com.galnerex.interactive.ui.adapter.answer.details.fill;

import android.text.TextUtils;

import com.ixnevel.corelib.core.network.service.task.entity.XSAnswerDetailEntity;
import com.galnerex.interactive.ui.adapter.answer.details.AnswerDetailItem;
import com.galnerex.interactive.ui.adapter.answer.details.choice.ClozeItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 答案项目
 */
public class FillItem extends AnswerDetailItem {
    /**
     * 填空
     */
    public ArrayList<ClozeItem.BlankAnswer> blanks;


    /**
     * 填空题问题
     */
    public String text;



    public static ArrayList<AnswerDetailItem> buildItems(XSAnswerDetailEntity entity) {
        ArrayList<AnswerDetailItem> items = new ArrayList<>();

        FillItem fillItem = new FillItem();
        fillItem.entity = entity;

        String text = entity.getQname();
        // Only literal <p> and </p> tags are removed; a null or empty name becomes "".
        fillItem.text = TextUtils.isEmpty(text) ? "" : text.replace("<p>", "").replace("</p>", "");
        String explainedTxt = entity.getExplained();

        List<XSAnswerDetailEntity.Children> childrenList = entity.getChildren();
        ArrayList<ClozeItem.BlankAnswer> answerList = new ArrayList<>();

        int index = 0;
        StringBuilder stringBuilder = new StringBuilder();
        for (XSAnswerDetailEntity.Children children : childrenList) {

            List<XSAnswerDetailEntity.Children.AnswerBean> answerBeanList = children.getAnswer();

            String correctAnswer = "";
            String myFlag = "";

            String answerTitle = "";

            // Unlike ClozeItem, the first option marked correct wins and the scan stops there; a
            // child without one contributes an empty title.
            if (answerBeanList != null) {
                for (XSAnswerDetailEntity.Children.AnswerBean answerBean : answerBeanList) {
                    if (TextUtils.equals(answerBean.getIs_ok(), "1")) {
                        correctAnswer = answerBean.getTitle();
                        answerTitle = answerBean.getTitle();
                        break;
                    }
                }
            }

            // Each title is followed by a comma, e.g. "cat" and "dog" give "cat,dog,".
            stringBuilder.append(answerTitle);
            stringBuilder.append(",");

            XSAnswerDetailEntity.Children.MyAnswerBean myAnswer = children.getMy_answer();
            List<XSAnswerDetailEntity.Children.MyAnswerBean.AnswerDetailBean> detailBeanList = myAnswer != null ? myAnswer.getAnswer_detail() : null;
            // Only the first detail entry is read, and an empty mine keeps myFlag empty so the
            // blank shows as not filled.
            if (detailBeanList != null && !detailBeanList.isEmpty()) {
                XSAnswerDetailEntity.Children.MyAnswerBean.AnswerDetailBean detailBean = detailBeanList.get(0);
                String mine = detailBean.getMine();
                if (!TextUtils.isEmpty(mine)) {
                    myFlag = mine;
                }
            }

            // Here the correct field holds the answer title, not a flag.
            ClozeItem.BlankAnswer blankAnswer = ClozeItem.BlankAnswer.create(correctAnswer, answerTitle, myFlag, index, myAnswer);
            answerList.add(blankAnswer);

            index += 1;
        }
        // After at least one child the trailing comma is the last character, so removing the last
        // comma turns "cat,dog," into "cat,dog"; with no children none is found and nothing is
        // deleted.
        int splitPos = stringBuilder.lastIndexOf(",");
        if (splitPos != -1) {
            stringBuilder.deleteCharAt(splitPos);
        }

        fillItem.blanks = answerList;

        items.add(fillItem);

        // The same list object goes to both rows.
        FillExplainedItem explainedItem = FillExplainedItem.create(answerList, stringBuilder.toString(), explainedTxt);
        if (null != explainedItem) {
            items.add(explainedItem);
        }

        return items;
    }


}
