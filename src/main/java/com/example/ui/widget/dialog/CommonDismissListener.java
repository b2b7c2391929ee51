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
        // This calls the callback directly and does not call dialog.dismiss().
        builder.dismissListener.onDismiss(dialog);
    }
}
