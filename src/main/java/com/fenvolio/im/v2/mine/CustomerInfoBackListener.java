/*
 * Finishes the customer info screen when the view this listener is attached to is clicked.
 */
package com.fenvolio.im.v2.mine;

import android.view.View;

class CustomerInfoBackListener implements View.OnClickListener {

    final CustomerInfoActivity activity;

    CustomerInfoBackListener(CustomerInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
