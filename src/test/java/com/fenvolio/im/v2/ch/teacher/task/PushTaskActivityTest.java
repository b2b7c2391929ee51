package com.fenvolio.im.v2.ch.teacher.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.xhttp.bean.SubLessonBean;
import com.fenvolio.im.v2.ch.AccountServer;
import com.fenvolio.im.v2.ch.teacher.lesson.LessonTaskActivity;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Push a paper task (job 42), as the paper page hands it on: the task needs a name, and a score
 * of the teacher's own is a whole or half number; the paper then goes to the lesson's classes.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTaskActivityTest {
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
    public void aPaperNeedsANameAndAHalfPointScoreAndIsPushed() throws Exception {
        AccountServer.answer(server, "pushTask.do", "{\"result\":1,\"msg\":\"发布成功\"}");
        SubLessonBean.SubLessonData.SubjectListData lesson = new Gson().fromJson("{\"subjectId\":2,"
                + "\"gradetId\":7,\"lessonId\":\"L2\",\"classList\":[{\"classId\":\"c7\",\"className\":\"七年级一班\"}]}",
                SubLessonBean.SubLessonData.SubjectListData.class);
        PushTaskActivity screen = Robolectric.buildActivity(PushTaskActivity.class, new Intent()
                .putExtra("subjectListData", lesson).putExtra("id", "P5").putExtra("getGradetId", 7)
                .putExtra("getSubjectId", 2).putExtra("type", 2)).setup().get();

        screen.finishButton.performClick();
        assertEquals(app.getString(R.string.error_task_name), ShadowToast.getTextOfLatestToast());
        screen.nameEdit.setText("第二单元测验");
        screen.timeEdit.setText("45");
        screen.findViewById(R.id.check_self).performClick();
        screen.scoreEdit.setText("2.3");
        screen.finishButton.performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains(".5"));

        screen.scoreEdit.setText("2.5");
        screen.finishButton.performClick();
        // the first paper sent is the one with the half-point score: the other score sent nothing
        RecordedRequest request;
        do {
            request = server.takeRequest();
        } while (!request.getPath().contains("pushTask.do"));
        String sent = AccountServer.sent(request);
        assertTrue(sent, sent.contains("type=2") && sent.contains("pagerId=P5") && sent.contains("pagerTitle=第二单元测验")
                && sent.contains("pagerTime=45") && sent.contains("scoreOption=1") && sent.contains("userDefinedScore=2.5")
                && sent.contains("\"classId\":\"c7\""));
        AccountServer.awaitStarted(LessonTaskActivity.class);
        assertTrue(screen.isFinishing());
    }
}
