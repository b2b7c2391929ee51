/*
 * Opens a confirmation dialog for clearing cached files when its view is clicked. The dialog's two
 * buttons get ClearCacheCancelListener and ClearCacheConfirmListener, each holding this listener
 * to reach the activity.
 */
package com.fenvolio.im.v3.setting;

import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.dialog.CommonDialog;

class ClearCacheClickListener implements View.OnClickListener {
    final SettingActivity activity;

    ClearCacheClickListener(SettingActivity a){
        activity=a;
    }

    @Override
    public void onClick(View v) {
        // The positive slot carries the "no" label and the cancelling listener, while the negative
        // slot carries the "yes" label and the listener that deletes files.
        CommonDialog dialog = new CommonDialog.DialogBuilder(activity)
                .setMessage(R.string.hint_save_clear)
                .setPositiveButton(R.string.dialog_choice_n, new ClearCacheCancelListener(this))
                .setNegativeButton(R.string.dialog_choice_y,new ClearCacheConfirmListener(this))
                .create();
        dialog.show();

    }


}
