/*
 * Selects the subject at index 1 on the preview screen when the second tab is clicked.
 */
package com.fenvolio.im.v2.campus.activity;

import android.view.View;

class SecondTabClickListener implements View.OnClickListener {

    final PreviewActivity activity;

    SecondTabClickListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.selectSubject(1);
    }


}
