/*
 * Picks which advert area to show, based on the web advert's measured height. A web view 20 pixels
 * tall or less is treated as empty, so the image advert shows and the web advert hides. For
 * example, 0 or 20 shows the image and 21 shows the web advert.
 */
package com.fenvolio.im.v3.nschool;

import android.view.View;

class ToggleLayoutRunnable implements Runnable {

    /**
     * Reference to host web view client.
     */
    final NetSchoolActivity.PageStateWebViewClient host;

    ToggleLayoutRunnable(final NetSchoolActivity.PageStateWebViewClient host) {
        this.host = host;
    }

    @Override
    public void run() {
        if (host.activity.advertWebView.getMeasuredHeight() <= 20) {
            host.activity.imageAdvertLayout.setVisibility(View.VISIBLE);
            host.activity.webAdvertLayout.setVisibility(View.GONE);
        } else {
            host.activity.imageAdvertLayout.setVisibility(View.GONE);
            host.activity.webAdvertLayout.setVisibility(View.VISIBLE);
        }
    }
}
