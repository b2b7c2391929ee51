/*
 * View click listener bound to a PersonalShowActivity; its clicks produce no action.
 */
package com.fenvolio.im.v2.show;

import android.view.View;

class PersonalShowViewClickListener implements View.OnClickListener {
    final PersonalShowActivity activity;

    PersonalShowViewClickListener(PersonalShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
