/*
 * On a send click, converts the input's text with embedded face images into plain text with
 * bracketed forms and hands it to the callback; the input is not cleared here.
 */
package com.fenvolio.im.frame.face;

import android.view.View;
import android.widget.EditText;

final class FaceSendListener implements View.OnClickListener {

    final FaceHelper.SendCallback callback;
    final EditText input;

    FaceSendListener(FaceHelper.SendCallback callback, EditText input) {
        this.callback = callback;
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        callback.onSend(FaceHelper.spannedToText(input.getText()));
    }
}
