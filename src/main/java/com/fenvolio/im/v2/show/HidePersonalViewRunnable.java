/*
 * Runnable that hides the saveImgView of the PersonalShowActivity it holds when run, and does
 * nothing else.
 */
package com.fenvolio.im.v2.show;

import android.view.View;

class HidePersonalViewRunnable implements Runnable{
    PersonalShowActivity activity;
    HidePersonalViewRunnable(PersonalShowActivity activity){
        this.activity=activity;
    }

    @Override
    public void run() {
        activity.saveImgView.setVisibility(View.GONE);
    }
}
