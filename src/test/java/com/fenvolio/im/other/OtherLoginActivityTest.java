package com.fenvolio.im.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.fenvolio.im.LocalServer;
import com.fenvolio.im.R;
import com.fenvolio.im.StartRunTest;
import com.fenvolio.im.frame.main.StudentGroupActivity;
import com.fenvolio.im.frame.page.activities.LoginActivity;
import com.fenvolio.im.frame.util.AesUtil;
import com.fenvolio.im.frame.util.UserInfoUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Enter from another app or a launcher (job 10): the account it hands over is logged in through
 * the login screen, which then opens the home.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherLoginActivityTest {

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

    @Test
    public void anotherAppsAccountIsLoggedInToTheHome() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"result\":1,\"msg\":\"\",\"data\":{\"jid\":\"u100\",\"uType\":3,"
                + "\"userName\":\"zhang\",\"expires\":\"3600\",\"source\":0,\"shouldComplete\":0}}"));
        Intent enter = new Intent(app, OtherLoginActivity.class)
                .putExtra("name", "zhang").putExtra("pwd", "secret1").putExtra("type", 0);

        OtherLoginActivity other = Robolectric.buildActivity(OtherLoginActivity.class, enter).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent toLogin = shadowOf(other).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        assertTrue(other.isFinishing());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertTrue(request.getPath(), request.getPath().contains("newLogin.do"));
        StartRunTest.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals("u100", UserInfoUtil.getJid(app));
        assertEquals("secret1", UserInfoUtil.getPassword(app));
        Intent home = shadowOf(login).getNextStartedActivity();
        assertEquals(StudentGroupActivity.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void aLaunchersAccountIsLoggedInWithTheEncryptedPassword() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"result\":1,\"msg\":\"\",\"data\":{\"jid\":\"u100\",\"uType\":3,"
                + "\"userName\":\"zhang\",\"expires\":\"3600\",\"source\":0,\"shouldComplete\":0}}"));
        Intent enter = new Intent(app, OtherLoginActivity.class).putExtra("name", "zhang").putExtra("pwd", "secret1")
                .putExtra("type", 0).putExtra("from", "launcher").putExtra("package", "com.example.launcher");

        OtherLoginActivity other = Robolectric.buildActivity(OtherLoginActivity.class, enter).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent toLogin = shadowOf(other).getNextStartedActivity();
        String handed = toLogin.getStringExtra("pwd");
        assertEquals("secret1", AesUtil.decrypt(handed, app.getString(R.string.launcher_key2)));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(server.takeRequest(5, TimeUnit.SECONDS).getPath().contains("newLogin.do"));
        StartRunTest.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(handed, UserInfoUtil.getPassword(app));
        Intent home = shadowOf(login).getNextStartedActivity();
        assertEquals(StudentGroupActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("com.example.launcher", home.getStringExtra("packageName"));
    }
}
