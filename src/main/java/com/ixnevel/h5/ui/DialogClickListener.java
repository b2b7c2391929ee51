/*
 * Turns a dialog button click into a call to H5Fragment.dismissAndDownloadUrl, passing the
 * captured fragment and text together with the dialog and the index of the clicked button.
 */
package com.ixnevel.h5.ui;

import android.content.DialogInterface;

final class DialogClickListener implements DialogInterface.OnClickListener {

    private final H5Fragment fragment;
    private final String text;

    private DialogClickListener(H5Fragment fragment, String text) {
        this.fragment = fragment;
        this.text = text;
    }

    public static DialogInterface.OnClickListener create(H5Fragment fragment, String text) {
        return new DialogClickListener(fragment, text);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        H5Fragment.dismissAndDownloadUrl(fragment, text, dialog, which);
    }
}
