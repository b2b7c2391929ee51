/*
 * Receives the page's reply to getPaperStatus(). The value "false" leaves at once by setting
 * finishOnBack and pressing back again. Any other value, including null, shows a confirm dialog:
 * one button keeps the page and the other exits through ExitConfirmListener.
 */
package com.fenvolio.im.mvp.qualityinspection;

import android.webkit.ValueCallback;

import com.fenvolio.im.widget.dialog.MessageDialog;
import com.fenvolio.im.frame.util.Logger;

class PaperStatusCallback implements ValueCallback<String> {

    final StatusCheckRunnable owner;

    PaperStatusCallback(StatusCheckRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onReceiveValue(String value) {
        Logger.verbose("LLLLLLLLLLLLLLLLLLLLL===========" + value + "---" + "false".equals(value));
        // evaluateJavascript delivers JSON text, so a JavaScript boolean false arrives as false,
        // while the string 'false' arrives quoted and takes the dialog branch.
        if ("false".equals(value)) {
            owner.activity.finishOnBack = true;
            owner.activity.onBackPressed();
        } else {
            new MessageDialog.Builder(owner.activity)
                    .setTitle("退出作答")
                    .setMessage("作答未提交退出后不做保存，确认退出吗？")
                    .setPositiveButton("取消", new CancelListener(this))
                    .setNegativeButton("确定", new ExitConfirmListener(this))
                    .create()
                    .show();
        }
    }
}
