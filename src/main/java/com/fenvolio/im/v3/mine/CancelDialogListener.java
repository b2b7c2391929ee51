/*
 * Closes the city picker dialog by cancelling it when the button it is attached to is pressed.
 */
package com.fenvolio.im.v3.mine;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener{

    final CityClickListener cityClickListener;

    CancelDialogListener(CityClickListener cityClickListener){
        this.cityClickListener = cityClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
