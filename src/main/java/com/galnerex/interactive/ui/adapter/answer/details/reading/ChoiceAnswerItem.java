/*
 * Holds one child question of a reading entity along with the chosen option id, the correct option
 * id and the correct flag. buildItems creates these rows, each followed by an ExplainedItem;
 * ChoiceItemAdapter and ExplainedItemAdapter then render them.
 */
package com.galnerex.interactive.ui.adapter.answer.details.reading;

import android.text.TextUtils;

import com.ixnevel.corelib.core.network.service.task.entity.XSAnswerDetailEntity;
import com.galnerex.interactive.ui.adapter.answer.details.AnswerDetailItem;

import java.util.ArrayList;
import java.util.List;

public class ChoiceAnswerItem extends AnswerDetailItem {
    /**
     * 小题目
     */
    public XSAnswerDetailEntity.Children children;
    /**
     * 我的答案id
     */
    public String myAnswer;
    /**
     * 正确答案id
     */
    public String correctId;
    /**
     * 正确答案标签
     */
    public String correctFlag;

    /**
     * Returns null rather than an empty list when the entity has no children. Otherwise it returns
     * two rows per child, choice then explanation, so three children give six items.
     */
    public static List<AnswerDetailItem> buildItems(XSAnswerDetailEntity entity) {
        List<XSAnswerDetailEntity.Children> children = entity.getChildren();
        if (children == null) {
            return null;
        }
        ArrayList<AnswerDetailItem> items = new ArrayList<>();
        for (XSAnswerDetailEntity.Children child : children) {
            List<XSAnswerDetailEntity.Children.AnswerBean> answerE = child.getAnswer();
            XSAnswerDetailEntity.Children.MyAnswerBean myAnswerBean = child.getMy_answer();
            // When there is no my_answer the chosen id stays empty, so myAnswerFlag normally stays
            // empty too, and the explanation row shows its placeholder.
            String myAnswer = "";
            if (myAnswerBean != null) {
                myAnswer = myAnswerBean.getResult();
            }

            String correctFlag = "";
            String correctAnswer = "";
            String myAnswerFlag = "";
            // Every option is scanned. If several options match, the last match wins, both for the
            // is_ok "1" correct answer and for the chosen id.
            for (XSAnswerDetailEntity.Children.AnswerBean bean : answerE) {
                String is_ok = bean.getIs_ok();
                if (TextUtils.equals(is_ok, "1")) {
                    correctFlag = bean.getFlag();
                    correctAnswer = bean.getId();
                }
                // The match is made by option id, but the option's flag is kept, because
                // explanation rows compare flags: chosen id "12" with flag "B" against correct
                // flag "C" is marked wrong.
                if (TextUtils.equals(myAnswer, bean.getId())) {
                    myAnswerFlag = bean.getFlag();
                }
            }

            ChoiceAnswerItem item = new ChoiceAnswerItem();
            item.entity = entity;
            item.children = child;
            item.myAnswer = myAnswer;
            item.correctFlag = correctFlag;
            item.correctId = correctAnswer;
            // The explanation row is added right after its choice row, so the two stay adjacent in
            // the list.
            ExplainedItem explainedItem = ExplainedItem.create(myAnswerFlag, correctFlag, child.getExplained());
            items.add(item);
            items.add(explainedItem);
        }

        return items;
    }
}
