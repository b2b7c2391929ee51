/*
 * Selects the subject at index 0 on the preview screen when the first tab is clicked.
 */
package com.fenvolio.im.v2.campus.activity;

import android.view.View;

class FirstTabClickListener implements View.OnClickListener {

    final PreviewActivity activity;

    FirstTabClickListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.selectSubject(0);
    }

}
