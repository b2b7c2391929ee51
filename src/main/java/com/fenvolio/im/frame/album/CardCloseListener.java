/*
 * Closes the image grid screen when its back control is tapped, by finishing the activity without
 * setting a result.
 */
package com.fenvolio.im.frame.album;

import android.view.View;

class CardCloseListener implements View.OnClickListener {

    final ImgCardListActivity activity;
    /**
     * Init.
     * @param activity activity
     */
    CardCloseListener(ImgCardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
