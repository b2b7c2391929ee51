/*
 * Eye icon for the new-password field. An input type of 144 switches to 129 with the closed-eye
 * icon, and any other type switches to 144 with the open-eye icon.
 */
package com.fenvolio.im.v3.mine.page;

import android.view.View;

import com.fenvolio.im.R;

class NewPwdVisibleToggleListener implements View.OnClickListener {
    final EditPwdFragment fragment;

    NewPwdVisibleToggleListener(EditPwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.newPwdEdit.getInputType() == 144) {
            fragment.toggleNewImage.setImageResource(R.drawable.v2_img_login_pwd_eye_close);
            fragment.newPwdEdit.setInputType(129);
        } else {
            fragment.toggleNewImage.setImageResource(R.drawable.v2_img_login_pwd_eye_open);
            fragment.newPwdEdit.setInputType(144);
        }
    }
}
