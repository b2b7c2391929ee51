/*
 * Dialog button handler that only cancels the dialog it was clicked in, without touching the
 * fragment.
 */
package com.fenvolio.im.v2.show;

import android.content.DialogInterface;

class PagerCancelListener implements DialogInterface.OnClickListener {

    PagerCancelListener(CampusShowPagerFragment fragment) {
        this.fragment = fragment;
    }

    final CampusShowPagerFragment fragment;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
