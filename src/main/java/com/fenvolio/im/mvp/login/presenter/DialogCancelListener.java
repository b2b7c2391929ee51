/*
 * A dialog button listener that cancels its dialog whichever button was pressed.
 */
package com.fenvolio.im.mvp.login.presenter;

import android.content.DialogInterface;

/**
 * 对话框取消监听
 */
class DialogCancelListener implements DialogInterface.OnClickListener {
    final LoginPresenter presenter;

    DialogCancelListener(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // cancel() rather than dismiss(), so any cancel listener set on the dialog also runs.
        dialog.cancel();
    }
}
