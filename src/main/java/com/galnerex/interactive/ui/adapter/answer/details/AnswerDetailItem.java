/*
 * Wraps one XSAnswerDetailEntity as a list item; fromEntity stores the same reference without
 * copying it.
 */
package com.galnerex.interactive.ui.adapter.answer.details;

import com.ixnevel.corelib.core.network.service.task.entity.XSAnswerDetailEntity;

public class AnswerDetailItem {
    public XSAnswerDetailEntity entity;

    public static AnswerDetailItem fromEntity(XSAnswerDetailEntity entity) {
        AnswerDetailItem item = new AnswerDetailItem();
        item.entity = entity;
        return item;
    }
}
