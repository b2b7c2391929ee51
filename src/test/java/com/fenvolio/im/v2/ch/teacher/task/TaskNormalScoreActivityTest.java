/*
 * Three scenarios run TaskNormalScoreActivity against replies set up with AccountServer.answer,
 * keyed by text found in the request. Each test starts the screen for class c7 and waits for
 * teacherClassBean to be set. It then reads the texts and visibilities the statistics drive.
 * Picking the second class from the class list reloads the statistics for c8 and retitles the
 * screen. Together they cover a partly finished scored task, a finished text task with a class
 * where nobody has started, and a class whose answers are all still in process.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.fenvolio.im.CloseScreens;
import com.fenvolio.im.R;
import com.fenvolio.im.v2.ch.AccountServer;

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
 * Task statistics (job 43), opened as a scored task opens them (type 6, its first joined class):
 * the class's completion, shares and score bands, and another class chosen from the title.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskNormalScoreActivityTest {
    @Rule
    public final CloseScreens screens = new CloseScreens();

    private MockWebServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = AccountServer.start();
        app = RuntimeEnvironment.getApplication();
        AccountServer.login("t1", 1, 5);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void aClassesCompletionAndScoresShowAndAnotherClassCanBeChosen() throws Exception {
        // The c8 statistics reply is keyed by classId=c8 and listed ahead of the general
        // statistics key, which a request for c8 statistics would also contain.
        AccountServer.answer(server,
                "getClassListByTask.do", "{\"result\":1,\"msg\":\"\",\"data\":{\"classList\":["
                        + "{\"classId\":\"c7\",\"className\":\"七年级一班\"},{\"classId\":\"c8\",\"className\":\"七年级二班\"}]}}",
                "classId=c8", "{\"result\":1,\"msg\":\"\",\"data\":{\"classList\":[{\"classId\":\"c8\","
                        + "\"className\":\"七年级二班\",\"finishedNum\":0,\"noFinishedNum\":0}]}}",
                "getTaskStatistics2.do", "{\"result\":1,\"msg\":\"\",\"data\":{\"classList\":[{\"classId\":\"c7\","
                        + "\"className\":\"七年级一班\",\"classAverage\":\"86.5\",\"finishedNum\":3,\"inProcessNum\":1,"
                        + "\"noFinishedNum\":6,\"scoreANum\":2,\"scoreBNum\":1}]}}");
        TaskNormalScoreActivity screen = Robolectric.buildActivity(TaskNormalScoreActivity.class, new Intent()
                .putExtra("classId", "c7").putExtra("taskType", 6).putExtra("taskId", "k1")).setup().get();
        // teacherClassBean is set once the statistics have loaded; reading views earlier would see
        // the empty layout.
        AccountServer.await(() -> screen.teacherClassBean != null);
        RecordedRequest request;
        // Skips the class-list request to reach the statistics request for the starting class.
        do {
            request = server.takeRequest();
        } while (!request.getPath().contains("getTaskStatistics2.do"));
        String sent = AccountServer.sent(request);
        assertTrue(sent, sent.contains("taskId=k1") && sent.contains("classId=c7"));

        assertEquals("七年级一班", ((android.widget.TextView) screen.findViewById(R.id.title_text)).getText().toString());
        assertEquals("86.5", ((android.widget.TextView) screen.findViewById(R.id.tex_class_average)).getText().toString());
        // 3 finished, 1 in process and 6 unfinished make 10 in all: finished shows 3/10 = 30%, and
        // unfinished shows 70%, the rest after the finished share, while its head count stays at
        // the 6 unfinished.
        assertEquals(app.getString(R.string.tag_txt_finish) + "30%(3人)", screen.finishText.getText().toString());
        assertEquals(app.getString(R.string.tag_txt_unfinish) + "70%(6人)", screen.unfinishText.getText().toString());
        assertEquals("已提交处理中(1人)", screen.dealText.getText().toString());
        // The A-band line shows scoreANum, 2, followed by the people unit.
        assertEquals("2人", screen.lineTxtA.getText().toString());
        assertEquals(View.VISIBLE, screen.classTagArrow.getVisibility());

        screen.findViewById(R.id.title_bt_view).performClick();
        assertEquals(View.VISIBLE, screen.scoreClassView.getVisibility());
        android.widget.ListView classes = (android.widget.ListView) screen.findViewById(R.id.score_class_list);
        // Position 1 is the second class, c8; a null view is enough for the list's item listener.
        classes.performItemClick(null, 1, 1);
        // The c8 reply has nobody finished or unfinished, so the empty-class view shows; the pick
        // also closes the class list and retitles the screen.
        AccountServer.await(() -> screen.emptyClassView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.scoreClassView.getVisibility());
        assertEquals("七年级二班", ((android.widget.TextView) screen.findViewById(R.id.title_text)).getText().toString());
    }

    @Test
    public void aFinishedTextTaskShowsOnlyItsEndAndAClassWhereNobodyStartedSaysSo() throws Exception {
        AccountServer.answer(server,
                "getClassListByTask.do", "{\"result\":1,\"msg\":\"\",\"data\":{\"classList\":["
                        + "{\"classId\":\"c7\",\"className\":\"七年级一班\"},{\"classId\":\"c8\",\"className\":\"七年级二班\"}]}}",
                "classId=c8", "{\"result\":1,\"msg\":\"\",\"data\":{\"classList\":[{\"classId\":\"c8\","
                        + "\"className\":\"七年级二班\",\"finishedNum\":0,\"inProcessNum\":0,\"noFinishedNum\":30}]}}",
                "getTaskStatistics2.do", "{\"result\":1,\"msg\":\"\",\"data\":{\"classList\":[{\"classId\":\"c7\","
                        + "\"className\":\"七年级一班\",\"isFinished\":1,\"finishedNum\":40,\"noFinishedNum\":0}]}}");
        TaskNormalScoreActivity screen = Robolectric.buildActivity(TaskNormalScoreActivity.class, new Intent()
                .putExtra("classId", "c7").putExtra("taskType", 1).putExtra("taskId", "k2")).setup().get();
        AccountServer.await(() -> screen.teacherClassBean != null);
        // isFinished 1 with all 40 finished: finishView replaces the scroll view, and the remind
        // icon is hidden.
        assertEquals(View.VISIBLE, screen.finishView.getVisibility());
        assertEquals(View.GONE, screen.scrollView.getVisibility());
        assertEquals(View.GONE, screen.remindIcon.getVisibility());
        assertEquals(View.GONE, screen.allUnfinishView.getVisibility());

        ((android.widget.ListView) screen.findViewById(R.id.score_class_list)).performItemClick(null, 1, 1);
        AccountServer.await(() -> "七年级二班".equals(((android.widget.TextView) screen.findViewById(R.id.title_text))
                .getText().toString()));
        // c8 has 30 unfinished and none finished or in process, so the all-unfinished view shows,
        // and the scroll view and remind icon come back.
        assertEquals(View.VISIBLE, screen.allUnfinishView.getVisibility());
        assertEquals(View.GONE, screen.finishView.getVisibility());
        assertEquals(View.VISIBLE, screen.scrollView.getVisibility());
        assertEquals(View.VISIBLE, screen.remindIcon.getVisibility());
    }

    @Test
    public void aClassWhoseAnswersAreAllStillInProcessShowsItsStatistics() throws Exception {
        AccountServer.answer(server,
                "getClassListByTask.do", "{\"result\":1,\"msg\":\"\",\"data\":{\"classList\":["
                        + "{\"classId\":\"c7\",\"className\":\"七年级一班\"}]}}",
                "getTaskStatistics2.do", "{\"result\":1,\"msg\":\"\",\"data\":{\"classList\":[{\"classId\":\"c7\","
                        + "\"className\":\"七年级一班\",\"finishedNum\":0,\"inProcessNum\":5,\"noFinishedNum\":0}]}}");
        TaskNormalScoreActivity screen = Robolectric.buildActivity(TaskNormalScoreActivity.class, new Intent()
                .putExtra("classId", "c7").putExtra("taskType", 6).putExtra("taskId", "k3")).setup().get();
        AccountServer.await(() -> screen.teacherClassBean != null);
        // Five answers in process and none finished or unfinished still count as statistics, not
        // as an empty class.
        assertEquals(View.GONE, screen.emptyClassView.getVisibility());
        assertEquals(View.VISIBLE, screen.scrollView.getVisibility());
        assertEquals("已提交处理中(5人)", screen.dealText.getText().toString());
    }
}
