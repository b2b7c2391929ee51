/*
 * Click handler that closes the forward screen.
 */
package com.fenvolio.im.v2.ch.activities;

import android.view.View;

class ForwardFinishClickListener implements View.OnClickListener{

    final ForwardActivity activity;

    ForwardFinishClickListener(ForwardActivity theActivity){
        activity=theActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
