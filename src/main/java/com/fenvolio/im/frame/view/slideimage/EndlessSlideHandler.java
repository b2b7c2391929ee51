package com.fenvolio.im.frame.view.slideimage;

import android.os.Handler;
import android.os.Message;

class EndlessSlideHandler extends Handler {


    final EndlessSlideShowView owner;

    EndlessSlideHandler(EndlessSlideShowView slideShowView) {
        owner = slideShowView;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Selects the stored page, then advances it, so the first tick does not move.
        owner.viewPager.setCurrentItem(owner.currentPosition++);
    }


}
