/*
 * Holds one question's answer options, the learner's chosen answer and the source entity.
 * AnswerGroupDelegate renders it, and AnswerGroupChooseListener records a choice into it.
 */
package com.galnerex.interactive.ui.adapter.choose.answer;

import com.ixnevel.corelib.core.network.service.task.entity.XSFinishSentenceEntity;

import java.util.List;

public class AnswerGroupItem {
    public List<XSFinishSentenceEntity.ChildrenBean.AnswerBean> answers;
    public XSFinishSentenceEntity.ChildrenBean.AnswerBean customAnswer;
    /**
     * finished is set by the listener once any option is chosen.
     */
    public boolean finished;
    public XSFinishSentenceEntity entity;

    public static AnswerGroupItem create(XSFinishSentenceEntity entity,
            List<XSFinishSentenceEntity.ChildrenBean.AnswerBean> answers) {
        AnswerGroupItem answerGroupItem = new AnswerGroupItem();
        answerGroupItem.entity = entity;
        answerGroupItem.answers = answers;
        // Seeding from the entity lets a choice stored earlier survive recreating the item.
        answerGroupItem.customAnswer = entity.customAnswer;
        return answerGroupItem;
    }
}
