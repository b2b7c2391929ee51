/*
 * Asks the user to confirm a change of answer mode on the fill-blank fragment, warning that the
 * answers in the current mode will be deleted.
 */
package com.fenvolio.im.v3.answer.refactor;

import android.view.View;

import com.fenvolio.im.frame.dialog.CommonDialog;

class SwitchModeClickListener implements View.OnClickListener {
    final FillBlankFragment fragment;

    SwitchModeClickListener(FillBlankFragment ownerFragment) {
        this.fragment = ownerFragment;
    }

    @Override
    public void onClick(View view) {
        // The dialog cannot be cancelled, so one of the two buttons must be chosen. 确定 goes to
        // AnswerModeConfirmListener, and 取消 goes to ToggleCheckClickListener.
        new CommonDialog.DialogBuilder(fragment.getActivity()).setTitle("")
                .setMessage("如果切换提交模式将删除当前模式下的填空题作答，是否确认更换")
                .setCancelable(false)
                .setPositiveButton("确定", new AnswerModeConfirmListener(this))
                .setNegativeButton("取消", new ToggleCheckClickListener(this)).create().show();
    }

}
