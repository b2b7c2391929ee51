/*
 * Click listener whose onClick does nothing, so clicks on the view it is set on have no effect.
 */
package com.fenvolio.im.v2.task;

import android.view.View;

class NormalTaskNoopClickListener implements View.OnClickListener {
    final NormalTask task;

    NormalTaskNoopClickListener(NormalTask task) {
        super();
        this.task = task;
    }
    @Override
    public void onClick(View view) {

    }
}
