/*
 * Sends a third-party open id into an already running LoginActivity through newIntent, twice. The
 * first answer, result 2 with no data, starts OtherLoginIdentityActivity with the open id. That
 * screen relaunches LoginActivity with uType 6 as soon as it is set up, and feeding that intent
 * back sends the open id again with the role. A success answer that marks the profile incomplete
 * then opens CompleteOtherParentInfoActivity and stores the third-party flag and the user name.
 */
package com.fenvolio.im.v2.ch.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.fenvolio.im.CloseScreens;
import com.fenvolio.im.frame.page.activities.LoginActivity;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.v2.ch.AccountServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * Log in with a third-party account (job 5), from the open id the sign-in service hands back: an
 * open id with no role yet goes through the identity chooser, whose role is sent with it again, and
 * a new account is taken to complete its profile.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherLoginIdentityActivityTest {
    @Rule
    public final CloseScreens screens = new CloseScreens();

    private MockWebServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = AccountServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void anOpenIdWithoutARoleIsSentAgainAsAParentAndCompletesItsProfile() throws Exception {
        // The controller is kept so the same login screen can receive both intents through
        // newIntent.
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        server.enqueue(new MockResponse().setBody("{\"result\":2,\"msg\":\"\"}"));
        login.newIntent(new Intent().putExtra("openId", "wx-42").putExtra("nickName", "Lily")
                .putExtra("oType", "2"));

        // The open id travels as tokenNum, next to nickName and oType.
        String first = AccountServer.sent(server.takeRequest());
        assertTrue(first, first.contains("tokenNum=wx-42") && first.contains("nickName=Lily")
                && first.contains("oType=2"));
        Intent chooser = AccountServer.awaitStarted(OtherLoginIdentityActivity.class);
        assertEquals("wx-42", chooser.getStringExtra(OtherLoginIdentityActivity.OPEN_ID));

        OtherLoginIdentityActivity screen = Robolectric.buildActivity(OtherLoginIdentityActivity.class, chooser)
                .setup().get();
        // Setting up the chooser is enough to relaunch the login. No button is pressed, so the
        // parent role is picked without any user choice.
        Intent again = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("6", again.getStringExtra("uType"));

        server.enqueue(new MockResponse().setBody("{\"result\":1,\"msg\":\"\",\"data\":{\"uType\":6,"
                + "\"shouldComplete\":1,\"userName\":\"lily01\",\"jid\":\"p9\",\"expires\":\"7200\"}}"));
        login.newIntent(again);
        String second = AccountServer.sent(server.takeRequest());
        // The second request must repeat the open id, now with uType=6 from the chooser.
        assertTrue(second, second.contains("tokenNum=wx-42") && second.contains("uType=6"));
        AccountServer.awaitStarted(CompleteOtherParentInfoActivity.class);
        // is_other set to 1 marks this as a third-party login.
        assertEquals(1, PreferenceUtils.getInt2(app, "is_other", 0));
        assertEquals("lily01", PreferenceUtils.getString2(app, "user_name", null));
    }
}
