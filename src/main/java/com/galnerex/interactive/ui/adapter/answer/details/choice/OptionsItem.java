/*
 * Carries one child question of a cloze for its options row: the child itself, the correct option
 * id, the learner's choice and a one-based question number. ClozeItem.buildItems fills myId with
 * the chosen option's flag.
 */
package com.galnerex.interactive.ui.adapter.answer.details.choice;

import com.ixnevel.corelib.core.network.service.task.entity.XSAnswerDetailEntity;
import com.galnerex.interactive.ui.adapter.answer.details.AnswerDetailItem;

/**
 * 选项项目
 */
public class OptionsItem extends AnswerDetailItem {
    /**
     * 选项
     */
    public XSAnswerDetailEntity.Children children;

    /**
     * 正确答案ID
     */
    public String correctId;

    /**
     * 我的答案选项
     */
    public String myId;
    /**
     * 问题序号（下标加一）
     */
    public int index;

    /**
     * 创建选项
     *
     * @param index     下标
     * @param children  子选项
     * @param correctId 正确答案
     * @param myId      我的答案
     */
    public static OptionsItem create(int index, XSAnswerDetailEntity.Children children, String correctId, String myId) {
        OptionsItem answer = new OptionsItem();
        answer.correctId = correctId;
        answer.myId = myId;
        answer.children = children;
        // Stored one-based: create(0, ...) gives index 1.
        answer.index = index + 1;
        return answer;
    }

}
