package com.fenvolio.im.v2.ch.teacher.lesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.xhttp.bean.SubLessonBean;
import com.fenvolio.im.v2.ch.AccountServer;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * Share a lesson (job 41): the lesson's share scope is marked, and a scope chosen is sent and
 * read back.
 */
@RunWith(RobolectricTestRunner.class)
public class LessonShareActivityTest {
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

    private static int background(Button button) {
        return shadowOf(button.getBackground()).getCreatedFromResId();
    }

    @Test
    public void theScopeChosenIsSentAndMarked() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"result\":1,\"msg\":\"\",\"data\":{\"shareType\":3}}"));
        SubLessonBean.SubLessonData.SubjectListData lesson = new Gson().fromJson("{\"subjectId\":2,"
                + "\"gradetId\":7,\"lessonId\":\"L2\"}", SubLessonBean.SubLessonData.SubjectListData.class);
        LessonShareActivity screen = Robolectric.buildActivity(LessonShareActivity.class,
                new Intent().putExtra("subjectListData", lesson)).setup().get();
        AccountServer.await(() -> screen.mineButton.getBackground() != null
                && background(screen.mineButton) == R.drawable.br_shape_round_gray_c1);
        assertEquals(R.drawable.br_shape_round_gray_l3, background(screen.schoolButton));
        String asked = AccountServer.sent(server.takeRequest());
        assertTrue(asked, asked.contains("getLessonState.do") && asked.contains("lessonId=L2"));

        server.enqueue(new MockResponse().setBody("{\"result\":1,\"msg\":\"\"}"));
        server.enqueue(new MockResponse().setBody("{\"result\":1,\"msg\":\"\",\"data\":{\"shareType\":2}}"));
        screen.schoolButton.performClick();
        String shared = AccountServer.sent(server.takeRequest());
        assertTrue(shared, shared.contains("shareLesson.do") && shared.contains("shareType=2") && shared.contains("L2"));
        AccountServer.await(() -> background(screen.schoolButton) == R.drawable.br_shape_round_gray_c1);
        assertEquals(R.drawable.br_shape_round_gray_l3, background(screen.mineButton));
    }
}
