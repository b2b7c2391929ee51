/*
 * Creates a new dialog on every call that holds only a ProgressBar as its whole content, styled
 * with dialog_transparent_bg, for CommonDialogFragment to show.
 */
package com.fenvolio.im.v3.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import com.fenvolio.im.R;

/**
 * A spinning progress indicator without text.
 */
final class ProgressDialogFactory implements CommonDialogFragment.DialogFactory {

    @Override
    public Dialog createDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.dialog_transparent_bg);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
