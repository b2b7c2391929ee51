/*
 * Tests the two ways a session ends: the exit button in the mine tab's settings, and a broadcast
 * saying the account logged in elsewhere. setUp stores a student profile through
 * LoginActivity.saveLoginData, marks the user as logged in, and builds StudentGroupActivity, which
 * both tests must see closed. assertLoggedOut checks the cleared flags and the login intent
 * recorded on the application, whose state extra tells the two paths apart: false after the exit
 * button, true after the broadcast, where the login screen shows a notice dialog.
 */
package com.fenvolio.im.frame.page.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import com.fenvolio.im.CloseScreens;
import com.fenvolio.im.LocalServer;
import com.fenvolio.im.R;
import com.fenvolio.im.StartRunTest;
import com.fenvolio.im.frame.main.StudentGroupActivity;
import com.fenvolio.im.frame.page.activities.LoginActivity;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.frame.xhttp.bean.LoginBean;
import com.fenvolio.im.v2.mine.NormalActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.mockwebserver.MockWebServer;

/**
 * Log out (job 11): from the settings of the mine tab, or when the server says the account logged
 * in elsewhere; either ends the session and leaves only the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    /**
     * Rule instance shared by every test here; it is declared before the fields so it wraps each
     * test's setUp and tearDown.
     */
    @Rule
    public final CloseScreens screens = new CloseScreens();

    MockWebServer server;
    Application app;
    /**
     * Built in setUp and read by assertLoggedOut, which checks that the home is finishing.
     */
    StudentGroupActivity home;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = LocalServer.start();
        StartRunTest.pointAt(app, server);
        // LoginData is an inner class, so an outer LoginBean instance is needed to create it.
        LoginBean.LoginData data = new LoginBean().new LoginData();
        data.jid = "u100";
        data.userName = "zhang";
        data.uType = 3;
        data.schoolId = 7;
        data.expires = "3600";
        // Stores the profile the way a real login would, so the home starts as a logged-in student
        // of type 3.
        LoginActivity.saveLoginData(app, data);
        PreferenceUtils.putString(app, "login_user_name", "zhang");
        UserInfoUtil.savePassword("secret1", app);
        PreferenceUtils.putBoolean(app, "is_login", true);
        // Built after every preference is written, so the home reads the logged-in state when it
        // is created.
        home = Robolectric.buildActivity(StudentGroupActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** The session is gone and the login screen was started with {@code state}. */
    Intent assertLoggedOut(boolean state) {
        assertFalse(PreferenceUtils.getBoolean2(app, "is_login", true));
        assertEquals(0, PreferenceUtils.getInt2(app, "uType", -1));
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(state, login.getBooleanExtra("state", !state));
        assertFalse(login.getBooleanExtra("auto_login", true));
        assertTrue("the home is closed", home.isFinishing());
        return login;
    }

    @Test
    public void logOutFromTheMineTabsSettings() {
        ViewGroup bar = home.findViewById(R.id.home_tab_bar);
        // Clicks the last child of the tab bar, which the test treats as the mine tab, then idles
        // so the tab switch runs.
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.title_img).performClick();
        // The settings screen is built from the intent that the title image recorded on home.
        NormalActivity settings = Robolectric.buildActivity(NormalActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        settings.findViewById(R.id.exit_bt).performClick();

        Intent intent = assertLoggedOut(false);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        // The login screen reached by logging out shows the saved user name in the account field.
        assertEquals("zhang", ((EditText) login.findViewById(R.id.et_username)).getText().toString());
    }

    @Test
    public void loggedInElsewhereLeadsToTheLoginWithANotice() {
        // The broadcast is delivered on the main looper, so idle() runs the receiver before the
        // checks.
        app.sendBroadcast(new Intent("broadcast_tag_login"));
        shadowOf(Looper.getMainLooper()).idle();

        Intent intent = assertLoggedOut(true);
        Robolectric.buildActivity(LoginActivity.class, intent).setup();
        // With state true, the login screen shows a notice dialog as soon as it is set up.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
