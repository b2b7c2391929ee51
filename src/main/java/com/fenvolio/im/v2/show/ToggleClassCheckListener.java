/*
 * Flips classCheckBox each time the attached view is clicked, so a tap on that view toggles the
 * box.
 */
package com.fenvolio.im.v2.show;

import android.view.View;

class ToggleClassCheckListener implements View.OnClickListener {
    final PushShowActivity activity;

    ToggleClassCheckListener(PushShowActivity pushShowActivity) {
        this.activity = pushShowActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.classCheckBox.setChecked(!this.activity.classCheckBox.isChecked());
    }
}
