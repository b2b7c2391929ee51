/*
 * Single-choice question page: the options are tags in a flow layout that allows one selection,
 * and the chosen option's type string is the answer kept in localQuestion. restoreState prepares
 * the container and calls initOptions, which restores a saved answer or preselects one from the
 * server. For question type 10, the stored values 1 and 2 show as check and cross marks and are
 * mapped back when matching.
 */
package com.fenvolio.im.v3.answer.refactor;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fenvolio.im.R;
import com.fenvolio.im.v3.bean.BlankItemBean;
import com.fenvolio.im.v3.bean.DatikaDetailBean;
import com.fenvolio.im.v3.bean.LocalQuestionBean;
import com.fenvolio.im.v3.utils.CommonUtils;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagView;

import java.util.List;

public class SelectFragment extends DatikaBaseFragment {
    protected TagFlowLayout optionContainer;
    /**
     * The answer loaded from the server or restored, recorded by onSaveExtra. isReadOnly and the
     * select listeners compare against it, and null means none was loaded.
     */
    protected String initialAnswer;

    public static SelectFragment newInstance(Bundle args) {
        SelectFragment fragment = new SelectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected long getQuestionId() {
        return smallQuesBean.getAsSubQuestionId();
    }

    @Override
    protected boolean isSubmittable() {
        // An answer loaded from the server stays non-submittable, because the select listener
        // edits that same bean without clearing its fromWeb mark.
        return isEditable() && localQuestion != null && !localQuestion.isFromWeb();
    }

    @Override
    protected @Nullable List<BlankItemBean> getFillInBlankList() {
        return null;
    }

    @Override
    void syncFillBlank() {
    }

    @Override
    protected @Nullable String getAttachType() {
        return null;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);

        optionContainer = contentLayout.findViewById(R.id.option_container);
        optionContainer.setVisibility(View.VISIBLE);
        // Allows one selection at most. MultiSelectFragment's initOptions raises this limit
        // afterwards.
        optionContainer.setMaxSelectCount(1);
        initOptions(savedInstanceState);
    }

    @Override
    protected void onSaveExtra() {
        // Requires localQuestion to be set.
        initialAnswer = localQuestion.getAnswerContent();
    }

    protected void initOptions(Bundle savedInstanceState) {
        List<DatikaDetailBean.DataBean.AsQuestionInfoBean.AsQuestionClassBodyBean.QuestionOptionBean>
                optionList = smallQuesBean.getQuestionOption();

        optionContainer.setSelectable(isEditable());
        optionContainer.setAdapter(new OptionTagAdapter(this, optionList));

        if (isEditable()) {
            optionContainer.setOnSelectListener(new SingleSelectListener(this));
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
                    // Needs an exact match of the option type. A match builds localQuestion from
                    // the server answer and marks it fromWeb.
                    if (option.getOptionType().equals(answer)) {
                        localQuestion = new LocalQuestionBean();
                        localQuestion.setFromWeb(true);
                        localQuestion.setQuestionId(getQuestionId());
                        localQuestion.setAnswerContent(answer);
                        localQuestion.setMistakeReason(item.getMistakeReason());
                        onSaveExtra();
                        selectLocalAnswer();
                    }
                }
            }
        }
    }

    private void restoreLocalAnswer(Bundle savedInstanceState) {
        localQuestion = (LocalQuestionBean) savedInstanceState.getSerializable("saved_state_local_ans");
        if (localQuestion == null) {
            return;
        }
        selectLocalAnswer();
    }

    private void selectLocalAnswer() {
        if (localQuestion == null) return;

        // A restored bean from the server is recorded as initialAnswer again, so isReadOnly keeps
        // comparing against it.
        if (localQuestion.isFromWeb()) {
            onSaveExtra();
        }

        for (int i = 0; i < optionContainer.getChildCount(); i++) {
            TagView tag = (TagView) optionContainer.getChildAt(i);
            // Tag texts are display values, so they are trimmed and mapped back before comparing;
            // for type 10, "√" becomes "1".
            String displayAnswer = ((TextView) tag.getTagView()).getText().toString().trim();
            String selectedStoredAnswer = toStoredValue(displayAnswer);
            if (selectedStoredAnswer.equals(localQuestion.getAnswerContent())) {
                // setSelectedList(i) replaces the selection with this one tag, so when several
                // tags match, the last one stays selected.
                optionContainer.getAdapter().setSelectedList(i);
            }
        }

        applyMistakeReason();
    }

    protected String toStoredValue(String displayAnswer) {
        // Only question type 10 is mapped, with "x" and "✗" both giving "2". Any other text passes
        // through unchanged.
        if (quesType == 10) {
            if (displayAnswer.equals("√")) {
                return "1";
            } else if (displayAnswer.equals("x") || displayAnswer.equals("✗")) {
                return "2";
            }
        }
        return displayAnswer;
    }

    protected String toDisplayValue(String storedAnswer) {
        String displayAnswer = storedAnswer;
        if (quesType == 10) {
            // This is the inverse of toStoredValue for type 10, with "2" shown as "✗".
            if (storedAnswer.equals("1")) {
                displayAnswer = "√";
            } else if (storedAnswer.equals("2")) {
                displayAnswer = "✗";
            }
        }
        return displayAnswer;
    }

    @Override
    protected boolean isReadOnly() {
        // Returns true when the answer differs from initialAnswer; with no initial answer, any
        // non-null answer counts. For example, initial "A" with current "B" gives true, and having
        // no bean gives false.
        if (localQuestion == null) return false;
        String localAnswer = localQuestion.getAnswerContent();
        return initialAnswer == null ? localAnswer != null : !initialAnswer.equals(localAnswer);
    }

    protected String getOptionText(DatikaDetailBean.DataBean.AsQuestionInfoBean.AsQuestionClassBodyBean.QuestionOptionBean option) {
        return toDisplayValue(option.getOptionType());
    }
}
