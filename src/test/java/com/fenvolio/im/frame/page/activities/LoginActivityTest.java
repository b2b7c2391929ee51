/*
 * Drives the phone LoginActivity and the tablet LoginActivityNew against a MockWebServer. Each
 * test queues a login answer, types an account and password, taps login, and waits until either a
 * next screen is recorded or an error dialog is set. The checks cover the request path and
 * parameters, the profile and flags stored in preferences, and which home class was started for
 * each user type. loginAnswer is static so that LoadingActivityTest can reuse the same answer.
 */
package com.fenvolio.im.frame.page.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.fenvolio.im.CloseScreens;
import com.fenvolio.im.LocalServer;
import com.fenvolio.im.R;
import com.fenvolio.im.StartRunTest;
import com.fenvolio.im.frame.main.ParentGroupActivity;
import com.fenvolio.im.frame.main.StudentGroupActivity;
import com.fenvolio.im.frame.main.TeacherGroupActivity;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.v3.activity.LoginActivityNew;
import com.fenvolio.im.v3.activity.StudentMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Log in with account and password on the phone and the tablet (job 3): the login call, the profile it saves
 * and the home it opens for the user type.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Rule
    public final CloseScreens screens = new CloseScreens();

    MockWebServer server;
    Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = LocalServer.start();
        StartRunTest.pointAt(app, server);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * A successful login answer with fixed profile values (jid u100, schoolId 7, accessToken
     * token-1) and a variable uType; isHorizontal 0 is the phone value that the tablet test
     * replaces with 1.
     */
    static String loginAnswer(int uType) {
        return "{\"result\":1,\"msg\":\"\",\"data\":{\"jid\":\"u100\",\"uType\":" + uType + ",\"userName\":\"zhang\","
                + "\"realName\":\"张三\",\"schoolName\":\"一中\",\"schoolId\":7,\"gradeId\":8,\"sex\":1,"
                + "\"tigasePwd\":\"tp\",\"accessToken\":\"token-1\",\"expires\":\"3600\",\"source\":0,"
                + "\"shouldComplete\":0,\"isHorizontal\":0}}";
    }

    /** Types the account and password, taps login and waits for the answer. */
    LoginActivity logIn(String account, String password) throws Exception {
        // The button must be enabled once both fields are filled, or performClick would do nothing
        // and the wait would time out.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText(account);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        assertTrue(login.findViewById(R.id.login_btn).isEnabled());
        login.findViewById(R.id.login_btn).performClick();
        // Waits for either outcome: a started screen on success, or customDialog on a refused
        // login.
        StartRunTest.await(() -> shadowOf(login).peekNextStartedActivity() != null || login.customDialog != null);
        return login;
    }

    /**
     * Consumes the next recorded intent, so a second call returns the one after it or null; null
     * means nothing was started.
     */
    static Class<?> startedHome(Activity activity) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        return started == null ? null : classOf(started);
    }

    /**
     * Turns the component name into a Class so tests can compare it with the expected home; an
     * unknown name becomes an AssertionError, which fails the test.
     */
    static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void studentLogsInSavesTheProfileAndOpensTheStudentHome() throws Exception {
        server.enqueue(new MockResponse().setBody(loginAnswer(3)));

        LoginActivity login = logIn("zhang", "secret1");

        // takeRequest without a timeout can block, but logIn has already waited for the answer, so
        // the request is recorded.
        RecordedRequest request = server.takeRequest();
        assertTrue(request.getPath(), request.getPath().contains("/study-im-service-2.0/"));
        assertTrue(request.getPath(), request.getPath().contains("newLogin.do"));
        // Parameters may travel in the query or in the form body, so both are joined before the
        // checks.
        String query = request.getRequestUrl().query() + "&" + request.getBody().readUtf8();
        assertTrue(query, query.contains("uName=zhang"));
        // The typed password must not appear in plain form in the request, while getPassword still
        // returns it as it was typed.
        assertFalse("the password is sent encrypted: " + query, query.contains("secret1"));

        assertEquals("u100", UserInfoUtil.getJid(app));
        assertEquals("secret1", UserInfoUtil.getPassword(app));
        assertEquals("张三", PreferenceUtils.getString2(app, "realName", null));
        assertEquals(3, PreferenceUtils.getInt2(app, "uType", 0));
        assertEquals(7, PreferenceUtils.getInt2(app, "schoolId", 0));
        assertEquals("token-1", PreferenceUtils.getString2(app, "access_token", null));
        // is_login is what LoadingActivityTest relies on to log in again automatically at the next
        // start.
        assertTrue("the next start logs in by itself", PreferenceUtils.getBoolean2(app, "is_login", false));
        assertEquals(StudentGroupActivity.class, startedHome(login));
        assertTrue(login.isFinishing());
    }

    @Test
    public void eachUserTypeOpensItsHome() throws Exception {
        // Parallel arrays: type 1 expects TeacherGroupActivity and type 6 expects
        // ParentGroupActivity; each round queues its own answer and builds a new LoginActivity.
        int[] types = {1, 6};
        Class<?>[] homes = {TeacherGroupActivity.class, ParentGroupActivity.class};
        for (int i = 0; i < types.length; i++) {
            server.enqueue(new MockResponse().setBody(loginAnswer(types[i])));
            LoginActivity login = logIn("user" + i, "secret1");
            // Takes this round's request off the server's recorded queue; its content is not
            // checked.
            server.takeRequest();
            assertEquals("home of type " + types[i], homes[i], startedHome(login));
        }
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void tabletStudentLogsInToTheTabletHome() throws Exception {
        // Only isHorizontal changes to 1; the test expects it stored as app_is_horizontal and
        // leading to StudentMainActivity.
        server.enqueue(new MockResponse().setBody(loginAnswer(3).replace("\"isHorizontal\":0", "\"isHorizontal\":1")));
        LoginActivityNew login = Robolectric.buildActivity(LoginActivityNew.class).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText("zhang");
        ((EditText) login.findViewById(R.id.et_password)).setText("secret1");
        login.findViewById(R.id.login_btn).performClick();
        StartRunTest.await(() -> shadowOf(login).peekNextStartedActivity() != null);

        assertEquals("u100", UserInfoUtil.getJid(app));
        assertEquals(1, PreferenceUtils.getInt2(app, "app_is_horizontal", 0));
        assertEquals(StudentMainActivity.class, startedHome(login));
    }

    @Test
    public void refusedLoginShowsTheServerMessageAndStays() throws Exception {
        // A result of -1 with a message is the refusal the screen must show in its dialog.
        server.enqueue(new MockResponse().setBody("{\"result\":-1,\"msg\":\"密码错误\"}"));

        LoginActivity login = logIn("zhang", "wrong1");

        assertNull(startedHome(login));
        assertFalse(login.isFinishing());
        // The empty jid shows that a refused login saves no profile.
        assertEquals("", UserInfoUtil.getJid(app));
        assertNotNull(login.customDialog);
        assertTrue(login.customDialog.isShowing());
    }
}
