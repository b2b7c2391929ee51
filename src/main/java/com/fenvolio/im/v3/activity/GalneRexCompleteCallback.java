package com.fenvolio.im.v3.activity;

import com.ixnevel.corelib.core.AppConfigHelper;
import com.galnerex.mrouter.CoreRouter;

class GalneRexCompleteCallback implements AppConfigHelper.OnCompleteBaseInfo {

    private final GalneRexActivity activity;

    GalneRexCompleteCallback(GalneRexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(int status) {
        // Hands galneRexTaskId to the router before the activity closes, whatever the status
        // value is.
        CoreRouter.getInstance().openInteractiveTaskByResult(activity.galneRexTaskId);

        activity.finish();
    }

}
