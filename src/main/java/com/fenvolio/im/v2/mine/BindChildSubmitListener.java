/*
 * On submit, hides the keyboard from the name field, starts the loading spinner and sends the
 * typed name to the bind check request. That request's callback ends the spinner and decides the
 * next step.
 */
package com.fenvolio.im.v2.mine;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.fenvolio.im.frame.callback.HttpRequests;
import com.fenvolio.im.frame.media.LoadingProgressHelper;

class BindChildSubmitListener implements View.OnClickListener {

    final BindChildActivity activity;

    BindChildSubmitListener(BindChildActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.nameInput.getWindowToken(), 0);

        LoadingProgressHelper.startLoadingActivity(activity.getSelf());
        // The name is sent exactly as typed, with no trimming.
        HttpRequests.checkBindChild(activity.getSelf(), activity.nameInput.getText().toString(), new BindChildResultCallback(this));
    }
}
