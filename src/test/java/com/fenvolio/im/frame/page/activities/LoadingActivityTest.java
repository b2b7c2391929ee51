/*
 * Drives LoadingActivity under Robolectric against a local MockWebServer to check the start
 * sequence: consent, the version check and its update dialog, the permission request, an automatic
 * re-login handed on to LoginActivity, and a login from a deep-link ticket. Each test queues or
 * dispatches the server's answers before the screen is built, because the version check is the
 * first request the screen makes. start() then waits for that check and moves the main looper's
 * clock on, so the delayed next screen gets started. Robolectric only records started screens, so
 * tests read the recorded intent and build the next activity from it themselves.
 */
package com.fenvolio.im.frame.page.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fenvolio.im.CloseScreens;
import com.fenvolio.im.LocalServer;
import com.fenvolio.im.R;
import com.fenvolio.im.StartRunTest;
import com.fenvolio.im.frame.ExitApplication;
import com.fenvolio.im.frame.main.StudentGroupActivity;
import com.fenvolio.im.frame.main.TeacherGroupActivity;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.TimeUtils;
import com.fenvolio.im.frame.util.UserInfoUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The start's rules (job 1): without consent nothing starts; an update the server offers is asked
 * about first, a forced one keeps the app closed; a saved login logs in again by itself (job 3); a
 * deep link's ticket logs in (job 10).
 */
