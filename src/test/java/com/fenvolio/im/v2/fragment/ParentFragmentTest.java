/*
 * Checks the parent home screen and the child's unfinished-task list under Robolectric against the
 * account test server. setUp starts that server, logs in a parent and stores a user name and app
 * mode in preferences before any screen is built. Each test maps call names to canned JSON with
 * AccountServer.answer, builds the screen, then polls with AccountServer.await until the answer
 * has reached the views. The last test swaps in a queue dispatcher with a single 500 to reach the
 * error state.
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
import com.fenvolio.im.frame.main.ParentGroupActivity;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.v2.ch.AccountServer;
import com.fenvolio.im.v2.ch.parent.ChildUnfinTaskList;
import com.fenvolio.im.v2.mine.BindChildActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The parent home (job 15) and following the child's unfinished tasks from it (job 45).
 */
@RunWith(RobolectricTestRunner.class)
public class ParentFragmentTest {
    @Rule
    public final CloseScreens screens = new CloseScreens();

    private MockWebServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = AccountServer.start();
        app = RuntimeEnvironment.getApplication();
        AccountServer.login("p1", 6, 5);
        // The unbound-parent test expects this stored name in the header, in place of a child's
        // name.
        PreferenceUtils.putString(app, "user_name", "mama01");
        PreferenceUtils.putInt(app, "app_mode", 0);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void theHomeShowsTheBoundChildsCountsAndItsUnfinishedTasks() throws Exception {
        // Both answers are registered before the home is built, because the unfinished list opened
        // later asks the same server.
        AccountServer.answer(server,
                "getParentHomePage.do", "{\"result\":1,\"msg\":\"\",\"data\":{\"isBindChild\":1,"
                        + "\"childName\":\"小明\",\"childInfoHint\":\"本周学习 5 小时\",\"schUnFinTaskNum\":3,"
                        + "\"webUnFinTaskNum\":-501}}",
                "getUnFinTaskListBySub.do", "{\"result\":1,\"msg\":\"\",\"data\":{\"subTaskList\":"
                        + "[{\"subName\":\"语文\",\"taskList\":[{\"taskId\":\"k1\",\"taskName\":\"古诗背诵\"},"
                        + "{\"taskId\":\"k2\",\"taskName\":\"作文\"}]}]}}");
        ParentGroupActivity home = Robolectric.buildActivity(ParentGroupActivity.class).setup().get();
        final TextView count = (TextView) home.findViewById(R.id.sch_task_num);
        // The count shown is schUnFinTaskNum from the answer, so seeing "3" proves the home-page
        // answer was applied.
        AccountServer.await(() -> "3".equals(count.getText().toString()));
        // This takes the earliest recorded request, which must name the logged-in parent.
        RecordedRequest request = server.takeRequest();
        assertTrue(AccountServer.sent(request).contains("jid=p1"));

        assertEquals("小明" + app.getString(R.string.tag_partent),
                ((TextView) home.findViewById(R.id.txt_name)).getText().toString());
        assertEquals("本周学习 5 小时", ((TextView) home.findViewById(R.id.child_info_hint)).getText().toString());
        // With a bound child, the bind prompt and the after-school button are hidden and the study
        // frame is shown.
        assertEquals(View.GONE, home.findViewById(R.id.btn_outsch_study).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.bind_child).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.view_study_frame).getVisibility());

        home.findViewById(R.id.btn_school_task_unfin).performClick();
        Intent unfinished = shadowOf(home).getNextStartedActivity();
        // Other activities may be started before the list. The loop drains the shadow's queue
        // until the list's intent turns up.
        while (unfinished != null && !ChildUnfinTaskList.class.getName().equals(unfinished.getComponent().getClassName())) {
            unfinished = shadowOf(home).getNextStartedActivity();
        }
        // The list is built from the captured intent so it receives the extras the home put on it.
        ChildUnfinTaskList list = Robolectric.buildActivity(ChildUnfinTaskList.class, unfinished).setup().get();
        final ListView tasks = list.findViewById(R.id.list_view);
        // The list's adapter wraps the data adapter (the refresh test unwraps it), so its count
        // includes extra rows. A count above two is taken as data having arrived.
        AccountServer.await(() -> tasks.getAdapter() != null && tasks.getAdapter().getCount() > 2);
        // The next recorded request must be the list call, sent with schoolType=1 for the
        // school-task button.
        String sent = AccountServer.sent(server.takeRequest());
        assertTrue(sent, sent.contains("getUnFinTaskListBySub.do") && sent.contains("schoolType=1"));
        // Row 1 should carry both the subject name and a task name; texts gathers every TextView
        // in that row.
        String shown = String.valueOf(TestViews.texts(tasks.getAdapter().getView(1, null, tasks)));
        assertTrue(shown, shown.contains("古诗背诵") && shown.contains("语文"));
    }

    @Test
    public void aRefreshThatFindsNoTaskLeftClearsTheUnfinishedList() throws Exception {
        AccountServer.answer(server, "getUnFinTaskListBySub.do", "{\"result\":1,\"msg\":\"\",\"data\":{\"subTaskList\":"
                + "[{\"subName\":\"语文\",\"taskList\":[{\"taskId\":\"k1\",\"taskName\":\"古诗背诵\"}]}]}}");
        // Here the intent is built by hand with schoolType 1, skipping the home screen.
        ChildUnfinTaskList list = Robolectric.buildActivity(ChildUnfinTaskList.class,
                new Intent().putExtra("schoolType", 1)).setup().get();
        final ListView tasks = list.findViewById(R.id.list_view);
        AccountServer.await(() -> tasks.getAdapter() != null && tasks.getAdapter().getCount() > 2);

        // The test relies on this answer replacing the earlier one for the same call, so the
        // refresh sees an empty subject list.
        AccountServer.answer(server, "getUnFinTaskListBySub.do", "{\"result\":1,\"msg\":\"\",\"data\":{\"subTaskList\":[]}}");
        // getData is called directly to refresh, the same path a user refresh would trigger.
        list.getData();
        AccountServer.await(() -> list.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        // Unwrapping the adapter checks the data rows alone: the old task row must be gone, not
        // just hidden behind the empty view.
        assertEquals(0, ((android.widget.HeaderViewListAdapter) tasks.getAdapter()).getWrappedAdapter().getCount());
    }

    @Test
    public void aParentWithoutAChildIsAskedToBindOneAndAFailedLoadShowsRetry() throws Exception {
        // isBindChild 0 with an empty child name is the unbound case.
        AccountServer.answer(server, "getParentHomePage.do", "{\"result\":1,\"msg\":\"\",\"data\":"
                + "{\"isBindChild\":0,\"childName\":\"\"}}");
        ParentGroupActivity home = Robolectric.buildActivity(ParentGroupActivity.class).setup().get();
        AccountServer.await(() -> home.findViewById(R.id.view_study_frame) != null
                && home.findViewById(R.id.view_study_frame).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, home.findViewById(R.id.bind_child).getVisibility());
        // With no child, the header falls back to the user_name stored in setUp.
        assertEquals("mama01" + app.getString(R.string.tag_partent),
                ((TextView) home.findViewById(R.id.txt_name)).getText().toString());
        home.findViewById(R.id.bind_child_bt).performClick();
        Intent bind = shadowOf(home).getNextStartedActivity();
        while (bind != null && !BindChildActivity.class.getName().equals(bind.getComponent().getClassName())) {
            bind = shadowOf(home).getNextStartedActivity();
        }
        assertTrue(bind != null);

        // A queue dispatcher replaces the named answers, so the single 500 answers the new
        // screen's first request.
        server.setDispatcher(new okhttp3.mockwebserver.QueueDispatcher());
        server.enqueue(new okhttp3.mockwebserver.MockResponse().setResponseCode(500));
        ParentGroupActivity again = Robolectric.buildActivity(ParentGroupActivity.class).setup().get();
        // The error state is reached only when the retry image is shown and the loading image is
        // hidden together.
        AccountServer.await(() -> again.findViewById(R.id.img_error_again) != null
                && again.findViewById(R.id.img_error_again).getVisibility() == View.VISIBLE
                && again.findViewById(R.id.img_loading_2).getVisibility() == View.GONE);
    }
}
