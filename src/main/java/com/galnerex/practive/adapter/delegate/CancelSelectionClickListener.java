/*
 * Dialog button listener that takes a book cell out of its pending look: when pressed, it asks the
 * owning TextBookGridDelegate to restore full cover alpha and hide the check mark of the two views
 * captured at creation. TextBookDetailClickListener uses one instance both as the dialog's cancel
 * action and as the listener passed on with the confirm action.
 */
package com.galnerex.practive.adapter.delegate;

import android.content.DialogInterface;
import android.view.View;

/**
 * ┌──────────────────────────────────────────────┐
 * ┌┴─────────────────────────────────────────────┐│
 * ││  Description : 取消选择监听
 * ││
 * │└──────────────────────────────────────────────┘│
 * └────────────────────────────────────────────────┘
 */

final class CancelSelectionClickListener implements DialogInterface.OnClickListener {
    private final TextBookGridDelegate owner;
    private final View cover;
    private final View checkedView;

    private CancelSelectionClickListener(TextBookGridDelegate owner, View cover, View checkedView) {
        this.owner = owner;
        this.cover = cover;
        this.checkedView = checkedView;
    }

    public static DialogInterface.OnClickListener create(TextBookGridDelegate owner, View cover, View checkedView) {
        return new CancelSelectionClickListener(owner, cover, checkedView);
    }

    /**
     * The dialog and the button index are ignored, so any button this is attached to performs the
     * same reset.
     */
    @Override public void onClick(DialogInterface dialog, int which) {
        owner.markUnselected(cover, checkedView);
    }
}
