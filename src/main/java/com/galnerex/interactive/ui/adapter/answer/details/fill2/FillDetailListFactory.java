/*
 * Turns a fill question detail into adapter rows. It returns an empty list instead of null when
 * the question has no text.
 */
package com.galnerex.interactive.ui.adapter.answer.details.fill2;

import com.ixnevel.corelib.core.network.service.task.entity.XSAnswerDetailEntity;
import com.galnerex.interactive.ui.adapter.answer.details.AnswerDetailItem;

import java.util.ArrayList;
import java.util.List;

public class FillDetailListFactory extends AnswerDetailItem {

    public static List<AnswerDetailItem> buildList(XSAnswerDetailEntity entity) {
        ArrayList<AnswerDetailItem> dst = new ArrayList<>();
        ArrayList<AnswerDetailItem> src = FillQuestionEntity.buildFromEntity(entity);
        // buildFromEntity returns null when qname is empty.
        if (src != null) {
            dst.addAll(src);
        }
        return dst;
    }
}
