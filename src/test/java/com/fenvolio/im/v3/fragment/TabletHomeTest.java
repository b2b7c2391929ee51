/*
 * Drives the student's tablet home in Robolectric against a MockWebServer whose dispatcher fakes
 * each school endpoint. Volatile flags, set by a test before or while it runs, change what that
 * dispatcher answers. The dispatcher runs on the server's thread and records every task-list
 * request body, so the tests can check which page was asked for. Each test builds a screen, polls
 * with SchoolServer.await until the fragments and lists it needs exist, and then acts on them. The
 * checks cover the subject task cards, paging and empty pages, the not-started and course tabs,
 * the older HomeFragment host, and the entry buttons.
 */
package com.fenvolio.im.v3.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvolio.im.CloseScreens;
import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.v2.campus.bean.WorkBean;
import com.fenvolio.im.v3.SchoolServer;
import com.fenvolio.im.v3.activity.DiscussTaskActivity;
import com.fenvolio.im.v3.activity.LoginActivityNew;
import com.fenvolio.im.v3.activity.MessageActivity;
import com.fenvolio.im.v3.activity.StudentMainActivity;
import com.fenvolio.im.v3.bean.NetSchoolBean;
import com.fenvolio.im.v3.classes.ClassMainActivity;
import com.fenvolio.im.v3.fragment.course.CourseCardFragment;
import com.fenvolio.im.v3.mine.MineActivity;
import com.fenvolio.im.v3.nschool.NetSchoolActivity;
import com.fenvolio.im.v3.setting.SettingActivity;
import com.fenvolio.im.v3.statistics.StatisticsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The student's tablet home (job 13): the class types from the user data become pages of subject
 * tabs, each subject lists its unfinished task cards, and a tapped card opens its task; the entries
 * open the tablet screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class TabletHomeTest {

    @Rule
    public final CloseScreens screens = new CloseScreens();

    private final Application app = RuntimeEnvironment.getApplication();
    private MockWebServer server;
    private ActivityController<StudentMainActivity> controller;
    /**
     * Bodies of every getStuTaskList.do request in arrival order. The dispatcher thread adds to
     * this list, so the test reads it under the same lock.
     */
    private final List<String> taskListQueries = new ArrayList<>();
    /**
     * Makes getWorkInfo.do answer with an empty subject list, so the home first shows its waiting
     * text.
     */
    private volatile boolean noSubjectsYet;
    /**
     * Splits the unfinished and not-started lists into a first page marked with result 1 and an
     * empty second page marked with result 2.
     */
    private volatile boolean twoUnfinishedPages;
    /**
     * Makes the not-started (type=2) answers carry done tasks whose ids follow the page number.
     */
    private volatile boolean showingFinished;

    @Before
    public void setUp() throws Exception {
        // The login id "3001" is the jid that the task-list and statistics forms are later checked
        // for.
        server = SchoolServer.start(app);
        SchoolServer.login(app, "3001");
        PreferenceUtils.putInt(app, "schoolId", 12);
        // Routes by path substring, so each endpoint matches wherever it sits in the URL. Any path
        // not listed gets result 0.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.contains("getWorkInfo.do")) {
                    // One class type. Its subject list is empty while noSubjectsYet is set, and
                    // otherwise holds subject 2 with one unfinished task, which is what the badge
                    // test relies on.
                    return new MockResponse().setBody("{\"result\":1,\"data\":{\"classTypeList\":[{\"classType\":1,"
                            + "\"joinState\":1,\"schoolName\":\"一中\",\"subjectList\":" + (noSubjectsYet ? "[]" : "[{\"subjectId\":2,"
                            + "\"subjectName\":\"数学\",\"unfinishedNum\":1}]") + "}]}}");
                }
                if (path.contains("getStuTaskList.do")) {
                    // The recorded body is a buffer that readUtf8 consumes, so it is read once
                    // here and reused for recording and matching.
                    String query = request.getBody().readUtf8();
                    synchronized (taskListQueries) {
                        taskListQueries.add(query);
                    }
                    // Not-started queries (type=2) take this branch, except page 2 while
                    // twoUnfinishedPages is set, which falls through to the empty last page below.
                    if (query.contains("type=2") && !(twoUnfinishedPages && query.contains("pageNum=2"))) {
                        // the not-started list: its last page, then the finished tasks page by page
                        String page = query.contains("pageNum=1") ? "1" : "2";
                        // Example: with both flags off, the result is always 2, and the tests
                        // treat 2 as the last page. With showingFinished, pageNum=1 gives result 1
                        // and taskId "81", and pageNum=2 gives result 2 and taskId "82", so two
                        // distinct done tasks arrive over two pages.
                        return new MockResponse().setBody("{\"result\":" + (showingFinished || twoUnfinishedPages ? page : "2") + ",\"data\":{"
                                + "\"isHasFinishedTask\":0,\"taskList\":[{\"taskId\":" + (showingFinished ? "8" + page : "77")
                                + ",\"taskName\":\"作业\",\"taskType\":2,\"taskSubType\":2,\"subjectId\":2,\"dateHint\":\"明天截止\",\"scaleHint\":\"3/40\","
                                + "\"courseName\":\"函数\",\"isDone\":\"" + (showingFinished ? "1" : "0") + "\"}]}}");
                    }
                    // The second page under twoUnfinishedPages: an empty list marked as the last
                    // page, used to check that shown cards survive an empty final load.
                    if (twoUnfinishedPages && query.contains("pageNum=2")) {
                        return new MockResponse().setBody("{\"result\":2,\"data\":{\"isHasFinishedTask\":0,\"taskList\":[]}}");
                    }
                    // The subject's unfinished card list: one task, 77. Its result is 1 (more to
                    // come) under twoUnfinishedPages and 2 otherwise. Its jspUrl is the value the
                    // opened task screen must receive.
                    return new MockResponse().setBody("{\"result\":" + (twoUnfinishedPages ? 1 : 2) + ",\"data\":{\"isHasFinishedTask\":0,\"taskList\":["
                            + "{\"taskId\":77,\"taskName\":\"函数讨论\",\"taskType\":2,\"taskSubType\":2,\"subjectId\":2,"
                            + "\"isDone\":\"0\",\"dateHint\":\"明天截止\",\"scaleHint\":\"3/40\",\"courseName\":\"函数\",\"jspUrl\":\"https://jsp.local/t.jsp?id=77\"}]}}");
                }
                if (path.contains("getSubjectCourseList.do")) {
                    // the course tab: two pages of topics, the second the last
                    String page = request.getBody().readUtf8().contains("pageNum=1") ? "1" : "2";
                    // Page 1 answers result 1 with topic 1, and page 2 answers result 2 with topic
                    // 2, so the topic list grows from one item to two.
                    return new MockResponse().setBody("{\"result\":" + page + ",\"data\":{\"topicList\":[{\"topicId\":" + page
                            + ",\"topicName\":\"函数\"}]}}");
                }
                if (path.contains("searchStuTask.do")) {
                    // Search always finds nothing. The search test only needs the search pager to
                    // appear.
                    return new MockResponse().setBody("{\"result\":1,\"data\":{\"subjectTaskList\":[]}}");
                }
                if (path.contains("getAuthorityConfig.do")) {
                    // Module switches for the home's entries. The net-school test waits until the
                    // intent it starts reflects these.
                    return new MockResponse().setBody("{\"result\":1,\"data\":{\"moudleList\":["
                            + "{\"moudleId\":7,\"enable\":1},{\"moudleId\":2,\"enable\":1},{\"moudleId\":10,\"enable\":0}]}}");
                }
                return new MockResponse().setBody("{\"result\":0,\"msg\":\"\"}");
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        // Null in the tests that host HomeFragment in OlderHome, which never build
        // StudentMainActivity.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.shutdown();
    }

    private static TaskCardFragment findCards(List<Fragment> fragments) {
        return find(fragments, TaskCardFragment.class);
    }

    /**
     * Depth-first search through the given fragments and, for each added one, its child fragments,
     * returning the first added instance of the type. Fragments that are not added are skipped,
     * along with their children, so a removed page is never returned.
     */
    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment) && fragment.isAdded()) {
                return type.cast(fragment);
            }
            T inner = fragment.isAdded() ? find(fragment.getChildFragmentManager().getFragments(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    @Test
    public void theSubjectsTaskCardsShowAndATappedCardOpensItsTask() throws Exception {
        controller = Robolectric.buildActivity(StudentMainActivity.class).setup();
        StudentMainActivity home = controller.get();

        TaskCardFragment[] cards = new TaskCardFragment[1];
        // The array lets the lambda hand the found fragment back. The wait ends only once the card
        // list has at least one item, so the first request has been recorded by then.
        SchoolServer.await(() -> (cards[0] = findCards(home.getSupportFragmentManager().getFragments())) != null
                && cards[0].getView() != null
                && ((RecyclerView) cards[0].getView().findViewById(R.id.rv)).getAdapter().getItemCount() > 0);
        String query;
        synchronized (taskListQueries) {
            query = taskListQueries.get(0);
        }
        // The first card request is for the logged-in user, the stub's only subject, and the first
        // page.
        assertTrue(query, query.contains("jid=3001") && query.contains("subjectId=2") && query.contains("pageNum=1"));

        RecyclerView list = cards[0].getView().findViewById(R.id.rv);
        View window = home.getWindow().getDecorView();
        // Measuring and laying out the whole window at tablet size makes the RecyclerView create
        // its item views. Without this, findViewHolderForAdapterPosition below returns null.
        window.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 1920, 1200);
        RecyclerView.ViewHolder card = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1);
        assertNotNull(card);
        assertEquals("函数讨论", ((TextView) card.itemView.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("明天截止", ((TextView) card.itemView.findViewById(R.id.tv_time_remain)).getText().toString());
        // Tapping the card must start the discussion task screen with task 77's jspUrl as the
        // "url" extra.
        card.itemView.performClick();

        Intent opened = shadowOf(home).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(DiscussTaskActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://jsp.local/t.jsp?id=77", opened.getStringExtra("url"));
    }

    @Test
    public void subjectsThatArriveAfterAnEmptyClassShowTheirTaskCards() throws Exception {
        // Set before the screen is built, so the first getWorkInfo.do answer has no subjects.
        noSubjectsYet = true;
        controller = Robolectric.buildActivity(StudentMainActivity.class).setup();
        StudentMainActivity home = controller.get();
        SchoolServer.await(() -> {
            TextView why = home.findViewById(R.id.tv_why);
            // The empty class shows tv_why with the wait_for_task text.
            return why != null && why.isShown() && app.getString(R.string.wait_for_task).equals(why.getText().toString());
        });

        noSubjectsYet = false;
        // The flag is cleared first, so the reload triggered here receives subject 2. This checks
        // that the cards appear without rebuilding the activity.
        home.onDataRefresh();
        TaskCardFragment[] cards = new TaskCardFragment[1];
        SchoolServer.await(() -> (cards[0] = findCards(home.getSupportFragmentManager().getFragments())) != null
                && cards[0].getView() != null
                && ((RecyclerView) cards[0].getView().findViewById(R.id.rv)).getAdapter().getItemCount() > 0);
        assertTrue(cards[0].getView().isShown());
    }

    @Test
    public void anEmptyLastUnfinishedPageKeepsTheCardsAlreadyShown() throws Exception {
        twoUnfinishedPages = true;
        controller = Robolectric.buildActivity(StudentMainActivity.class).setup();
        StudentMainActivity home = controller.get();
        TaskCardFragment[] cards = new TaskCardFragment[1];
        // With twoUnfinishedPages, the first page comes back with result 1, so the load-more
        // footer is showing once the cards are ready.
        SchoolServer.await(() -> (cards[0] = findCards(home.getSupportFragmentManager().getFragments())) != null
                && cards[0].getView() != null && cards[0].isLoadMoreVisible());
        RecyclerView list = cards[0].getView().findViewById(R.id.rv);
        int shown = list.getAdapter().getItemCount();
        assertTrue(shown > 0);

        // Requests the next page, which the stub answers as an empty last page.
        cards[0].initData();
        // Two recorded queries means page 2 was requested. The hidden footer means its answer was
        // handled.
        SchoolServer.await(() -> taskListQueries.size() == 2 && !cards[0].isLoadMoreVisible());
        assertTrue(taskListQueries.get(1), taskListQueries.get(1).contains("pageNum=2"));
        assertEquals(View.VISIBLE, list.getVisibility());
        // The empty last page must neither hide the list nor clear the item already shown.
        assertEquals(shown, list.getAdapter().getItemCount());
    }

    /** Opens the home's not-started tab and gives its subject page once it has its view. */
    private TaskNoStartFragment openNotStarted() throws Exception {
        controller = Robolectric.buildActivity(StudentMainActivity.class).setup();
        StudentMainActivity home = controller.get();
        // The tab button is clicked only after the subject cards exist, so the home's pages have
        // been built.
        SchoolServer.await(() -> findCards(home.getSupportFragmentManager().getFragments()) != null);
        home.findViewById(R.id.lin_no_start).performClick();
        TaskNoStartFragment[] list = new TaskNoStartFragment[1];
        SchoolServer.await(() -> (list[0] = find(home.getSupportFragmentManager().getFragments(), TaskNoStartFragment.class)) != null
                && list[0].getView() != null);
        return list[0];
    }

    @Test
    public void theNotStartedListsFinishedTasksLoadPageAfterPage() throws Exception {
        TaskNoStartFragment[] list = {openNotStarted()};
        // finishedLoaded becomes true once the not-started list has its last page. With the flags
        // off, the stub always answers result 2.
        SchoolServer.await(() -> list[0].finishedLoaded);

        // Set before the click, so the finished-task requests get done tasks 81 and then 82.
        showingFinished = true;
        list[0].getView().findViewById(R.id.bt_show_finished).performClick();
        // The first finished page adds one item.
        SchoolServer.await(() -> list[0].finishedAdapter.items != null && list[0].finishedAdapter.items.size() == 1);
        // scrolled to the bottom, the list asks for the next page
        list[0].initData();
        // Page 2 adds the second item. A reload that replaced the list would leave one item.
        SchoolServer.await(() -> list[0].finishedAdapter.items.size() == 2);
        String last = taskListQueries.get(taskListQueries.size() - 1);
        assertTrue(last, last.contains("pageNum=2"));
    }

    @Test
    public void anEmptyLastNotStartedPageKeepsTheTasksAlreadyShown() throws Exception {
        twoUnfinishedPages = true;
        TaskNoStartFragment[] list = {openNotStarted()};
        // With twoUnfinishedPages, the not-started first page carries result 1 and task 77, so
        // load-more is offered.
        SchoolServer.await(() -> list[0].isLoadMoreShowing());

        // Page 2 of a type=2 query skips the first branch of the stub and receives the empty last
        // page.
        list[0].initData();
        SchoolServer.await(() -> list[0].finishedLoaded);
        RecyclerView tasks = list[0].getView().findViewById(R.id.rv);
        assertEquals(View.VISIBLE, tasks.getVisibility());
        // The one task from page 1 is still the only item and stays visible.
        assertEquals(1, tasks.getAdapter().getItemCount());
    }

    @Test
    public void showingFinishedInTheCourseTabKeepsItsLaterTopicsLoadable() throws Exception {
        controller = Robolectric.buildActivity(StudentMainActivity.class).setup();
        StudentMainActivity home = controller.get();
        SchoolServer.await(() -> findCards(home.getSupportFragmentManager().getFragments()) != null);
        // The course tab's first page holds one topic, so the wait below is for exactly one item.
        home.findViewById(R.id.lin_all).performClick();
        CourseCardFragment[] card = new CourseCardFragment[1];
        SchoolServer.await(() -> (card[0] = find(home.getSupportFragmentManager().getFragments(), CourseCardFragment.class)) != null
                && card[0].getView() != null && ((RecyclerView) card[0].getView().findViewById(R.id.rv)).getAdapter().getItemCount() == 1);
        RecyclerView topics = card[0].getView().findViewById(R.id.rv);
        NestedScrollView scroll = card[0].getView().findViewById(R.id.scroll_view);
        // Reaching the bottom asks for page 2, which adds topic 2.
        scrollToBottom(scroll);
        SchoolServer.await(() -> topics.getAdapter().getItemCount() == 2);

        View showFinished = card[0].getView().findViewById(R.id.bt_show_finished);
        // The show-finished button must be on screen and enabled after the topic list has reached
        // its last page.
        assertTrue(showFinished.isShown() && showFinished.isEnabled());
        showFinished.performClick();
        // Showing finished reloads from page 1, so the list drops back to one topic.
        SchoolServer.await(() -> topics.getAdapter().getItemCount() == 1);
        // the first page came again: scrolled to the bottom, the list asks for the second one
        scrollToBottom(scroll);
        // The second page must still load after the reload, so the paging state was reset rather
        // than left at "last page reached".
        SchoolServer.await(() -> topics.getAdapter().getItemCount() == 2);
    }

    private static void scrollToBottom(NestedScrollView scroll) {
        // A viewport 10 pixels high is shorter than the content, so there is room to scroll.
        scroll.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY));
        scroll.layout(0, 0, 1920, 10);
        // scrollTo to the current position fires no scroll change. Scrolling to the top first
        // makes the jump to the bottom a real change even if the view already sat there. The large
        // offset is clamped to the end of the content.
        scroll.scrollTo(0, 0);
        scroll.scrollTo(0, 100000);
    }

    /** A screen that holds the subject tabs of the older home, as its host must answer its refresh. */
    public static class OlderHome extends AppCompatActivity implements HomeFragment.HomeCallback {
        @Override
        public void onRefresh() {
        }
    }

    @Test
    public void clearingASearchBringsBackTheSubjectTabsWithTheirNamesAndBadges() throws Exception {
        // Two subjects: the first has one unfinished task and the second has no count, so only the
        // first tab should carry a badge.
        WorkBean.DataEntity.ClassTypeListEntity classType = WorkBean.DataEntity.ClassTypeListEntity.objectFromData(
                "{\"classType\":1,\"joinState\":1,\"subjectList\":[{\"subjectId\":2,\"subjectName\":\"数学\","
                + "\"unfinishedNum\":1},{\"subjectId\":3,\"subjectName\":\"语文\"}]}");
        OlderHome host = Robolectric.buildActivity(OlderHome.class).setup().get();
        HomeFragment home = (HomeFragment) HomeFragment.newInstance(classType);
        // commitNow attaches the fragment synchronously, so its tabs and views exist for the next
        // line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        assertNotNull(home.tabLayout.getTabAt(0).getCustomView());

        EditText query = home.getView().findViewById(R.id.et_search);
        query.setText("函数");
        home.searchButton.performClick();
        // The search answer is empty, but the search pager still replaces the subject pager once
        // it arrives.
        SchoolServer.await(() -> home.searchViewPager != null && home.searchViewPager.getVisibility() == View.VISIBLE);
        // Clearing the text must bring back the subject pager. The tab custom views must still
        // carry the subject name and its badge.
        query.setText("");

        assertEquals(View.VISIBLE, home.viewPager.getVisibility());
        View math = home.tabLayout.getTabAt(0).getCustomView();
        assertNotNull(math);
        assertEquals("数学", ((TextView) math.findViewById(R.id.textview)).getText().toString());
        assertEquals(View.VISIBLE, math.findViewById(R.id.badgeview_target).getVisibility());
    }

    @Test
    public void subjectsGivenToTheOlderHomeAfterAnEmptyClassShowTheirPages() throws Exception {
        OlderHome host = Robolectric.buildActivity(OlderHome.class).setup().get();
        HomeFragment home = (HomeFragment) HomeFragment.newInstance(WorkBean.DataEntity.ClassTypeListEntity.objectFromData(
                "{\"classType\":1,\"joinState\":1,\"subjectList\":[]}"));
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        assertTrue(home.getView().findViewById(R.id.tv_why).isShown());

        // updateClassEntity swaps in one subject on the live fragment. It must show a one-page
        // pager with a named tab and hide tv_why.
        home.updateClassEntity(WorkBean.DataEntity.ClassTypeListEntity.objectFromData(
                "{\"classType\":1,\"joinState\":1,\"subjectList\":[{\"subjectId\":2,\"subjectName\":\"数学\"}]}"));
        assertTrue(home.viewPager.isShown());
        assertEquals(1, home.viewPager.getAdapter().getCount());
        assertFalse(home.getView().findViewById(R.id.tv_why).isShown());
        assertEquals("数学", ((TextView) home.tabLayout.getTabAt(0).getCustomView().findViewById(R.id.textview)).getText().toString());
    }

    @Test
    public void eachEntryOpensItsScreenTheNetSchoolWithTheSwitchesAndSettingsLogsOut() throws Exception {
        controller = Robolectric.buildActivity(StudentMainActivity.class).setup();
        StudentMainActivity home = controller.get();

        Intent[] netSchool = new Intent[1];
        // Clicking and reading the started intent both sit inside the waited condition. The wait
        // ends only on an intent whose "galneRexEnable" extra is true, which depends on the module
        // switches having been fetched.
        SchoolServer.await(() -> {
            home.findViewById(R.id.tv_net_school).performClick();
            netSchool[0] = shadowOf(home).getNextStartedActivity();
            return netSchool[0].getBooleanExtra("galneRexEnable", false);
        });
        assertEquals(NetSchoolActivity.class.getName(), netSchool[0].getComponent().getClassName());
        // Starting the net-school screen with that same intent gives four tiles, the fourth named
        // tag_kymk.
        NetSchoolActivity school = Robolectric.buildActivity(NetSchoolActivity.class, netSchool[0]).setup().get();
        GridView tiles = school.findViewById(R.id.grid_netschool);
        assertEquals(4, tiles.getAdapter().getCount());
        assertEquals(app.getString(R.string.tag_kymk), ((NetSchoolBean) tiles.getAdapter().getItem(3)).getName());

        // Parallel arrays: each entry id at index i must start the screen class at index i.
        int[] entries = {R.id.tv_message, R.id.tv_class, R.id.tv_statistics, R.id.tv_mine, R.id.tv_setting};
        Class<?>[] screens = {MessageActivity.class, ClassMainActivity.class, StatisticsActivity.class,
                MineActivity.class, SettingActivity.class};
        Intent opened = null;
        // After the loop, opened holds the intent from the last entry, the settings screen.
        for (int i = 0; i < entries.length; i++) {
            home.findViewById(entries[i]).performClick();
            opened = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
        }

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, opened).setup().get();
        // The exit button must start the login screen and store is_login as false. The default of
        // true in the read below means a missing key would fail the check.
        settings.findViewById(R.id.exit_bt).performClick();
        assertEquals(LoginActivityNew.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertFalse(PreferenceUtils.getBoolean2(app, "is_login", true));
    }
}
