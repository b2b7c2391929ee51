/*
 * Eye icon for the old-password field. An input type of 144 becomes 129 with the closed-eye icon,
 * and any other type becomes 144 with the open-eye icon.
 */
package com.fenvolio.im.v3.mine.page;

import android.view.View;

import com.fenvolio.im.R;

class PwdVisibleToggleListener implements View.OnClickListener {
    final EditPwdFragment fragment;

    PwdVisibleToggleListener(EditPwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.oldPwdEdit.getInputType() == 144) {
            fragment.toggleOldImage.setImageResource(R.drawable.v2_img_login_pwd_eye_close);
            fragment.oldPwdEdit.setInputType(129);
        } else {
            fragment.toggleOldImage.setImageResource(R.drawable.v2_img_login_pwd_eye_open);
            fragment.oldPwdEdit.setInputType(144);
        }
    }
}
