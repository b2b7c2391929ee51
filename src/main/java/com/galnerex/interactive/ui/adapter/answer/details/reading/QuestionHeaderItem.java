/*
 * Header row for a reading question, holding the whole answer detail entity. fromEntity returns
 * null when the question name is empty, and AnswerItemFactory uses that null to leave the header
 * out.
 */
package com.galnerex.interactive.ui.adapter.answer.details.reading;

import android.text.TextUtils;

import com.ixnevel.corelib.core.network.service.task.entity.XSAnswerDetailEntity;
import com.galnerex.interactive.ui.adapter.answer.details.AnswerDetailItem;

public class QuestionHeaderItem extends AnswerDetailItem {
    public static QuestionHeaderItem fromEntity(XSAnswerDetailEntity entity) {
        // TextUtils.isEmpty treats a null name the same as an empty one, so either case produces
        // no header row.
        if (TextUtils.isEmpty(entity.getQname())) {
            return null;
        }

        QuestionHeaderItem item = new QuestionHeaderItem();
        item.entity = entity;
        return item;
    }
}
