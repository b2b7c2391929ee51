/*
 * Holds an inner dialog listener chosen at creation and, on each click, passes it together with
 * the dialog and button index to ChooseTextBookActivity's negative-path static helper; nothing
 * else is done with the click in this class.
 */
package com.galnerex.practive.ui;

import android.content.DialogInterface;

/**
 * Like TextBookDialogClickListener but goes through ChooseTextBookActivity.dismissAndNotifyNegative
 * instead.
 */
final class TextBookDialogForwardListener implements DialogInterface.OnClickListener {
    private final DialogInterface.OnClickListener listener;

    private TextBookDialogForwardListener(DialogInterface.OnClickListener listener) {
        this.listener = listener;
    }

    public static DialogInterface.OnClickListener create(DialogInterface.OnClickListener listener) {
        return new TextBookDialogForwardListener(listener);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        ChooseTextBookActivity.dismissAndNotifyNegative(listener, dialogInterface, i);
    }
}
