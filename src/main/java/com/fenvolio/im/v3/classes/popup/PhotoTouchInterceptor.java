/*
 * Returns false on every touch, so no event is consumed here and the popup handles each touch as
 * usual.
 */
package com.fenvolio.im.v3.classes.popup;

import android.view.MotionEvent;
import android.view.View;

class PhotoTouchInterceptor implements View.OnTouchListener {

    final PhotoViewerPopup owner;

    PhotoTouchInterceptor(PhotoViewerPopup owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }

}
