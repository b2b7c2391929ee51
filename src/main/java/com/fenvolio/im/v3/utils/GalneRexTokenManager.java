/*
 * Decides whether the stored token needs refreshing, using the login token and a deadline read
 * from preferences through the application instance. It starts a new request when the token is
 * stale. The tokenValid flag is shared with GalneRexTokenCallback, which writes it.
 */
package com.fenvolio.im.v3.utils;

import android.content.Context;
import android.text.TextUtils;

import com.fenvolio.im.frame.C2HW_Application;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.http2.CallbackWrapper;

import java.io.IOException;

public class GalneRexTokenManager {
    private static String getLoginToken() {
        return PreferenceUtils.getString2(C2HW_Application.getInstance(), "sing_sound_login_token", (String) null);
    }

    private static long getTokenDeadline() {
        return PreferenceUtils.getLong2(C2HW_Application.getInstance(), "sing_sound_token_deadline");
    }

    static boolean tokenValid;
    public static boolean ensureToken(Context context, int userId, String invitationCode) throws IOException {
        String token = getLoginToken();
        Long deadline = getTokenDeadline();
        // An empty or missing login token forces the deadline to 0, so the comparison below asks
        // for a new token.
        deadline = TextUtils.isEmpty(token) ? 0 : deadline;
        // The stored deadline is extended by 86400 before being compared with the clock. For
        // example, a deadline of 1000 only triggers a request once currentTimeMillis exceeds
        // 87400.
        if (System.currentTimeMillis()
                > (deadline + 60L * 60 * 24)) {
            return requestToken(context, userId, invitationCode);
        } else {
            return true;
        }
    }

    private static boolean requestToken(Context context, int userId, String invitationCode) {
        RequestUtils.requestUserCourse(context,
                userId,
                invitationCode,
                null,
                new CallbackWrapper(new GalneRexTokenCallback(context)));
        // Returns whatever value tokenValid holds once requestUserCourse has returned.
        return tokenValid;
    }
}
