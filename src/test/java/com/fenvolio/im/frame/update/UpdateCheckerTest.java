/*
 * Drives UpdateChecker.requestUpdate against a local mock server and watches two things: what
 * reaches the listener and which dialog appears. setUp points every domain preference at the
 * server and builds a resumed FragmentActivity to host the dialog. check() forces a different
 * stored hour, queues one reply and pumps the main looper until the listener hears something or a
 * new dialog shows. The checker's own records sit in the preference keys last_update_time and
 * last_update_choice_time, which the tests read and which carry over between checks within one
 * test.
 */
package com.fenvolio.im.frame.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.fenvolio.im.CloseScreens;
import com.fenvolio.im.LocalServer;
import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.SessionManager;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.TimeUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * The update check at start (job 1), as the loading screen asks it: an optional update can be
 * put off until the next day, a forced one can't be put off or closed, and the same hour asks
 * the server only once.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest {

    @Rule
    public final CloseScreens screens = new CloseScreens();

    private Context context;
    private MockWebServer server;
    private FragmentActivity activity;
    /**
     * Listener calls are kept in order, so the tests can index them: the check result at 0, then
     * the dismissal at 1.
     */
    private final List<String> heard = new ArrayList<>();
    private final UpdateChecker.UpdateListener listener = new UpdateChecker.UpdateListener() {
        @Override
        public void onChecked(boolean updated) {
            heard.add("checked " + updated);
        }

        @Override
        public void onDismiss() {
            heard.add("dismissed");
        }
    };

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        server = LocalServer.start();
        // All four domains point at the one server, so whichever of them the checker builds its
        // address from, the request reaches the mock and takeRequest sees it.
        for (String key : new String[] {"schoolApiDomain", "schoolCloudDomain", "imServiceDomain", "commonServiceDomain"}) {
            PreferenceUtils.putString(context, key, server.url("/").toString());
        }
        SessionManager.resetSession(context);
        // setup() brings the activity to resumed, so a dialog can be shown on it.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Only forceType changes between tests; as they use it, 0 means up to date, 1 an optional
     * update and 2 a forced one.
     */
    private static String reply(int forceType) {
        return "{\"result\":1,\"data\":{\"title\":\"Version 2\",\"message\":\"Faster chat\",\"forceType\":"
                + forceType + ",\"url\":\"https://localhost/app.apk\",\"cacheUrl\":\"https://localhost/app2.apk\","
                + "\"iconUrl\":\"\"}}";
    }

    /** Checks as at a start in another hour than the last check's. */
    private Dialog check(int forceType) throws Exception {
        // Storing the hour after the current one makes the stored hour always differ from now, so
        // the once-per-hour gate can't skip the request; at 14 it stores 15, and at 23 the modulo
        // wraps it to 0.
        PreferenceUtils.putInt(context, "last_update_time", (TimeUtils.getCurrentHour() + 1) % 24);
        server.enqueue(new MockResponse().setBody(reply(forceType)));
        // Taking the latest dialog first means a dialog left by an earlier check in the same test
        // is not mistaken for a new one.
        Dialog before = ShadowDialog.getLatestDialog();
        int heardBefore = heard.size();
        new UpdateChecker(activity, listener).requestUpdate();
        // takeRequest blocks until the request has arrived, so the waiting loop below only starts
        // once the call was really sent.
        assertTrue(server.takeRequest().getPath().contains("checkAppVersionWithCache.do"));
        long end = System.currentTimeMillis() + 5000;
        // The reply is handled off the main thread and posted back, so the main looper is idled
        // again and again for up to 5 seconds, stopping as soon as the listener is called or a new
        // dialog appears.
        while (System.currentTimeMillis() < end && heard.size() == heardBefore
                && ShadowDialog.getLatestDialog() == before) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One more idle runs work posted just as the loop ended, such as the dialog shown after
        // onChecked.
        shadowOf(Looper.getMainLooper()).idle();
        // Null means no new prompt appeared, which the tests treat as the app opening straight
        // away.
        return ShadowDialog.getLatestDialog() == before ? null : ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void anOptionalUpdateCanBePutOffUntilTomorrow() throws Exception {
        Dialog dialog = check(1);
        assertEquals("Version 2", text(dialog, R.id.title));
        assertEquals("Faster chat", text(dialog, R.id.message));
        assertEquals("checked true", heard.get(0));

        dialog.findViewById(R.id.negativeButton).performClick();
        assertEquals("dismissed", heard.get(1));
        // Putting off stores today's day of year, the value a later check compares against.
        assertEquals(TimeUtils.getDayOfYear(), PreferenceUtils.getInt2(context, "last_update_choice_time", 0));

        // Put off today: a later start that day is not asked again.
        assertNull(check(1));
        // Still only the first two entries: the second check did reach the server, but told the
        // listener nothing and showed nothing, so its loop ran the full 5 seconds.
        assertEquals(2, heard.size());
    }

    @Test
    public void aForcedUpdateCanNotBePutOffNorClosed() throws Exception {
        // Today is stored as already put off, to show that a forced update ignores that choice.
        PreferenceUtils.putInt(context, "last_update_choice_time", TimeUtils.getDayOfYear());
        Dialog dialog = check(2);
        assertNotNull(dialog);
        assertEquals("Faster chat", text(dialog, R.id.message));
        // The container of the negative button is hidden, not just the button, so no way to put
        // the update off is offered.
        assertEquals(View.GONE, dialog.findViewById(R.id.negativeButtonView).getVisibility());
        assertEquals("checked true", heard.get(0));
        // A Back key release goes to the dialog, and after the looper runs the dialog is still
        // showing.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
        // The next start asks the server again, whatever the hour.
        assertEquals(0, PreferenceUtils.getInt2(context, "last_update_time", -1));
    }

    @Test
    public void anUpToDateAppOpensAndTheSameHourIsNotAskedTwice() throws Exception {
        assertNull(check(0));
        assertEquals("checked false", heard.get(0));
        // An up-to-date reply stores the current hour, the value the second request below is
        // compared against.
        assertEquals(TimeUtils.getCurrentHour(), PreferenceUtils.getInt2(context, "last_update_time", -1));

        // This request is not preceded by check(), so the stored hour still equals now and the
        // checker stops before any network call, leaving the count at 1.
        new UpdateChecker(activity, listener).requestUpdate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, server.getRequestCount());
    }
}
