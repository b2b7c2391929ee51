/*
 * Shared, stateless click listener whose only action is dismissing the clicked dialog. getInstance
 * returns the same object on every call.
 */
package com.galnerex.interactive.ui;

import android.content.DialogInterface;

final class SentenceDismissClick implements DialogInterface.OnClickListener {
    private static final SentenceDismissClick INSTANCE = new SentenceDismissClick();

    private SentenceDismissClick() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
