/*
 * Handles taps on the face grid: the "del" entry sends a delete key to the input, and any other
 * entry appends its image to the input as a span built from an img tag. The list must be the one
 * the grid's adapter shows so that positions agree.
 */
package com.fenvolio.im.frame.face;

import android.app.Activity;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import java.util.HashMap;
import java.util.List;

final class FaceItemClickListener implements AdapterView.OnItemClickListener {

    final List faces;
    final EditText input;
    final Activity activity;

    FaceItemClickListener(List faces, EditText input, Activity activity) {
        this.faces = faces;
        this.input = input;
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View v, int position, long id) {
        if (((String) ((HashMap) this.faces.get(position)).get("form")).equals("del")) {
            // Action 0 and key code 67 are KeyEvent.ACTION_DOWN and KeyEvent.KEYCODE_DEL, so the
            // input removes the character before the cursor as a backspace would.
            KeyEvent keyDown = new KeyEvent(0, 67);
            this.input.onKeyDown(67, keyDown);
        } else {
            // The img src carries the drawable id, which ResourceImageGetter parses to load the
            // image; the span later appears as U+FFFC for spannedToText.
            this.input.append(Html.fromHtml("<img src='" + ((HashMap) this.faces.get(position)).get("resource") + "'/>", FaceHelper.imageGetter(activity), null));
        }
    }
}
