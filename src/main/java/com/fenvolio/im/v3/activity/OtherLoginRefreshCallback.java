/*
 * Passes each StringUtils text-change notification to updateNextButton, so the activity re-checks
 * its next button whenever watched text changes.
 */
package com.fenvolio.im.v3.activity;

import com.fenvolio.im.frame.util.StringUtils;

class OtherLoginRefreshCallback implements StringUtils.TextChangeCallback {
   final OtherLoginRegisterActivity activity;

    OtherLoginRefreshCallback(OtherLoginRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void notifyTextChanged() {
        activity.updateNextButton();
    }
}
