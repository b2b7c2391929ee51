/*
 * Records an option chosen in a QuestionChooseView as the custom answer of a ChildrenBean. It is
 * the child-question counterpart of AnswerGroupChooseListener. ChildAnswerDelegate creates one per
 * bind and reads the stored answer back to mark the selected option.
 */
package com.galnerex.interactive.ui.adapter.choose.answer;

import com.example.ui.widget.question.QuestionChooseView;
import com.ixnevel.corelib.core.network.service.task.entity.XSFinishSentenceEntity;

final class ChildAnswerChooseListener implements QuestionChooseView.OnItemSelectedListener {
    private final XSFinishSentenceEntity.ChildrenBean bean;

    private ChildAnswerChooseListener(XSFinishSentenceEntity.ChildrenBean bean) {
        this.bean = bean;
    }

    public static QuestionChooseView.OnItemSelectedListener of(XSFinishSentenceEntity.ChildrenBean bean) {
        return new ChildAnswerChooseListener(bean);
    }

    @Override public void onItemSelected(String id, String chooseNum, String content) {
        bean.isFinish = true;
        XSFinishSentenceEntity.ChildrenBean.AnswerBean answerBean = new XSFinishSentenceEntity.ChildrenBean.AnswerBean();
        answerBean.setId(id);
        // Unlike the group listener, the content is stored unchanged, even when it is empty.
        answerBean.setTitle(content);
        answerBean.setFlag(chooseNum);
        answerBean.setFinish(true);
        // q_id ties the answer to the child question's own id.
        answerBean.setQ_id(bean.getId());
        bean.setCustomAnswer(answerBean);
    }
}
