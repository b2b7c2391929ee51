/*
 * Gives out one shared listener through getInstance that holds no state. It forwards every dialog
 * button click and its button index to DialogFactory.releaseCallback.
 */
package com.example.ui.widget.dialog;

import android.content.DialogInterface;

final class ReleaseClickListener implements DialogInterface.OnClickListener {

    private static final ReleaseClickListener instance = new ReleaseClickListener();

    private ReleaseClickListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return instance;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DialogFactory.releaseCallback(dialog, which);
    }
}
