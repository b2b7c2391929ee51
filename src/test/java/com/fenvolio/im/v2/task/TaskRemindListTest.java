/*
 * Checks the task reminder list built from pushed messages, and what tapping a row does. Reminders
 * are delivered through PhoneScreens.receive before the activity is built, so the screen reads
 * them when it is created. A tap posts a start request that carries the stored bearer token.
 * NormalTask opens only when that request comes back with result 1. setUp stores the token and its
 * deadline because the start request sends them in the Authorization header.
 */
package com.fenvolio.im.v2.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fenvolio.im.CloseScreens;
import com.fenvolio.im.R;
import com.fenvolio.im.device.TaskLauncher2;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.v2.PhoneScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Task reminders on the phone (job 21): pushed reminders are listed and lead to their task. */
@RunWith(RobolectricTestRunner.class)
public class TaskRemindListTest {

    @Rule
    public final CloseScreens screens = new CloseScreens();
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = PhoneScreens.startServer();
        PhoneScreens.login("s1", 3, 5);
        Context context = RuntimeEnvironment.getApplication();
        // A token still valid for an hour, as the login stores it.
        PreferenceUtils.putString(context, "access_token", "t1");
        // The deadline is now plus 3,600,000 ms, one hour, so the token stays unexpired for the
        // whole test.
        PreferenceUtils.putLong(context, "access_token_deadline", System.currentTimeMillis() + 3600000L);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Delivers one push under packId. Subject and time sit at the top level; the task's id, title,
     * type 7 and class c9 sit in taskInfo.
     */
    private static void push(String packId, int subject, long time, String taskId, String title) {
        PhoneScreens.receive(packId, "{\"subject\":" + subject + ",\"time\":" + time + ",\"content\":\"新作业\",\"taskInfo\":"
                + "{\"taskId\":\"" + taskId + "\",\"taskType\":7,\"taskTitle\":\"" + title + "\",\"classId\":\"c9\"}}");
    }

    @Test
    public void remindersAreListedNewestFirstAndOpenTheirTaskOnceTheServerStartsIt() throws Exception {
        push("p1", 301, 1000L, "71", "读课文");
        push("p2", 301, 2000L, "72", "口算");
        // p3 has subject 1 instead of 301, and the list leaves it out, so three pushes give two
        // rows.
        push("p3", 1, 3000L, "73", "聊天");
        TaskRemindListActivty screen = Robolectric.buildActivity(TaskRemindListActivty.class).setup().get();
        assertEquals(2, screen.adapter.getCount());
        // Row 0 shows "口算", pushed at time 2000, ahead of the one at 1000, so the newest reminder
        // comes first.
        View row = screen.adapter.getView(0, null, screen.remindList);
        assertEquals("口算", ((TextView) row.findViewById(R.id.chat_name)).getText().toString());

        // A task the server will not start yet opens nothing.
        server.enqueue(new MockResponse().setBody("{\"result\":0,\"msg\":\"任务未开始\"}"));
        // The tap passes position 1 with row 0's view. The request it causes names task 72, the
        // newest reminder.
        screen.remindList.performItemClick(row, 1, 0);
        RecordedRequest request = PhoneScreens.take(server);
        assertTrue(request.getPath().contains("tasks/task/start"));
        assertTrue(request.getBody().readUtf8().contains("taskId=72"));
        // The header carries the token stored in setUp, with the Bearer prefix.
        assertEquals("Bearer t1", request.getHeader("Authorization"));
        PhoneScreens.await(() -> "任务未开始".equals(ShadowToast.getTextOfLatestToast()));
        // getNextStartedActivity returns null here, so the refusal opened nothing.
        assertNull(shadowOf(screen).getNextStartedActivity());

        server.enqueue(new MockResponse().setBody("{\"result\":1}"));
        screen.remindList.performItemClick(row, 1, 0);
        PhoneScreens.take(server);
        // peek waits without consuming the intent, so getNextStartedActivity below still returns
        // it.
        PhoneScreens.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent task = shadowOf(screen).getNextStartedActivity();
        assertEquals(NormalTask.class.getName(), task.getComponent().getClassName());
        // The task id and class id come from the pushed taskInfo of reminder p2.
        assertEquals("72", task.getStringExtra(TaskLauncher2.taskIdKey));
        assertEquals("c9", task.getStringExtra("classId"));
    }
}
