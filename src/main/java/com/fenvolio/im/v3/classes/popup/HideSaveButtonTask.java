/*
 * Hides the photo viewer's save button, reaching the popup through the PhotoActionCallback that
 * posted this task.
 */
package com.fenvolio.im.v3.classes.popup;

import android.view.View;

class HideSaveButtonTask implements Runnable {

    final PhotoActionCallback owner;

    HideSaveButtonTask(PhotoActionCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.saveButton.setVisibility(View.GONE);
    }

}
