/*
 * Checks the study-statistics screen under Robolectric against the phone test server. The first
 * test queues an answer that offers school study only and builds the screen. It then checks the
 * getSubjectStat.do request, waits for the after-school button to hide, and follows the school
 * button to the child study page. The second test sends a refusal and waits for the server's
 * message as a toast.
 */
package com.fenvolio.im.v2.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.fenvolio.im.CloseScreens;
import com.fenvolio.im.R;
import com.fenvolio.im.v2.PhoneScreens;
import com.fenvolio.im.v2.ch.parent.ChildStudyInfo;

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

/** My study statistics (job 48): the kinds of study the server has figures for, each opening its page. */
@RunWith(RobolectricTestRunner.class)
public class StudyStatisticsActivityTest {

    @Rule
    public final CloseScreens screens = new CloseScreens();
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

    @Test
    public void onlyTheStudyKindsWithFiguresAreOfferedAndOpenForTheUser() throws Exception {
        // hasSchoolLearn 1 and hasAfterschoolClass 0 should leave only the school button visible.
        server.enqueue(new MockResponse().setBody("{\"result\":1,\"data\":{\"hasSchoolLearn\":1,\"hasAfterschoolClass\":0}}"));
        StudyStatisticsActivity screen = Robolectric.buildActivity(StudyStatisticsActivity.class).setup().get();
        RecordedRequest request = PhoneScreens.take(server);
        assertTrue(request.getPath().contains("getSubjectStat.do"));
        assertTrue(request.getBody().readUtf8().contains("jid=s1"));
        View school = screen.findViewById(R.id.btn_school_study);
        View afterSchool = screen.findViewById(R.id.btn_outsch_study);
        // The after-school button is hidden only once the answer is applied, so waiting on it
        // orders the later checks after the answer.
        PhoneScreens.await(() -> afterSchool.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, school.getVisibility());

        school.performClick();
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChildStudyInfo.class.getName(), page.getComponent().getClassName());
        // schoolType 1 marks school study, and jid carries the logged-in user to the page.
        assertEquals(1, page.getIntExtra("schoolType", 0));
        assertEquals("s1", page.getStringExtra("jid"));
    }

    @Test
    public void aRefusalShowsTheServersWord() throws Exception {
        // With result 0, the msg text is expected as a toast.
        server.enqueue(new MockResponse().setBody("{\"result\":0,\"msg\":\"暂无统计\"}"));
        Robolectric.buildActivity(StudyStatisticsActivity.class).setup();
        PhoneScreens.await(() -> "暂无统计".equals(ShadowToast.getTextOfLatestToast()));
    }
}
