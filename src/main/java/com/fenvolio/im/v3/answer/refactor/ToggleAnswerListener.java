/*
 * Opens or closes the answer-history list on each click and decides whether the no-answer label
 * shows. Opening makes the list visible and turns the arrow to 90 degrees; closing hides the list
 * and the label and returns the arrow to 0. The list is raw, and each element is cast to
 * StudentAnswerBean when read.
 */
package com.fenvolio.im.v3.answer.refactor;

import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.v3.bean.DatikaDetailBean;

import java.util.List;

class ToggleAnswerListener implements View.OnClickListener {
    final DatikaBaseFragment fragment;
    final List list;
    final View rootView;

    ToggleAnswerListener(DatikaBaseFragment fragment, List list, View view) {
        this.fragment = fragment;
        this.list = list;
        this.rootView = view;
    }

    @Override
    public void onClick(View view) {
        // Only GONE counts as closed; a list left INVISIBLE takes the closing branch on the next
        // click.
        if (fragment.historyRecycler.getVisibility() == View.GONE) {
            fragment.historyRecycler.setVisibility(View.VISIBLE);
            fragment.historyArrow.setRotation(90);
            // Status 8 always hides the label. Otherwise the label shows unless some answer has
            // type 1; e.g. types [2, 2] show it and [2, 1] hide it, and a null or empty list shows
            // it.
            if (list != null && list.size() != 0 || fragment.quesStatus == 8) {
                if (fragment.quesStatus == 8) {
                    rootView.findViewById(R.id.tex_no_ans).setVisibility(View.GONE);
                } else if (list != null && list.size() > 0) {
                    boolean hasSelfAnswer = false;
                    for (int i = 0; i < list.size(); i++) {
                        if (((DatikaDetailBean.DataBean.AsQuestionInfoBean.AsQuestionClassBodyBean.StudentAnswerBean)
                                list.get(i)).getType() == 1) {
                            hasSelfAnswer = true;
                        }
                    }
                    if (hasSelfAnswer) {
                        rootView.findViewById(R.id.tex_no_ans).setVisibility(View.GONE);
                    } else {
                        rootView.findViewById(R.id.tex_no_ans).setVisibility(View.VISIBLE);
                    }
                } else {
                    rootView.findViewById(R.id.tex_no_ans).setVisibility(View.VISIBLE);
                }
            } else {
                rootView.findViewById(R.id.tex_no_ans).setVisibility(View.VISIBLE);
            }
        } else {
            rootView.findViewById(R.id.tex_no_ans).setVisibility(View.GONE);
            fragment.historyRecycler.setVisibility(View.GONE);
            fragment.historyArrow.setRotation(0);
        }
    }
}
