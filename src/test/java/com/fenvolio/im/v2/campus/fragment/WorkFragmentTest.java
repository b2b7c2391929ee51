package com.fenvolio.im.v2.campus.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.fenvolio.im.CloseScreens;
import com.fenvolio.im.R;
import com.fenvolio.im.frame.main.StudentGroupActivity;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.v2.PhoneScreens;
import com.fenvolio.im.v2.campus.activity.TopicListActivity2;
import com.fenvolio.im.v2.campus.bean.CourseBean;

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
 * The homework tab of the student's phone home (job 16): the school's subjects with the unfinished
 * count, a subject opening its topics.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkFragmentTest {

    @Rule
    public final CloseScreens screens = new CloseScreens();
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = PhoneScreens.startServer();
        PhoneScreens.login("s1", 3, 5);
        PreferenceUtils.putString(RuntimeEnvironment.getApplication(), "schoolName", "第一中学");
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().contains("getWorkInfo.do")) {
                    return new MockResponse().setBody("{\"result\":1,\"data\":{\"classTypeList\":[{\"classType\":0,"
                            + "\"subjectList\":[{\"subjectId\":2,\"subjectName\":\"数学\",\"unfinishedNum\":120},"
                            + "{\"subjectId\":3,\"subjectName\":\"英语\",\"unfinishedNum\":0}]}]}}");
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
    public void theSchoolsSubjectsShowTheUnfinishedCountAndOpenTheirTopics() throws Exception {
        StudentGroupActivity home = Robolectric.buildActivity(StudentGroupActivity.class).setup().get();
        WorkFragment work = (WorkFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof WorkFragment).findFirst().get();
        PhoneScreens.await(() -> work.courses.size() == 2);
        // The list's header holds the subjects and the count of unfinished homework.
        TextView unfinished = work.listView.findViewById(R.id.tv_unfinish_num);
        assertEquals("99+", unfinished.getText().toString());
        // The homework tab's dot tells of unfinished work.
        View badge = ((ViewGroup) home.findViewById(R.id.home_tab_bar)).getChildAt(0).findViewById(R.id.home_tab_badge);
        assertEquals(View.VISIBLE, badge.getVisibility());

        GridView subjects = work.listView.findViewById(R.id.study_grid_view);
        assertEquals(2, subjects.getAdapter().getCount());
        subjects.performItemClick(null, 0, 0);
        Intent topics = shadowOf(home).getNextStartedActivity();
        assertEquals(TopicListActivity2.class.getName(), topics.getComponent().getClassName());
        assertEquals("数学", ((CourseBean) topics.getSerializableExtra("subjectItem")).getSubjectName());
    }
}
