/*
 * Drives the login screen at tablet size in landscape against a local mock server. The dispatcher
 * records every request to newLogin.do and answers it with whatever JSON the running test has put
 * in loginReply. Each test types an account and password through logIn, clicks the login button,
 * then waits for the screen to react. It then checks what was sent, what was stored in preferences
 * and which screen was started. setUp sets the dispatcher before building the activity, and
 * tearDown destroys the activity before it shuts the server down.
 */
package com.fenvolio.im.v3.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.EditText;

import com.fenvolio.im.CloseScreens;
import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.v3.SchoolServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Logging in on the tablet (jobs 3 and 4): the account and password go to the login service, a
 * single account is saved and opens the student's tablet home, and an account with several
 * identities offers only those to choose from.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class TabletLoginTest {

    /**
     * Declared as a JUnit rule so that it wraps every test in the class.
     */
    @Rule
    public final CloseScreens screens = new CloseScreens();

    private final Application app = RuntimeEnvironment.getApplication();
    private MockWebServer server;
    private ActivityController<LoginActivityNew> controller;
    /**
     * Each entry is the login request's path and body joined by a space. Entries are added on the
     * server's dispatcher thread and read on the test thread, so every access locks on the list.
     */
    private final List<String> logins = new ArrayList<>();
    /**
     * Written by the test thread and read by the dispatcher thread, so it is volatile to make a
     * new reply visible to the dispatcher before the login button is clicked.
     */
    private volatile String loginReply;

    @Before
    public void setUp() throws Exception {
        server = SchoolServer.start(app);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Only login calls are recorded and given loginReply. Every other path gets a
                // result 0 body, so other calls the screen makes never count as logins.
                if (request.getPath().contains("newLogin.do")) {
                    synchronized (logins) {
                        logins.add(request.getPath() + " " + request.getBody().readUtf8());
                    }
                    return new MockResponse().setBody(loginReply);
                }
                return new MockResponse().setBody("{\"result\":0,\"msg\":\"\"}");
            }
        });
        // The activity is built only after the dispatcher is set, so any request it makes on start
        // is already routed. setup() takes the activity through create, start and resume.
        controller = Robolectric.buildActivity(LoginActivityNew.class).setup();
    }

    @After
    public void tearDown() throws Exception {
        // The activity is stopped while the server can still answer; only after that is the server
        // shut down.
        controller.pause().stop().destroy();
        server.shutdown();
    }

    /**
     * Fills both fields and clicks the real button, so the screen's own input checks run as they
     * would for a user.
     */
    private void logIn(String name, String password) {
        LoginActivityNew login = controller.get();
        ((EditText) login.findViewById(R.id.et_username)).setText(name);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
    }

    /**
     * Reads the count under the same lock as the dispatcher, so additions made on the server
     * thread are seen here.
     */
    private int loginCount() {
        synchronized (logins) {
            return logins.size();
        }
    }

    @Test
    public void aStudentsAccountIsSavedAndOpensTheTabletHome() throws Exception {
        // A result 1 reply with one identity: jid 3001, uType 3 and schoolId 12. These are the
        // exact values the assertions below expect to find stored.
        loginReply = "{\"result\":1,\"data\":{\"jid\":\"3001\",\"uType\":3,\"userName\":\"lin\",\"realName\":\"林\","
                + "\"schoolId\":12,\"isHorizontal\":1,\"shouldComplete\":0}}";

        logIn("lin", "secret1");

        LoginActivityNew login = controller.get();
        Intent[] home = new Intent[1];
        // getNextStartedActivity consumes the intent it returns. The condition therefore keeps the
        // first one it finds in home[0] and stops calling it once that is set.
        SchoolServer.await(() -> home[0] != null || (home[0] = shadowOf(login).getNextStartedActivity()) != null);
        String sent;
        synchronized (logins) {
            sent = logins.get(0);
        }
        // The recorded body must contain the typed account name, which shows that the field's text
        // was sent.
        assertTrue(sent, sent.contains("lin"));
        assertEquals("3001", UserInfoUtil.getJid(app));
        assertEquals(3, PreferenceUtils.getInt2(app, "uType", 0));
        assertEquals(12, PreferenceUtils.getInt2(app, "schoolId", 0));
        assertTrue("the next start logs in by itself", PreferenceUtils.getBoolean2(app, "is_login", false));
        assertEquals(StudentMainActivity.class.getName(), home[0].getComponent().getClassName());
        // The login screen finishes itself once the home screen is started.
        assertTrue(login.isFinishing());
    }

    @Test
    public void anAccountWithSeveralIdentitiesOffersThemAndLogsInAgainAsTheChosenOne() throws Exception {
        // A result 2 reply listing identity types 3 and 6. The test expects the student and parent
        // rows to show and the teacher row to be hidden.
        loginReply = "{\"result\":2,\"data\":{\"identityList\":[{\"type\":3},{\"type\":6}]}}";

        logIn("lin", "secret1");

        LoginActivityNew login = controller.get();
        // chooseLayout is read directly from the activity. It stays null or hidden until the reply
        // has been handled.
        SchoolServer.await(() -> login.chooseLayout != null && login.chooseLayout.getVisibility() == View.VISIBLE);
        android.app.Dialog choice = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, choice.findViewById(R.id.view_student).getVisibility());
        assertEquals(View.VISIBLE, choice.findViewById(R.id.view_parent).getVisibility());
        assertEquals(View.GONE, choice.findViewById(R.id.view_teacher).getVisibility());

        // Choosing parent starts the login screen again with the same name and password and uType
        // "6", which is passed as a string and not as an int.
        choice.findViewById(R.id.btn_parent).performClick();
        Intent again = shadowOf(login).getNextStartedActivity();
        assertEquals(LoginActivityNew.class.getName(), again.getComponent().getClassName());
        assertEquals("lin", again.getStringExtra("name"));
        assertEquals("secret1", again.getStringExtra("pwd"));
        assertEquals("6", again.getStringExtra("uType"));
        // the login screen is the only one of its task, so the chosen identity comes back to it
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, app.getPackageManager()
                .getActivityInfo(new ComponentName(app, LoginActivityNew.class), 0).launchMode);
    }

    @Test
    public void aNameOrPasswordWithSpacesIsRefusedBeforeAnythingIsSent() throws Exception {
        // Each invalid entry must stop before any request is made. A space in the name and a space
        // in the password each show their own toast.
        logIn("li n", "secret1");
        assertEquals(app.getString(R.string.login_fail_name_has_spacing), ShadowToast.getTextOfLatestToast());
        logIn("lin", "sec ret");
        assertEquals(app.getString(R.string.login_fail_pwd_has_spacing), ShadowToast.getTextOfLatestToast());
        // An empty password is checked only by its effect: no request reaches the server.
        logIn("lin", "");
        // The pause gives a request that was already under way time to reach the dispatcher, so a
        // count of zero means that none was sent.
        Thread.sleep(200);
        SchoolServer.await(() -> true);
        assertEquals(0, loginCount());
    }
}
