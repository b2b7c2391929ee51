/*
 * Stands one MockWebServer in for every backend the account screens call, and drives Robolectric's
 * main looper until the app reacts. Each test calls start first. It writes the server's base URL
 * under each domain key, resets the session and clears the cached record store. After that, login
 * seeds the stored user, and answer installs a routing dispatcher (tests may instead enqueue
 * responses in order). Then sent, awaitStarted and await read back what the app sent and which
 * screens it opened.
 */
package com.fenvolio.im.v2.ch;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.fenvolio.im.LocalServer;
import com.fenvolio.im.frame.callback.SessionManager;
import com.fenvolio.im.frame.database2.JsonRecordStore;
import com.fenvolio.im.frame.util.PreferenceUtils;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.util.concurrent.Callable;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The account, teacher and parent screens' server on this machine: every address of the app points
 * at it through the domain settings DomainConfig reads. Also runs the main looper until an answer
 * has been handled.
 */
public final class AccountServer {
    /**
     * Every key listed here is overwritten with the mock server's root URL, so each of these
     * services resolves to the same server.
     */
    private static final String[] DOMAIN_KEYS = {"imServiceDomain", "commonServiceDomain", "aixueDomain",
            "chatUploadDomain", "webDomain", "zsyDomain", "schoolApiDomain", "schoolCloudDomain",
            "schoolCloudAltDomain", "schoolAxfileDomain", "schoolSxfileDomain"};

    private AccountServer() {
    }

    /**
     * Starts the server and points the app at it. The app's store of cached lists, kept once per
     * process, is dropped, so that it opens this test's database.
     */
    public static MockWebServer start() throws Exception {
        MockWebServer server = LocalServer.start();
        Context context = RuntimeEnvironment.getApplication();
        for (String key : DOMAIN_KEYS) {
            PreferenceUtils.putString(context, key, server.url("/").toString());
        }
        PreferenceUtils.putString(context, "xmppDomain", "localhost");
        SessionManager.resetSession(context);
        // setAccessible lets the test write the field whatever its access modifier is. The field
        // is static, hence the null target. Clearing it affects every later caller in the process,
        // so start must run before any screen that reads cached lists.
        Field store = JsonRecordStore.class.getDeclaredField("instance");
        store.setAccessible(true);
        store.set(null, null);
        return server;
    }

    /** The logged-in user as the login screen stores it. */
    public static void login(String jid, int uType, int schoolId) {
        Context context = RuntimeEnvironment.getApplication();
        PreferenceUtils.putString(context, PreferenceUtils.PreferenceKeys.userJid, jid);
        PreferenceUtils.putInt(context, "uType", uType);
        PreferenceUtils.putInt(context, "schoolId", schoolId);
    }

    /**
     * Answers each request by the first entry whose key its path or form contains (keys in pairs
     * with their bodies), and an empty failure otherwise.
     */
    public static void answer(MockWebServer server, final String... pathsAndBodies) {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Matching looks at the path plus a copy of the body. clone leaves the recorded
                // body unread, so sent can still read it later. Keys are tried in order, so an
                // earlier key wins: for example, a key "Login" would also catch "newLogin.do".
                String sent = request.getPath() + "\n" + request.getBody().clone().readUtf8();
                // Expects an even number of arguments. With an odd count, a match on the last key
                // reads past the end of the array.
                for (int i = 0; i < pathsAndBodies.length; i += 2) {
                    if (sent.contains(pathsAndBodies[i])) {
                        return new MockResponse().setBody(pathsAndBodies[i + 1]);
                    }
                }
                return new MockResponse().setBody("{\"result\":0,\"msg\":\"\"}");
            }
        });
    }

    /** What a request sent: its path and query, then its form, both decoded. */
    public static String sent(RecordedRequest request) throws Exception {
        // Unlike the dispatcher, this reads the body without cloning it, so call it once per
        // request. Decoding lets encoded Chinese text and symbols be compared with plain strings.
        return URLDecoder.decode(request.getPath() + "\n" + request.getBody().readUtf8(), "UTF-8");
    }

    /** The next activity of that class the app has started, waiting for a server's answer. */
    public static Intent awaitStarted(Class<?> type) throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        final Intent[] found = new Intent[1];
        await(() -> {
            Intent next;
            // Takes started intents in order and stops at the first match. Intents of other
            // classes taken along the way are gone for later callers.
            while (found[0] == null && (next = shadowOf(app).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Runs the main looper until the condition holds (at most ten seconds). */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        // Polls every 10 ms, idling the main looper so callbacks posted from network threads run.
        // The final assert checks again, so a condition that turns true at the deadline still
        // passes.
        while (!condition.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("the screen did not handle the answer in time", condition.call());
    }
}
