/*
 * Saves a jid and two passwords through UserInfoUtil and reads them back in two ways: through its
 * getters and directly from PreferenceUtils under PreferenceKeys. This shows that the getters and
 * the rest of the app share one store. Robolectric gives each test a fresh application, so the
 * empty-state test sees none of the other tests' saves.
 */
package com.fenvolio.im.frame.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.fenvolio.im.frame.util.PreferenceUtils.PreferenceKeys;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Log in (job 3): the credentials a login saves are the ones the next start reads back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UserInfoUtilTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void loginCredentialsAreReadBackUnderTheKeysTheyWereSavedWith() {
        UserInfoUtil.saveJid("10086", context);
        UserInfoUtil.savePassword("secret", context);
        UserInfoUtil.saveTigasePwd("xmpp-pass", context);

        assertEquals("10086", UserInfoUtil.getJid(context));
        assertEquals("secret", UserInfoUtil.getPassword(context));
        assertEquals("xmpp-pass", UserInfoUtil.getTigasePwd(context));
        // The rest of the app reads the same preference keys directly.
        assertEquals("10086", PreferenceUtils.getString2(context, PreferenceKeys.userJid, null));
        assertEquals("secret", PreferenceUtils.getString2(context, PreferenceKeys.userPassword, null));
        assertEquals("xmpp-pass",
                PreferenceUtils.getString2(context, PreferenceKeys.userTigasePwd, null));
    }

    @Test
    public void beforeAnyLoginTheJidIsEmptyAndNoPasswordIsKept() {
        // The jid falls back to an empty string while both passwords fall back to null, so a
        // caller has to test the two in different ways.
        assertEquals("", UserInfoUtil.getJid(context));
        assertNull(UserInfoUtil.getPassword(context));
        assertNull(UserInfoUtil.getTigasePwd(context));
    }

    @Test
    public void aSecondLoginReplacesTheFirstAccount() {
        UserInfoUtil.saveJid("10086", context);
        UserInfoUtil.saveTigasePwd("old", context);
        // A second save overwrites the same keys, so only the latest account is kept and no list
        // of accounts builds up.
        UserInfoUtil.saveJid("20010", context);
        UserInfoUtil.saveTigasePwd("new", context);

        assertEquals("20010", UserInfoUtil.getJid(context));
        assertEquals("new", UserInfoUtil.getTigasePwd(context));
    }
}
