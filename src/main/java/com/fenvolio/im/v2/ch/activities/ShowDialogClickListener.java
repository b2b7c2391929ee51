package com.fenvolio.im.v2.ch.activities;

import android.view.View;

import com.fenvolio.im.v3.mine.dialog.CityPickerDialog;

class ShowDialogClickListener implements View.OnClickListener{

    final CompleteOtherStudentInfoActivity activity;

    ShowDialogClickListener(CompleteOtherStudentInfoActivity theActivity){
        activity=theActivity;
    }

    @Override
    public void onClick(View view) {
        CityPickerDialog.Builder mBuilder = new CityPickerDialog.Builder(activity.getSelf());
        // setPositiveButton passes the cancel listener under the "取消" label. The
        // activity is the listener for "确定".
        mBuilder.setNegativeButton("确定", activity).setPositiveButton("取消", new CancelChoiceListener(this)).create(activity.locationInfo, true).show();
    }
}
