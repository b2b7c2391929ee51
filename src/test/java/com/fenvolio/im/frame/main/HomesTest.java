/*
 * Opens each user type's home with a saved login and checks its tabs. Phone homes are driven
 * through chooseEachTab, which clicks each tab in order. It asserts that exactly one more page
 * exists after each click and that this page is added, shown and has a view. The tablet student
 * home gets its tabs from the getWorkInfo.do reply served by the local server, so the test polls
 * until they appear and then selects each one against the ViewPager.
 */
package com.fenvolio.im.frame.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.fenvolio.im.CloseScreens;
import com.fenvolio.im.LocalServer;
import com.fenvolio.im.R;
import com.fenvolio.im.StartRunTest;
import com.fenvolio.im.frame.page.activities.LoginActivity;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.xhttp.bean.LoginBean;
import com.fenvolio.im.v3.activity.StudentMainActivity;
import com.fenvolio.im.v3.fragment.HomeNewFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The home of each kind of user (jobs 12-15), opened with a saved login of that user type: it
 * shows its tabs, and choosing each tab creates that tab's page.
 */
@RunWith(RobolectricTestRunner.class)
public class HomesTest {

    @Rule
    public final CloseScreens screens = new CloseScreens();

    MockWebServer server;
    Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = LocalServer.start();
        // Only getWorkInfo.do is answered: two joined class types, "一中" with one subject and "网校"
        // with none; these become the tablet tabs.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().contains("getWorkInfo.do")) {
                    return new MockResponse().setBody("{\"result\":1,\"data\":{\"classTypeList\":["
                            + "{\"classType\":1,\"joinState\":1,\"schoolName\":\"一中\",\"subjectList\":"
                            + "[{\"subjectId\":2,\"subjectName\":\"数学\"}]},"
                            + "{\"classType\":2,\"joinState\":1,\"schoolName\":\"网校\",\"subjectList\":[]}]}}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        // Points the app at the local server before any screen opens.
        StartRunTest.pointAt(app, server);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** What the login saves for a user of {@code uType}. */
    void saveLogin(int uType, int horizontal) {
        LoginBean.LoginData data = new LoginBean().new LoginData();
        data.jid = "u100";
        data.userName = "zhang";
        data.realName = "张三";
        data.schoolName = "一中";
        data.schoolId = 7;
        data.uType = uType;
        data.isHorizontal = horizontal;
        data.hasClass = 1;
        data.stuHasClass = 1;
        data.expires = "3600";
        data.accessToken = "token-1";
        // Saved the way the login screen saves it, plus the is_login flag.
        LoginActivity.saveLoginData(app, data);
        PreferenceUtils.putBoolean(app, "is_login", true);
    }

    /** Chooses each tab of a phone home and returns the titles; each tab's page must be created. */
    static List<String> chooseEachTab(FragmentActivity home) {
        ViewGroup bar = home.findViewById(R.id.home_tab_bar);
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < bar.getChildCount(); i++) {
            bar.getChildAt(i).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Read after the click and idle, so it is the title shown for the chosen tab.
            titles.add(((TextView) bar.getChildAt(i).findViewById(R.id.home_tab_title)).getText().toString());
            List<Fragment> pages = home.getSupportFragmentManager().getFragments();
            // i + 1 pages after choosing tab i means pages are created only when their tab is
            // first chosen, and the newest is the one at index i.
            assertEquals("pages after choosing " + titles, i + 1, pages.size());
            Fragment page = pages.get(i);
            assertTrue(page.getClass().getSimpleName() + " is shown", page.isAdded() && !page.isHidden());
            assertNotNull(page.getClass().getSimpleName() + " has its view", page.getView());
        }
        return titles;
    }

    @Test
    public void teacherHome() {
        saveLogin(1, 0);
        TeacherGroupActivity home = Robolectric.buildActivity(TeacherGroupActivity.class).setup().get();
        assertEquals(Arrays.asList("首页", "消息", "好友", "我的"), chooseEachTab(home));
    }

    @Test
    public void studentHome() {
        saveLogin(3, 0);
        StudentGroupActivity home = Robolectric.buildActivity(StudentGroupActivity.class).setup().get();
        assertEquals(Arrays.asList("作业", "校园", "网校", "消息", "我的"), chooseEachTab(home));
    }

    @Test
    public void parentHome() {
        saveLogin(6, 0);
        ParentGroupActivity home = Robolectric.buildActivity(ParentGroupActivity.class).setup().get();
        assertEquals(Arrays.asList("首页", "消息", "好友", "我的"), chooseEachTab(home));
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void tabletStudentHome() throws Exception {
        saveLogin(3, 1);
        StudentMainActivity home = Robolectric.buildActivity(StudentMainActivity.class).setup().get();
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        // Up to 50 rounds of 100 ms, about five seconds, for the tabs to arrive from the server
        // reply.
        for (int i = 0; i < 50 && tabs.getTabCount() == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, tabs.getTabCount());
        // Tab titles are the schoolName of each class type, in reply order.
        assertEquals("一中", tabs.getTabAt(0).getText().toString());
        assertEquals("网校", tabs.getTabAt(1).getText().toString());
        ViewPager pager = home.findViewById(R.id.view_pager);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            tabs.getTabAt(i).select();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(i, pager.getCurrentItem());
            // instantiateItem returns the page the pager holds for position i, so its view can be
            // checked.
            Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, i);
            assertTrue(page instanceof HomeNewFragment);
            assertNotNull("page " + i + " has its view", page.getView());
        }
    }
}
