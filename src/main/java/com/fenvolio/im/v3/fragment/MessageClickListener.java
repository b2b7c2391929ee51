/*
 * Click handler that asks the message fragment's host to show a changed class list, if a host
 * callback is set.
 */
package com.fenvolio.im.v3.fragment;

import android.view.View;

class MessageClickListener implements View.OnClickListener {
    MessageClickListener(MessageFragmentNew mfn) {
        fragment = mfn;
    }

    final MessageFragmentNew fragment;

    @Override
    public void onClick(View view) {
        // With no callback set, the click does nothing.
        if (fragment.callback != null)
            fragment.callback.onClassListChanged();
    }
}
