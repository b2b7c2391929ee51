/*
 * Validates the create-class form and sends it. A name, a grade and at least one subject are
 * required, and each missing item stops the submit with its own toast. The selected subjects
 * become a comma list of 1-based positions, and the request then goes to HttpRequests.createClass,
 * with CreateClassCallback handling the reply.
 */
package com.fenvolio.im.v2.ch.teacher.classes;

import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.HttpRequests;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;

/**
 * 创建班级 - 提交按键
 */
class CreateClassSubmitListener implements View.OnClickListener {

    final CreateClassActivity activity;

    CreateClassSubmitListener(CreateClassActivity activity) {
        this.activity = activity;
    }

    /**
     * 处理数据，并提交
     *
     * @param v 点击组件
     */
    @Override
    public void onClick(View v) {
        // The keyboard is hidden first so that the toasts and the loading overlay are not covered.
        activity.hideKeyboard();
        if (activity.nameEdit.getText().length() == 0) {
            ToastUtils2.showShortToastResource(activity.getActivity(), R.string.hint_must_name);
            return;
        }
        // pendingId stays -1 until GradeSelectCallback stores a grade, so -1 here means no grade
        // was chosen.
        if (activity.pendingId == -1) {
            ToastUtils2.showShortToastResource(activity.getActivity(), R.string.hint_must_grade);
            return;
        }
        String temp = "";
        // Each subject id is its position + 1, so selecting grid items 0 and 2 yields "1,3".
        for (int i = 0; i < activity.subjects.size(); i++) {
            if (activity.subjects.get(i).isSelected()) {
                if (temp.length() == 0) {
                    temp += (i + 1);
                } else {
                    temp = temp + "," + (i + 1);
                }
            }
        }
        if (temp.length() == 0) {
            ToastUtils2.showShortToastResource(activity.getActivity(), R.string.hint_must_subject);
            return;
        }
        // The overlay started here is stopped by CreateClassCallback on both success and failure.
        LoadingProgressHelper.startLoadingActivity(activity.getActivity());
        HttpRequests.createClass(activity.getActivity(), activity.nameEdit.getText().toString(), String.valueOf(activity.pendingId), temp, String.valueOf(activity.schoolId), new CreateClassCallback(this));
    }
}
