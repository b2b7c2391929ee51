/*
 * Tests the micro-video lesson home, its search and the collected lessons against a mock server,
 * with Robolectric driving the screens. Each dispatcher chooses its reply by a substring of the
 * path, or of path plus body for endpoints whose parameters may travel in a POST body. Requested
 * page numbers are tallied in a thread-safe list, so tests can check which page was asked for
 * after a failure. The helpers build lesson JSON, open the search from the home's search box, make
 * the second page request fail, and trigger load-more or pull-up as a touch would.
 */
package com.fenvolio.im.v2.campus.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fenvolio.im.CloseScreens;
import com.fenvolio.im.R;
import com.fenvolio.im.frame.database2.HistoryRecordStore;
import com.fenvolio.im.frame.view.xlist.XListView;
import com.fenvolio.im.v2.PhoneScreens;
import com.fenvolio.im.v2.campus.activity.PodCastHomepageActivity;
import com.fenvolio.im.v2.campus.view.pullview.AbPullToRefreshView;
import com.fenvolio.im.v2.netschool.video.SearchVideoLessonActivity;
import com.fenvolio.im.v2.netschool.video.VideoCollectActivity;
import com.fenvolio.im.v2.netschool.video.VideoLessonInfoActivity;
import com.fenvolio.im.v2.netschool.video.VideoLessonTopicActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Micro-video lessons (job 31): a page per subject listing its lessons and topics, which open their players;
 * the search shows the earlier searches.
 */
@RunWith(RobolectricTestRunner.class)
public class PodcastHomepageTest {

