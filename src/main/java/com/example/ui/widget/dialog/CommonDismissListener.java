package com.example.ui.widget.dialog;

import android.view.View;

/**
 * Calls the Builder's dismiss listener when the close icon is tapped.
 */
class CommonDismissListener implements View.OnClickListener {

    final CommonDialog2.Builder builder;
    final CommonDialog2 dialog;

    CommonDismissListener(CommonDialog2.Builder builder, CommonDialog2 dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // With a dismiss listener this calls the callback directly and does not call dialog.dismiss().
        if (builder.dismissListener != null) {
            builder.dismissListener.onDismiss(dialog);
        } else {
            // Shown by setShowClose alone: the icon just closes the dialog.
            dialog.dismiss();
        }
    }
}
