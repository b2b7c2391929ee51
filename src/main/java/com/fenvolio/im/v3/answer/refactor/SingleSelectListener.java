/*
 * Mirrors single-choice tag selections into localQuestion. Picking a tag stores that option's type
 * string as the answer, creating the bean if needed, and clearing the selection either drops the
 * bean or empties its answer.
 */
package com.fenvolio.im.v3.answer.refactor;

import com.fenvolio.im.v3.bean.DatikaDetailBean;
import com.fenvolio.im.v3.bean.LocalQuestionBean;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Set;

class SingleSelectListener implements TagFlowLayout.OnSelectListener {
    final SelectFragment fragment;

    SingleSelectListener(SelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelected(Set<Integer> selectedPositions) {

        if (selectedPositions.size() > 0) {
            if (fragment.localQuestion == null) {
                fragment.localQuestion = new LocalQuestionBean();
                fragment.localQuestion.setQuestionId(fragment.getQuestionId());
            }

            DatikaDetailBean.DataBean.AsQuestionInfoBean.AsQuestionClassBodyBean.QuestionOptionBean item
                    = (DatikaDetailBean.DataBean.AsQuestionInfoBean.AsQuestionClassBodyBean.QuestionOptionBean)
                    fragment.optionContainer.getAdapter().getItem((int) selectedPositions.toArray()[0]);

            fragment.localQuestion.setAnswerContent(item.getOptionType());
            fragment.localQuestion.setQuestionId(fragment.smallQuesBean.getAsSubQuestionId());
        } else {
            // When an initial answer exists, a cleared answer is kept as "" so isReadOnly reports
            // the change; otherwise the bean is discarded.
            if (fragment.initialAnswer == null) {
                fragment.localQuestion = null;
            } else {
                fragment.localQuestion.setAnswerContent("");
            }
        }
    }
}
