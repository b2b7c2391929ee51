/*
 * Pairs one word's answer content with the presenter that both click listeners ask for playing
 * state and for audio playback; create just fills both fields.
 */
package com.galnerex.interactive.ui.adapter.answer.details.wordaudio;

import com.ixnevel.corelib.core.network.service.task.entity.XSWordsAnswerDetailEntity;
import com.galnerex.interactive.ui.answer.AnswerDetailPresenter;

public class WordDetailItem {
    public XSWordsAnswerDetailEntity.ContentBean content;
    public AnswerDetailPresenter status;

    public static WordDetailItem create(AnswerDetailPresenter presenter, XSWordsAnswerDetailEntity.ContentBean content) {
        final WordDetailItem detailItem = new WordDetailItem();
        detailItem.content = content;
        detailItem.status = presenter;
        return detailItem;
    }
}
