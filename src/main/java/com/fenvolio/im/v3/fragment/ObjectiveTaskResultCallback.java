/*
 * Turns the dialog's integer result into a finish notice to the ObjectiveTaskFragment's listener,
 * if one is set.
 */
package com.fenvolio.im.v3.fragment;

import com.fenvolio.im.v3.widget.dialog.ResultCallback;

class ObjectiveTaskResultCallback implements ResultCallback<Integer> {
    final ObjectiveTaskFragment fragment;

    ObjectiveTaskResultCallback(ObjectiveTaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Integer result) {
        if (fragment.listener != null) {
            fragment.listener.onFinish();
        }
    }
}
