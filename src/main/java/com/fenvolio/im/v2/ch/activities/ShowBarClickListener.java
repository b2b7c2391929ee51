/*
 * Click handler that shows the forward screen's friend view again.
 */
package com.fenvolio.im.v2.ch.activities;

import android.view.View;

class ShowBarClickListener implements View.OnClickListener{

    final ForwardActivity activity;

    ShowBarClickListener(ForwardActivity theActivity){
        activity=theActivity;
    }

    @Override
    public void onClick(View view) {
        activity.friendView.setVisibility(View.VISIBLE);
    }
}
