/*
 * Flips squareCheckBox each time the attached view is clicked, so a tap on that view toggles the
 * box.
 */
package com.fenvolio.im.v2.show;

import android.view.View;

class ToggleSquareCheckListener implements View.OnClickListener {
    final PushShowActivity activity;

    ToggleSquareCheckListener(PushShowActivity pushShowActivity) {
        this.activity = pushShowActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.squareCheckBox.setChecked(!this.activity.squareCheckBox.isChecked());
    }
}
