/*
 * Renders a true/false question as one image per question option, tagged with its option type:
 * type "1" shows the tick image and any other type the cross. It extends SelectFragment and reuses
 * its option container, local answer and mistake-reason handling. initOptions builds the option
 * views, then restores the chosen answer either from a saved-state bundle or from the student
 * answer the server sent. applySavedAnswer highlights the option whose tag equals answerStr.
 */
package com.fenvolio.im.v3.answer.refactor;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.fenvolio.im.R;
import com.fenvolio.im.v3.bean.DatikaDetailBean;
import com.fenvolio.im.v3.bean.LocalQuestionBean;
import com.fenvolio.im.v3.utils.CommonUtils;

import java.util.List;

public class JudgementFragment extends SelectFragment {

    /**
     * Option type of the chosen answer, such as "1". It is saved under "ans_str" and compared with
     * each option's tag.
     */
    String answerStr;

    public static JudgementFragment newInstance(Bundle bundle) {
        JudgementFragment mFragment = new JudgementFragment();
        mFragment.setArguments(bundle);
        return mFragment;
    }

    private void applySavedAnswer() {
        if (TextUtils.isEmpty(answerStr)) {
            return;
        }
        // Each child is an ImageView whose tag is its option type, so a matching tag marks that
        // option, and with distinct option types at most one is marked.
        for (int i = 0; i < optionContainer.getChildCount(); i++) {
            ImageView v = (ImageView) optionContainer.getChildAt(i);
            String key = (String) v.getTag();
            if (answerStr.equals(key)) {
                markSelected(v);
            }
        }
        // Runs whenever answerStr is non-empty, even if no tag matched.
        applyMistakeReason();
    }

    private void restoreSavedState(Bundle dataConfig) {
        answerStr = dataConfig.getString("ans_str");
        // This class only reads this key, and its own onSaveInstanceState adds only "ans_str".
        localQuestion = (LocalQuestionBean) dataConfig.getSerializable("saved_state_local_ans");
        if (localQuestion != null) {
            if (localQuestion.isFromWeb()) {
                onSaveExtra();
            }
        }
        applySavedAnswer();
    }

    @Override
    protected void initOptions(Bundle dataConfig) {
        List<DatikaDetailBean.DataBean.AsQuestionInfoBean.AsQuestionClassBodyBean.QuestionOptionBean> questionOptions = smallQuesBean.getQuestionOption();
        for (DatikaDetailBean.DataBean.AsQuestionInfoBean.AsQuestionClassBodyBean.QuestionOptionBean bean : questionOptions) {
            ImageView imgView = (ImageView) getLayoutInflater().inflate(R.layout.layout_datika_judgement_option, optionContainer, false);
            imgView.setImageResource("1".equals(bean.getOptionType()) ? R.drawable.panduan_zhengque : R.drawable.panduan_cuowu);
            imgView.setBackgroundResource(R.drawable.v3_datika_option);
            imgView.setTag(bean.getOptionType());
            // Read-only questions get no click listener, so their options only show the restored
            // answer.
            if (isEditable()) {
                imgView.setOnClickListener(new JudgementOptionClickListener(this,imgView));
            }
            optionContainer.addView(imgView);
        }

        // A non-null bundle means saved state is being restored, and it takes priority over the
        // server's student answer.
        if (dataConfig != null) {
            restoreSavedState(dataConfig);
            return;
        }

        List<DatikaDetailBean.DataBean.AsQuestionInfoBean.AsQuestionClassBodyBean.StudentAnswerBean> studentAnswers = getStudentAnswers();
        if (CommonUtils.isListEmpty(studentAnswers)) {
            return;
        }

        DatikaDetailBean.DataBean.AsQuestionInfoBean.AsQuestionClassBodyBean.StudentAnswerBean ans = null;
        // quesStatus 0 takes the second student answer, and any other status takes the current
        // one.
        if (quesStatus == 0) {
            ans = getSecondStudentAnswer();
        } else {
            ans = getCurrentStudentAnswer();
        }

        if (ans != null) {
            String selected = ans.getContent();

            for (DatikaDetailBean.DataBean.AsQuestionInfoBean.AsQuestionClassBodyBean.QuestionOptionBean optionBean : questionOptions
            ) {
                // Only content equal to an option type is restored. For example, content "1"
                // matches the tick option and sets answerStr to "1". Each option's type must be
                // non-null here, because equals is called on it.
                if (optionBean.getOptionType().equals(selected)) {
                    localQuestion = new LocalQuestionBean();
                    localQuestion.setFromWeb(true);
                    localQuestion.setQuestionId(getQuestionId());
                    localQuestion.setAnswerContent(selected);
                    onSaveExtra();
                    answerStr = selected;
                    applySavedAnswer();
                }
            }
        }

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("ans_str", answerStr);
    }

    private void markSelected(ImageView imgView) {
        imgView.setBackgroundResource(R.drawable.v3_shape_blue_dot);
        // The white icon is chosen from answerStr, not from the view's tag, so it matches the view
        // only because applySavedAnswer marks the view whose tag equals answerStr.
        imgView.setImageResource("1".equals(answerStr) ? R.drawable.panduan_zhengque_white : R.drawable.panduan_cuowu_white);
    }
}
