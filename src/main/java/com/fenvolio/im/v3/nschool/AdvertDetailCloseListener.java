/*
 * Closes the advert detail screen when its view is clicked, by finishing the activity passed to
 * the constructor.
 */
package com.fenvolio.im.v3.nschool;

import com.fenvolio.im.v3.answer.refactor.AdvertDetailActivity;
import android.view.View;

class AdvertDetailCloseListener implements View.OnClickListener {
    final AdvertDetailActivity activity;

    AdvertDetailCloseListener(AdvertDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
