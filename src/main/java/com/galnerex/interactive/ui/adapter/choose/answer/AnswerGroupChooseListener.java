/*
 * Records a choice made in a QuestionChooseView as the selected answer of an AnswerGroupItem.
 * AnswerGroupDelegate creates one through the static factory on each bind. The new AnswerBean is
 * stored on both the group and its entity, so the choice survives rebuilding the group.
 */
package com.galnerex.interactive.ui.adapter.choose.answer;

import android.text.TextUtils;

import com.example.ui.widget.question.QuestionChooseView;
import com.ixnevel.corelib.core.network.service.task.entity.XSFinishSentenceEntity;

final class AnswerGroupChooseListener implements QuestionChooseView.OnItemSelectedListener {
    private final AnswerGroupItem group;

    private AnswerGroupChooseListener(AnswerGroupItem group) {
        this.group = group;
    }

    public static QuestionChooseView.OnItemSelectedListener of(AnswerGroupItem group) {
        return new AnswerGroupChooseListener(group);
    }

    @Override public void onItemSelected(String id, String chooseNum, String content) {
        group.finished = true;
        XSFinishSentenceEntity.ChildrenBean.AnswerBean answerBean = new XSFinishSentenceEntity.ChildrenBean.AnswerBean();
        answerBean.setId(id);
        // A null or empty content becomes a single space, so the stored title is never empty.
        answerBean.setTitle(TextUtils.isEmpty(content) ? " " : content);
        answerBean.setFlag(chooseNum);
        answerBean.setFinish(true);
        // q_id ties the answer back to the question entity the group was built from.
        answerBean.setQ_id(group.entity.getId());
        // Both references are needed: the delegate reads group.customAnswer to mark the selected
        // option, and AnswerGroupItem.create copies entity.customAnswer when a new group is built.
        group.customAnswer = answerBean;
        group.entity.customAnswer = answerBean;
    }
}
