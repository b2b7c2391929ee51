/*
 * Finishes ClassManagerAcyivity when its back control is clicked, which returns the user to the
 * previous screen.
 */
package com.fenvolio.im.v2.ch.teacher;

import android.view.View;

class ClassManagerBackClickListener implements View.OnClickListener {

    final ClassManagerAcyivity activity;

    ClassManagerBackClickListener(ClassManagerAcyivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
