package com.galnerex.interactive.ui;

import android.content.DialogInterface;

/**
 * Stateless, so one shared instance serves every dialog; the click only dismisses it.
 */
final class TextDismissClick implements DialogInterface.OnClickListener{
    private static final TextDismissClick INSTANCE = new TextDismissClick();

    private TextDismissClick() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
