/*
 * Finishes the customer info screen on click; it behaves the same as CustomerInfoBackListener.
 */
package com.fenvolio.im.v2.mine;

import android.view.View;

class CustomerInfoCloseListener implements View.OnClickListener {

    final CustomerInfoActivity activity;

    CustomerInfoCloseListener(CustomerInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
