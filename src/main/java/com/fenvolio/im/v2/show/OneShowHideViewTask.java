/*
 * Runnable that hides the activity's save-image view when it runs. Because it touches a view, it
 * has to run on the UI thread.
 */
package com.fenvolio.im.v2.show;

import android.view.View;

/**
 * Posted to hide the save-image button after a delay or from another thread.
 */
class OneShowHideViewTask implements Runnable{
    OneShowActivity activity;
    OneShowHideViewTask(OneShowActivity activity){
        this.activity=activity;
    }

    @Override
    public void run() {
        activity.saveImgView.setVisibility(View.GONE);
    }
}
