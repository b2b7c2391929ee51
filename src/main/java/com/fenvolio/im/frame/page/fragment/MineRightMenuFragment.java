/*
 * Shows a side menu whose settings entry logs the user out, and provides the static logout routine
 * used with any Context. Logging out runs in order: stop the background services, clear
 * notifications, disconnect XMPP, and remove the push alias. It then resets the stored login
 * preferences, asks the server to delete tokens, saves domains, and resets the session. Last, it
 * opens a login screen and finishes the tracked activities.
 */
package com.fenvolio.im.frame.page.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.C2HW_Application;
import com.fenvolio.im.frame.ExitApplication;
import com.fenvolio.im.frame.callback.DomainConfig;
import com.fenvolio.im.frame.callback.HttpRequests;
import com.fenvolio.im.frame.callback.SessionManager;
import com.fenvolio.im.frame.xmpp.XmppManager;
import com.fenvolio.im.frame.page.activities.LoginActivity;
import com.fenvolio.im.frame.util.NotificationHelper;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.ScreenUtils;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.frame.xmpp.service.XmppService;
import com.fenvolio.im.v3.activity.LoginActivityNew;
import com.fenvolio.im.v3.utils.LoopService;
import com.umeng.message.PushAgent;

public class MineRightMenuFragment extends Fragment implements View.OnClickListener {

    public MineRightMenuFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.base_frame_bottom_fragment_mine_menu, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.setting_view).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_view:
                // A user-initiated logout passes isKick false, which reaches the login screen as
                // the "state" extra.
                logout(getActivity(), false);
                break;
            default:
                break;
        }
    }

    /**
     * logout never requests auto-login; callers that need it use logoutAndRedirect directly.
     */
    public static void logout(Context mContext, boolean isKick) {
        logoutAndRedirect(mContext, isKick, false);
    }

    public static void logoutAndRedirect(Context mContext, boolean isKick, boolean autoLogin) {
        // stop services
        mContext.stopService(new Intent(mContext, LoopService.class));
        mContext.stopService(new Intent(mContext, XmppService.class));


        NotificationHelper.cancelAllNotifications(mContext);

        XmppManager.getInstance().disconnect(mContext);

        // The alias is the stored JID with a fixed host and resource suffix, removed under the
        // "JID" alias type.
        String alias = UserInfoUtil.getJid(mContext) + "@im.chathost.example/phone";
        PushAgent.getInstance(C2HW_Application.getAppContext()).deleteAlias(alias, "JID", new UmengLogCallback());

        // The token preferences are set to null and uType and schoolId to 0. A uType of 0 also
        // makes BaseActivity.loadSkinIcon fall back to default images.
        PreferenceUtils.putBoolean(mContext, "is_login", false);
        PreferenceUtils.putString(mContext, "sing_sound_login_token", null);
        PreferenceUtils.putString(mContext, "sing_sound_access_token", null);
        PreferenceUtils.putInt(mContext, "uType", 0);
        PreferenceUtils.putInt(mContext, "schoolId", 0);
        HttpRequests.deleteTokens(mContext.getApplicationContext(),
                UserInfoUtil.getJid(mContext),
                PushAgent.getInstance(C2HW_Application.getAppContext()).getRegistrationId());
        DomainConfig.saveDomains(mContext.getApplicationContext());
        SessionManager.resetSession(mContext.getApplicationContext());

        Intent intent = null;

        // Large screens get LoginActivityNew, and all other screens get LoginActivity.
        if (ScreenUtils.isLargeScreen(mContext)) {
            intent = new Intent(mContext, LoginActivityNew.class);
        } else {
            intent = new Intent(mContext, LoginActivity.class);
        }
        intent.putExtra("auto_login", autoLogin);
        intent.putExtra("state", isKick);
        mContext.startActivity(intent);
        // finishAll runs after startActivity, so the login screen is launched before the tracked
        // activities are finished.
        ExitApplication.getInstance().finishAll();
    }
}
