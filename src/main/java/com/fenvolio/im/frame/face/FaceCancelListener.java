/*
 * Closes the face panel on the cancel button by hiding the panel and the face grid, discarding any
 * typed text and dismissing the soft keyboard. It repeats the steps of FaceHelper.hideFacePanel,
 * using the views captured when FaceHelper.setupFacePanel creates it.
 */
package com.fenvolio.im.frame.face;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;

final class FaceCancelListener implements View.OnClickListener {

    final View panel;
    final GridView grid;
    final EditText input;
    final Activity activity;

    FaceCancelListener(View panel, GridView grid, EditText input, Activity activity) {
        this.panel = panel;
        this.grid = grid;
        this.input = input;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        panel.setVisibility(View.GONE);
        grid.setVisibility(View.GONE);
        input.setText("");

        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The input's window token tells the input method manager which window's keyboard to hide;
        // flag 0 asks for no special behaviour.
        imm.hideSoftInputFromWindow(input.getWindowToken(), 0);

    }
}
