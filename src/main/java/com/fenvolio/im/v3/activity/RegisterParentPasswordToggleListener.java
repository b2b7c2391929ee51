/*
 * Toggles whether passwordEdit shows its text on the parent registration screen. It switches the
 * input type between 144 and 129 and swaps passwordShowButton's icon.
 */
package com.fenvolio.im.v3.activity;

import android.view.View;

import com.fenvolio.im.R;

class RegisterParentPasswordToggleListener implements android.view.View.OnClickListener {
    final RegisterParentActivityNew activity;

    RegisterParentPasswordToggleListener(RegisterParentActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any type other than 144 moves to 144, and 144 moves to 129.
        if (activity.passwordEdit.getInputType() == 144) {
            activity.passwordShowButton.setImageResource(R.drawable.v3_login_g4_invisable);
            activity.passwordEdit.setInputType(129);
        } else {
            activity.passwordShowButton.setImageResource(R.drawable.v3_login_g4_visable);

            activity.passwordEdit.setInputType(144);
        }
    }
}
