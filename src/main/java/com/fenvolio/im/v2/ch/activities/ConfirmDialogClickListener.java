/*
 * Opens a city picker dialog seeded with the activity's current locationInfo. The button added
 * through setNegativeButton uses the activity itself as its listener. The one added through
 * setPositiveButton gets a DialogCancelListener tied to this click listener.
 */
package com.fenvolio.im.v2.ch.activities;

import android.view.View;

import com.fenvolio.im.v3.mine.dialog.CityPickerDialog;

class ConfirmDialogClickListener implements View.OnClickListener {
    final CompleteStudentInfoActivity activity;

    ConfirmDialogClickListener(CompleteStudentInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new CityPickerDialog.Builder(activity.getSelf())
                .setNegativeButton("确定", activity)
                .setPositiveButton("取消", new DialogCancelListener(this))
                .create(activity.locationInfo, true)
                .show();
    }
}
