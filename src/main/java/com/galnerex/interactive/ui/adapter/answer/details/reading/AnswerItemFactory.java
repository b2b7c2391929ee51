/*
 * Flattens a reading-question answer detail entity into list rows: an optional header row comes
 * first, then each child question contributes a choice row followed by its explanation row.
 */
package com.galnerex.interactive.ui.adapter.answer.details.reading;

import com.ixnevel.corelib.core.network.service.task.entity.XSAnswerDetailEntity;
import com.galnerex.interactive.ui.adapter.answer.details.AnswerDetailItem;

import java.util.ArrayList;
import java.util.List;

public class AnswerItemFactory extends AnswerDetailItem {
    public static List<AnswerDetailItem> buildItems(XSAnswerDetailEntity entity) {
        ArrayList<AnswerDetailItem> items = new ArrayList<>();
        QuestionHeaderItem headerItem = QuestionHeaderItem.fromEntity(entity);
        // There is no header when the entity's question name is empty. A null from
        // ChoiceAnswerItem.buildItems, which happens when there are no children, leaves only the
        // header, or an empty list.
        if (headerItem != null) {
            items.add(headerItem);
        }

        List<AnswerDetailItem> choiceAnswerItems = ChoiceAnswerItem.buildItems(entity);
        if (choiceAnswerItems != null) {
            items.addAll(choiceAnswerItems);
        }
        return items;
    }
}
