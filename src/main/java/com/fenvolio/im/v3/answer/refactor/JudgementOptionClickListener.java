/*
 * Marks one true/false option as chosen in JudgementFragment: each option image is reset to the
 * plain look, the clicked one gets the blue dot and white icon, and its tag becomes the fragment's
 * answer, which is written to the local question record.
 */
package com.fenvolio.im.v3.answer.refactor;

import android.view.View;
import android.widget.ImageView;

import com.fenvolio.im.R;
import com.fenvolio.im.v3.bean.LocalQuestionBean;

class JudgementOptionClickListener implements View.OnClickListener {

    final JudgementFragment fragment;
    final ImageView optionView;

    JudgementOptionClickListener(JudgementFragment fragment, ImageView view) {
        this.fragment = fragment;
        this.optionView = view;
    }

    @Override
    public void onClick(View v) {
        // Each child must be an ImageView with a non-null tag; tag "1" gets the correct icon and
        // any other tag the wrong icon.
        for (int i = 0; i < fragment.contentLayout.getChildCount(); i++) {
            ImageView childView = (ImageView) fragment.contentLayout.getChildAt(i);
            childView.setBackgroundResource(R.drawable.v3_datika_option);
            if (childView.getTag().equals("1")) {
                childView.setImageResource(R.drawable.panduan_zhengque);
            } else {
                childView.setImageResource(R.drawable.panduan_cuowu);
            }
        }
        optionView.setBackgroundResource(R.drawable.v3_shape_blue_dot);
        if (optionView.getTag().equals("1")) {
            optionView.setImageResource(R.drawable.panduan_zhengque_white);
        } else {
            optionView.setImageResource(R.drawable.panduan_cuowu_white);
        }
        fragment.answerStr = (String) optionView.getTag();
        // A first answer creates the record and is always dirty; a later click is dirty only when
        // its tag differs from the stored answer.
        if (fragment.localQuestion == null) {
            fragment.localQuestion = new LocalQuestionBean();
            fragment.localQuestion.setQuestionId(fragment.getQuestionId());
            fragment.dirtyFlag = true;
        } else {
            if (!fragment.localQuestion.getAnswerContent().equals(fragment.answerStr)) {
                fragment.dirtyFlag = true;
            } else {
                fragment.dirtyFlag = false;
            }
        }
        fragment.localQuestion.setAnswerContent(fragment.answerStr);
        // Overwrites the id set at creation with the sub-question id of smallQuesBean.
        fragment.localQuestion.setQuestionId(fragment.smallQuesBean.getAsSubQuestionId());
    }
}
