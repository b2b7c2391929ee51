/*
 * Static accessors that read user values through the application-wide context, so callers need no
 * Context of their own.
 */
package com.fenvolio.im.frame.callback;

import com.fenvolio.im.frame.C2HW_Application;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.UserInfoUtil;

public class AccountInfo {
    public static String getToken() {
        // The value returned as the token is the jid.
        return UserInfoUtil.getJid(C2HW_Application.getAppContext());
    }

    public static int getSchoolId(){
        return PreferenceUtils.getInt2(C2HW_Application.getAppContext(),"schoolId",0);
    }
}
