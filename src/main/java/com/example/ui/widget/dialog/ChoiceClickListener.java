/*
 * Hands out one shared listener with no state through getInstance. It passes every dialog button
 * click and its button index straight to DialogFactory.choiceCallback.
 */
package com.example.ui.widget.dialog;

import android.content.DialogInterface;

final class ChoiceClickListener implements DialogInterface.OnClickListener {

    private static final ChoiceClickListener instance = new ChoiceClickListener();

    private ChoiceClickListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return instance;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DialogFactory.choiceCallback(dialog, which);
    }
}