    @Rule
    public final CloseScreens screens = new CloseScreens();
    private MockWebServer server;
    private ActivityController<PodCastHomepageActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = PhoneScreens.startServer();
        PhoneScreens.login("s1", 3, 5);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // Two subjects give the pager two pages, titled by subjectName in order.
                if (path.contains("getAllSubjectList")) {
                    return new MockResponse().setBody("{\"result\":1,\"data\":{\"subjectList\":["
                            + "{\"subjectId\":2,\"subjectName\":\"数学\"},{\"subjectId\":3,\"subjectName\":\"英语\"}]}}");
                }
                // The trailing & keeps subjectId=2 from also matching ids such as 20 or 23; only
                // subject 2 gets lessons, and subject 3 falls through to result 3.
                if (path.contains("getLessonsBySubject") && path.contains("subjectId=2&")) {
                    // Lesson 41 has targetType 1 and lesson 42 has targetType 2; the first test
                    // finds that these open the topic screen and the lesson info screen.
                    return new MockResponse().setBody("{\"result\":2,\"data\":{\"lessonList\":["
                            + lesson(1, 41, "分数专题") + "," + lesson(2, 42, "通分") + "]}}");
                }
                return new MockResponse().setBody("{\"result\":3,\"msg\":\"\"}");
            }
        });
    }

    /**
     * Builds one lesson entry as JSON; the teacher, the empty picture and gradeId 7 are fixed, so
     * only type, id and title vary. The title is inserted raw, so it must not contain a quote or a
     * backslash.
     */
    private static String lesson(int type, long id, String title) {
        return "{\"targetType\":" + type + ",\"targetId\":" + id + ",\"pic\":\"\",\"targetTitle\":\"" + title
                + "\",\"teacher\":\"王老师\",\"subTitle\":\"\",\"gradeId\":7}";
    }

    @After
    public void tearDown() throws Exception {
        // Every test sets controller, either directly or through openSearch, so it can be walked
        // through pause, stop and destroy in lifecycle order before the server stops.
        controller.pause().stop().destroy();
        server.shutdown();
    }

    @Test
    public void eachSubjectListsItsLessonsWhichOpenTheirPlayer() throws Exception {
        controller = Robolectric.buildActivity(PodCastHomepageActivity.class).setup();
        PodCastHomepageActivity home = controller.get();
        ViewPager pager = home.findViewById(R.id.v2_podcast_viewpager);
        // The pager gets its adapter only after the subject list reply, so the count and title
        // checks wait for it.
        PhoneScreens.await(() -> pager.getAdapter() != null);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("数学", pager.getAdapter().getPageTitle(0).toString());

        // The first fragment held by the manager is taken as the maths page, and its podcastList
        // is read directly to know its lessons have loaded.
        PodcastItemFragment maths = (PodcastItemFragment) home.getSupportFragmentManager().getFragments().get(0);
        PhoneScreens.await(() -> maths.podcastList.size() == 2);
        GridView lessons = maths.rootView.findViewById(R.id.podcast_homePage_grid_view);
        // Position 1 holds lesson 42, targetType 2; its id and grade go out as string extras, "42"
        // and "7", although the JSON holds them as numbers.
        lessons.performItemClick(null, 1, 0);
        Intent lesson = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoLessonInfoActivity.class.getName(), lesson.getComponent().getClassName());
        assertEquals("42", lesson.getStringExtra("targetId"));
        assertEquals("7", lesson.getStringExtra("gradeId"));

        // Position 0 is lesson 41, targetType 1, which opens the topic screen instead.
        lessons.performItemClick(null, 0, 0);
        Intent topic = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoLessonTopicActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals("41", topic.getStringExtra("targetId"));
        // The subject list and the maths lessons were both requested; other calls may add to the
        // count, so only a lower bound is checked.
        assertTrue(server.getRequestCount() >= 2);
    }

    @Test
    public void theSearchShowsTheEarlierSearchesWithTheRowThatClearsThem() throws Exception {
        // One saved search, stored before the search screen is opened.
        HistoryRecordStore.getInstance(RuntimeEnvironment.getApplication()).saveHistory("分数", 2);
        SearchVideoLessonActivity search = openSearch();

        ListView history = search.findViewById(R.id.lv_history);
        // The one saved entry plus the trailing row that clears the history give a count of 2; row
        // 1 is that clear row, so it shows text_clear and hides text_name.
        assertEquals(2, history.getAdapter().getCount());
        View clear = history.getAdapter().getView(1, null, history);
        assertEquals(View.VISIBLE, clear.findViewById(R.id.text_clear).getVisibility());
        assertEquals(View.GONE, clear.findViewById(R.id.text_name).getVisibility());
    }

    @Test
    public void aFailedNextPageIsAskedForAgainOnTheNextPull() throws Exception {
        // Copy-on-write, because the dispatcher adds to this list on the server's threads while
        // the test reads it.
        List<String> pages = new CopyOnWriteArrayList<>();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.contains("getAllSubjectList")) {
                    return new MockResponse().setBody("{\"result\":1,\"data\":{\"subjectList\":["
                            + "{\"subjectId\":2,\"subjectName\":\"数学\"}]}}");
                }
                if (path.contains("getLessonsBySubject") && path.contains("subjectId=2&")) {
                    // Keeps only the digits after pageNum=; for example, a path containing
                    // "&pageNum=2&" gives "2".
                    String page = path.replaceAll(".*pageNum=(\\d+).*", "$1");
                    pages.add(page);
                    // Page 1 succeeds with lesson 42. The request that makes the tally two long
                    // (the first one after page 1) gets a 500, and any request after it gets
                    // lesson 43.
                    if (page.equals("1")) {
                        return new MockResponse().setBody("{\"result\":1,\"data\":{\"lessonList\":["
                                + lesson(2, 42, "通分") + "]}}");
                    }
                    if (pages.size() == 2) {
                        return new MockResponse().setResponseCode(500);
                    }
                    return new MockResponse().setBody("{\"result\":2,\"data\":{\"lessonList\":["
                            + lesson(2, 43, "约分") + "]}}");
                }
                return new MockResponse().setBody("{\"result\":3,\"msg\":\"\"}");
            }
        });
        controller = Robolectric.buildActivity(PodCastHomepageActivity.class).setup();
        ViewPager pager = controller.get().findViewById(R.id.v2_podcast_viewpager);
        PhoneScreens.await(() -> pager.getAdapter() != null);
        PodcastItemFragment maths = (PodcastItemFragment) controller.get().getSupportFragmentManager().getFragments().get(0);
        // One lesson shows the first page is in before the test pulls for the next one.
        PhoneScreens.await(() -> maths.podcastList.size() == 1);
        AbPullToRefreshView pull = maths.rootView.findViewById(R.id.mPullRefreshView);

        // An upward drag asks for the next page, page 2, which fails with a 500.
        pullUp(pull);
        PhoneScreens.await(() -> pages.size() == 2);
        assertEquals("2", pages.get(1));
        // Pulling again works once the failed load has ended, and asks for the same page.
        PhoneScreens.await(() -> {
            pullUp(pull);
            return pages.size() == 3;
        });
        assertEquals("2", pages.get(2));
        // The retried page 2 brings lesson 43, so the list reaches two lessons.
        PhoneScreens.await(() -> maths.podcastList.size() == 2);
    }

    @Test
    public void aSearchPageThatFailedIsAskedForAgainOnTheNextLoad() throws Exception {
        List<String> pages = new CopyOnWriteArrayList<>();
        // The search endpoint serves page 1, fails the first request for page 2, and serves the
        // retry.
        server.setDispatcher(secondPageFails("search.do", pages));
        SearchVideoLessonActivity search = openSearch();
        ((EditText) search.findViewById(R.id.found_search_frame)).setText("分数");
        search.findViewById(R.id.found_search_btn).performClick();
        // The search results use the same XListView footer, so the shared helper drives the
        // load-more and checks which pages were asked for.
        loadMoreAfterAFailure(search.findViewById(R.id.lv_search), pages);
    }

    @Test
    public void aSearchWhoseNextPageIsEmptyKeepsTheLessonsFound() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Path and body are joined so the endpoint and pageNum are found whether they come
                // in the query or in a POST body.
                String call = request.getPath() + "&" + request.getBody().readUtf8();
                // Only page 1 of search.do has a lesson; the next page and every other call get
                // result 3.
                if (call.contains("search.do") && call.contains("pageNum=1")) {
                    return new MockResponse().setBody("{\"result\":1,\"data\":{\"lessonList\":["
                            + lesson(2, 41, "通分") + "]}}");
                }
                return new MockResponse().setBody("{\"result\":3,\"msg\":\"\"}");
            }
        });
        SearchVideoLessonActivity search = openSearch();
        ((EditText) search.findViewById(R.id.found_search_frame)).setText("分数");
        search.findViewById(R.id.found_search_btn).performClick();
        ListView results = search.findViewById(R.id.lv_search);
        // A count of 3 for the single lesson found is the same count the load-more helper waits
        // for after a first page of one lesson.
        PhoneScreens.await(() -> results.getAdapter() != null && results.getAdapter().getCount() == 3);
        // footerHint is private in XListView, so it is reached by reflection in order to click it
        // as the load-more control.
        Field field = XListView.class.getDeclaredField("footerHint");
        field.setAccessible(true);
        TextView footer = (TextView) field.get(results);
        footer.performClick();
        // The footer hiding marks the end of the empty next page; the list must stay visible and
        // the empty view hidden, so the lesson from page 1 is still shown.
        PhoneScreens.await(() -> footer.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void aCollectedLessonsPageThatFailedIsAskedForAgainOnTheNextLoad() throws Exception {
        List<String> pages = new CopyOnWriteArrayList<>();
        // The same failing-second-page pattern, this time on the collected lessons endpoint.
        server.setDispatcher(secondPageFails("getCollectLessons.do", pages));
        // The home is built first so tearDown has a controller to destroy; the collect screen is
        // then built directly.
        controller = Robolectric.buildActivity(PodCastHomepageActivity.class).setup();
        VideoCollectActivity collects = Robolectric.buildActivity(VideoCollectActivity.class).setup().get();
        loadMoreAfterAFailure(collects.findViewById(R.id.collect_list), pages);
    }

    /** Pages of one lesson each from the endpoint, of which the second asked for fails. */
    /** Opens the podcast home and, from its search box, the search screen. */
    private SearchVideoLessonActivity openSearch() {
        // Builds the search screen from the intent the home's search box click started, so it
        // receives exactly the extras the home sends.
        controller = Robolectric.buildActivity(PodCastHomepageActivity.class).setup();
        controller.get().findViewById(R.id.v2_podcast_edit_serch).performClick();
        SearchVideoLessonActivity search = Robolectric.buildActivity(SearchVideoLessonActivity.class,
                shadowOf(controller.get()).getNextStartedActivity()).setup().get();
        return search;
    }

    /**
     * Answers only calls whose path or body names the endpoint; all others get result 3. Call 1
     * returns result 1 and lesson 41, call 2 returns a 500, and call 3 returns result 2 and lesson
     * 43. A retry of page 2 therefore records [1, 2, 2] and adds one lesson.
     */
    private static Dispatcher secondPageFails(String endpoint, List<String> pages) {
        return new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String call = request.getPath() + "&" + request.getBody().readUtf8();
                if (!call.contains(endpoint)) {
                    return new MockResponse().setBody("{\"result\":3,\"msg\":\"\"}");
                }
                // (?s) lets the dot match across line breaks in the body, so the digits after
                // pageNum= are found anywhere in the joined text.
                pages.add(call.replaceAll("(?s).*pageNum=(\\d+).*", "$1"));
                if (pages.size() == 2) {
                    return new MockResponse().setResponseCode(500);
                }
                return new MockResponse().setBody("{\"result\":" + (pages.size() == 1 ? 1 : 2)
                        + ",\"data\":{\"lessonList\":[" + lesson(2, 40 + pages.size(), "通分") + "]}}");
            }
        };
    }

    /** Loads more with the footer under the list, as a finger on it does: once failing, then again. */
    private static void loadMoreAfterAFailure(ListView list, List<String> pages) throws Exception {
        // Waits for page 1, whose single lesson brings the adapter count to 3.
        PhoneScreens.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        Field field = XListView.class.getDeclaredField("footerHint");
        field.setAccessible(true);
        TextView footer = (TextView) field.get(list);
        // The first click asks for page 2, which the dispatcher fails.
        footer.performClick();
        PhoneScreens.await(() -> pages.size() == 2);
        // The footer's hint going back to the normal text means the failed load has ended.
        PhoneScreens.await(() -> list.getContext().getString(R.string.xlistview_footer_hint_normal)
                .equals(footer.getText().toString()));
        // The second click must ask for page 2 again rather than page 3, which the expected [1, 2,
        // 2] checks.
        footer.performClick();
        PhoneScreens.await(() -> pages.size() == 3);
        assertEquals("[1, 2, 2]", pages.toString());
        // The retried page adds its lesson, taking the count from 3 to 4.
        PhoneScreens.await(() -> list.getAdapter().getCount() == 4);
    }

    /**
     * Sends only a down at y 400 and, 10 ms later, a move to y 100 to the intercept handler: a
     * 300-pixel upward drag with no up event.
     */
    private static void pullUp(AbPullToRefreshView pull) {
        pull.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 400, 0));
        pull.onInterceptTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 0, 100, 0));
    }
}
