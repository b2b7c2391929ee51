/*
 * Inverts synCheckBox from whatever view this listener is attached to, so a click there acts like
 * tapping the box.
 */
package com.fenvolio.im.v2.ch.teacher;

import android.view.View;

class CheckBoxToggleListener implements View.OnClickListener {
    final ActivityCreateActivity activity;
    CheckBoxToggleListener(ActivityCreateActivity a){this.activity=a;}
        @Override
        public void onClick(View v) {
            activity.synCheckBox.setChecked(!activity.synCheckBox.isChecked());
        }
}
