package com.fenvolio.im.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.fenvolio.im.LocalServer;
import com.fenvolio.im.R;
import com.fenvolio.im.frame.TestApplication;
import com.fenvolio.im.frame.callback.SessionManager;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.xhttp.bean.TaskItemData;
import com.fenvolio.im.v2.ch.teacher.task.TaskNormalScoreActivity;
import com.fenvolio.im.v2.task.JspInteractionTask;
import com.fenvolio.im.v2.task.JspKnowledgeReply;
import com.fenvolio.im.v2.task.JspKnowledgeTask;
import com.fenvolio.im.v2.task.JspTestPaperTask;
import com.fenvolio.im.v2.task.JspTestPaperTaskNew;
import com.fenvolio.im.v2.task.JspTestSubjectiveTask;
import com.fenvolio.im.v2.task.NormalTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * The phone's task dispatcher (job 17): which page a task's subtype opens, for whom, with which
 * extras, and the subtypes that ask the server for the task's state first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class TaskLauncher2Test {

    private Context context;
    private Activity activity;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static TaskItemData task(int subType) {
        TaskItemData item = new TaskItemData();
        item.setTaskId("t" + subType);
        item.setTaskSubType(subType);
        item.setJspUrl("https://localhost/task.jsp?id=" + subType);
        item.setClassId("c1");
        return item;
    }

    private Intent open(TaskItemData item, Bundle bundle) {
        TaskLauncher2.openTaskByType(activity, item, bundle);
        return nextPage();
    }

    /** The next page started; an intent that names no page opens nothing on a device. */
    private Intent nextPage() {
        Intent intent;
        do {
            intent = shadowOf(activity).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    private static void assertOpens(Class<?> page, Intent intent) {
        assertEquals(page.getName(), intent.getComponent().getClassName());
        assertEquals("c1", intent.getStringExtra("classId"));
    }

    @Test
    public void aStudentsTaskOpensThePageOfItsSubtype() {
        PreferenceUtils.putInt(context, "uType", 3);

        Intent interaction = open(task(2), null);
        assertOpens(JspInteractionTask.class, interaction);
        assertEquals("t2", interaction.getStringExtra(TaskLauncher2.taskIdKey));
        assertEquals("https://localhost/task.jsp?id=2", interaction.getStringExtra(TaskLauncher2.jspUrlKey));

        Intent voice = open(task(8), null);
        assertOpens(NormalTask.class, voice);
        assertEquals(8, voice.getIntExtra(TaskLauncher2.taskTypeKey, 0));

        assertOpens(JspTestSubjectiveTask.class, open(task(11), null));

        // A knowledge task the student has done shows the answers, otherwise the task.
        TaskItemData done = task(12);
        done.setIsDone(true);
        assertOpens(JspKnowledgeTask.class, open(done, null));
        assertOpens(JspKnowledgeReply.class, open(task(12), null));

        Intent video = open(task(13), null);
        assertOpens(JspTestPaperTask.class, video);
        assertTrue(video.getBooleanExtra("isVideo", false));

        TaskItemData paper = task(5);
        paper.setDateHint("已结束");
        Intent ended = open(paper, null);
        assertOpens(JspTestPaperTaskNew.class, ended);
        assertTrue(ended.getBooleanExtra("isFinished", false));
        assertFalse(open(task(5), null).getBooleanExtra("isFinished", true));

        // A caller that asks for a result gets one.
        Bundle forResult = new Bundle();
        forResult.putInt("requestCode", 7);
        TaskLauncher2.openTaskByType(activity, task(2), forResult);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(7, started.requestCode);
        assertOpens(JspInteractionTask.class, started.intent);
        shadowOf(activity).clearNextStartedActivities();

        // A subtype the phone does not know opens nothing.
        assertNull(open(task(99), null));
    }

    @Test
    public void aTeacherSeesTheTasksStatistics() {
        PreferenceUtils.putInt(context, "uType", 1);

        Intent paper = open(task(5), null);
        assertOpens(TaskNormalScoreActivity.class, paper);
        assertEquals("t5", paper.getStringExtra("taskId"));

        Intent live = open(task(10), null);
        assertOpens(TaskNormalScoreActivity.class, live);
        assertEquals(7, live.getIntExtra("taskType", 0));

        // The knowledge task's answers, whether done or not.
        TaskItemData done = task(12);
        done.setIsDone(true);
        assertOpens(JspKnowledgeReply.class, open(done, null));
    }

    @Test
    public void aTaskWithSubtasksAsksTheServerWhetherItIsReady() throws Exception {
        MockWebServer server = LocalServer.start();
        try {
            for (String key : new String[] {"schoolApiDomain", "schoolCloudDomain", "imServiceDomain"}) {
                PreferenceUtils.putString(context, key, server.url("/").toString());
            }
            SessionManager.resetSession(context);
            PreferenceUtils.putInt(context, "uType", 3);

            server.enqueue(new MockResponse().setBody("{\"result\":1,\"data\":{\"status\":1}}"));
            TaskLauncher2.openTaskByType(activity, task(6), null);
            assertTrue(server.takeRequest().getPath().contains("getTaskStatus"));
            Intent little = awaitStarted();
            assertOpens(NormalTask.class, little);
            assertTrue(little.getBooleanExtra(TaskLauncher2.isLittleSubTaskKey, false));

            // Still being processed: the student is told to do another task first.
            server.enqueue(new MockResponse().setBody("{\"result\":1,\"data\":{\"status\":2}}"));
            TaskLauncher2.openTaskByType(activity, task(6), null);
            Dialog dialog = awaitDialog();
            assertEquals("数据处理中，先去做别的作业吧！",
                    ((TextView) dialog.findViewById(R.id.message)).getText().toString());
            assertNull(nextPage());
        } finally {
            server.shutdown();
        }
    }

    private Intent awaitStarted() throws Exception {
        long end = System.currentTimeMillis() + 10000;
        Intent started = null;
        while (started == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            started = nextPage();
        }
        return started;
    }

    private Dialog awaitDialog() throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.findViewById(R.id.message) != null) {
                return dialog;
            }
            Thread.sleep(10);
        }
        return null;
    }
}
