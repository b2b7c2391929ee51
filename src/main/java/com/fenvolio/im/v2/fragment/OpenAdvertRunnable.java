/*
 * Opens AdvertDetailActivity from the fragment that owns the web view client, passing the url
 * under the advert_url extra. A url that TextValidator reports as empty opens nothing.
 */
package com.fenvolio.im.v2.fragment;

import android.content.Intent;

import com.fenvolio.im.v3.answer.refactor.AdvertDetailActivity;
import com.fenvolio.im.v3.utils.TextValidator;

class OpenAdvertRunnable implements Runnable {
    final NetSchoolFragment.NetSchoolWebViewClient owner;
    final String url;

    OpenAdvertRunnable(NetSchoolFragment.NetSchoolWebViewClient owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    public void run() {
        if(!TextValidator.isEmpty(url)) {
            Intent intent = new Intent(owner.fragment.getActivity(), AdvertDetailActivity.class);
            intent.putExtra("advert_url", url);
            owner.fragment.startActivity(intent);
        }
    }
}
