/*
 * StringUtils text-change callback that asks OtherLoginRegisterActivity to recompute its next
 * button through updateNextButton on every notification.
 */
package com.fenvolio.im.v3.activity;

import com.fenvolio.im.frame.util.StringUtils;

class OtherLoginDismissCallback implements StringUtils.TextChangeCallback {
    final OtherLoginRegisterActivity activity;

    OtherLoginDismissCallback(OtherLoginRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void notifyTextChanged() {
        activity.updateNextButton();
    }
}
