/*
 * Pairs one role-play sentence with the presenter that plays its audio. RolePlaySentenceDelegate
 * binds the sentence, and both click listeners reach the presenter through this item.
 */
package com.galnerex.interactive.ui.adapter.answer.details.roleplay;

import com.ixnevel.corelib.core.network.service.task.entity.XSRolePlayAnswerDetailEntity;
import com.galnerex.interactive.ui.answer.AnswerDetailPresenter;

public class RolePlaySentenceItem {
    public AnswerDetailPresenter presenter;
    public XSRolePlayAnswerDetailEntity.ContentBean.SectionBean.SentenceBean sentence;

    public static RolePlaySentenceItem create(AnswerDetailPresenter presenter, XSRolePlayAnswerDetailEntity.ContentBean.SectionBean.SentenceBean sentence) {
        RolePlaySentenceItem item = new RolePlaySentenceItem();
        item.presenter = presenter;
        // create only assigns the two fields; a null sentence makes the delegate skip the row.
        item.sentence = sentence;
        return item;
    }
}
