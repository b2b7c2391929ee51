/*
 * Selects the subject at index 2 on the preview screen when the third tab is clicked.
 */
package com.fenvolio.im.v2.campus.activity;

import android.view.View;

class ThirdTabClickListener implements View.OnClickListener {

    final PreviewActivity activity;

    ThirdTabClickListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.selectSubject(2);
    }

}
