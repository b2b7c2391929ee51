/*
 * Click handler that shows a confirmation dialog with message hint_will_clear_collect. Its
 * positive button, labelled dialog_choice_n, only cancels through ClearCancelListener, and its
 * negative button, labelled dialog_choice_y, hands control to RetryListener.
 */
package com.fenvolio.im.v2.netschool.video;

import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.dialog.CommonDialog;

class CollectClearClickListener implements View.OnClickListener {

    final VideoCollectActivity activity;

    CollectClearClickListener(VideoCollectActivity activity) {
        this.activity = activity;

    }


    @Override
    public void onClick(View v) {
        new CommonDialog.DialogBuilder(activity.getActivity())
                .setMessage(R.string.hint_will_clear_collect)
                .setPositiveButton(R.string.dialog_choice_n, new ClearCancelListener(this))
                .setNegativeButton(R.string.dialog_choice_y, new RetryListener(this))
                .create().show();


    }


}
