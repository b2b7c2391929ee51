/*
 * Saves and reads the three login credentials as preference strings, each under its own key, so
 * any code with a Context can reach them.
 */
package com.fenvolio.im.frame.util;

import android.content.Context;

import com.fenvolio.im.frame.util.PreferenceUtils.PreferenceKeys;

/**
 * The logged-in account's credentials, kept in the app's preference file.
 * <ul>
 * <li>the jid: the account id the server hands out at login. It is the XMPP user
 * ("jid@host"), the "jid" and "userId" of the requests and the owner of the local records;</li>
 * <li>the login password, as the user typed it (remembered for the next login);</li>
 * <li>the Tigase (XMPP server) password that the login returns.</li>
 * </ul>
 */
public class UserInfoUtil {

    /**
     * Replaces any jid saved by an earlier login, since each value has a single key.
     */
    public static void saveJid(String jid, Context context) {
        PreferenceUtils.putString(context, PreferenceKeys.userJid, jid);
    }

    /**
     * @return the stored jid, or "" before the first login
     */
    public static String getJid(Context context) {
        String jid = PreferenceUtils.getString2(context, PreferenceKeys.userJid, "");
        // Turns a null from getString2 into "", so callers can build "jid@host" or compare ids
        // without a null check.
        return jid == null ? "" : jid;
    }

    public static void savePassword(String password, Context context) {
        PreferenceUtils.putString(context, PreferenceKeys.userPassword, password);
    }

    /**
     * @return the stored login password, or null when none is saved
     */
    public static String getPassword(Context context) {
        return PreferenceUtils.getString2(context, PreferenceKeys.userPassword, null);
    }

    /**
     * Kept apart from the login password: the XMPP side uses this value returned by the login, not
     * what the user typed.
     */
    public static void saveTigasePwd(String tigasePwd, Context context) {
        PreferenceUtils.putString(context, PreferenceKeys.userTigasePwd, tigasePwd);
    }

    /**
     * @return the XMPP password saved at login, or null when none is saved
     */
    public static String getTigasePwd(Context context) {
        return PreferenceUtils.getString2(context, PreferenceKeys.userTigasePwd, null);
    }
}
