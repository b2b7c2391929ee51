/*
 * Submits the third-party registration form. It reads the three inputs and sends them, together
 * with openId, nickName, the fixed value 6 and oType, through RequestUtils.requestBatchParams.
 */
package com.fenvolio.im.v3.activity;

import android.view.View;

import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.v3.utils.RequestUtils;

class OtherLoginRegisterClickListener implements android.view.View.OnClickListener{
    final OtherLoginRegisterActivity activity;

    OtherLoginRegisterClickListener(OtherLoginRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
                    String userName = activity.usernameInput.getText().toString();
                    String mobile = activity.nameInput.getText().toString();
                    String inviteCode = activity.inviteInput.getText().toString();
                    // The arguments go in the order mobile, inviteCode, userName. The callback
                    // gets userName as account and the nameInput value as childName.
                    RequestUtils.requestBatchParams(activity.getSelf(), mobile, inviteCode, userName, activity.openId, activity.nickName, 6, Integer.valueOf(activity.oType), new CallbackWrapper(new RegisterStudentCallback(
                            OtherLoginRegisterClickListener.this, userName, mobile)));
    }
}
