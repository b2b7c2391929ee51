/*
 * Closes the profile screen when the back button is tapped by finishing the activity.
 */
package com.fenvolio.im.v3.mine;

import android.view.View;

class FinishClickListener implements View.OnClickListener{

    final MineActivity activity;

    FinishClickListener(MineActivity activity){
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
