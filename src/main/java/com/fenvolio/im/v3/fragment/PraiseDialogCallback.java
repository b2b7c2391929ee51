/*
 * Ignores the result code: any value, including null, triggers the fragment's reloadPage, so every
 * result the dialog delivers leads to the same reload.
 */
package com.fenvolio.im.v3.fragment;

import com.fenvolio.im.v3.widget.dialog.ResultCallback;

/**
 * Once the praise for a finished task is closed, the task page is shown again with its result.
 */
class PraiseDialogCallback implements ResultCallback<Integer> {
    final ObjectiveTaskFragment fragment;

    PraiseDialogCallback(ObjectiveTaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Integer result) {
        fragment.reloadPage();
    }
}
