/*
 * Shared setup for the tablet tests. start launches a local server, writes its root URL into every
 * school domain preference and resets the session. login stores the prefs a login leaves behind,
 * including a gateway token. await pumps the main looper in step with real time, so replies
 * handled on network threads can reach their callbacks. start goes before any activity is built.
 */
package com.fenvolio.im.v3;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.fenvolio.im.LocalServer;
import com.fenvolio.im.frame.callback.SessionManager;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.UserInfoUtil;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockWebServer;

/**
 * What the tablet and marking tests need: the school servers (IM and gateway) answered by a local
 * server that DomainConfig's stored domains point at, and a logged-in student or teacher.
 */
public final class SchoolServer {

    private SchoolServer() {
    }

    /** Starts the local server and points the school domains (IM, gateway, api) at it. */
    public static MockWebServer start(Context context) throws Exception {
        MockWebServer server = LocalServer.start();
        String root = server.url("/").toString();
        // All six keys get the same root, so whichever domain a screen uses reaches the one local
        // server.
        for (String key : new String[]{"schoolCloudDomain", "schoolCloudAltDomain", "schoolApiDomain",
                "schoolAxfileDomain", "schoolSxfileDomain", "aixueDomain"}) {
            PreferenceUtils.putString(context, key, root);
        }
        // Comes after the domain writes, so anything set up by the reset reads the local server's
        // address.
        SessionManager.resetSession(context);
        return server;
    }

    /** The prefs a login leaves: the account's jid and credentials and a gateway token valid for an hour. */
    public static void login(Context context, String jid) {
        UserInfoUtil.saveJid(jid, context);
        UserInfoUtil.savePassword("secret", context);
        PreferenceUtils.putString(context, "user_name", "user" + jid);
        PreferenceUtils.putString(context, "access_token", "tok" + jid);
        // 3_600_000 ms puts the deadline one hour from now.
        PreferenceUtils.putLong(context, "access_token_deadline", System.currentTimeMillis() + 3_600_000L);
    }

    /**
     * Runs the main looper, its clock going on with the wall's, until the condition holds (a reply
     * has reached its callback there).
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Runs at most 1000 rounds of 10 ms looper time plus 10 ms real sleep, about ten seconds
        // in all. The sleep gives network threads time to deliver while the looper clock also
        // moves on.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        // One last idle runs anything posted after the final check, before the result is asserted.
        shadowOf(Looper.getMainLooper()).idle();
        // On timeout, the message includes the latest toast to show what the screen last reported.
        assertTrue("timed out; last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), done.getAsBoolean());
    }
}
