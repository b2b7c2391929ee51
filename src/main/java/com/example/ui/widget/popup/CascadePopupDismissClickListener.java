/*
 * Closes the CascadePopup's window when its content view is clicked, going straight to the
 * package-private popupWindow field, so no controller state is changed.
 */
package com.example.ui.widget.popup;

import android.view.View;

final class CascadePopupDismissClickListener implements View.OnClickListener {
    private final CascadePopup popup;

    private CascadePopupDismissClickListener(CascadePopup popup) {
        this.popup = popup;
    }

    public static View.OnClickListener create(CascadePopup popup) {
        return new CascadePopupDismissClickListener(popup);
    }

    @Override
    public void onClick(View v) {
        popup.popupWindow.dismiss();
    }
}
