/*
 * StringUtils text-change callback that calls updateNextButton on OtherLoginRegisterActivity,
 * keeping the next button in step with the input fields.
 */
package com.fenvolio.im.v3.activity;

import com.fenvolio.im.frame.util.StringUtils;

class OtherLoginRetryCallback implements StringUtils.TextChangeCallback {
    final OtherLoginRegisterActivity activity;

    OtherLoginRetryCallback(OtherLoginRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void notifyTextChanged() {
        activity.updateNextButton();
    }
}
