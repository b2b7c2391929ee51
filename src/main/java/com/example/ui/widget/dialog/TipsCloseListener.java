/*
 * Dismisses the TipsDialog given to create whenever a view it is set on is clicked. TipsDialog
 * sets one instance on both of its close views.
 */
package com.example.ui.widget.dialog;

import android.view.View;

final class TipsCloseListener implements View.OnClickListener{
    private final TipsDialog dialog;

    private TipsCloseListener(TipsDialog dialog){
        this.dialog = dialog;
    }

    public static View.OnClickListener create(TipsDialog dialog) {
        return new TipsCloseListener(dialog);
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
