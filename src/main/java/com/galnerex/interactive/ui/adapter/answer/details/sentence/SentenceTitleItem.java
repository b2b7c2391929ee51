/*
 * Title row model for one passage, holding its content, its presenter, its zero-based position and
 * a numeral label derived from that position.
 */
package com.galnerex.interactive.ui.adapter.answer.details.sentence;

import com.ixnevel.corelib.core.network.service.task.entity.XSTextAnswerDetailEntity;
import com.ixnevel.corelib.utils.XSNumberFormatUtils;
import com.galnerex.interactive.ui.answer.AnswerDetailPresenter;

public class SentenceTitleItem {
    public String chineseIndex;
    public XSTextAnswerDetailEntity.ContentBean content;
    public int index;
    public AnswerDetailPresenter context;

    public static SentenceTitleItem create(XSTextAnswerDetailEntity.ContentBean content, AnswerDetailPresenter context, int counts) {
        SentenceTitleItem item = new SentenceTitleItem();
        item.content = content;
        item.context = context;
        item.index = counts;
        // index is zero-based while the label is one-based: counts 0 passes 1 to DigitsTotCN and
        // gets the Chinese numeral for one.
        item.chineseIndex = XSNumberFormatUtils.DigitsTotCN(item.index + 1);
        return item;
    }
}
