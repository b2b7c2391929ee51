/*
 * Robolectric tests of the English homework screens, each driving real activities and fragments
 * against the EnglishServer mock, which answers fixed JSON on named paths and records what the
 * screens ask for. A test usually starts the server, calls Screens.route, registers its answers,
 * builds the screen, then polls with waitFor until the asynchronous load has filled a
 * RecyclerView, and only then lays the list out and reads rows. The server and the optional school
 * MockWebServer are fields shared with tearDown, which shuts down whichever of them a test
 * started. Two tests swap in C2HW_Application through @Config, because they run the host screen
 * GalneRexActivityNew rather than a bare FragmentActivity.
 */
package com.galnerex.task;

import static com.ixnevel.mockexam.EnglishServer.ok;
import static com.ixnevel.mockexam.EnglishServer.waitFor;
import static com.galnerex.task.Screens.layOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvolio.im.CloseScreens;
import com.fenvolio.im.config.OAuthConfig;
import com.fenvolio.im.frame.C2HW_Application;
import com.fenvolio.im.frame.main.StudentGroupActivity;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.v3.SchoolServer;
import com.fenvolio.im.v3.activity.GalneRexActivityNew;
import com.galnerex.mrouter.account.AppConfig;
import com.galnerex.mrouter.account.UserInfo2;
import com.galnerex.task.ui.XSTaskFragment;
import com.galnerex.task.ui.XSTaskNotStartedActivity;
import com.galnerex.task.ui.ui.XSWorkRecordActivity;
import com.ixnevel.corelib.core.AppConfigs;
import com.ixnevel.mockexam.EnglishServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * English homework (job 23): the list of started and not-started tasks, a task opened through the
 * app's host of the module, and the records of the finished ones.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TaskListTest {

    @Rule
    public final CloseScreens screens = new CloseScreens();

    /**
     * Started by every test except the last one, which only exercises the back key on the host
     * screen, so tearDown has to check it for null.
     */
    private EnglishServer server;

    /**
     * Only the OAuth test creates this second mock through SchoolServer.start; it stays null in
     * the other tests.
     */
    private MockWebServer school;

    /**
     * Either field may be null depending on the test, so each shutdown is guarded; a server left
     * running would keep its port and its queued answers into the next test.
     */
    @After
    public void tearDown() throws Exception {
        if (server != null) {
            server.close();
        }
        if (school != null) {
            school.shutdown();
        }
    }

    /**
     * Builds one entry of the "started" array; task_id is the id with a "t" prefix, so
     * started("11", title, 1) gives id "11" and task_id "t11". The allow value decides the row's
     * button, as the first test checks with 1 (start text) and 0 (VIP text).
     */
    private static JSONObject started(String id, String title, int allow) throws Exception {
        return new JSONObject().put("id", id).put("task_id", "t" + id).put("astring", title)
                .put("end_date", "2020-06-01").put("pager_id", "0").put("allow", allow);
    }

    @Test
    public void theListShowsStartedTasksLockedForOthersAndOpensTheNotStartedOnes() throws Exception {
        // The false flag is the same argument AnswerHomeTest.open passes on as its vip parameter;
        // with it the allow-0 row here shows the VIP prompt.
        server = EnglishServer.start(false);
        Screens.route(RuntimeEnvironment.getApplication());
        // Two started tasks, allow 1 and 0, plus one day group holding one not-started task; the
        // fragment's list should show only the two started ones, while the group feeds the
        // separate not-started screen.
        server.answer("/usertask/unfinished/app-list", ok(new JSONObject()
                .put("started", new JSONArray().put(started("11", "Unit 1 单词跟读", 1))
                        .put(started("12", "Unit 2 句子跟读", 0)))
                .put("no_start", new JSONArray().put(new JSONObject().put("date", "2020-06-02")
                        .put("data", new JSONArray().put(new JSONObject().put("id", "13")
                                .put("astring", "Unit 3 课文朗读").put("end_date", "2020-06-09")))))));

        // A bare FragmentActivity hosts the fragment so it is tested outside its usual screen;
        // commitNow attaches it synchronously, so its views can be found right after.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, XSTaskFragment.newInstance()).commitNow();
        RecyclerView list = host.findViewById(R.id.id_task_work_recycle_view);
        // The load runs off the calling thread, so the test polls until the adapter holds both
        // started rows and the server has also recorded the request; checking only one of the two
        // could race the other.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2
                && server.request("/usertask/unfinished/app-list") != null);
        // The list request must carry the user's token as the access-token query parameter, not in
        // a header or the body.
        assertEquals("token-1", server.request("/usertask/unfinished/app-list").getRequestUrl()
                .queryParameter("access-token"));

        // Rows exist as view holders only after a layout pass, so layOut must run before
        // findViewHolderForAdapterPosition or it returns null.
        layOut(list);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Unit 1 单词跟读", ((TextView) first.findViewById(R.id.id_task_tv_title)).getText().toString());
        assertEquals("1/2", ((TextView) first.findViewById(R.id.id_item_task_tv_process)).getText().toString());
        // Allowed: the task can be started. Not allowed and not a member: the button asks for VIP.
        assertEquals(host.getString(R.string.txt_task_start_job),
                ((TextView) first.findViewById(R.id.id_task_tv_start_job)).getText().toString());
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        // The second task came with allow 0, so its button carries the VIP prompt instead of the
        // start text.
        assertEquals("升级VIP做作业", ((TextView) second.findViewById(R.id.id_task_tv_start_job)).getText().toString());

        // The not-started section is visible because no_start held a group; clicking its text
        // queues a start of XSTaskNotStartedActivity, and the next screen is built from that same
        // intent.
        View notStarted = host.findViewById(R.id.id_task_not_complete_layout);
        assertEquals(View.VISIBLE, notStarted.getVisibility());
        notStarted.findViewById(R.id.id_task_not_complete_tv).performClick();
        // The start can be queued after the click returns, so the test polls with peek, which
        // leaves the intent in place for getNextStartedActivity to take.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(XSTaskNotStartedActivity.class.getName(), intent.getComponent().getClassName());

        XSTaskNotStartedActivity notStartedList = Robolectric.buildActivity(XSTaskNotStartedActivity.class, intent).setup().get();
        RecyclerView rows = notStartedList.findViewById(R.id.id_task_not_started_rv);
        layOut(rows);
        // The day's label, then the day's tasks.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("2020-06-02", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.id_task_not_started_time_label)).getText().toString());
        assertEquals("Unit 3 课文朗读", ((TextView) rows.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.id_task_not_started_tv)).getText().toString());
    }

    @Test
    public void aFailedUserInfoWithNoUserKeptYetStillLoadsTheList() throws Exception {
        server = EnglishServer.start(false);
        Screens.route(RuntimeEnvironment.getApplication());
        // No user is kept yet, and the user info is refused.
        UserInfo2.getInstance().setId("");
        // The refusal is sent as a plain object with status "1001" and a message instead of going
        // through ok(...), so the screen sees a failed answer rather than a success.
        server.answer("/student/info/getinfo", new JSONObject().put("status", "1001").put("msg", "busy"));
        server.answer("/usertask/unfinished/app-list", ok(new JSONObject()
                .put("started", new JSONArray().put(started("11", "Unit 1 单词跟读", 1))).put("no_start", new JSONArray())));

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, XSTaskFragment.newInstance()).commitNow();
        // The point of the test is that the list request still goes out after the user info fails,
        // so waiting for it is the main check.
        waitFor(() -> server.request("/usertask/unfinished/app-list") != null);
        // Confirms the user info was really asked for, so the list did not load simply by skipping
        // that step.
        assertNotNull(server.request("/student/info/getinfo"));
    }

    /**
     * Runs the whole path a pupil takes: the OAuth jump, the school token exchange, and the
     * module's host screen loading the list.
     */
    @Test
    @Config(application = C2HW_Application.class)
    public void aTaskOpensThroughTheOAuthJumpAndTheModuleAddressTheDomainSettingsGive() throws Exception {
        server = EnglishServer.start(false);
        Application app = RuntimeEnvironment.getApplication();
        Screens.route(app);
        // The host is run here: the module starts from its given address, and the stored domain
        // settings name the OAuth host and the module's address on this machine. The school's own
        // servers answer the task's tokens.
        AppConfig.getInstance().setAppInfoUrl(AppConfigs.NATIVE_URL);
        // Both stored domains point at the English mock, so the OAuth jump and the module's own
        // requests land on it; the "oauth" suffix is why the jump answer is registered under a
        // path starting with /oauth.
        PreferenceUtils.putString(app, "oauthDomain", server.url() + "oauth");
        PreferenceUtils.putString(app, "englishDomain", server.url());
        PreferenceUtils.putInt(app, "uType", 3);
        // SchoolServer.start hands back the MockWebServer kept in school, so tearDown can shut it
        // down after the test.
        school = SchoolServer.start(app);
        SchoolServer.login(app, "1001");
        // The dispatcher returns the same token set for every request, whatever its path; which
        // request came first is checked separately below.
        school.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody("{\"result\":1,\"data\":{\"loginToken\":\"login-1\","
                        + "\"accessToken\":\"access-1\",\"loginToken2\":\"token-1\"}}");
            }
        });
        // The jump answers with an access_url on the same mock, ending in homelist.
        server.answer("/oauth/business/OAuth2/jumpTo", "{\"data\":{\"access_url\":\"" + server.url() + "homelist\"}}");
        server.answer("/usertask/unfinished/app-list", ok(new JSONObject()
                .put("started", new JSONArray().put(started("11", "Unit 1 单词跟读", 1))).put("no_start", new JSONArray())));

        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        // openTask only queues an activity start on the given activity; that intent is taken and
        // used to build GalneRexActivityNew, which then loads the task list inside its own view
        // tree.
        new OAuthConfig(list).openTask("5", 1, "g5");
        Intent intent = shadowOf(list).getNextStartedActivity();
        FragmentActivity host = Robolectric.buildActivity(GalneRexActivityNew.class, intent).setup().get();
        // Same check as in the first test, but the view lookup is repeated on each poll because
        // the list view may not exist yet when the host is first built.
        waitFor(() -> host.findViewById(R.id.id_task_work_recycle_view) != null
                && ((RecyclerView) host.findViewById(R.id.id_task_work_recycle_view)).getAdapter() != null
                && ((RecyclerView) host.findViewById(R.id.id_task_work_recycle_view)).getAdapter().getItemCount() == 1);
        // takeRequest hands back requests in arrival order, so this checks that the first request
        // the school server got was the token request.
        assertTrue(school.takeRequest().getPath().contains("getGalneRexToken.do"));
        RecordedRequest jump = server.request("/oauth/business/OAuth2/jumpTo");
        // The jump body is form-encoded, so task_id=g5 appears with the equals sign escaped as
        // %3D; g5 is the value passed to openTask above.
        assertTrue(jump.getBody().readUtf8().contains("task_id%3Dg5"));
        // The module asks for its app info where the setting points, with the app's version.
        assertEquals("V2.0.4", server.request("/business/app/baseInfov2").getRequestUrl().queryParameter("app_version"));
    }

    @Test
    public void theRecordsListTheFinishedTasksPageByPage() throws Exception {
        server = EnglishServer.start(true);
        Screens.route(RuntimeEnvironment.getApplication());
        server.answer("/usertask/completed/app-list", ok(new JSONObject().put("data", new JSONArray()
                .put(new JSONObject().put("id", "21").put("astring", "Unit 1 单词跟读").put("score", "92")
                        .put("start_date", "2020-05-01 08:00:00")))));

        // ARouter starts the route's activity on the application, so the intent is read from the
        // application's shadow rather than from an activity's.
        ARouter.getInstance().build("/task/activity_task_record").navigation();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        XSWorkRecordActivity records = Robolectric.buildActivity(XSWorkRecordActivity.class, intent).setup().get();
        RecyclerView list = records.findViewById(R.id.workRecordListRv);
        // The list starts with a loading row and a footer, so the wait is for the answer's first row.
        waitFor(() -> {
            if (server.request("/usertask/completed/app-list") == null) {
                return false;
            }
            layOut(list);
            RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
            return first != null && first.itemView.findViewById(R.id.nameTv) != null;
        });
        // The first page is requested as page "1", not 0.
        assertEquals("1", server.request("/usertask/completed/app-list").getRequestUrl().queryParameter("page"));

        layOut(list);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Unit 1 单词跟读", ((TextView) row.findViewById(R.id.nameTv)).getText().toString());
        // The send label shows a fixed prefix followed only by the date part of start_date; the
        // time of day is dropped.
        assertEquals("发布时间:2020-05-01", ((TextView) row.findViewById(R.id.sendTv)).getText().toString());
    }

    @Test
    @Config(application = C2HW_Application.class)
    public void backToAnAppWhoseLauncherIsMissingOpensTheHomeScreenOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceUtils.putBoolean(app, "is_from_other_login", true);
        PreferenceUtils.putString(app, "launcher_package", "com.example.launcher");
        ActivityController<GalneRexActivityNew> host = Robolectric.buildActivity(GalneRexActivityNew.class,
                new Intent().putExtra("otherType", 1)).setup();
        // Back finishes the screen, and the full teardown that follows lets any start made while
        // pausing, stopping or destroying also reach the queue.
        host.get().onBackPressed();
        assertTrue(host.get().isFinishing());
        host.pause().stop().destroy();
        int homes = 0;
        // Drains every queued start and counts only those aimed at StudentGroupActivity, so a
        // second home start anywhere in back handling or teardown would make homes 2.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null
                    && StudentGroupActivity.class.getName().equals(next.getComponent().getClassName())) {
                homes++;
            }
        }
        assertEquals(1, homes);

        // A screen only recreated for a configuration change keeps the user where they are.
        ActivityController<GalneRexActivityNew> turned = Robolectric.buildActivity(GalneRexActivityNew.class,
                new Intent().putExtra("otherType", 1)).setup();
        // recreate destroys and rebuilds the activity the way a configuration change does; no
        // start may be queued from setup or from that destroy.
        turned.recreate();
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        turned.pause().stop().destroy();
    }
}
