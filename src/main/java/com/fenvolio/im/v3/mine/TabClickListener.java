/*
 * Switches the edit panel. Each tap clears all tab highlights, then highlights the tapped row and
 * swaps its editor fragment into the activity's container.
 */
package com.fenvolio.im.v3.mine;

import android.view.View;

import com.fenvolio.im.R;

class TabClickListener implements View.OnClickListener{

    final MineActivity activity;

    TabClickListener(MineActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.resetTabBackgrounds();
        // An id not listed here leaves every tab cleared and the current fragment in place.
        switch (v.getId()) {
            case R.id.nameChBtn:
                activity.nameChangeBtn.setBackgroundResource(R.drawable.br_g9_2);
                activity.showFragment(activity.editNameFragment);


                break;
            case R.id.phone_view:
                // This case is reachable only while the phone row is clickable; UserInfoCallback
                // makes the row unclickable once a phone number is bound.
                activity.phoneLayout.setBackgroundResource(R.drawable.br_g9_2);
                activity.showFragment(activity.bindPhoneFragment);
                break;
            case R.id.pwd_view:
                activity.pwdLayout.setBackgroundResource(R.drawable.br_g9_2);
                activity.showFragment(activity.editPwdFragment);
                break;
            case R.id.sex_view:
                activity.sexLayout.setBackgroundResource(R.drawable.br_g9_2);
                activity.showFragment(activity.editSexFragment);
                break;
        }
    }
}
