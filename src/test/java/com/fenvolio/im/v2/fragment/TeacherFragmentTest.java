/*
 * Checks the teacher home under Robolectric against the account test server. setUp logs in a
 * teacher and stores the real name, a class flag and the app mode before any screen is built. Each
 * test registers answers for the subject-list and home-info calls, builds TeacherGroupActivity,
 * and polls until the answer shows on screen. Together the tests cover a teacher with a subject, a
 * teacher with none (the home-info call is then never made), and a home-info refusal whose message
 * becomes a toast.
 */
package com.fenvolio.im.v2.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvolio.im.CloseScreens;
import com.fenvolio.im.R;
import com.fenvolio.im.frame.main.TeacherGroupActivity;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.v2.ch.AccountServer;
import com.fenvolio.im.v2.ch.teacher.ClassManagerAcyivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockWebServer;

/**
 * The teacher home (job 14): after login the home tab shows the teacher's name, the classes'
 * tasks of the teacher's subjects, and opens class management.
 */
@RunWith(RobolectricTestRunner.class)
public class TeacherFragmentTest {
    @Rule
    public final CloseScreens screens = new CloseScreens();

    private MockWebServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = AccountServer.start();
        app = RuntimeEnvironment.getApplication();
        AccountServer.login("t1", 1, 5);
        // The header is built from this stored real name, followed by the teacher tag.
        PreferenceUtils.putString(app, "realName", "王芳");
        PreferenceUtils.putInt(app, "hasClass", 1);
        PreferenceUtils.putInt(app, "app_mode", 0);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void theHomeShowsTheTeacherAndTheClassTasksAndOpensClassManagement() throws Exception {
        // One subject with an empty class list is enough to go on to the home-info call. That
        // call's hasNewNotice 1 should light the notice dot.
        AccountServer.answer(server,
                "getTeacherSubjectList.do", "{\"result\":1,\"msg\":\"\",\"data\":{\"subjectList\":"
                        + "[{\"subjectId\":2,\"gradetId\":7,\"lessonName\":\"数学\",\"classList\":[]}]}}",
                "getTeacherHomePageInfo.do", "{\"result\":1,\"msg\":\"\",\"data\":{\"hasNewNotice\":1,"
                        + "\"taskItemData\":[{\"taskId\":\"k1\",\"taskName\":\"第一单元练习\",\"taskType\":1,"
                        + "\"dateHint\":\"今天\",\"scaleHint\":\"3/40\"}]}}");
        TeacherGroupActivity home = Robolectric.buildActivity(TeacherGroupActivity.class).setup().get();
        final ListView tasks = (ListView) home.findViewById(R.id.list_view);
        // Here the adapter's count equals the single task, so waiting for 1 means the home-info
        // answer was applied.
        AccountServer.await(() -> tasks.getAdapter() != null && tasks.getAdapter().getCount() == 1);

        assertEquals("王芳" + app.getString(R.string.tag_teacher),
                ((TextView) home.findViewById(R.id.txt_name)).getText().toString());
        View item = tasks.getAdapter().getView(0, null, tasks);
        assertTrue(TestViews.texts(item).contains("第一单元练习"));
        // point_sn is the dot that appears because the answer set hasNewNotice to 1.
        assertEquals(View.VISIBLE, home.findViewById(R.id.point_sn).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.view_class).getVisibility());

        home.findViewById(R.id.view_mclass).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        // Other starts may come first; the loop drains the queue until class management is found.
        while (next != null && !ClassManagerAcyivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(home).getNextStartedActivity();
        }
        assertTrue(next != null);
    }

    @Test
    public void aTeacherWithoutSubjectsSeesTheNoClassViewAndNoTasksAreAsked() throws Exception {
        AccountServer.answer(server, "getTeacherSubjectList.do",
                "{\"result\":1,\"msg\":\"\",\"data\":{\"subjectList\":[]}}");
        TeacherGroupActivity home = Robolectric.buildActivity(TeacherGroupActivity.class).setup().get();
        AccountServer.await(() -> home.findViewById(R.id.view_empty_class) != null
                && home.findViewById(R.id.view_empty_class).getVisibility() == View.VISIBLE
                && home.findViewById(R.id.view_class).getVisibility() == View.GONE);
        assertEquals(View.GONE, home.findViewById(R.id.view_mylesson).getVisibility());
        // A default of true means this passes only if the screen actually wrote false under
        // hasAdd2Class.
        assertEquals(false, PreferenceUtils.getBoolean2(app, "hasAdd2Class", true));
        // Drains exactly the recorded count, so takeRequest never blocks. Every request must be
        // the subject list, proving no home-info call went out.
        for (int i = server.getRequestCount(); i > 0; i--) {
            assertTrue(server.takeRequest().getPath().contains("getTeacherSubjectList.do"));
        }
    }

    @Test
    public void aRefusedTaskListShowsTheServersMessage() throws Exception {
        AccountServer.answer(server,
                "getTeacherSubjectList.do", "{\"result\":1,\"msg\":\"\",\"data\":{\"subjectList\":"
                        + "[{\"subjectId\":2,\"gradetId\":7,\"classList\":[]}]}}",
                "getTeacherHomePageInfo.do", "{\"result\":-1,\"msg\":\"登录已过期\"}");
        Robolectric.buildActivity(TeacherGroupActivity.class).setup();
        // The refused answer's msg is shown as the toast text exactly as sent.
        AccountServer.await(() -> "登录已过期".equals(ShadowToast.getTextOfLatestToast()));
    }
}
