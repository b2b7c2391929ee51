/*
 * Walks from CreateTaskActivity's kind picker into CreateTaskNormalActivity using the very intent
 * the picker recorded, so the lesson passed on is the one the picker received. The test fills the
 * title and content, steps through the screen's stages, then inspects the one push request. Its
 * query and URL-decoded form body are joined into one string, and JSON parameters are cut out of
 * it with param. Last, it checks that the screen goes back to LessonTaskActivity with CLEAR_TOP
 * and finishes.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.fenvolio.im.CloseScreens;
import com.fenvolio.im.R;
import com.fenvolio.im.frame.xhttp.bean.SubLessonBean;
import com.fenvolio.im.v2.ch.AccountServer;
import com.fenvolio.im.v2.ch.teacher.lesson.LessonTaskActivity;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URLDecoder;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A teacher creates and pushes a task (job 42): from the task kinds of a lesson, a text task is
 * written and pushed to the lesson's classes, each with a day to do it, and the lesson's tasks
 * come back.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateTaskNormalActivityTest {
    @Rule
    public final CloseScreens screens = new CloseScreens();

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = AccountServer.start();
        AccountServer.login("t1", 1, 5);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void aTextTaskIsPushedToTheLessonsClasses() throws Exception {
        SubLessonBean.SubLessonData.SubjectListData lesson = new Gson().fromJson("{\"subjectId\":2,"
                + "\"gradetId\":7,\"lessonId\":\"L2\",\"lessonName\":\"不等式\",\"classList\":["
                + "{\"classId\":\"c7\",\"className\":\"七年级一班\"},{\"classId\":\"c8\",\"className\":\"七年级二班\"}]}",
                SubLessonBean.SubLessonData.SubjectListData.class);
        CreateTaskActivity kinds = Robolectric.buildActivity(CreateTaskActivity.class,
                new Intent().putExtra("subjectListData", lesson)).setup().get();
        kinds.findViewById(R.id.btn_normal).performClick();
        // Robolectric records the started intent without launching it, so the next screen is built
        // from it by hand.
        Intent normal = shadowOf(kinds).getNextStartedActivity();

        CreateTaskNormalActivity screen = Robolectric.buildActivity(CreateTaskNormalActivity.class, normal).setup().get();
        // The first finish button stays hidden until both title and content hold text.
        assertEquals(View.GONE, screen.finishButtonFirst.getVisibility());
        screen.answerTitleEdit.setText("解不等式");
        screen.answerEdit.setText("课本第 12 页 1-5 题");
        assertEquals(View.VISIBLE, screen.finishButtonFirst.getVisibility());
        screen.finishButtonFirst.performClick();
        screen.findViewById(R.id.title_finish_2).performClick();
        assertEquals(View.VISIBLE, screen.infoSection.getVisibility());

        server.enqueue(new MockResponse().setBody("{\"result\":1,\"msg\":\"发布成功\"}"));
        screen.finishButtonThird.performClick();
        RecordedRequest request = server.takeRequest();
        // The form body is URL-encoded; decoding it makes the JSON in taskBody and classList
        // readable for contains and param.
        String form = URLDecoder.decode(request.getBody().readUtf8(), "UTF-8");
        String sent = AccountServer.sent(request) + form;
        assertTrue(sent, sent.contains("lessonId=L2") && sent.contains("type=3"));
        JSONObject body = new JSONObject(param(sent, "taskBody"));
        assertEquals("解不等式", body.getString("taskTitle"));
        assertEquals("课本第 12 页 1-5 题", body.getString("taskContent"));
        JSONArray classes = new JSONArray(param(sent, "classList"));
        assertEquals(2, classes.length());
        // classList keeps the lesson's class order, so index 1 is the second class, c8.
        assertEquals("c8", classes.getJSONObject(1).getString("classId"));
        // Timestamp.valueOf parses the "yyyy-mm-dd hh:mm:ss" form; each class must get exactly one
        // day, 24*60*60*1000 = 86,400,000 ms between start and end.
        long start = java.sql.Timestamp.valueOf(classes.getJSONObject(0).getString("startTime")).getTime();
        long end = java.sql.Timestamp.valueOf(classes.getJSONObject(0).getString("endTime")).getTime();
        assertEquals(24 * 60 * 60 * 1000L, end - start);

        Intent back = AccountServer.awaitStarted(LessonTaskActivity.class);
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(screen.isFinishing());
    }

    /** A parameter's value in a decoded query or form. */
    private static String param(String sent, String name) {
        // start is the index just past "name="; if the name is absent, indexOf gives -1 and start
        // becomes name.length(), so only names known to be sent may be asked for.
        int start = sent.indexOf(name + "=") + name.length() + 1;
        int end = sent.indexOf('&', start);
        // A '&' ends the value only when letters and '=' follow it, so a '&' inside a JSON value
        // is skipped: in "taskBody={"x":"a&b"}&classList=[..]" the search passes "&b" and stops at
        // "&classList=". (?s) lets '.' match line breaks in the rest of the string.
        while (end > 0 && !sent.substring(end + 1).matches("(?s)^[A-Za-z]+=.*")) {
            end = sent.indexOf('&', end + 1);
        }
        // With no later parameter the value runs to the end of the string, trimmed.
        return end < 0 ? sent.substring(start).trim() : sent.substring(start, end);
    }
}
