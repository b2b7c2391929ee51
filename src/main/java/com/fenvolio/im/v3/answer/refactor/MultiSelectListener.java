/*
 * Reacts to tag selection changes on the multiple-choice page. It rebuilds the answer string and
 * mirrors it into localQuestion, creating that bean on the first pick and setting dirtyFlag when
 * the new answer differs from the one held before.
 */
package com.fenvolio.im.v3.answer.refactor;

import com.fenvolio.im.v3.bean.LocalQuestionBean;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Set;

class MultiSelectListener implements TagFlowLayout.OnSelectListener {
    final MultiSelectFragment fragment;

    MultiSelectListener(MultiSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelected(Set<Integer> selectedPositions) {
        if (selectedPositions.size() > 0) {
            fragment.saveSelection(selectedPositions);
            if (fragment.localQuestion == null) {
                fragment.localQuestion = new LocalQuestionBean();
                fragment.localQuestion.setQuestionId(fragment.getQuestionId());
                fragment.dirtyFlag = true;
            } else {
                // Compares the answer still held in localQuestion with the freshly rebuilt
                // answerText. A held answer of null counts as unchanged.
                if (fragment.localQuestion.getAnswerContent() == null || fragment.localQuestion.getAnswerContent().equals(fragment.answerText)) {
                    fragment.dirtyFlag = false;
                } else {
                    fragment.dirtyFlag = true;
                }

            }
            fragment.localQuestion.setAnswerContent(fragment.answerText);
            fragment.localQuestion.setQuestionId(fragment.smallQuesBean.getAsSubQuestionId());
        } else {
            fragment.answerText = "";
            // Without an initial answer, clearing every tag drops localQuestion. Otherwise the
            // bean keeps an empty answer, so isReadOnly still sees it differ from initialAnswer.
            if (fragment.initialAnswer == null) {
                fragment.localQuestion = null;
            } else {
                fragment.localQuestion.setAnswerContent("");
            }
        }
    }
}
