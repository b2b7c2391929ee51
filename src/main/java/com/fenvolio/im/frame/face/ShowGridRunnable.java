/*
 * Shows the grid held by the given FaceToggleListener; that listener posts it after a delay once
 * the keyboard is hidden.
 */
package com.fenvolio.im.frame.face;

import android.view.View;

class ShowGridRunnable implements Runnable{

    final FaceToggleListener owner;
    
    ShowGridRunnable(FaceToggleListener owner){
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.grid.setVisibility(View.VISIBLE);
    }
}
