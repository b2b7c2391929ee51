/*
 * Checks the homework tab inside StudentGroupActivity against a mock server that answers by path,
 * with student s1 logged in and a gateway token stored. getWorkInfo.do gives one page per subject,
 * and tasks/status/count gives the selected subject's counts. The counts' rows open
 * TopicTaskListActivity or MarkTaskListActivity with the subject id and a job type. When every
 * answer is refused, no subject is loaded, and the same rows start nothing.
 */
package com.fenvolio.im.v2.campus.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.fenvolio.im.CloseScreens;
import com.fenvolio.im.R;
import com.fenvolio.im.frame.main.StudentGroupActivity;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.mvp.correcttask.activity.MarkTaskListActivity;
import com.fenvolio.im.v2.PhoneScreens;
import com.fenvolio.im.v2.campus.activity.TopicTaskListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The homework tab of the student's phone home (jobs 16 and 44): a page per subject of the school,
 * the counts of the selected subject's tasks, and its waiting, not-started and marking lists.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkNewFragmentTest {

    @Rule
    public final CloseScreens screens = new CloseScreens();
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = PhoneScreens.startServer();
        PhoneScreens.login("s1", 3, 5);
        // the gateway's token, which the task counts are asked with
        PreferenceUtils.putString(RuntimeEnvironment.getApplication(), "access_token", "t1");
        // The deadline is an hour (3,600,000 ms) past now, so the stored token counts as unexpired
        // for the test.
        PreferenceUtils.putLong(RuntimeEnvironment.getApplication(), "access_token_deadline",
                System.currentTimeMillis() + 3600000L);
        // Subjects 2 (120 unfinished) and 3 (0 unfinished) sit under class type 0. The counts are
        // 4 to be completed, 1 not begun and 2 to mark. Every other request gets result 0.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().contains("getWorkInfo.do")) {
                    return new MockResponse().setBody("{\"result\":1,\"data\":{\"classTypeList\":[{\"classType\":0,"
                            + "\"subjectList\":[{\"subjectId\":2,\"subjectName\":\"数学\",\"unfinishedNum\":120},"
                            + "{\"subjectId\":3,\"subjectName\":\"英语\",\"unfinishedNum\":0}]}]}}");
                }
                if (request.getPath().contains("tasks/status/count")) {
                    return new MockResponse().setBody("{\"result\":1,\"data\":{\"beCompletedCount\":4,"
                            + "\"notBeginCount\":1,\"beMarkCount\":2}}");
                }
                return new MockResponse().setBody("{\"result\":0,\"msg\":\"\"}");
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void eachSubjectHasAPageAndItsCountsOpenTheirLists() throws Exception {
        StudentGroupActivity home = Robolectric.buildActivity(StudentGroupActivity.class).setup().get();
        WorkNewFragment work = (WorkNewFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof WorkNewFragment).findFirst().get();
        // The pager's adapter may appear before its pages are filled, so the wait needs both
        // conditions.
        PhoneScreens.await(() -> work.viewPager.getAdapter() != null && work.viewPager.getAdapter().getCount() == 2);
        assertEquals("数学", work.viewPager.getAdapter().getPageTitle(0).toString());
        // The waiting count shows beCompletedCount, 4.
        PhoneScreens.await(() -> "4".equals(work.waitCountText.getText().toString()));

        work.rootView2.findViewById(R.id.lin_wait).performClick();
        Intent waiting = shadowOf(home).getNextStartedActivity();
        assertEquals(TopicTaskListActivity.class.getName(), waiting.getComponent().getClassName());
        assertEquals(2, waiting.getIntExtra("subjectId", 0));
        // The waiting row passes job type 2 along with subject 2, the first and selected subject.
        assertEquals(2, waiting.getIntExtra("jobType", 0));
        work.rootView2.findViewById(R.id.lin_correct).performClick();
        Intent marking = shadowOf(home).getNextStartedActivity();
        assertEquals(MarkTaskListActivity.class.getName(), marking.getComponent().getClassName());
        // The marking row opens a different screen with job type 3.
        assertEquals(3, marking.getIntExtra("jobType", 0));
    }

    @Test
    public void theCountsDoNothingWhileNoSubjectIsLoaded() throws Exception {
        // Every request, including getWorkInfo.do, is refused here.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody("{\"result\":0,\"msg\":\"\"}");
            }
        });
        StudentGroupActivity home = Robolectric.buildActivity(StudentGroupActivity.class).setup().get();
        WorkNewFragment work = (WorkNewFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof WorkNewFragment).findFirst().get();
        // Waits for a first request to reach the server, so the clicks below come after the screen
        // has asked and been refused.
        PhoneScreens.take(server);

        work.rootView2.findViewById(R.id.lin_wait).performClick();
        work.rootView2.findViewById(R.id.lin_no_start).performClick();
        work.rootView2.findViewById(R.id.lin_correct).performClick();
        // No row click started a screen, so getNextStartedActivity finds nothing.
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }
}
