/*
 * Builds and starts the login screen that OtherLoginActivity hands off to after its delay, then
 * finishes that activity. It reads the activity's package-private fields when it runs, not when it
 * is created, so it forwards whatever the latest handled intent left in them.
 */
package com.fenvolio.im.other;

import android.content.Intent;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.page.activities.LoginActivity;
import com.fenvolio.im.frame.util.AesUtil;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.ScreenUtils;
import com.fenvolio.im.frame.util.StringUtils;
import com.fenvolio.im.v3.activity.LoginActivityNew;

class LoginRedirectRunnable implements Runnable {

    final OtherLoginActivity activity;

    LoginRedirectRunnable(OtherLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PreferenceUtils.putBoolean(
                activity.getApplicationContext(),
                "is_sing_sound_back",
                false
        );

        boolean isLarge = ScreenUtils.isLargeScreen(
                activity.getApplicationContext()
        );

        // Large screens get LoginActivityNew; every other screen gets LoginActivity.
        Intent intent = new Intent(
                activity.getApplicationContext(),
                isLarge ? LoginActivityNew.class : LoginActivity.class
        );

        // With a launcher source the plain password is encrypted with launcher_key2 and the
        // launcher extras are forwarded; without one the password goes on exactly as it was
        // received.
        if (!StringUtils.isEmpty(activity.fromLauncher)) {
            String encryptedPwd = AesUtil.encrypt(
                    activity.password,
                    activity.getString(R.string.launcher_key2)
            );
            intent.putExtra("pwd", encryptedPwd);
            intent.putExtra("from", activity.fromLauncher);
            intent.putExtra("type", activity.type);
            intent.putExtra("packageName", activity.packageName);
            intent.putExtra("data", activity.galneRexData);
        } else {
            intent.putExtra("pwd", activity.password);
        }

        intent.putExtra("name", activity.userName);
        intent.putExtra(OtherLoginActivity.IS_OTHER_ENTER, true);

        // Finishing after the start takes this hand-off page off the back stack, so going back
        // from the login screen does not return to it.
        activity.startActivity(intent);
        activity.finish();
    }
}
