/*
 * Handles clicks on the GridSelectPopup content view by calling GridSelectPopup.dismiss, so a
 * background tap also resets the popup state and notifies its dismiss listener.
 */
package com.example.ui.widget.popup;

import android.view.View;

final class GridPopupDismissClickListener implements View.OnClickListener {
    private final GridSelectPopup popup;

    private GridPopupDismissClickListener(GridSelectPopup popup) {
        this.popup = popup;
    }

    public static View.OnClickListener create(GridSelectPopup popup) {
        return new GridPopupDismissClickListener(popup);
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
