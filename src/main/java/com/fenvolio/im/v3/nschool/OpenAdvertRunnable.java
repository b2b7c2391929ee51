/*
 * Opens an advert's detail screen from a posted task, reaching the activity through the
 * PageStateWebViewClient it was built with.
 */
package com.fenvolio.im.v3.nschool;

import com.fenvolio.im.v3.answer.refactor.AdvertDetailActivity;
import android.content.Intent;

import com.fenvolio.im.v3.utils.TextValidator;

class OpenAdvertRunnable implements Runnable {

    /**
     * Reference to host web view client.
     */
    final NetSchoolActivity.PageStateWebViewClient host;

    /**
     * Advert url to open.
     */
    final String url;


    OpenAdvertRunnable(final NetSchoolActivity.PageStateWebViewClient host, final String url) {
        this.host = host;
        this.url = url;
    }

    @Override
    public void run() {
        // A URL that TextValidator judges blank starts nothing; otherwise the URL goes in the
        // advert_url extra.
        if (!TextValidator.isBlank(url)) {
            Intent it = new Intent(host.activity, AdvertDetailActivity.class);
            it.putExtra("advert_url", url);
            host.activity.startActivity(it);
        }
    }
}
