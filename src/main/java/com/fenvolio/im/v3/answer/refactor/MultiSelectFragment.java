/*
 * Multiple-choice variant of the select page: the option tags accept any number of selections, and
 * the answer is one string of the selected option texts joined by commas. On a fresh start, an
 * answer from the server is matched against the option texts to preselect tags. After recreation,
 * the saved string is used instead. MultiSelectListener calls saveSelection on each change to
 * rebuild that string.
 */
package com.fenvolio.im.v3.answer.refactor;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.StringUtils;
import com.fenvolio.im.v3.bean.DatikaDetailBean;
import com.fenvolio.im.v3.bean.LocalQuestionBean;
import com.fenvolio.im.v3.utils.CommonUtils;
import com.fenvolio.im.v3.utils.TextValidator;
import com.zhy.view.flowlayout.TagView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MultiSelectFragment extends SelectFragment {
    /**
     * Comma-joined texts of the selected tags, for example "A,C", or "" when nothing is selected.
     * Tags are reselected by substring matching against it.
     */
    String answerText;

    public static MultiSelectFragment newInstance(Bundle bundle) {
        MultiSelectFragment fragment = new MultiSelectFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean isSubmittable() {
        // Only a non-empty answer that was not loaded from the server can be submitted. Unlike in
        // the single-choice parent, editability is not checked here.
        return localQuestion != null && !localQuestion.isFromWeb()
                && !StringUtils.isEmpty(localQuestion.getAnswerContent());
    }

    @Override
    protected void initOptions(Bundle savedInstanceState) {
        optionContainer = contentLayout.findViewById(R.id.option_container);
        optionContainer.setVisibility(View.VISIBLE);
        // This lifts the limit of 1 that the parent's restoreState sets before it calls this
        // method.
        optionContainer.setMaxSelectCount(Integer.MAX_VALUE);

        List<DatikaDetailBean.DataBean.AsQuestionInfoBean.AsQuestionClassBodyBean.QuestionOptionBean>
                optionList = smallQuesBean.getQuestionOption();

        optionContainer.setSelectable(isEditable());
        optionContainer.setAdapter(new MultiSelectTagAdapter(this, optionList));
        if (isEditable()) {
            optionContainer.setOnSelectListener(new MultiSelectListener(this));
        }

        if (savedInstanceState != null) {
            restoreLocalAnswer(savedInstanceState);
        } else if (!CommonUtils.isListEmpty(getStudentAnswers())) {
            DatikaDetailBean.DataBean.AsQuestionInfoBean.AsQuestionClassBodyBean.StudentAnswerBean item;

            // quesStatus 0 reads the second stored answer, and any other status reads the current
            // one.
            if (quesStatus == 0) {
                item = getSecondStudentAnswer();
            } else {
                item = getCurrentStudentAnswer();
            }

            if (item != null) {
                String answer = item.getContent();
                for (DatikaDetailBean.DataBean.AsQuestionInfoBean.AsQuestionClassBodyBean.QuestionOptionBean option :
                        optionList) {
                    // Containment, not equality, decides a match, so the answer "A,C" matches
                    // options A and C. Each match rebuilds localQuestion from the server answer
                    // and reselects the tags.
                    if (answer.contains(option.getOptionType())) {
                        localQuestion = new LocalQuestionBean();
                        localQuestion.setFromWeb(true);
                        localQuestion.setQuestionId(getQuestionId());
                        localQuestion.setAnswerContent(answer);
                        localQuestion.setMistakeReason(item.getMistakeReason());
                        answerText = answer;
                        // Records the answer as initialAnswer, so isReadOnly measures later edits
                        // against it.
                        onSaveExtra();
                        selectMatchingOptions();
                    }
                }
            }
        }
    }

    private void restoreLocalAnswer(Bundle savedInstanceState) {
        String answerStr = savedInstanceState.getString("ans_str");
        // A blank saved string means nothing was chosen, so localQuestion is not restored from the
        // bundle.
        if (TextValidator.isBlank(answerStr)) {
            return;
        }
        answerText = answerStr;
        localQuestion = (LocalQuestionBean) savedInstanceState.getSerializable("saved_state_local_ans");
        if (localQuestion != null && localQuestion.isFromWeb()) {
            onSaveExtra();
        }
        selectMatchingOptions();
    }

    private void selectMatchingOptions() {
        Set<Integer> indices = new HashSet<>();
        for (int i = 0; i < optionContainer.getChildCount(); i++) {
            TagView tag = (TagView) optionContainer.getChildAt(i);
            String optionText = ((TextView) tag.getTagView()).getText().toString();
            // Blank tag texts are skipped because a blank text would match any answer.
            if (!TextValidator.isBlank(optionText) && answerText.contains(optionText)) {
                indices.add(i);
            }
        }
        // Replaces the whole selection at once, so tags whose text is not found end up unselected.
        optionContainer.getAdapter().setSelectedList(indices);
        applyMistakeReason();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // This key is read only by restoreLocalAnswer. A blank value there means no options are
        // reselected.
        outState.putString("ans_str", answerText);
    }

    /**
     * Walks the tags in display order, so selecting positions 2 and 0, with texts C and A, still
     * gives "A,C". The trailing comma is dropped, and an empty set gives "". Only answerText
     * changes; the caller updates localQuestion.
     */
    void saveSelection(Set<Integer> selectedPositions) {
        StringBuilder selectedOptions = new StringBuilder();
        for (int i = 0, len = optionContainer.getChildCount(); i < len; i++) {
            if (selectedPositions.contains(i)) {
                TagView tag = (TagView) optionContainer.getChildAt(i);
                String optionText = ((TextView) tag.getTagView()).getText().toString();
                selectedOptions.append(optionText).append(",");
            }
        }
        if (selectedOptions.length() == 0) {
            answerText = "";
        } else {
            selectedOptions.deleteCharAt(selectedOptions.length() - 1);
            answerText = selectedOptions.toString();
        }
    }
}
