/*
 * Back-button handler for the launch web view. The path depends on the is_from_other_login
 * preference and on whether otherType is 101 to 105. After another login with such a type, it
 * hands off to launcherPackage or opens TeacherGroupActivity. Otherwise it finishes, opening
 * TeacherGroupActivity first for those types.
 */
package com.fenvolio.im.v3.activity;

import android.content.Intent;
import android.view.View;

import com.fenvolio.im.frame.main.TeacherGroupActivity;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.v3.utils.AppUtils;

class WebViewBackClickListener implements android.view.View.OnClickListener {
   final WebViewFromLaunchActivity activity;

    WebViewBackClickListener(WebViewFromLaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (PreferenceUtils.getBoolean2(activity, "is_from_other_login", false)) {
            // With the preference set but otherType outside 101 to 105, the click does nothing.
            if (activity.otherType == 101 ||
                    activity.otherType == 102 ||
                    activity.otherType == 103 ||
                    activity.otherType == 104 ||
                    activity.otherType == 105
            ) {
                if (AppUtils.isAppInstalled(activity, activity.launcherPackage)) {
                    AppUtils.launchApp(activity, activity.launcherPackage);
                    // The flag is cleared only on this hand-off path. moveTaskToBack sends this
                    // task to the background instead of finishing it.
                    PreferenceUtils.putBoolean(activity.getApplicationContext(), "is_from_other_login", false);
                    activity.moveTaskToBack(true);
                } else {
                    activity.startActivity(new Intent(activity, TeacherGroupActivity.class));
                    activity.finish();
                }
            }
        } else {
            if (activity.otherType == 101 ||
                    activity.otherType == 102 ||
                    activity.otherType == 103 ||
                    activity.otherType == 104 ||
                    activity.otherType == 105
            ) {
                activity.startActivity(new Intent(activity, TeacherGroupActivity.class));
                // backEnabled is set false before finish on both branches of this path.
                activity.backEnabled = false;
                activity.finish();
            } else {
                activity.backEnabled = false;
                activity.finish();
            }
        }
    }
}
