/*
 * Click handler that hides the forward screen's friend view.
 */
package com.fenvolio.im.v2.ch.activities;

import android.view.View;

class HideBarClickListener implements View.OnClickListener{

    final ForwardActivity activity;

    HideBarClickListener(ForwardActivity theActivity){
        activity=theActivity;
    }

    @Override
    public void onClick(View view) {
        activity.friendView.setVisibility(View.GONE);
    }
}
