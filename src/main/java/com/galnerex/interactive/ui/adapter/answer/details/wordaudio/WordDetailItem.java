package com.galnerex.interactive.ui.adapter.answer.details.wordaudio;

import com.ixnevel.corelib.core.network.service.task.entity.XSWordsAnswerDetailEntity;
import com.galnerex.interactive.ui.answer.AnswerDetailPresenter;

public class WordDetailItem {
    public XSWordsAnswerDetailEntity.ContentBean content;
    public AnswerDetailPresenter status;

    public static WordDetailItem create(AnswerDetailPresenter a, XSWordsAnswerDetailEntity.ContentBean b) {
        final WordDetailItem detailItem = new WordDetailItem();
        detailItem.content = b;
        detailItem.status = a;
        return detailItem;
    }
}
