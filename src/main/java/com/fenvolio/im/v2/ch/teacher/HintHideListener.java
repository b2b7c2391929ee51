/*
 * Hides nextView on click, undoing what ActivitySubmitListener shows after a valid form.
 */
package com.fenvolio.im.v2.ch.teacher;

import android.view.View;

class HintHideListener implements View.OnClickListener {
    final ActivityCreateActivity activity;
    HintHideListener(ActivityCreateActivity a){this.activity=a;}
            @Override
            public void onClick(View v) {
                activity.nextView.setVisibility(View.GONE);
            }
}
