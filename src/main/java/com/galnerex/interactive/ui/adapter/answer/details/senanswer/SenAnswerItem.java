/*
 * Holds a sentence answer, the presenter that plays its audio, and a spanned reference text
 * prepared once in create. SenAnswerDelegate reads all three, and it parses the quality JSON
 * itself when no spanned text was prepared.
 */
package com.galnerex.interactive.ui.adapter.answer.details.senanswer;

import android.text.Spanned;

import com.ixnevel.corelib.core.network.service.task.entity.XSSenAnswerDetailEntity;
import com.galnerex.interactive.ui.answer.AnswerDetailPresenter;
import com.galnerex.interactive.ui.parser.ResultJsonUtils;

public class SenAnswerItem {
    public AnswerDetailPresenter presenter;
    public XSSenAnswerDetailEntity.ContentBean content;
    public Spanned spannedText;

    public static SenAnswerItem create(AnswerDetailPresenter presenter, XSSenAnswerDetailEntity.ContentBean content) {
        SenAnswerItem item = new SenAnswerItem();
        item.content = content;
        item.presenter = presenter;
        // content must be non-null because getAnswer is called on it directly; a null answer
        // leaves spannedText null.
        XSSenAnswerDetailEntity.ContentBean.AnswerBean answerBean = content.getAnswer();
        if (answerBean != null) {
            // The answer's quality string is turned into spanned text here, so later binds of the
            // same item reuse it.
            item.spannedText = ResultJsonUtils.buildRefTextSpanned(answerBean.getQuality());
        }
        return item;
    }
}
