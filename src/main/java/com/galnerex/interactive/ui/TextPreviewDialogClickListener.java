/*
 * Stateless shared dialog handler for the text preview that only dismisses the dialog, whatever
 * button was pressed; getInstance returns the one instance.
 */
package com.galnerex.interactive.ui;

import android.content.DialogInterface;

final class TextPreviewDialogClickListener implements DialogInterface.OnClickListener {
    private static final TextPreviewDialogClickListener INSTANCE = new TextPreviewDialogClickListener();

    private TextPreviewDialogClickListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
