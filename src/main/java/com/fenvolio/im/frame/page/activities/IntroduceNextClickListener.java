/*
 * Leaves the introduction screen for login.
 */
package com.fenvolio.im.frame.page.activities;

import android.content.Intent;
import android.view.View;

import com.fenvolio.im.frame.util.ScreenUtils;
import com.fenvolio.im.v3.activity.LoginActivityNew;

class IntroduceNextClickListener implements View.OnClickListener {

    final IntroduceActivity activity;

    IntroduceNextClickListener(IntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Large screens, as judged by ScreenUtils.isLargeScreen, open LoginActivityNew and other
        // screens open LoginActivity. The introduction activity is finished after either, so back
        // does not return to it.
        if (ScreenUtils.isLargeScreen(activity)) {
            activity.startActivity(new Intent(activity, LoginActivityNew.class));
        } else {
            activity.startActivity(new Intent(activity, LoginActivity.class));
        }
        activity.finish();
    }

}
