/*
 * Routes clicks from the settings section views and the logout view. Each section click clears all
 * highlights through resetBackgrounds, highlights the clicked view and shows its fragment through
 * SettingActivity.showFragment. logoutView is visible only while the user notes section is chosen.
 * A click on the logout view opens a notice dialog instead.
 */
package com.fenvolio.im.v3.setting;

import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.dialog.CommonDialog;

class SettingClickListener implements View.OnClickListener {
    final SettingActivity activity;

    SettingClickListener(SettingActivity a)
    {
        activity=a;
    }

    @Override
    public void onClick(View v) {
        // Because this runs before the switch, a click on the logout view or an unlisted id also
        // leaves no section highlighted.
        activity.resetBackgrounds();
        switch (v.getId())
        {
            case R.id.play_view:
                activity.logoutView.setVisibility(View.GONE);
                activity.playView.setBackgroundResource(R.drawable.br_g9_2);
                activity.showFragment(activity.playPointFragment);
                break;
            case R.id.message_view:
                activity.logoutView.setVisibility(View.GONE);
                activity.messageView.setBackgroundResource(R.drawable.br_g9_2);
                activity.showFragment(activity.messageFragment);
                break;
            case R.id.about_view:
                activity.logoutView.setVisibility(View.GONE);
                activity.aboutView.setBackgroundResource(R.drawable.br_g9_2);
                activity.showFragment(activity.appInfoFragment);
                break;
            case R.id.eye_view:
                activity.logoutView.setVisibility(View.GONE);
                activity.eyeView.setBackgroundResource(R.drawable.br_g9_2);
                activity.showFragment(activity.proEyeFragment);
                break;
            case R.id.user_notes_view:
                activity.logoutView.setVisibility(View.VISIBLE);
                activity.userNotesView.setBackgroundResource(R.drawable.br_g9_2);
                activity.showFragment(activity.webViewFragment);
                break;

            case R.id.view_logout:
                // A one-button notice; its LogoutDialogListener only cancels the dialog, so no
                // account action happens here.
                CommonDialog dialog = new CommonDialog.DialogBuilder(activity)
                        .setMessage("如需注销帐号，请联系客服处理\n客服电话：400-000-0000")
                        .setPositiveButton("我知道了", new LogoutDialogListener(this))
                        .create();
                dialog.show();
                break;
                default:
                    break;
        }

    }
}
