package com.fenvolio.im.v2.netschool.video;

import android.content.DialogInterface;

import com.fenvolio.im.frame.callback.HttpRequests;
import com.fenvolio.im.frame.media.LoadingProgressHelper;

/**
 * Handles the confirm choice of the clear-collection dialog: it closes the dialog, shows the
 * loading indicator and sends the clear request, whose LessonCallback stops the indicator and
 * reloads the list.
 */
class RetryListener implements DialogInterface.OnClickListener {
    final CollectClearClickListener callback;

    RetryListener(CollectClearClickListener collectClearClickListener) {
        this.callback = collectClearClickListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
        LoadingProgressHelper.startLoadingActivity(this.callback.activity.getActivity());
        HttpRequests.clearCollection(this.callback.activity.getActivity(), new LessonCallback(this));
    }
}
