/*
 * Wraps a raw answer-detail entity as a list row with no extra data, so it can sit in the same
 * adapter list as the other detail items.
 */
package com.galnerex.interactive.ui.adapter.answer.details.fill;

import com.ixnevel.corelib.core.network.service.task.entity.XSAnswerDetailEntity;
import com.galnerex.interactive.ui.adapter.answer.details.AnswerDetailItem;

/**
 * XSAnswerDetailEntity包装
 */
public class AnswerDetailEntityItem extends AnswerDetailItem {
    public static AnswerDetailEntityItem fromEntity(XSAnswerDetailEntity entity) {
        AnswerDetailEntityItem item = new AnswerDetailEntityItem();
        item.entity = entity;
        return item;
    }
}
