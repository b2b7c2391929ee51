/*
 * Submit button handler that ignores a click when ClickThrottle reports a rapid click with 5000 as
 * the interval, and otherwise calls checkAndSubmit on the activity.
 */
package com.fenvolio.im.v2.show;

import android.view.View;

import com.fenvolio.im.frame.media.ClickThrottle;

class PushSubmitClickListener implements View.OnClickListener{
    PushShowActivity activity;
    PushSubmitClickListener(PushShowActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        if(ClickThrottle.isRapidClick(5000)){
            return;
        }
        activity.checkAndSubmit();
    }
}
