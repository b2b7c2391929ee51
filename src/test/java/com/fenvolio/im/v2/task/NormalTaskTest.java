/*
 * Opens a text homework task the way the task launcher does, and walks it from the first fetch to
 * the answered state. The activity requests the task by id on start. The answer button's label
 * depends on whether the answer field holds text. A click posts the answer and then fetches the
 * task again. The TASK template takes taskState through String.format, so one body serves both the
 * open task (state 1) and the answered one (state 2).
 */
package com.fenvolio.im.v2.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenvolio.im.CloseScreens;
import com.fenvolio.im.R;
import com.fenvolio.im.device.TaskLauncher2;
import com.fenvolio.im.v2.PhoneScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Do a homework task on the phone (job 17): a text task is shown, answered and sent. */
@RunWith(RobolectricTestRunner.class)
public class NormalTaskTest {

    @Rule
    public final CloseScreens screens = new CloseScreens();
    /**
     * %d is the template's only placeholder. isLastPage 1 and an empty userReplyList keep the page
     * to the task itself.
     */
    private static final String TASK = "{\"result\":1,\"data\":{\"taskId\":\"71\",\"taskTitle\":\"读课文\","
            + "\"taskContent\":\"朗读第一课并写下感想\",\"taskInfoType\":1,\"taskState\":%d,"
            + "\"taskAnalytical\":\"注意停顿\",\"isLastPage\":1,\"userReplyList\":[]}}";
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = PhoneScreens.startServer();
        PhoneScreens.login("s1", 3, 5);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Opens the task as TaskLauncher2 does for subtype 7. */
    private NormalTask open() {
        // These extras mirror TaskLauncher2: task id 71 under taskIdKey, subtype 7 under
        // taskTypeKey, and class c9.
        Intent intent = new Intent().putExtra(TaskLauncher2.taskIdKey, "71").putExtra(TaskLauncher2.taskTypeKey, 7)
                .putExtra("classId", "c9");
        return Robolectric.buildActivity(NormalTask.class, intent).setup().get();
    }

    @Test
    public void anOpenTaskIsShownAnsweredAndSent() throws Exception {
        server.enqueue(new MockResponse().setBody(String.format(TASK, 1)));
        NormalTask task = open();
        RecordedRequest request = PhoneScreens.take(server);
        assertTrue(request.getPath().contains("getStudyTaskInfo2.do"));
        assertTrue(request.getBody().readUtf8().contains("taskId=71"));
        PhoneScreens.await(() -> "读课文".equals(task.txtTitle.getText().toString()));
        assertEquals("朗读第一课并写下感想", task.txtContent.getText().toString());
        Button answer = task.findViewById(R.id.title_finish2);
        assertEquals(View.VISIBLE, answer.getVisibility());
        assertEquals(task.getString(R.string.tag_answer), answer.getText().toString());

        task.answerEdit.setText("我读完了");
        // Typing alone switches the label from answer to finish; no request is sent.
        assertEquals(task.getString(R.string.tag_finish), answer.getText().toString());
        // Two replies are queued before the click, in call order: first for pushReply, then for
        // the reload that follows it. With only one queued, the reload would get no answer.
        server.enqueue(new MockResponse().setBody("{\"result\":2,\"msg\":\"\"}"));
        server.enqueue(new MockResponse().setBody(String.format(TASK, 2)));
        answer.performClick();
        request = PhoneScreens.take(server);
        String form = request.getBody().readUtf8();
        assertTrue(request.getPath().contains("pushReply.do"));
        // The form is URL-encoded as UTF-8, so the typed text is compared in its encoded form.
        assertTrue(form, form.contains("taskId=71") && form.contains("content=" + java.net.URLEncoder.encode("我读完了", "UTF-8")));

        // Once sent, the task is loaded again: now answered, it shows its analysis and no answer button.
        assertTrue(PhoneScreens.take(server).getPath().contains("getStudyTaskInfo2.do"));
        TextView analysis = task.findViewById(R.id.txt_analytical);
        // The analysis is matched by how its text ends, so any prefix the view puts before it does
        // not matter.
        PhoneScreens.await(() -> analysis.getText().toString().endsWith("注意停顿"));
        assertEquals(View.VISIBLE, analysis.getVisibility());
        assertEquals(View.GONE, answer.getVisibility());
        // After sending, TaskLauncher2's static pendingId holds the sent task's id.
        assertEquals("71", TaskLauncher2.pendingId);
    }

    @Test
    public void aRefusedTaskShowsTheServersWord() throws Exception {
        // When the first load comes back with result 0, its msg must appear as a toast.
        server.enqueue(new MockResponse().setBody("{\"result\":0,\"msg\":\"任务已删除\"}"));
        open();
        PhoneScreens.await(() -> "任务已删除".equals(ShadowToast.getTextOfLatestToast()));
    }
}
