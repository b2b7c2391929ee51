/*
 * Handles taps on the city row. It returns the profile screen to its resting state, then opens a
 * city picker filled with the provinces loaded from the local city database.
 */
package com.fenvolio.im.v3.mine;

import android.view.View;

import com.fenvolio.im.frame.database.city.CityDao;
import com.fenvolio.im.v3.mine.dialog.CityPickerDialog;

class CityClickListener implements View.OnClickListener{

    final MineActivity activity;

    CityClickListener(MineActivity activity){
        this.activity  = activity;
    }

    @Override
    public void onClick(View v) {
        activity.registerLoginReceiver();
        // ConfirmCityListener receives the selected province and city, while CancelDialogListener
        // only closes the dialog.
        new CityPickerDialog.Builder(activity.getSelf())
                .setNegativeButton("确定",
                        new ConfirmCityListener(this))
                .setPositiveButton("取消", new CancelDialogListener(this))
                .create(CityDao.getInstance(activity.getApplicationContext()).loadProvinces(), true).show();
    }
}
