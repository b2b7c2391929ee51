/*
 * Sends a click on the back control to the class-joining activity's own back handling, so both
 * paths behave the same.
 */
package com.fenvolio.im.v2.campus.activity;

import android.view.View;

class Add2ClassBackClickListener implements View.OnClickListener {

    final Add2ClassActivity activity;

    Add2ClassBackClickListener(Add2ClassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }

}
