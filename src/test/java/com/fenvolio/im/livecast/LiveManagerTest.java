/*
 * Runs LiveManager.loadRoomTask against a MockWebServer whose dispatcher answers getLiveAddress.do
 * with the address field and getPlaybackNotice.do with the notice field. Every request is logged
 * as its path plus its body. Status 2 with a recordAddress leads to the playback notice and then
 * to LiveTaskPage, started from the activity. Status 1 with an encrypted roomInfo is decrypted
 * with the app's live key into the manager's room fields. The jid saved in setUp is the user whose
 * notice choice is remembered, and the tests wait for each outcome by idling the main looper for
 * up to ten seconds.
 */
package com.fenvolio.im.livecast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.fenvolio.im.CloseScreens;
import com.fenvolio.im.LocalServer;
import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.SessionManager;
import com.fenvolio.im.frame.util.AesUtil;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.func.task.live.LiveTaskPage;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Watch a live class (job 22), its recorded lesson: the task's live address from the IM server, the
 * playback notice asked once per user, then the lesson page with the recording.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveManagerTest {

    @Rule
    public final CloseScreens screens = new CloseScreens();
    /**
     * Every domain key is pointed at the server, so whichever domain a request is built from, it
     * reaches the dispatcher.
     */
    private static final String[] DOMAIN_KEYS = {"imServiceDomain", "commonServiceDomain", "aixueDomain",
            "chatUploadDomain", "webDomain", "zsyDomain", "schoolApiDomain", "schoolCloudDomain",
            "schoolCloudAltDomain", "schoolAxfileDomain", "schoolSxfileDomain"};

    private MockWebServer server;
    private Activity activity;
    /**
     * The dispatcher adds to this list on the server's thread while the test thread reads it,
     * hence the copy-on-write list.
     */
    private final List<String> paths = new CopyOnWriteArrayList<>();
    /**
     * The test thread sets these and the dispatcher's thread reads them, so they are volatile.
     */
    private volatile String notice;
    /**
     * The default reply is a recorded lesson: status 2 with the recording's address.
     */
    private volatile String address = "{\"result\":1,\"data\":{\"status\":2,"
            + "\"recordAddress\":\"https://localhost/rec/7.mp4\"}}";

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        server = LocalServer.start();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The body is read once here and logged beside the path, so the tests can search
                // for a parameter whichever part carried it.
                paths.add(request.getPath() + " " + request.getBody().readUtf8());
                if (request.getPath().contains("getLiveAddress.do")) {
                    return new MockResponse().setBody(address);
                }
                if (request.getPath().contains("getPlaybackNotice.do")) {
                    return new MockResponse().setBody(notice);
                }
                // Any other path is logged and answered 404, so an unexpected request still shows
                // up in the path list.
                return new MockResponse().setResponseCode(404);
            }
        });
        for (String key : DOMAIN_KEYS) {
            PreferenceUtils.putString(context, key, server.url("/").toString());
        }
        SessionManager.resetSession(context);
        UserInfoUtil.saveJid("1001", context);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private Intent awaitStarted() throws Exception {
        long end = System.currentTimeMillis() + 10000;
        Intent started = null;
        while (started == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            // getNextStartedActivity takes the intent off the queue, so each call of this method
            // consumes one start; it returns null after ten seconds.
            started = shadowOf(activity).getNextStartedActivity();
        }
        return started;
    }

    private Dialog awaitDialog() throws Exception {
        long end = System.currentTimeMillis() + 10000;
        // This returns the first dialog seen, so it relies on no other dialog having been shown
        // earlier in the test.
        while (ShadowDialog.getLatestDialog() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return ShadowDialog.getLatestDialog();
    }

    private static void assertLessonPage(Intent page) {
        assertEquals(LiveTaskPage.class.getName(), page.getComponent().getClassName());
        assertEquals("t7", page.getStringExtra("taskId"));
        assertEquals("Fractions", page.getStringExtra("taskName"));
        assertEquals("https://localhost/rec/7.mp4", page.getStringExtra("recordAddress"));
    }

    @Test
    public void aRecordedLessonAsksForItsNoticeOnceThenOpensStraightAway() throws Exception {
        notice = "{\"result\":1,\"data\":{\"playbackNotice\":0}}";

        new LiveManager(activity).loadRoomTask("t7", "Fractions");
        assertLessonPage(awaitStarted());
        // The path is passed as the failure message, so a failing check prints the request that
        // was actually sent.
        assertTrue(paths.get(0), paths.get(0).contains("taskId=t7"));
        assertTrue(paths.get(1), paths.get(1).contains("getPlaybackNotice.do"));

        // The notice was dealt with for this user: the next time only the address is asked.
        new LiveManager(activity).loadRoomTask("t7", "Fractions");
        assertLessonPage(awaitStarted());
        // Three requests in all: the address, the notice, then the address again, with no second
        // notice request.
        assertEquals(3, paths.size());
    }

    @Test
    public void aLiveRoomSentEncryptedWithTheLiveKeyLogsIntoTheClassroom() throws Exception {
        String room = AesUtil.encrypt("{\"polyvAppId\":\"app9\",\"polyvAppSecret\":\"secret9\","
                + "\"polyvUserId\":\"u9\",\"roomId\":\"r9\"}", activity.getString(R.string.aes_live_key));
        address = "{\"result\":1,\"data\":{\"status\":1,\"roomInfo\":\"" + room + "\"}}";

        LiveManager manager = new LiveManager(activity);
        manager.loadRoomTask("t7", "Fractions");
        long end = System.currentTimeMillis() + 10000;
        // This route starts no activity, so the wait watches liveId instead.
        while (!"r9".equals(manager.liveId) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The room's own credentials reach the classroom's login.
        assertEquals("r9", manager.liveId);
        assertEquals("app9", manager.appId);
        assertEquals("secret9", manager.appSecret);
    }

    @Test
    public void aNoticeIsShownBeforeTheLessonOpens() throws Exception {
        notice = "{\"result\":1,\"data\":{\"playbackNotice\":1,\"playbackNoticeInfo\":\"Recorded on Monday\"}}";

        new LiveManager(activity).loadRoomTask("t7", "Fractions");
        Dialog dialog = awaitDialog();
        assertEquals("Recorded on Monday", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        // Nothing is started while the notice is showing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        dialog.findViewById(R.id.negativeButton).performClick();
        // The page is read right after the click, with no idling, so the negative button starts
        // the lesson at once.
        assertLessonPage(shadowOf(activity).getNextStartedActivity());
    }
}
