/*
 * Confirm button listener for the version dialog: when pressed, it asks the presenter held by the
 * owning TextBookGridDelegate to make the chosen detail the version in use. The extra listener it
 * carries is passed to setUseVersion together with the detail; TextBookDetailClickListener
 * supplies the CancelSelectionClickListener for the same cell.
 */
package com.galnerex.practive.adapter.delegate;

import android.content.DialogInterface;

import com.ixnevel.corelib.core.network.service.practice.entity.TextBookSelectInfoDetail;

final class ConfirmBookDialogListener implements DialogInterface.OnClickListener {
    private final TextBookGridDelegate owner;
    private final TextBookSelectInfoDetail detail;
    private final DialogInterface.OnClickListener listener;

    private ConfirmBookDialogListener(TextBookGridDelegate owner,
                                      TextBookSelectInfoDetail detail,
                                      DialogInterface.OnClickListener listener) {
        this.owner = owner;
        this.detail = detail;
        this.listener = listener;
    }

    public static DialogInterface.OnClickListener create(TextBookGridDelegate owner,
                                                         TextBookSelectInfoDetail detail,
                                                         DialogInterface.OnClickListener listener) {
        return new ConfirmBookDialogListener(owner, detail, listener);
    }

    @Override public void onClick(DialogInterface dialog, int which) {
        // The dialog and which button fired are ignored; only the captured detail and listener
        // matter.
        owner.selector.setUseVersion(detail, listener);
    }
}
