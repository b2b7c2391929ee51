/*
 * Robolectric tests of the net-school tab on the student's home screen and of the
 * recommended-exercises page, run against a mock server. In setUp the server's dispatcher records
 * each request path in asked. It answers the authority config with three modules, two enabled, and
 * answers every other call with result 0. Most tests open the tab through openTab, wait until the
 * grid has an adapter, then tap tiles or buttons and check the intent each one starts. One test
 * swaps in its own dispatcher to serve a word-app download that breaks off. The last two drive
 * RecommendH5Activity directly: one calls its script entry points from another thread, the other
 * closes the page.
 */
package com.fenvolio.im.v2.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.fenvolio.im.CloseScreens;
import com.fenvolio.im.R;
import com.fenvolio.im.device.TaskLauncher2;
import com.fenvolio.im.frame.main.StudentGroupActivity;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.livecast.LiveTag;
import com.fenvolio.im.v2.PhoneScreens;
import com.fenvolio.im.v2.campus.activity.PreviewActivity;
import com.fenvolio.im.v2.ch.teacher.NoticeJspActivity;
import com.fenvolio.im.v2.netschool.video.RecommendH5Activity;
import com.fenvolio.im.v3.activity.GalneRexActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okio.Buffer;

/** The net-school tab of the student's phone home (job 30): the tiles the school's modules allow, each opening its page. */
@RunWith(RobolectricTestRunner.class)
public class NetSchoolFragmentTest {
    @Rule
    public final CloseScreens screens = new CloseScreens();

