/*
 * Dialog button handler for the forward confirmation opened from the grouped list; it only cancels
 * the dialog, and the stored owner is unused.
 */
package com.fenvolio.im.v2.ch.activities;

import android.content.DialogInterface;

class CancelHistoryForwardListener implements DialogInterface.OnClickListener{

    /**
     * Set once in the constructor; onClick does not use it.
     */
    final HistoryItemClickListener owner;

    CancelHistoryForwardListener(HistoryItemClickListener theOwner){
        owner=theOwner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
