/*
 * Pairs one dictation word with the presenter that RecordPlayClickListener uses to play that
 * word's audio.
 */
package com.galnerex.interactive.ui.adapter.answer.details.dictation;

import com.ixnevel.corelib.core.network.service.task.entity.XSDictationEntity;
import com.galnerex.interactive.ui.answer.AnswerDetailPresenter;

public class DictationDetailItem {
    public XSDictationEntity.ContentBean.WordBean word;
    public AnswerDetailPresenter player;

    /**
     * Neither argument is checked here; DictationDetailItemHandler skips binding when word is
     * null.
     */
    public static DictationDetailItem create(XSDictationEntity.ContentBean.WordBean word,
                                             AnswerDetailPresenter player) {
        DictationDetailItem item = new DictationDetailItem();
        item.player = player;
        item.word = word;
        return item;
    }
}
