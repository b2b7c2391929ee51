/*
 * Relays a dialog's Integer result to the submit callback's fragment by calling notifyRefresh on
 * it; the result value itself is never read.
 */
package com.fenvolio.im.v3.fragment;

import com.fenvolio.im.v3.widget.dialog.ResultCallback;

class ReloadResultListener implements ResultCallback<Integer> {
    final EditAnswerSubmitCallback fragment;

    ReloadResultListener(EditAnswerSubmitCallback adapter) {
        this.fragment = adapter;
    }

    @Override
    public void onResult(Integer result) {
        fragment.fragment.notifyRefresh();
    }
}
