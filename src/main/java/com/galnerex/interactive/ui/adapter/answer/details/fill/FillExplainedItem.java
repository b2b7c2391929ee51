/*
 * Holds the data for a fill-in question's explanation row: the blank answers, the correct answers
 * already joined into one string, and the explanation text. FillItem.buildItems passes it the same
 * blank list it gives FillItem.
 */
package com.galnerex.interactive.ui.adapter.answer.details.fill;

import com.galnerex.interactive.ui.adapter.answer.details.AnswerDetailItem;
import com.galnerex.interactive.ui.adapter.answer.details.choice.ClozeItem;

import java.util.List;

/**
 * 解析项目
 */
public class FillExplainedItem extends AnswerDetailItem {
    /**
     * 填空
     */
    public List<ClozeItem.BlankAnswer> blanks;


    /**
     * 正确答案
     */
    public String correctText;

    /**
     * 解析文本
     */
    public String explained;

    /**
     * 创建解析实体
     *
     * @param blanks        填空
     * @param correctText   正确答案
     * @param explainedTxt  解析文本
     */
    public static FillExplainedItem create(List<ClozeItem.BlankAnswer> blanks, String correctText, String explainedTxt) {
        FillExplainedItem explainedItem = new FillExplainedItem();
        explainedItem.blanks = blanks;
        explainedItem.explained = explainedTxt;
        explainedItem.correctText = correctText;
        return explainedItem;
    }
}
