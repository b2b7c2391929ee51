/*
 * Click handler that only closes BoardNewActivity's submit dialog, mirroring DismissClickListener
 * for BoardActivity.
 */
package com.fenvolio.im.v3.answer;

import android.view.View;

class NewDismissClickListener implements View.OnClickListener {

    final BoardNewActivity activity;

    NewDismissClickListener(BoardNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 关闭提交对话框
        this.activity.submitDialog.dismiss();
    }
}
