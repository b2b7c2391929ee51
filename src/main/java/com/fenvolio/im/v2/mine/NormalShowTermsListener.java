/*
 * Behaves the same as NormalOpenTermsListener. On click it opens UserNotesActivity with the
 * servandpriv string under the "url" extra.
 */
package com.fenvolio.im.v2.mine;

import android.content.Intent;
import android.view.View;

import com.fenvolio.im.R;

class NormalShowTermsListener implements View.OnClickListener {

    final NormalActivity activity;

    NormalShowTermsListener(NormalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The activity itself serves as the intent's context.
        Intent intent = new Intent(activity, UserNotesActivity.class);
        intent.putExtra("url", activity.getResources().getString(R.string.servandpriv));
        activity.startActivity(intent);
    }
}