@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {

    /**
     * Rule instance shared by every test here; it is declared before the fields so it wraps each
     * test's setUp and tearDown.
     */
    @Rule
    public final CloseScreens screens = new CloseScreens();

    /**
     * A fresh server per test, started in setUp and shut down in tearDown, so queued answers never
     * carry over between tests.
     */
    MockWebServer server;
    Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The assertions on takeRequest expect the app's calls to reach this server, so pointAt
        // has to run before any screen is built.
        server = LocalServer.start();
        StartRunTest.pointAt(app, server);
        // a fresh process: no screens of earlier tests still open
        ExitApplication.getInstance().finishAll();
        // consent given and permissions granted at an earlier start; the update check last ran
        // an hour ago
        PreferenceUtils.putBoolean(app, "AGREE", true);
        // Granting these four permissions up front means start() is never stopped by a permission
        // prompt; the permission test denies the same four to force one.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        // Stores the hour after the current one, wrapped into 0..23: at hour 14 it stores 15, and
        // at hour 23 it stores (23 + 1) % 24 = 0.
        PreferenceUtils.putInt(app, "last_update_time", (TimeUtils.getCurrentHour() + 1) % 24);
    }

    @After
    public void tearDown() throws Exception {
        // Shutting down releases the port and fails any request still waiting on this server.
        server.shutdown();
    }

    /**
     * Builds a successful version answer whose forceType the tests vary: 1 is the offer that can
     * be put off and 2 the forced update. The apk and icon urls point at this server's root, so
     * any fetch they trigger stays local.
     */
    String updateAnswer(int forceType) {
        String root = server.url("/").toString();
        return "{\"result\":1,\"msg\":\"\",\"data\":{\"forceType\":" + forceType + ",\"title\":\"新版本\","
                + "\"message\":\"修复问题\",\"url\":\"" + root + "app.apk\",\"cacheUrl\":\"" + root + "app.apk\","
                + "\"iconUrl\":\"" + root + "icon.png\"}}";
    }

    /** Starts the app and lets the update check and the loading wait run. */
    LoadingActivity start() throws Exception {
        // setup() runs the screen through create, start and resume, and the version check is
        // expected to be the first request; a null from the 5-second timeout fails the test with
        // an exception.
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        assertTrue(server.takeRequest(5, TimeUnit.SECONDS).getPath().contains("checkAppVersion"));
        // The version answer arrives off the main thread, so the test polls updateDone before
        // touching the looper.
        StartRunTest.await(() -> loading.updateDone);
        // Advances the paused main looper's clock by three seconds, so anything the screen posted
        // with a delay up to that long runs now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return loading;
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if the
     * dialog has no such view.
     */
    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void anOfferedUpdateCanBePutOff() throws Exception {
        // MockWebServer hands out queued answers in FIFO order, so this one answers the version
        // check.
        server.enqueue(new MockResponse().setBody(updateAnswer(1)));
        LoadingActivity loading = start();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("新版本", text(dialog, R.id.title));
        assertEquals("修复问题", text(dialog, R.id.message));
        // The dialog blocks the start: no next screen may be recorded before the user answers.
        assertNull("the app waits for the answer", shadowOf(loading).getNextStartedActivity());

        // Clicking the negative button only posts work, so idle() runs it before the stored day
        // and the started screen are checked.
        dialog.findViewById(R.id.negativeButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The put-off choice is stored as the day of the year; the default of 0 would fail unless
        // something was written.
        assertEquals(TimeUtils.getDayOfYear(), PreferenceUtils.getInt2(app, "last_update_choice_time", 0));
        Intent next = shadowOf(loading).getNextStartedActivity();
        assertEquals(IntroduceActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aForcedUpdateKeepsTheAppClosed() throws Exception {
        server.enqueue(new MockResponse().setBody(updateAnswer(2)));
        LoadingActivity loading = start();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("新版本", text(dialog, R.id.title));
        // A forced update hides the whole negative-button container, so the dialog leaves no way
        // to continue into the app.
        assertEquals(View.GONE, dialog.findViewById(R.id.negativeButtonView).getVisibility());
        assertNull(shadowOf(loading).getNextStartedActivity());
    }

    @Test
    public void aSavedLoginLogsInAgainToTheHome() throws Exception {
        // Two answers queued in order: forceType 0 for the version check, so no dialog appears,
        // then the login answer for LoginActivity's newLogin.do call.
        server.enqueue(new MockResponse().setBody("{\"result\":1,\"msg\":\"\",\"data\":{\"forceType\":0}}"));
        // uType 1 is the type that the test expects to lead to TeacherGroupActivity.
        server.enqueue(new MockResponse().setBody(LoginActivityTest.loginAnswer(1)));
        // These preferences stand for a login saved at an earlier start: welcome seen, mode 0,
        // logged in, and a stored account with jid and password.
        PreferenceUtils.putBoolean(app, "is_welcome", true);
        PreferenceUtils.putInt(app, "app_mode", 0);
        PreferenceUtils.putBoolean(app, "is_login", true);
        PreferenceUtils.putString(app, "login_user_name", "zhang");
        UserInfoUtil.saveJid("u100", app);
        UserInfoUtil.savePassword("secret1", app);

        LoadingActivity loading = start();
        Intent toLogin = shadowOf(loading).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        assertTrue(toLogin.getBooleanExtra("auto_login", false));

        // The recorded intent, with its auto_login extra, is passed to a LoginActivity built by
        // hand, since Robolectric does not launch it.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        assertTrue(server.takeRequest(5, TimeUnit.SECONDS).getPath().contains("newLogin.do"));
        // peek leaves the intent in place, so the following getNextStartedActivity still returns
        // it.
        StartRunTest.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent home = shadowOf(login).getNextStartedActivity();
        assertEquals(TeacherGroupActivity.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void theStartAsksOnlyForPermissionsTheAppDeclares() throws Exception {
        // Denying the four permissions granted in setUp makes the screen ask for them.
        shadowOf(app).denyPermissions(Manifest.permission.BLUETOOTH, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Compares what the screen asked for with the manifest's requestedPermissions;
        // asked.length > 0 also proves that a request was made at all.
        String[] asked = shadowOf(loading).getLastRequestedPermission().requestedPermissions;
        List<String> declared = Arrays.asList(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        assertTrue(Arrays.toString(asked), asked.length > 0 && declared.containsAll(Arrays.asList(asked)));
    }

    @Test
    public void declinedConsentClosesTheAppWithoutAsking() throws Exception {
        // Overrides setUp's consent, so the consent view shows instead of the update check.
        PreferenceUtils.putBoolean(app, "AGREE", false);
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        assertTrue(loading.findViewById(R.id.agreeView).isShown());

        loading.findViewById(R.id.noAgreeBtn).performClick();
        // Three seconds of looper time let any delayed finish run before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertTrue(loading.isFinishing());
        // Zero requests and no permission request prove that refusing consent stops the start
        // before the network and the permissions.
        assertEquals(0, server.getRequestCount());
        assertNull(shadowOf(loading).getLastRequestedPermission());
        assertFalse(PreferenceUtils.getBoolean2(app, "AGREE", false));
    }

    @Test
    public void aDeepLinksTicketLogsInToTheHome() throws Exception {
        final String root = server.url("/").toString();
        final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
        // A dispatcher replaces the queue because the calls' order and count are not fixed. It
        // matches on the path joined to the body, since parameters may arrive in either, and
        // answers 404 to anything unknown. The calls list is synchronized because dispatch runs on
        // the server's threads while the test reads it.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String call = request.getPath() + "&" + request.getBody().readUtf8();
                calls.add(call);
                if (call.contains("checkAppVersion")) {
                    return new MockResponse().setBody("{\"result\":1,\"msg\":\"\",\"data\":{\"forceType\":0}}");
                } else if (call.contains("yglogin.do")) {
                    return new MockResponse().setBody(LoginActivityTest.loginAnswer(3));
                } else if (call.contains("getProtocolConfig.do")) {
                    // The protocol config points every service domain back at this server, so
                    // calls made after the switch stay local.
                    return new MockResponse().setBody("{\"result\":1,\"data\":{\"isUsedSecurity\":1,\"domainConfig\":{"
                            + "\"xmppDomain\":\"127.0.0.1\",\"imServiceDomain\":\"" + root + "\",\"commonServiceDomain\":\"" + root
                            + "\",\"aixueDomain\":\"" + root + "\",\"chatUploadDomain\":\"" + root + "\",\"webDomain\":\"" + root
                            + "\",\"itemDomain\":\"" + root + "\"}}}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        PreferenceUtils.putBoolean(app, "is_welcome", true);
        // The first assertion checks the manifest: an ACTION_VIEW on the fenvolio scheme resolves
        // to LoadingActivity.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("fenvolio://open?key=ticket-9"));
        assertEquals(LoadingActivity.class.getName(),
                app.getPackageManager().resolveActivity(link, 0).activityInfo.name);

        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class, link).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        StartRunTest.await(() -> shadowOf(loading).peekNextStartedActivity() != null);

        // Index 1 requires the ticket login to be the second call, right after the version check,
        // with the link's key sent as aixueticket; the whole calls list is the failure message.
        assertTrue(calls.toString(), calls.get(1).contains("yglogin.do") && calls.get(1).contains("aixueticket=ticket-9"));
        assertEquals("u100", UserInfoUtil.getJid(app));
        Intent home = shadowOf(loading).getNextStartedActivity();
        // loginAnswer(3) gives uType 3, which leads to StudentGroupActivity.
        assertEquals(StudentGroupActivity.class.getName(), home.getComponent().getClassName());
    }
}
