/*
 * Checks a teacher's lesson planning screens with Robolectric against the shared account mock
 * server; each test first pairs endpoint names with canned JSON replies. The first test follows
 * the home's timetable entry into the lessons grid and confirms that the lesson request carried
 * the first subject's subject and grade. It then clicks cards to see which screen each one starts.
 * The two score tests open their screens directly with a subject built by Gson, and check that
 * with an empty classList the ranking list still shows the one ranked user.
 */
package com.fenvolio.im.v2.ch.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.fenvolio.im.CloseScreens;
import com.fenvolio.im.R;
import com.fenvolio.im.frame.main.TeacherGroupActivity;
import com.fenvolio.im.frame.xhttp.bean.SubLessonBean;
import com.fenvolio.im.v2.ch.AccountServer;
import com.fenvolio.im.v2.ch.teacher.lesson.LessonCreateActivity;
import com.fenvolio.im.v2.ch.teacher.lesson.LessonScoreActivity;
import com.fenvolio.im.v2.ch.teacher.lesson.LessonTaskActivity;
import com.fenvolio.im.v2.fragment.TestViews;
import com.google.gson.Gson;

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
 * A teacher plans lessons (job 41): the home's timetable entry opens the lessons of the teacher's
 * first subject, a card after the "add" card opens that lesson's tasks, the "add" card a new one.
 */
@RunWith(RobolectricTestRunner.class)
public class LessonActivityTest {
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
    public void theTimetableOpensTheSubjectsLessonsAndALessonsTasks() throws Exception {
        // Endpoint names alternate with their replies; the subject has id 2 and gradetId 7, and
        // the lesson page holds two lessons.
        AccountServer.answer(server,
                "getTeacherSubjectList.do", "{\"result\":1,\"msg\":\"\",\"data\":{\"subjectList\":"
                        + "[{\"subjectId\":2,\"gradetId\":7,\"classList\":[]}]}}",
                "getLessonList.do", "{\"result\":2,\"msg\":\"\",\"data\":{\"pageNum\":1,\"lessonList\":["
                        + "{\"lessonId\":\"L1\",\"lessonName\":\"一元一次方程\"},{\"lessonId\":\"L2\",\"lessonName\":\"不等式\"}]}}");
        TeacherGroupActivity home = Robolectric.buildActivity(TeacherGroupActivity.class).setup().get();
        AccountServer.await(() -> home.findViewById(R.id.view_lesson) != null);
        home.findViewById(R.id.view_lesson).performClick();
        // The timetable entry passes the subject list as the serializable lessondata extra, and
        // its gradetId of 7 must survive the trip.
        Intent timetable = AccountServer.awaitStarted(LessonActivity.class);
        SubLessonBean.SubLessonData data = (SubLessonBean.SubLessonData) timetable.getSerializableExtra("lessondata");
        assertEquals(7, data.getSubjectList().get(0).getGradetId());

        // The lessons screen is built from the very intent the home started, so it works from the
        // same lessondata.
        LessonActivity lessons = Robolectric.buildActivity(LessonActivity.class, timetable).setup().get();
        // Three cards for two lessons: position 0 is the add card, followed by L1 and L2.
        AccountServer.await(() -> lessons.bookAdapter != null && lessons.bookAdapter.getCount() == 3);
        RecordedRequest request;
        // takeRequest blocks until the next recorded request arrives; earlier ones, such as the
        // subject list, are skipped until the lesson list call is reached.
        do {
            request = server.takeRequest();
        } while (!request.getPath().contains("getLessonList.do"));
        String sent = AccountServer.sent(request);
        // subjectId and gradeId come from the first subject (2 and 7), and pageNum 1 is the first
        // page; the whole sent text becomes the failure message.
        assertTrue(sent, sent.contains("subjectId=2") && sent.contains("gradeId=7") && sent.contains("pageNum=1"));
        assertTrue(TestViews.texts(lessons.bookAdapter.getView(2, null, lessons.gridView)).contains("不等式"));
        assertEquals(View.VISIBLE, lessons.noBookView.getVisibility());

        // Position 2, one past the add card and L1, sends L2 with its name as the subjectListData
        // extra.
        lessons.gridView.performItemClick(null, 2, 2);
        Intent tasks = shadowOf(lessons).getNextStartedActivity();
        assertEquals(LessonTaskActivity.class.getName(), tasks.getComponent().getClassName());
        SubLessonBean.SubLessonData.SubjectListData lesson =
                (SubLessonBean.SubLessonData.SubjectListData) tasks.getSerializableExtra("subjectListData");
        assertEquals("L2", lesson.getLessonId());
        assertEquals("不等式", lesson.getLessonName());

        // Position 0, the add card, starts the create screen instead of any lesson's tasks.
        lessons.gridView.performItemClick(null, 0, 0);
        assertEquals(LessonCreateActivity.class.getName(),
                shadowOf(lessons).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLessonsScoresShowTheRankingWhenNoClassIsListed() throws Exception {
        // classList is empty, so the single group's ranking is what the list must show.
        AccountServer.answer(server,
                "getLessonPointList.do", "{\"result\":1,\"msg\":\"\",\"data\":{\"classList\":[],"
                        + "\"rankInfoList\":[{\"groupName\":\"一组\",\"userRankList\":"
                        + "[{\"userName\":\"张三\",\"rankNum\":1,\"rankPoint\":\"98\"}]}]}}");
        // Gson builds the subject the screen expects in subjectListData, with lesson L2 so the
        // scores are that lesson's.
        Intent open = new Intent(app, LessonScoreActivity.class).putExtra("subjectListData", new Gson().fromJson(
                "{\"subjectId\":2,\"gradetId\":7,\"lessonId\":\"L2\"}", SubLessonBean.SubLessonData.SubjectListData.class));
        LessonScoreActivity scores = Robolectric.buildActivity(LessonScoreActivity.class, open).setup().get();
        ListView ranking = scores.findViewById(R.id.list_user);
        // One ranked user gives one row, and that row's view carries the user's name.
        AccountServer.await(() -> ranking.getAdapter() != null && ranking.getAdapter().getCount() == 1);
        assertTrue(TestViews.texts(ranking.getAdapter().getView(0, null, ranking)).contains("张三"));
    }

    @Test
    public void theSubjectsScoresShowTheRankingWhenNoClassIsListed() throws Exception {
        // The same empty classList, but for the whole subject: getPointList.do instead of the
        // lesson's endpoint, and no lessonId in the extra.
        AccountServer.answer(server,
                "getPointList.do", "{\"result\":1,\"msg\":\"\",\"data\":{\"classList\":[],"
                        + "\"rankInfoList\":[{\"groupNum\":0,\"userRankList\":"
                        + "[{\"userName\":\"李四\",\"rankNum\":1,\"rankPoint\":\"95\"}]}]}}");
        Intent open = new Intent(app, ScoreInfoActivity.class).putExtra("subjectListData", new Gson().fromJson(
                "{\"subjectId\":2,\"gradetId\":7}", SubLessonBean.SubLessonData.SubjectListData.class));
        ScoreInfoActivity scores = Robolectric.buildActivity(ScoreInfoActivity.class, open).setup().get();
        // The ranking list lives in the activity's classScoreFragment, so it is found through that
        // fragment's view.
        ListView ranking = scores.classScoreFragment.getView().findViewById(R.id.list_user);
        AccountServer.await(() -> ranking.getAdapter() != null && ranking.getAdapter().getCount() == 1);
        assertTrue(TestViews.texts(ranking.getAdapter().getView(0, null, ranking)).contains("李四"));
    }
}
