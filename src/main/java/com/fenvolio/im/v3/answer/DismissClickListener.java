/*
 * Click handler that only closes BoardActivity's submit dialog and does not touch loading state or
 * any in-flight request.
 */
package com.fenvolio.im.v3.answer;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final BoardActivity activity;

    DismissClickListener(BoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 关闭提交对话框
        this.activity.submitDialog.dismiss();
    }
}
