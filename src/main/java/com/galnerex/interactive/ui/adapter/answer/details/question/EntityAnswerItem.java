/*
 * Builds the rows for one answered question: buildItems yields the choice row and then the
 * explanation row, both sharing the same entity.
 */
package com.galnerex.interactive.ui.adapter.answer.details.question;

import com.ixnevel.corelib.core.network.service.task.entity.XSAnswerDetailEntity;
import com.galnerex.interactive.ui.adapter.answer.details.AnswerDetailItem;

import java.util.ArrayList;
import java.util.List;

public class EntityAnswerItem extends AnswerDetailItem {

    public static EntityAnswerItem fromEntity(XSAnswerDetailEntity entity){
        EntityAnswerItem item = new EntityAnswerItem();
        item.entity = entity;
        return item;
    }

    /**
     * Order matters: the choose row is added before the explained row, so the options appear above
     * the answer summary. ExplainedItem.fromEntity throws if the entity's answer list is null.
     */
    public static List<AnswerDetailItem> buildItems(XSAnswerDetailEntity entity){
        ArrayList<AnswerDetailItem> items = new ArrayList<>();
        ChooseItem ed = ChooseItem.fromEntity(entity);
        if (ed != null){
            items.add(ed);
        }
        ExplainedItem ec = ExplainedItem.fromEntity(entity);
        if (ec != null){
            items.add(ec);
        }
        return items;
    }


}
