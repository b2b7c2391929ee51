/*
 * Shared setup for phone-screen tests. startServer clears process-wide stores and pending task
 * state, starts a local server and writes its address under every domain key. After that, login
 * stores the user, and await, take and receive let a test run the main looper and inject push
 * messages. Replies are handled on other threads and posted back to the main looper, which
 * Robolectric only runs when idled, so await and take both poll. Add2ClassTest calls startServer
 * and login before building its activity, so the screen opens the reset stores and reads the new
 * addresses.
 */
package com.fenvolio.im.v2;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.fenvolio.im.LocalServer;
import com.fenvolio.im.device.TaskLauncher2;
import com.fenvolio.im.frame.callback.SessionManager;
import com.fenvolio.im.frame.database2.MeetRecordDb;
import com.fenvolio.im.frame.database2.TalkRecordDao;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.xmpp.bean.ImMessage;

import org.jivesoftware.smack.packet.Message;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Test support for the phone screens: a server on this machine that every address of the app
 * points at (through the domain settings DomainConfig reads), a logged-in user, and running the
 * main looper until an answer has been handled.
 */
public final class PhoneScreens {
    /**
     * Every key gets the same base URL, so a request to any of these services reaches the one
     * server; xmppDomain is set separately below.
     */
    private static final String[] DOMAIN_KEYS = {"imServiceDomain", "commonServiceDomain", "aixueDomain",
            "chatUploadDomain", "webDomain", "zsyDomain", "schoolApiDomain", "schoolCloudDomain",
            "schoolCloudAltDomain", "schoolAxfileDomain", "schoolSxfileDomain"};

    private PhoneScreens() {
    }

    /**
     * Starts the local server and points the app's addresses at it. The message stores, opened once
     * per process, are let go, so that this test's app opens its own, and no task is left pending
     * from an earlier test.
     */
    public static MockWebServer startServer() throws Exception {
        // These static fields live as long as the process, so one test could otherwise leave a
        // task pending for the next.
        TaskLauncher2.pendingId = null;
        TaskLauncher2.pending = false;
        // Each store keeps a static instance field; clearing it by reflection makes the next
        // getInstance open a store for this test's application. getDeclaredField throws
        // NoSuchFieldException if a class has no such field.
        for (Class<?> store : new Class<?>[]{TalkRecordDao.class, MeetRecordDb.class}) {
            Field instance = store.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        MockWebServer server = LocalServer.start();
        Context context = RuntimeEnvironment.getApplication();
        for (String key : DOMAIN_KEYS) {
            // url("/") gives the server's base URL ending in a slash.
            PreferenceUtils.putString(context, key, server.url("/").toString());
        }
        // A bare host name rather than a URL, unlike the keys above.
        PreferenceUtils.putString(context, "xmppDomain", "localhost");
        // Runs after the domains are written, so any session state it rebuilds is based on the new
        // addresses.
        SessionManager.resetSession(context);
        return server;
    }

    /** Stores the logged-in user as the login screen does: jid, role and school. */
    public static void login(String jid, int uType, int schoolId) {
        Context context = RuntimeEnvironment.getApplication();
        PreferenceUtils.putString(context, PreferenceUtils.PreferenceKeys.userJid, jid);
        // Add2ClassTest later reads "schoolId" back with getInt2 to check what the screen saved.
        PreferenceUtils.putInt(context, "uType", uType);
        PreferenceUtils.putInt(context, "schoolId", schoolId);
    }

    /** Runs the main looper until the condition holds (at most ten seconds). */
    public static void await(Callable<Boolean> condition) throws Exception {
        // The deadline is wall-clock time, not looper time, so background threads get real time to
        // finish.
        long end = System.currentTimeMillis() + 10000;
        // The 10 ms sleep between idles gives network threads time to post their results; once the
        // deadline passes the loop stops and the assertion below fails instead of hanging.
        while (!condition.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Checks the condition once more, so a result that arrives on the last turn still passes.
        assertTrue("the screen did not handle the answer in time", condition.call());
    }

    /** The next request the app sent, running the main looper while it is on its way (at most ten seconds). */
    public static RecordedRequest take(MockWebServer server) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // A short poll lets the main looper be idled between attempts, because a request sent
            // from posted main-thread work would otherwise never go out.
            RecordedRequest request = server.takeRequest(10, TimeUnit.MILLISECONDS);
            if (request != null) {
                return request;
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        throw new AssertionError("the app sent no request");
    }

    /**
     * A push message to the logged-in user "s1" with the given body, stored as the incoming-message
     * listener stores it.
     */
    public static void receive(String packId, String body) {
        // Addressed to s1@localhost, matching the user name passed to login in the tests and the
        // xmppDomain set above.
        Message packet = new Message("s1@localhost", Message.Type.chat);
        packet.setFrom("server@localhost");
        packet.setStanzaId(packId);
        packet.setBody(body);
        Context context = RuntimeEnvironment.getApplication();
        // Asserts that insertMessage reports success, so a failed insert stops the test here
        // rather than at a later screen check.
        assertTrue(TalkRecordDao.getInstance(context).insertMessage(ImMessage.getImMessage(packet, context)));
    }
}
