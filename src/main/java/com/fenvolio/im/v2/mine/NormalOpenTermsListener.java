/*
 * Opens UserNotesActivity from NormalActivity and passes the servandpriv string resource in the
 * "url" extra.
 */
package com.fenvolio.im.v2.mine;

import android.content.Intent;
import android.view.View;

import com.fenvolio.im.R;

class NormalOpenTermsListener implements View.OnClickListener {

    final NormalActivity activity;

    NormalOpenTermsListener(NormalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The intent uses the activity itself as its context, while the other Normal listeners
        // call getActivity().
        Intent intent = new Intent(activity, UserNotesActivity.class);
        intent.putExtra("url", activity.getResources().getString(R.string.servandpriv));
        activity.startActivity(intent);
    }
}