    /**
     * Started for each test in setUp and shut down in tearDown, so no test sees another's queued
     * or recorded requests.
     */
    private MockWebServer server;
    /**
     * Holds every path the setUp dispatcher saw, in arrival order, so a test can check which calls
     * the tab made. A test that swaps the dispatcher no longer fills it.
     */
    private final List<String> asked = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = PhoneScreens.startServer();
        PhoneScreens.login("s1", 3, 5);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                asked.add(request.getPath());
                // Matched with contains, so the query string or other parameters around the action
                // name don't affect the match.
                if (request.getPath().contains("getAuthorityConfig.do")) {
                    // English practice and preview are on, the mock exam is off.
                    return new MockResponse().setBody("{\"result\":1,\"data\":{\"moudleList\":[{\"moudleId\":1,\"enable\":1},"
                            + "{\"moudleId\":2,\"enable\":0},{\"moudleId\":4,\"enable\":1}]}}");
                }
                // Any other call gets a result-0 answer rather than no answer, so the tab's other
                // requests complete instead of waiting.
                return new MockResponse().setBody("{\"result\":0,\"msg\":\"\"}");
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void theTabShowsTheEnabledModulesAndOpensThem() throws Exception {
        StudentGroupActivity home = Robolectric.buildActivity(StudentGroupActivity.class).setup().get();
        NetSchoolFragment tab = openTab(home);
        // The adapter is set only once the config answer has been handled off the test thread, so
        // the test waits for it before reading the grid.
        PhoneScreens.await(() -> tab.netschoolGrid.getAdapter() != null);
        assertTrue(asked.toString(), asked.stream().anyMatch(p -> p.contains("getAuthorityConfig.do")));
        // Four tiles. Positions 2 and 3 come from the two enabled modules, and the disabled module
        // adds no tile.
        assertEquals(4, tab.netschoolGrid.getAdapter().getCount());
        assertEquals(LiveTag.TAG_WRONG, tab.netschoolItems.get(0).getEnumZixue());
        assertEquals(LiveTag.TAG_TSLX, tab.netschoolItems.get(2).getEnumZixue());
        assertEquals(LiveTag.TAG_PREVIEW, tab.netschoolItems.get(3).getEnumZixue());

        // Only the position matters here. The view is null and the id is 0, and the grid's
        // listener is reached with position 2, the practice tile.
        tab.netschoolGrid.performItemClick(null, 2, 0);
        // getNextStartedActivity removes the intent it returns, so the next call sees only the
        // activity started after this one.
        Intent practice = shadowOf(home).getNextStartedActivity();
        assertEquals(GalneRexActivity.class.getName(), practice.getComponent().getClassName());
        // A default of 0 makes the check fail if the extra is missing, not only when it holds a
        // wrong value.
        assertEquals(1, practice.getIntExtra("practice", 0));

        tab.netschoolGrid.performItemClick(null, 3, 0);
        assertEquals(PreviewActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theTabsButtonsOpenTheirPages() throws Exception {
        StudentGroupActivity home = Robolectric.buildActivity(StudentGroupActivity.class).setup().get();
        NetSchoolFragment tab = openTab(home);
        // The buttons are tapped before the grid has loaded. They don't depend on the config
        // answer.
        tab.getView().findViewById(R.id.btn_tslx).performClick();
        Intent practice = shadowOf(home).getNextStartedActivity();
        assertEquals(GalneRexActivity.class.getName(), practice.getComponent().getClassName());
        assertEquals(1, practice.getIntExtra("practice", 0));

        // Stored before the tap, and the started intent must carry exactly this URL under
        // TaskLauncher2.jspUrlKey.
        PreferenceUtils.putString(home, "liveLessonUrl", "http://school.test/live.jsp");
        tab.getView().findViewById(R.id.btn_live).performClick();
        Intent live = shadowOf(home).getNextStartedActivity();
        assertEquals(NoticeJspActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("http://school.test/live.jsp", live.getStringExtra(TaskLauncher2.jspUrlKey));
        // Waits for the config answer at the end so that it is handled inside this test.
        PhoneScreens.await(() -> tab.netschoolGrid.getAdapter() != null);
    }

    @Test
    public void aJuniorHighStudentSeesTheRecommendations() throws Exception {
        // Grade id 8, which this test treats as junior high, is stored before the home screen is
        // built.
        PreferenceUtils.putInt(RuntimeEnvironment.getApplication(), "gradeId", 8);
        StudentGroupActivity home = Robolectric.buildActivity(StudentGroupActivity.class).setup().get();
        NetSchoolFragment tab = openTab(home);
        // Waits only until the config request has been asked. Visibility of the recommendation
        // container is checked without waiting for the grid.
        PhoneScreens.await(() -> asked.stream().anyMatch(p -> p.contains("getAuthorityConfig.do")));
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.ll_tj_container).getVisibility());
        // The recommendations' answer is let in here, so that it doesn't reach the next test's looper.
        PhoneScreens.await(() -> !NetSchoolFragment.isLoading);
    }

    @Test
    public void aBrokenWordAppDownloadClosesItsProgressDialog() throws Exception {
        // The download URL points at the same mock server, so the download request reaches the
        // dispatcher below.
        String apk = server.url("/words.apk").toString();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().contains("getEttWordInfo.do")) {
                    // The word-app info names the app and its size and points its url at the mock
                    // download.
                    return new MockResponse().setBody("{\"result\":1,\"data\":{\"name\":\"天天单词\",\"sizeStr\":\"1M\","
                            + "\"url\":\"" + apk + "\"}}");
                }
                // 200000 zero bytes are sent in 4096-byte chunks, and the socket is cut while the
                // body is still being sent, so the download fails partway through.
                if (request.getPath().contains("words.apk")) {
                    // The connection drops halfway through the file.
                    return new MockResponse().setChunkedBody(new Buffer().write(new byte[200000]), 4096)
                            .setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY);
                }
                // This dispatcher doesn't add to asked, so only the assertions on the screen apply
                // in this test.
                return new MockResponse().setBody("{\"result\":0,\"msg\":\"\"}");
            }
        });
        StudentGroupActivity home = Robolectric.buildActivity(StudentGroupActivity.class).setup().get();
        NetSchoolFragment tab = openTab(home);
        PhoneScreens.await(() -> tab.netschoolGrid.getAdapter() != null);
        // Position 1 is the word-app tile. Tapping it asks for getEttWordInfo.do.
        assertEquals(LiveTag.TAG_ETTWORD, tab.netschoolItems.get(1).getEnumZixue());
        tab.netschoolGrid.performItemClick(null, 1, 0);
        // tab.dialog is set once the info answer has been shown as a confirm dialog.
        PhoneScreens.await(() -> tab.dialog != null);
        // The positive button starts the download from the URL in the info answer.
        tab.dialog.findViewById(R.id.positiveButton).performClick();

        // The failure toast is the signal that the broken download has been handled.
        PhoneScreens.await(() -> home.getString(R.string.tag_skin_down_fail).equals(ShadowToast.getTextOfLatestToast()));
        // The progress dialog was the last one opened; the failure closes it.
        assertTrue(tab.progressBar != null);
        // The latest dialog is the progress dialog, and after the failure it must no longer be
        // showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The failure also clears the fragment's dialog field.
        assertNull(tab.dialog);
    }

    @Test
    public void aRecommendedExercisesScriptHidesTheLoadingAndClearsTheCache() throws Exception {
        // The page is built on its own, with a url extra pointing at the mock server.
        RecommendH5Activity page = Robolectric.buildActivity(RecommendH5Activity.class,
                new Intent().putExtra("url", server.url("/exercise.jsp?pointId=1").toString())).setup().get();
        View loading = page.findViewById(R.id.progress_loading);
        // Forced visible first, so the check below shows that the script's call hides it.
        loading.setVisibility(View.VISIBLE);
        // Runs anything the setup posted to the main looper before the bridge calls start.
        shadowOf(Looper.getMainLooper()).idle();

        // The page's script reaches the screen on the WebView's bridge thread.
        AtomicReference<Throwable> failure = new AtomicReference<>();
        // The thread is named like the WebView bridge thread. Any Throwable it raises is kept in
        // failure, because an exception on another thread wouldn't fail the test by itself.
        Thread bridge = new Thread(() -> {
            try {
                page.stopLoading();
                page.clearCache();
            } catch (Throwable t) {
                failure.set(t);
            }
        }, "JavaBridge");
        bridge.start();
        // Joined before idling, so the main-looper work these calls post is already queued.
        bridge.join();
        // Runs the work the calls posted to the main thread. The view changes are made there, not
        // on the bridge thread.
        shadowOf(Looper.getMainLooper()).idle();
        // The message shows the caught throwable if there was one.
        assertNull(String.valueOf(failure.get()), failure.get());
        assertEquals(View.GONE, loading.getVisibility());
        assertTrue(shadowOf((WebView) page.findViewById(R.id.web_view)).wasClearCacheCalled());
    }

    @Test
    public void aClosedRecommendedExercisesPageRunsItsCleanUpScriptBeforeItsViewGoes() {
        // Keeps the controller so the test can drive the page's lifecycle to destroy.
        ActivityController<RecommendH5Activity> page = Robolectric.buildActivity(RecommendH5Activity.class,
                new Intent().putExtra("url", server.url("/exercise.jsp?pointId=1").toString())).setup();
        ShadowWebView web = shadowOf((WebView) page.get().findViewById(R.id.web_view));
        // Closing the page runs the cleanup script instead of tearing down the WebView at once.
        page.pause().stop().destroy();
        assertEquals("clearCacheAndSaveTime()", web.getLastEvaluatedJavascript());
        // The WebView is not destroyed while the script's result is still pending.
        assertFalse(web.wasDestroyCalled());
        // Delivers the script's result by hand. Only then is the WebView destroyed.
        web.getLastEvaluatedJavascriptCallback().onReceiveValue("null");
        assertTrue(web.wasDestroyCalled());
    }

    /**
     * Taps the third child of the tab bar, idles so the fragment is attached, and returns it.
     * get() throws NoSuchElementException if no NetSchoolFragment was added.
     */
    private static NetSchoolFragment openTab(StudentGroupActivity home) {
        ((ViewGroup) home.findViewById(R.id.home_tab_bar)).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (NetSchoolFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NetSchoolFragment).findFirst().get();
    }
}
