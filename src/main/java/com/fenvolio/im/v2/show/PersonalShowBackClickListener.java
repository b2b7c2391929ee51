/*
 * Click handler that ends the PersonalShowActivity it holds by calling finish whenever its view is
 * clicked.
 */
package com.fenvolio.im.v2.show;

import android.view.View;

class PersonalShowBackClickListener implements View.OnClickListener {

    PersonalShowBackClickListener(PersonalShowActivity activity) {
        this.activity = activity;
    }

    final PersonalShowActivity activity;

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
