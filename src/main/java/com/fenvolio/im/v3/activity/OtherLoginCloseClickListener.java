/*
 * Click handler that closes OtherLoginRegisterActivity by calling finish, with no result or other
 * state set first.
 */
package com.fenvolio.im.v3.activity;

import android.view.View;

class OtherLoginCloseClickListener implements android.view.View.OnClickListener {
   final OtherLoginRegisterActivity activity;

    OtherLoginCloseClickListener(OtherLoginRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
