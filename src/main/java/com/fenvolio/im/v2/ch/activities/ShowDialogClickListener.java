package com.fenvolio.im.v2.ch.activities;

import android.view.View;

import com.fenvolio.im.frame.dialog.CityPickerDialog;

class ShowDialogClickListener implements View.OnClickListener{

    final CompleteOtherStudentInfoActivity activity;

    ShowDialogClickListener(CompleteOtherStudentInfoActivity theActivity){
        activity=theActivity;
    }

    @Override
    public void onClick(View view) {
        CityPickerDialog.ConfirmDialogBuilder mBuilder = new CityPickerDialog.ConfirmDialogBuilder(activity.getSelf());
        // The second setPositiveButton call passes the cancel listener under the "取消" label. The
        // activity is the listener for "确定".
        mBuilder.setPositiveButton("确定", activity).setPositiveButton("取消", new CancelChoiceListener(this)).createWithData(activity.locationInfo, true).show();
    }
}
