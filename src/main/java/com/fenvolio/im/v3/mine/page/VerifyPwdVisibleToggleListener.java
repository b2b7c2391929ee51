/*
 * Eye icon for the confirm-password field. An input type of 144 becomes 129 with the closed-eye
 * icon, and any other type becomes 144 with the open-eye icon.
 */
package com.fenvolio.im.v3.mine.page;

import android.view.View;

import com.fenvolio.im.R;

class VerifyPwdVisibleToggleListener implements View.OnClickListener {
    final EditPwdFragment fragment;

    VerifyPwdVisibleToggleListener(EditPwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.verifyPwdEdit.getInputType() == 144) {
            fragment.toggleVerifyImage.setImageResource(R.drawable.v2_img_login_pwd_eye_close);
            fragment.verifyPwdEdit.setInputType(129);
        } else {
            fragment.toggleVerifyImage.setImageResource(R.drawable.v2_img_login_pwd_eye_open);
            fragment.verifyPwdEdit.setInputType(144);
        }
    }
}
