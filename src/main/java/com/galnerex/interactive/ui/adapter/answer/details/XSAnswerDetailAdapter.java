/*
 * Turns answer detail entities into adapter rows by category. addDetails asks buildItems for each
 * entity's rows, concatenates them in input order, and adds them all in one addAll call. The
 * category string is parsed to an int and mapped to one of five builders for 180 to 185. Any other
 * value yields null, and that entity contributes no rows.
 */
package com.galnerex.interactive.ui.adapter.answer.details;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.ui.adapterv1.MultiItemStatusAdapter;
import com.ixnevel.corelib.core.network.service.task.entity.XSAnswerDetailEntity;
import com.ixnevel.corelib.utils.XSNumberFormatUtils;
import com.galnerex.interactive.ui.adapter.answer.details.choice.ClozeItem;
import com.galnerex.interactive.ui.adapter.answer.details.fill.FillItem;
import com.galnerex.interactive.ui.adapter.answer.details.fill2.FillDetailListFactory;
import com.galnerex.interactive.ui.adapter.answer.details.reading.AnswerItemFactory;
import com.galnerex.interactive.ui.adapter.answer.details.question.EntityAnswerItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:coursework answer detail
 */

public class XSAnswerDetailAdapter extends MultiItemStatusAdapter {

    public XSAnswerDetailAdapter() {
        super();
        // Placeholders are set up after the base constructor and before any details are added.
        initPlaceholders();
    }

    public void addDetails(@NonNull List<XSAnswerDetailEntity> items) {
        // Rows are collected first so the adapter receives a single addAll, which is made even
        // when the input list is empty.
        List<AnswerDetailItem> t = new ArrayList<>();

        for (XSAnswerDetailEntity item : items) {

            List<AnswerDetailItem> result = buildItems(item);
            // A null result, from an unrecognised category or a builder returning null, is skipped
            // rather than added.
            if (result != null) {
                t.addAll(result);
            }
        }

        addAll(t);

    }

    @Nullable
    private List<AnswerDetailItem> buildItems(@NonNull XSAnswerDetailEntity item) {
        List<AnswerDetailItem> result;
        // For example, a category of "183" parses to 183 and goes to AnswerItemFactory, while 181
        // and 185 share FillItem.
        switch (XSNumberFormatUtils.stringFormatInt(item.getCategory())) {
            case 180:
                result = EntityAnswerItem.buildItems(item);
                break;
            case 183:
                result = AnswerItemFactory.buildItems(item);
                break;
            case 182:
                result = ClozeItem.buildItems(item);
                break;
            case 181:
            case 185:
                result = FillItem.buildItems(item);
                break;
            case 184:
                result = FillDetailListFactory.buildList(item);
                break;
            default:
                result = null;
                break;
        }
        return result;
    }
}
