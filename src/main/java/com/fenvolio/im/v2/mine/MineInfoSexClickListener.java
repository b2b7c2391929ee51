/*
 * Shows a three-choice dialog for the sex field. Each button's listener closes the dialog and
 * calls updateUserField: the positive button passes 1, the negative button 2 and the neutral
 * button 0.
 */
package com.fenvolio.im.v2.mine;

import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.dialog.ChoiceDialog;

class MineInfoSexClickListener implements View.OnClickListener {

    final MineInfoActivity activity;

    MineInfoSexClickListener(MineInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new ChoiceDialog.ActionDialogBuilder(activity.getSelf())
                .setPositiveButton(R.string.tag_sex_1, new SexDialogItem1Listener(this))
                .setNegativeButton(R.string.tag_sex_2, new SexDialogItem2Listener(this))
                .setNeutralButton(R.string.tag_sex_0, new SexDialogItem0Listener(this))
                .create().show();
    }
}
