/*
 * Drives TaskLauncher from a bare FragmentActivity against a MockWebServer and checks which screen
 * it starts and with which extras. A test that expects a request queues the reply before
 * launching, waits with SchoolServer.await until an intent, toast or dialog shows up, and then
 * reads the recorded requests. Begun tasks and the quality check go through the gateway start call
 * first. Subtypes 4 and 6 go through the status call to the IM server. Tasks not yet begun of the
 * other kinds open at once without any request. Every activity built through open is destroyed
 * after the test, and the server is shut down with it.
 */
package com.fenvolio.im.livecast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.fenvolio.im.CloseScreens;
import com.fenvolio.im.R;
import com.fenvolio.im.mvp.qualityinspection.QualityInspectionActivity;
import com.fenvolio.im.v3.SchoolServer;
import com.fenvolio.im.v3.activity.DiscussTaskActivity;
import com.fenvolio.im.v3.activity.GroupTaskActivity;
import com.fenvolio.im.v3.activity.KnowlegeGuideTaskActivity;
import com.fenvolio.im.v3.activity.ObjectiveTaskActivity;
import com.fenvolio.im.v3.activity.TaskActivity;
import com.fenvolio.im.v3.answer.AssignmentCardActivity;
import com.fenvolio.im.v3.answer.BoardNewActivity;
import com.fenvolio.im.v3.answer.refactor.AnswerSheetNewActivity;
import com.fenvolio.im.v3.bean.TaskListBean;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Doing a homework task on the tablet (job 18) and the quality-check practice (job 20): the task
 * dispatcher asks the gateway to start a begun task, or the IM server for its status, and opens the
 * screen of the task's kind with the extras that screen reads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class TaskLauncherTest {

    @Rule
    public final CloseScreens screens = new CloseScreens();

    /**
     * The Robolectric application that the login and the string lookups in the assertions use.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A fresh server for every test, started in setUp and shut down in tearDown, so a reply left
     * in its queue never reaches the next test.
     */
    private MockWebServer server;
    /**
     * The screen that every task is launched from; its shadow's queue of started intents is where
     * the tests find the screen the launcher chose.
     */
    private FragmentActivity home;
    /** Screens are closed after each test, so none stays on the app's buses for the next one. */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * setup runs the activity through create, start and resume; the controller is kept so tearDown
     * can take the activity back down.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    @Before
    public void setUp() throws Exception {
        // The server is started first, then the login as 3001; the bearer token and the jid field
        // asserted below both come from this login.
        server = SchoolServer.start(app);
        SchoolServer.login(app, "3001");
        // A null intent is enough here, because a bare FragmentActivity reads no extras.
        home = open(FragmentActivity.class, null);
    }

    @After
    public void tearDown() throws Exception {
        // Pause, stop and destroy run in lifecycle order for every screen opened in the test,
        // including the home screen.
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        server.shutdown();
    }

    /**
     * Every call builds the same task 77 with task type 2 and subject 5; only the subtype and the
     * start time change. The tests use a nonzero start time for a begun task and 0 for a task not
     * yet begun.
     */
    private static TaskListBean task(int subType, long startTime) {
        TaskListBean task = new TaskListBean();
        task.setTaskId(77);
        task.setTaskName("Unit 3");
        task.setTaskType(2);
        task.setTaskSubType(subType);
        task.setStartTime(startTime);
        task.setSubjectId(5);
        task.setTopicId("t9");
        // The page URL that the launcher hands on; later assertions expect either extra query
        // parameters or a token parameter after it.
        task.setJspUrl("https://jsp.local/task.jsp?id=77");
        return task;
    }

    /**
     * Waits for the launcher's reply handling to start a screen, and returns the intent it
     * started.
     */
    private Intent awaitStarted() throws InterruptedException {
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the intent is stored in the
        // array and later polls stop at the first check; polling again would give null and the
        // wait would never end.
        SchoolServer.await(() -> started[0] != null || (started[0] = shadowOf(home).getNextStartedActivity()) != null);
        return started[0];
    }

    @Test
    public void aBegunDiscussionIsStartedAtTheGatewayThenOpensWithItsPage() throws Exception {
        // The gateway's success reply, queued before the launch so that the start call finds it
        // waiting.
        server.enqueue(new MockResponse().setBody("{\"result\":1}"));

        // Subtype 2 with a start time set is a begun discussion, so the start endpoint is called
        // before anything opens.
        TaskLauncher.launchTask(home, task(2, 1700000000000L));

        Intent intent = awaitStarted();
        RecordedRequest start = server.takeRequest();
        assertEquals("/api-service-course/tasks/task/start", start.getPath());
        assertEquals("Bearer tok3001", start.getHeader("Authorization"));
        // The form body carries the task id as its only field.
        assertEquals("taskId=77", start.getBody().readUtf8());
        assertEquals(DiscussTaskActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("讨论", intent.getStringExtra("title"));

        // Building the chosen screen from the launcher's own intent shows that the extras it sets
        // are the ones the screen reads.
        DiscussTaskActivity page = open(DiscussTaskActivity.class, intent);
        assertEquals("讨论", ((TextView) page.findViewById(R.id.tv_toolbar_title)).getText().toString());
        android.webkit.WebView web = page.findViewById(R.id.web_view);
        // The screen appends further parameters after an '&', so only the prefix of the loaded URL
        // is fixed.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://jsp.local/task.jsp?id=77&"));
    }

    @Test
    public void aQualityCheckTakesTheTokenRouteAndOpensThePracticeWithTheToken() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"result\":1}"));
        // Subtype 21 goes through the start call even with a start time of 0, unlike the other
        // kinds that are not yet begun.
        TaskListBean task = task(21, 0);
        // A done task sets the isFinish extra, which lets the practice close on back.
        task.setIsDone("1");

        TaskLauncher.launchTask(home, task);

        Intent intent = awaitStarted();
        assertEquals("/api-service-course/tasks/task/start", server.takeRequest().getPath());
        assertEquals(QualityInspectionActivity.class.getName(), intent.getComponent().getClassName());
        // The login's token is added as a token parameter after '&', because the page URL already
        // has a query.
        assertEquals("https://jsp.local/task.jsp?id=77&token=tok3001", intent.getStringExtra("url"));
        assertTrue(intent.getBooleanExtra("isFinish", false));

        QualityInspectionActivity page = open(QualityInspectionActivity.class, intent);
        assertEquals("质检消错", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("https://jsp.local/task.jsp?id=77&token=tok3001",
                shadowOf((android.webkit.WebView) page.findViewById(R.id.qi_web)).getLastLoadedUrl());
        // A finished practice closes on back without asking the page.
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void theGatewayRefusingToStartOrFailingShowsItsMessageAndOpensNothing() throws Exception {
        // A reply with result 0: its msg becomes the toast text and no screen opens.
        server.enqueue(new MockResponse().setBody("{\"result\":0,\"msg\":\"作业未开始\"}"));
        TaskLauncher.launchTask(home, task(2, 1));
        server.takeRequest();
        SchoolServer.await(() -> "作业未开始".equals(ShadowToast.getTextOfLatestToast()));

        // An HTTP error gives a toast built from the status code, so a 500 reads http500.
        server.enqueue(new MockResponse().setResponseCode(500));
        TaskLauncher.launchTask(home, task(2, 1));
        server.takeRequest();
        SchoolServer.await(() -> "http500".equals(ShadowToast.getTextOfLatestToast()));
        // Neither the refusal nor the error leaves a started intent behind.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /** Tasks not yet begun go straight to the screen of their kind, with its title. */
    @Test
    public void notBegunTasksOpenTheScreenOfTheirKind() {
        // Each row holds a subtype code, the expected screen class and the expected title extra;
        // null means the intent has no title. Subtypes 11 and 12 share one screen but have
        // different titles.
        Object[][] cases = {
                {12, KnowlegeGuideTaskActivity.class, "知识导学"},
                {11, KnowlegeGuideTaskActivity.class, "做题"},
                {3, ObjectiveTaskActivity.class, "做题"},
                {15, ObjectiveTaskActivity.class, "AI单项"},
                {16, ObjectiveTaskActivity.class, "AI学习计划"},
                {17, ObjectiveTaskActivity.class, "个性化任务"},
                {7, TaskActivity.class, null},
                {9, TaskActivity.class, null},
        };
        for (Object[] c : cases) {
            // With a start time of 0 the screen is started before launchTask returns, so the
            // intent is read without waiting.
            TaskLauncher.launchTask(home, task((Integer) c[0], 0));
            Intent intent = shadowOf(home).getNextStartedActivity();
            // The code is used as the assertion message, so a failure names the subtype.
            assertEquals(c[0].toString(), ((Class<?>) c[1]).getName(), intent.getComponent().getClassName());
            assertEquals(c[0].toString(), c[2], intent.getStringExtra("title"));
        }
        // The honeycomb task carries the gateway token, the others their page as it is.
        TaskLauncher.launchTask(home, task(17, 0));
        // The launch is still direct and needs no reply; only the token parameter is added to the
        // URL.
        assertEquals("https://jsp.local/task.jsp?id=77&token=tok3001",
                shadowOf(home).getNextStartedActivity().getStringExtra("url"));

        // Subtype 14 opens the assignment card marked as unfinished, with the task's subject id,
        // which is 5 here.
        TaskLauncher.launchTask(home, task(14, 0));
        Intent card = shadowOf(home).getNextStartedActivity();
        assertEquals(AssignmentCardActivity.class.getName(), card.getComponent().getClassName());
        assertTrue(card.getBooleanExtra("unfinish", false));
        assertEquals(5, card.getIntExtra("subjectId", 0));

        // 20 has no TaskSubType, so nothing opens and the unknown-type string is shown instead.
        TaskLauncher.launchTask(home, task(20, 0));
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(app.getString(R.string.unknow_task_type), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTestAsksTheTaskStatusThenOpensTheGroupTask() throws Exception {
        // A status of 1 in the reply lets the group task open.
        server.enqueue(new MockResponse().setBody("{\"result\":1,\"data\":{\"status\":1}}"));

        // Subtype 4 goes through the status call to the IM server rather than through the gateway
        // start call.
        TaskLauncher.launchTask(home, task(4, 0));

        Intent intent = awaitStarted();
        RecordedRequest status = server.takeRequest();
        assertEquals("/aixue33/im3.1.7?m=getTaskStatus.do", status.getPath());
        String form = status.getBody().readUtf8();
        // The fields are checked with contains, so their order in the form does not matter; type=2
        // matches the task type that task() sets.
        assertTrue(form, form.contains("taskId=77") && form.contains("jid=3001") && form.contains("type=2"));
        assertEquals(GroupTaskActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("自测", intent.getStringExtra("title"));
        // The numeric task id 77 goes into the intent as the string extra "77".
        assertEquals("77", intent.getStringExtra("taskId"));
    }

    /** The status reply of an answer sheet: where its paper stands picks the board or the sheet. */
    @Test
    public void answerSheetStatusPicksBoardOrSheetAndABusyPaperOnlyTellsSo() {
        // One ready reply is reused for every case below; the task's paper status and its later
        // flag decide which screen opens.
        String ready = "{\"result\":1,\"data\":{\"status\":1}}";
        TaskListBean sheet = task(19, 0);
        sheet.setAsPaperStatus(1);
        // Called directly with the reply text, so no request is made and the intent is there at
        // once.
        TaskLauncher.handleStatusResponse(home, ready, sheet, 3);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(BoardNewActivity.class.getName(), intent.getComponent().getClassName());
        // The task travels as the serializable data extra and is compared by its id.
        assertEquals(sheet.getTaskId(), ((TaskListBean) intent.getSerializableExtra("data")).getTaskId());

        // With the later flag set, the same paper status 1 opens the answer sheet instead of the
        // board.
        sheet.setAsLaterFlag(true);
        TaskLauncher.handleStatusResponse(home, ready, sheet, 3);
        assertEquals(AnswerSheetNewActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // The later flag stays set in this loop, yet statuses 2, 3, 6 and 8 all open the board; of
        // the statuses tried, the flag changes the result only for status 1.
        for (int paperStatus : new int[]{2, 3, 6, 8}) {
            sheet.setAsPaperStatus(paperStatus);
            TaskLauncher.handleStatusResponse(home, ready, sheet, 3);
            assertEquals(BoardNewActivity.class.getName(),
                    shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        // Status 4 opens nothing and shows a toast instead.
        sheet.setAsPaperStatus(4);
        TaskLauncher.handleStatusResponse(home, ready, sheet, 3);
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals("本期没有此功能", ShadowToast.getTextOfLatestToast());

        // Still being processed: a dialog says so and nothing opens; a failed result stays quiet.
        TaskLauncher.handleStatusResponse(home, "{\"result\":1,\"data\":{\"status\":2}}", sheet, 3);
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        TaskLauncher.handleStatusResponse(home, "{\"result\":0}", sheet, 1);
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void aStatusRequestThatCannotReachTheServerTellsTheStudentToCheckTheNetwork() throws Exception {
        // The server is shut down before the launch, so the status call fails to connect instead
        // of getting a reply.
        server.shutdown();

        // Subtype 6 with no start time goes through the status call, which is the call that fails
        // here.
        TaskLauncher.launchTask(home, task(6, 0));

        SchoolServer.await(() -> "请检查网络后重试".equals(ShadowToast.getTextOfLatestToast()));
        // No screen opens after the connection failure.
        assertFalse(shadowOf(home).getNextStartedActivity() != null);
    }
}
