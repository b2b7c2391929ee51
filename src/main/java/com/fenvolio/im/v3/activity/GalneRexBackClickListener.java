/*
 * Handles the back button for GalneRexActivityNew by branching on the stored "is_from_other_login"
 * flag. If the flag is set and otherType is 1, it launches the package named by launcherPackage
 * when that package is installed and clears the flag. If the package is not installed, it opens a
 * student screen and finishes without clearing the flag. If the flag is set but otherType is not
 * 1, the click does nothing. If the flag is clear, the activity reports RESULT_OK and finishes.
 */
package com.fenvolio.im.v3.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.fenvolio.im.frame.main.StudentGroupActivity;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.ScreenUtils;
import com.fenvolio.im.v3.utils.AppUtils;

class GalneRexBackClickListener implements View.OnClickListener {

    private final GalneRexActivityNew activity;

    GalneRexBackClickListener(GalneRexActivityNew ssan) {
        activity = ssan;
    }

    @Override
    public void onClick(View view) {
        if (PreferenceUtils.getBoolean2(activity, "is_from_other_login", false)) {
            if (activity.otherType == 1) {
                if (AppUtils.isAppInstalled(activity, activity.launcherPackage)) {
                    AppUtils.launchApp(activity, activity.launcherPackage);
                    PreferenceUtils.putBoolean(activity.getApplicationContext(), "is_from_other_login", false);
                } else {
                    // StudentMainActivity is chosen only when all three checks pass: the screen is
                    // large, "app_mode" is not 1 (a missing value reads as -1), and
                    // "app_is_horizontal" is 1 (a missing value reads as 0). For example, a large
                    // screen with app_mode 2 and horizontal 1 opens StudentMainActivity.
                    if (ScreenUtils.isLargeScreen(activity.getApplicationContext()) &&
                            PreferenceUtils.getInt2(activity.getApplicationContext(), "app_mode", -1) != 1 &&
                            PreferenceUtils.getInt2(activity.getApplicationContext(), "app_is_horizontal", 0) == 1) {
                        activity.startActivity(new Intent(activity.getApplicationContext(), StudentMainActivity.class));
                    } else {
                        activity.startActivity(new Intent(activity.getApplicationContext(), StudentGroupActivity.class));
                    }
                    activity.isNormalExit = false;
                    activity.finish();
                }
            }
        } else {
            activity.setResult(Activity.RESULT_OK);
            activity.isNormalExit = false;
            activity.finish();
        }
    }

}
