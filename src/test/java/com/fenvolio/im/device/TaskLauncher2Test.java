/*
 * Robolectric tests of TaskLauncher2.openTaskByType, started from a bare Activity whose shadow
 * records each intent it starts. setUp starts the PhoneScreens server and logs in. Tests switch
 * login roles to see student and teacher pages, and the small-task test waits for the server's
 * status answer before a page or a dialog appears.
 */
package com.fenvolio.im.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fenvolio.im.CloseScreens;
import com.fenvolio.im.frame.dialog.CommonDialog;
import com.fenvolio.im.frame.xhttp.bean.TaskItemData;
import com.fenvolio.im.v2.PhoneScreens;
import com.fenvolio.im.v2.ch.teacher.task.TaskNormalScoreActivity;
import com.fenvolio.im.v2.task.JspInteractionTask;
import com.fenvolio.im.v2.task.JspKnowledgeReply;
import com.fenvolio.im.v2.task.JspKnowledgeTask;
import com.fenvolio.im.v2.task.JspTestPaperTask;
import com.fenvolio.im.v2.task.JspTestPaperTaskNew;
import com.fenvolio.im.v2.task.JspTestSubjectiveTask;
import com.fenvolio.im.v2.task.JspTestTask;
import com.fenvolio.im.v2.task.NormalTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Opening a task of the phone lists by its subtype and the user's role (job 17's dispatcher). */
@RunWith(RobolectricTestRunner.class)
public class TaskLauncher2Test {

    @Rule
    public final CloseScreens screens = new CloseScreens();
    private MockWebServer server;
    private Activity list;

    @Before
    public void setUp() throws Exception {
        server = PhoneScreens.startServer();
        // In these tests role 3 gets the student pages, and role 1, used below, gets the teacher's
        // score page.
        PhoneScreens.login("s1", 3, 5);
        // A plain Activity is enough as the launching context; its shadow keeps the started
        // intents.
        list = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Every task has the same id, page URL and class, so only the subtype decides the page.
     */
    private static TaskItemData task(int subType) {
        TaskItemData item = new TaskItemData();
        item.setTaskId("71");
        item.setTaskSubType(subType);
        item.setJspUrl("https://localhost/task.jsp?id=71");
        item.setClassId("c9");
        return item;
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call sees only the next start;
     * it returns null when nothing was started.
     */
    private Intent open(TaskItemData item, Bundle bundle) {
        TaskLauncher2.openTaskByType(list, item, bundle);
        return shadowOf(list).getNextStartedActivity();
    }

    @Test
    public void eachSubtypeOpensItsPageWithTheTaskItsPageAndClass() {
        // Subtype and expected page class pairs; 7 and 9 both open NormalTask.
        Object[][] pages = {{2, JspInteractionTask.class}, {3, JspTestTask.class}, {7, NormalTask.class},
                {9, NormalTask.class}, {11, JspTestSubjectiveTask.class}, {13, JspTestPaperTask.class}};
        for (Object[] page : pages) {
            Intent intent = open(task((Integer) page[0]), null);
            assertEquals(((Class<?>) page[1]).getName(), intent.getComponent().getClassName());
            assertEquals("71", intent.getStringExtra(TaskLauncher2.taskIdKey));
            assertEquals("c9", intent.getStringExtra("classId"));
        }
        // Subtype 2 also passes the task's page URL.
        assertEquals("https://localhost/task.jsp?id=71", open(task(2), null).getStringExtra(TaskLauncher2.jspUrlKey));

        // A knowledge task the student has done opens with its answers, else its reply page.
        TaskItemData done = task(12);
        done.setIsDone(true);
        assertEquals(JspKnowledgeTask.class.getName(), open(done, null).getComponent().getClassName());
        assertEquals(JspKnowledgeReply.class.getName(), open(task(12), null).getComponent().getClassName());

        // An unknown subtype opens nothing.
        assertNull(open(task(99), null));
    }

    @Test
    public void aTestPaperIsAnsweredByStudentsAndCountedForTeachers() {
        TaskItemData paper = task(5);
        // This date hint makes isFinished true on the student's page.
        paper.setDateHint("已结束");
        Intent student = open(paper, null);
        assertEquals(JspTestPaperTaskNew.class.getName(), student.getComponent().getClassName());
        assertTrue(student.getBooleanExtra("isFinished", false));
        // The default is true, so a false result shows that the extra was set to false.
        assertFalse(open(task(5), null).getBooleanExtra("isFinished", true));

        PhoneScreens.login("t1", 1, 5);
        // The same paper, opened as role 1, goes to the score page with the id under "taskId".
        Intent teacher = open(paper, null);
        assertEquals(TaskNormalScoreActivity.class.getName(), teacher.getComponent().getClassName());
        assertEquals("71", teacher.getStringExtra("taskId"));

        // A test a student must answer on a tablet only says so.
        PhoneScreens.login("s1", 3, 5);
        // Subtype 17 for a student starts no page and only shows this toast text.
        open(task(17), null);
        assertEquals("请在平板上作答该任务", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRequestCodeInTheExtrasStartsThePageForAResult() {
        Bundle bundle = new Bundle();
        bundle.putInt("requestCode", 7);
        // A requestCode of 7 in the bundle makes the launcher start the page for a result with
        // that code.
        TaskLauncher2.openTaskByType(list, task(7), bundle);
        assertEquals(7, shadowOf(list).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void aSmallTaskAsksItsStateFirstAndWaitsWhileTheServerIsBusy() throws Exception {
        // Status 1 leads to NormalTask flagged as a small sub-task; status 2 below leads to a
        // CommonDialog and no page.
        server.enqueue(new MockResponse().setBody("{\"result\":1,\"data\":{\"status\":1}}"));
        TaskLauncher2.openTaskByType(list, task(6), null);
        // The page is opened from the answer; the intent started at once names no page (on a device
        // no activity takes it).
        assertNull(shadowOf(list).getNextStartedActivity().getComponent());
        RecordedRequest request = PhoneScreens.take(server);
        assertTrue(request.getPath().contains("getTaskStatus.do"));
        // The task id goes in the form body, not in the URL.
        assertTrue(request.getBody().readUtf8().contains("taskId=71"));
        // The answer arrives on another thread; peekNextStartedActivity waits for the intent
        // without consuming it.
        PhoneScreens.await(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(NormalTask.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra(TaskLauncher2.isLittleSubTaskKey, false));

        server.enqueue(new MockResponse().setBody("{\"result\":1,\"data\":{\"status\":2}}"));
        TaskLauncher2.openTaskByType(list, task(6), null);
        assertNull(shadowOf(list).getNextStartedActivity().getComponent());
        PhoneScreens.await(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog
                && ShadowDialog.getLatestDialog().isShowing());
        // The intent without a component was taken at the line above, so null here means the
        // status-2 answer opened no page.
        assertNull(shadowOf(list).getNextStartedActivity());
    }
}
