/*
 * Wraps a question for ChooseAnswerDelegate in one of two shapes: a parent entity with one child
 * bean, or an entity whose own answers are grouped into an AnswerGroupItem. The category string is
 * parsed to an int, and the delegate reads it to decide whether to scroll.
 */
package com.galnerex.interactive.ui.adapter.choose.answer;

import com.ixnevel.corelib.core.network.service.task.entity.XSFinishSentenceEntity;
import com.ixnevel.corelib.utils.XSNumberFormatUtils;

public class ChooseAnswerItem {
    /**选择填空的子题目*/
    public XSFinishSentenceEntity.ChildrenBean childBean;
    /**本质其实是个组*/
    public AnswerGroupItem answerGroup;
    public XSFinishSentenceEntity entity;
    public int category;

    public static ChooseAnswerItem createFromChild(XSFinishSentenceEntity entity,
            XSFinishSentenceEntity.ChildrenBean childrenBean) {
        ChooseAnswerItem item = new ChooseAnswerItem();
        item.childBean = childrenBean;
        item.entity = entity;
        // The category comes from the child, not the parent, so a child of category 183 triggers
        // the scroll.
        item.category = XSNumberFormatUtils.stringFormatInt(childrenBean.getCategory());
        return item;
    }

    public static ChooseAnswerItem createFromEntity(XSFinishSentenceEntity entity) {
        ChooseAnswerItem item = new ChooseAnswerItem();
        item.category = XSNumberFormatUtils.stringFormatInt(entity.getCategory());
        item.entity = entity;
        // The group shares the entity's answer list and starts from its stored custom answer.
        item.answerGroup = AnswerGroupItem.create(entity, entity.getAnswer());
        return item;
    }
}
