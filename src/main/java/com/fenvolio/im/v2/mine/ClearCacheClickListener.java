/*
 * Click handler that shows a confirmation dialog with the hint_save_clear message, built from the
 * NormalActivity's context.
 */
package com.fenvolio.im.v2.mine;

import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.dialog.CommonDialog;

class ClearCacheClickListener implements View.OnClickListener {
    final NormalActivity activity;
    ClearCacheClickListener(NormalActivity normalActivity) {
        this.activity = normalActivity;
    }
    @Override
    public void onClick(View view) {
        CommonDialog dialog = new CommonDialog.DialogBuilder(activity.getActivity())
                .setMessage(R.string.hint_save_clear)
                .setPositiveButton(R.string.dialog_choice_n, new CacheClearCancelListener(this))
                .setNegativeButton(R.string.dialog_choice_y, new CacheClearConfirmListener(this))
                .create();
        dialog.show();
    }
}
