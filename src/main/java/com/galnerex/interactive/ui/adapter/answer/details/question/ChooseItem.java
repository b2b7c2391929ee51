/*
 * Row model for a choice question that only wraps the answer detail entity; fromEntity stores it
 * and never returns null.
 */
package com.galnerex.interactive.ui.adapter.answer.details.question;

import com.ixnevel.corelib.core.network.service.task.entity.XSAnswerDetailEntity;
import com.galnerex.interactive.ui.adapter.answer.details.AnswerDetailItem;

public class ChooseItem extends AnswerDetailItem {

    public static ChooseItem fromEntity(XSAnswerDetailEntity entity){
        ChooseItem item = new ChooseItem();
        item.entity = entity;
        return item;
    }


}
