/*
 * Closes the given dialog and then asks the preview screen to load its subjects again.
 */
package com.fenvolio.im.v2.campus.activity;

import android.app.Dialog;
import android.view.View;

/*
 关闭对话框后重新加载
 **/
class CancelDialogClickListener implements View.OnClickListener {

    final PreviewActivity activity;
    final Dialog dialog;

    CancelDialogClickListener(PreviewActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
        activity.loadSubjects();
    }

}
