/*
 * Takes a click and does nothing, so a view using it reacts to taps with no effect.
 */
package com.fenvolio.im.v2.campus.adapter;

import android.view.View;

class FeedNoOpClickListener implements View.OnClickListener {
    final DynamicAdapter feed;

    FeedNoOpClickListener(DynamicAdapter feed) {
        this.feed = feed;
    }

    @Override
    public void onClick(View v) {
        // Ignore
    }
}
