/*
 * Toggles the face grid from the face button: a hidden grid is shown after the soft keyboard is
 * dismissed, and a shown grid is hidden. The grid becomes visible 100 ms later through
 * ShowGridRunnable, which reads the grid from this listener.
 */
package com.fenvolio.im.frame.face;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;

final class FaceToggleListener implements View.OnClickListener {

    final GridView grid;
    final Activity activity;
    final EditText input;

    FaceToggleListener(GridView grid, Activity activity, EditText input) {
        this.grid = grid;
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        // Only GONE counts as hidden, so an INVISIBLE grid takes the else branch and becomes GONE.
        if (grid.getVisibility() == View.GONE) {
            // Hide input keyboard and display the Grid
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
            // The delay gives the keyboard time to close before the grid appears; the Handler is
            // bound to the Looper of the thread running the click.
            new Handler().postDelayed(new ShowGridRunnable(this), 100);
        } else {
            grid.setVisibility(View.GONE);
        }
    }
}
