package com.fenvolio.im.v3.activity;

import com.fenvolio.im.frame.util.TextChangeHelper;

/**
 * This callback reevaluates the next button whenever the watched text changes.
 */
class OtherLoginRetryCallback implements TextChangeHelper.TextChangeCallback {
    final OtherLoginRegisterActivity activity;

    OtherLoginRetryCallback(OtherLoginRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void notifyTextChanged() {
        activity.updateNextButton();
    }
}
