package com.example.ui.widget.dialog;

import android.content.DialogInterface;

/**
 * A shared, stateless instance that routes clicks to DialogFactory.cancelCallback.
 */
final class CancelClickListener2 implements DialogInterface.OnClickListener {

    private static final CancelClickListener2 instance = new CancelClickListener2();

    private CancelClickListener2() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return instance;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DialogFactory.cancelCallback(dialog, which);
    }
}
