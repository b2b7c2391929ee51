/*
 * Confirm handler for the join reminder: it fetches the class at the stored position from the
 * adapter's current list, starts the join request and then closes the dialog.
 */
package com.fenvolio.im.v2.campus.adapter;

import android.content.DialogInterface;

class DialogConfirmListener implements DialogInterface.OnClickListener {

    final AddClassAdapter adapter;
    final int position;

    DialogConfirmListener(AddClassAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        adapter.requestJoinClass(adapter.activity, adapter.classes.get(position), position);
        dialogInterface.cancel();
    }
}
