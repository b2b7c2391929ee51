/*
 * Opens a city picker filled with provinces loaded from the local city database. Picking a city
 * goes to NickDialogConfirmListener, which sends the update; the cancel button goes to
 * NickDialogCancelListener, which only closes the dialog.
 */
package com.fenvolio.im.v2.mine;

import android.view.View;

import com.fenvolio.im.frame.database.city.CityDao;
import com.fenvolio.im.v3.mine.dialog.CityPickerDialog;

class MineInfoNickClickListener implements View.OnClickListener {

    final MineInfoActivity activity;

    MineInfoNickClickListener(MineInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new CityPickerDialog.Builder(activity.getSelf())
                .setNegativeButton("确定", new NickDialogConfirmListener(this))
                .setPositiveButton("取消", new NickDialogCancelListener(this))
                .create(CityDao.getInstance(activity.getApplicationContext()).loadProvinces(), true)
                .show();

    }
}
