/*
 * Adapts a wrapped DialogInterface.OnClickListener so that each click is handed, along with the
 * dialog and button index, to ChooseTextBookActivity's positive-path static helper; the inner
 * listener is fixed at creation and passed along rather than called here.
 */
package com.galnerex.practive.ui;

import android.content.DialogInterface;

/**
 * Wraps another dialog listener and sends the click, with button index, through
 * ChooseTextBookActivity.dismissAndNotifyPositive.
 */
final class TextBookDialogClickListener implements DialogInterface.OnClickListener {
    private final DialogInterface.OnClickListener listener;

    private TextBookDialogClickListener(DialogInterface.OnClickListener listener) {
        this.listener = listener;
    }

    public static DialogInterface.OnClickListener create(DialogInterface.OnClickListener listener) {
        return new TextBookDialogClickListener(listener);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        ChooseTextBookActivity.dismissAndNotifyPositive(listener, dialogInterface, i);
    }
}
