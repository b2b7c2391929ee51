/*
 * Tests the tablet study statistics screen against a MockWebServer that fakes the subject-tab,
 * school-study and self-study endpoints. Volatile fields choose whether the school tab exists, the
 * rows of the week table, and whether the first week is marked empty. Every school-study form is
 * recorded, so the tests can check what was asked for and how many requests were made. The tests
 * wait for the chosen tab's fragment and its week strip or table. Then they tap a week or the
 * month tab and check that the table or figure of the old period is cleared.
 */
package com.fenvolio.im.v3.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvolio.im.CloseScreens;
import com.fenvolio.im.R;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.v3.SchoolServer;
import com.fenvolio.im.v3.statistics.page.SchoolStudyFragment;
import com.fenvolio.im.v3.statistics.page.SelfStudyFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Study statistics on the tablet (jobs 45 and 48): the tabs the student's classes have, and the
 * weeks of school study the first of them is answered with.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class TabletStatisticsTest {

    @Rule
    public final CloseScreens screens = new CloseScreens();

    private final Application app = RuntimeEnvironment.getApplication();
    private MockWebServer server;
    private ActivityController<StatisticsActivity> controller;
    /**
     * Bodies of every getChildStudyState.do request, in order. The dispatcher thread adds to this
     * list, so reads take the same lock.
     */
    private final List<String> forms = new ArrayList<>();
    /**
     * JSON array used as stateInfoList. Each element becomes one row of the week table. The
     * default empty array gives no rows.
     */
    private volatile String weekRows = "[]";
    /**
     * The isEmpty value of the first week in the school-study answer: 0 unless a test sets 1.
     */
    private volatile int firstWeekEmpty;
    /**
     * Makes the subject-stat answer report no school learning, so the self-study tab is the one
     * shown.
     */
    private volatile boolean selfOnly;

    @Before
    public void setUp() throws Exception {
        server = SchoolServer.start(app);
        SchoolServer.login(app, "3001");
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.contains("getSubjectStat.do")) {
                    // After-school classes are always reported as absent. That is why outSchoolBtn
                    // is expected to be gone.
                    return new MockResponse().setBody("{\"result\":1,\"data\":{\"hasSchoolLearn\":" + (selfOnly ? 0 : 1) + ","
                            + "\"hasAfterschoolClass\":0}}");
                }
                if (path.contains("getChildStudySelfState.do")) {
                    // Value 1 is 5, value 2 is -1, and values 3 to 22 are 0. The first of the two
                    // weeks is always marked empty in this answer.
                    StringBuilder values = new StringBuilder("{\"id\":2,\"intValue\":-1}");
                    for (int id = 3; id <= 22; id++) {
                        values.append(",{\"id\":").append(id).append(",\"intValue\":0}");
                    }
                    return new MockResponse().setBody("{\"result\":1,\"data\":{\"dateStrList\":["
                            + "{\"dateStr1\":\"12.01\",\"dateStr2\":\"12.07\",\"tag\":\"w1\",\"isEmpty\":1},"
                            + "{\"dateStr1\":\"12.08\",\"dateStr2\":\"12.14\",\"tag\":\"w2\"}],"
                            + "\"valueInfoList\":[{\"id\":1,\"intValue\":5}," + values + "]}}");
                }
                if (path.contains("getChildStudyState.do")) {
                    String form = request.getBody().readUtf8();
                    synchronized (forms) {
                        forms.add(form);
                    }
                    // Month requests (dateType=2) get no dates and no rows. The table must end up
                    // empty after switching to the month.
                    if (form.contains("dateType=2")) {
                        // The month has no dates at all.
                        return new MockResponse().setBody("{\"result\":1,\"data\":{\"dateStrList\":[],"
                                + "\"stateInfoList\":[]}}");
                    }
                    // Week requests get two weeks. The first week's empty mark comes from
                    // firstWeekEmpty, and the rows come from weekRows.
                    return new MockResponse().setBody("{\"result\":1,\"data\":{\"dateStrList\":["
                            + "{\"dateStr1\":\"12.01\",\"dateStr2\":\"12.07\",\"tag\":\"w1\",\"isEmpty\":" + firstWeekEmpty + "},"
                            + "{\"dateStr1\":\"12.08\",\"dateStr2\":\"12.14\",\"tag\":\"w2\"}],"
                            + "\"stateInfoList\":" + weekRows + "}}");
                }
                return new MockResponse().setBody("{\"result\":0,\"msg\":\"\"}");
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.shutdown();
    }

    @Test
    public void theSchoolTabIsChosenAndShowsTheWeeksOfItsSchoolStudy() throws Exception {
        controller = Robolectric.buildActivity(StatisticsActivity.class).setup();
        StatisticsActivity statistics = controller.get();

        SchoolServer.await(() -> {
            synchronized (forms) {
                return !forms.isEmpty();
            }
        });
        // With school learning reported and after-school classes not, the school and self-study
        // tabs show and the after-school tab does not.
        assertEquals(View.VISIBLE, statistics.findViewById(R.id.schoolBtn).getVisibility());
        assertEquals(View.GONE, statistics.findViewById(R.id.outSchoolBtn).getVisibility());
        assertEquals(View.VISIBLE, statistics.findViewById(R.id.studySelfBtn).getVisibility());
        SchoolStudyFragment[] school = new SchoolStudyFragment[1];
        // Every added fragment is scanned and the last SchoolStudyFragment found is kept.
        for (Fragment fragment : statistics.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SchoolStudyFragment && fragment.isAdded()) {
                school[0] = (SchoolStudyFragment) fragment;
            }
        }
        assertNotNull(school[0]);
        // The answer's weeks make the date strip; a week without study says so.
        SchoolServer.await(() -> {
            RecyclerView weeks = school[0].getView().findViewById(R.id.id_recyclerview);
            // The two dates in the answer become two items of the week strip.
            return weeks.getAdapter() != null && weeks.getAdapter().getItemCount() == 2;
        });

        String form;
        synchronized (forms) {
            form = forms.get(0);
        }
        // The school study of this week.
        assertTrue(form, form.contains("childJid=3001") && form.contains("schoolType=1") && form.contains("dateType=1"));
    }

    /** Opens the statistics and gives the school study tab once its table shows a row. */
    private SchoolStudyFragment openSchoolStudyWithARow() throws Exception {
        controller = Robolectric.buildActivity(StatisticsActivity.class).setup();
        StatisticsActivity statistics = controller.get();
        SchoolStudyFragment[] school = new SchoolStudyFragment[1];
        SchoolServer.await(() -> {
            for (Fragment fragment : statistics.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof SchoolStudyFragment && fragment.isAdded()) {
                    school[0] = (SchoolStudyFragment) fragment;
                }
            }
            return school[0] != null && school[0].getView() != null
                    && ((ListView) school[0].getView().findViewById(R.id.list_view)).getCount() == 1;
        });
        return school[0];
    }

    @Test
    public void aWeekMarkedEmptyTappedAfterAWeekWithStudyLeavesNoRowOfThatWeek() throws Exception {
        weekRows = "[{\"valueInfoList\":[{\"id\":2,\"strValue\":\"Chinese\"},{\"id\":3,\"intValue\":4},"
                + "{\"id\":12,\"intValue\":0},{\"id\":14,\"intValue\":0},{\"id\":17,\"intValue\":0}]}]";
        firstWeekEmpty = 1;
        SchoolStudyFragment school = openSchoolStudyWithARow();

        // The first week, which the server marks as without study, is tapped.
        RecyclerView weeks = school.getView().findViewById(R.id.id_recyclerview);
        // The holder is created and bound by hand at position 0, so the tap reaches the real click
        // handler of the first week without laying out the strip.
        RecyclerView.ViewHolder first = weeks.getAdapter().createViewHolder(weeks, 0);
        weeks.getAdapter().bindViewHolder(first, 0);
        first.itemView.findViewById(R.id.date_txt_1).performClick();
        SchoolServer.await(() -> true);
        // The first week is marked empty, so tapping it must leave no row from the week shown
        // before.
        assertEquals(0, ((ListView) school.getView().findViewById(R.id.list_view)).getCount());
    }

    @Test
    public void aSelfStudyWeekMarkedEmptyTappedAfterAWeekWithStudyLeavesNoFigureOfThatWeek() throws Exception {
        // Without school learning, the statistics open on the self-study tab. The self-study
        // answer always marks its first week empty.
        selfOnly = true;
        controller = Robolectric.buildActivity(StatisticsActivity.class).setup();
        StatisticsActivity statistics = controller.get();
        SelfStudyFragment[] self = new SelfStudyFragment[1];
        SchoolServer.await(() -> {
            for (Fragment fragment : statistics.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof SelfStudyFragment && fragment.isAdded()) {
                    self[0] = (SelfStudyFragment) fragment;
                }
            }
            return self[0] != null && self[0].getView() != null
                    && self[0].getView().findViewById(R.id.content_view).getVisibility() == View.VISIBLE;
        });

        RecyclerView weeks = self[0].getView().findViewById(R.id.id_recyclerview);
        RecyclerView.ViewHolder first = weeks.getAdapter().createViewHolder(weeks, 0);
        weeks.getAdapter().bindViewHolder(first, 0);
        first.itemView.findViewById(R.id.date_txt_1).performClick();
        SchoolServer.await(() -> true);
        // Tapping the empty first week must hide the figures rather than keep the previous week's.
        assertEquals(View.GONE, self[0].getView().findViewById(R.id.content_view).getVisibility());
    }

    @Test
    public void aMonthWithoutDatesLeavesNoRowOfTheWeekInTheTable() throws Exception {
        weekRows = "[{\"valueInfoList\":[{\"id\":2,\"strValue\":\"Chinese\"},{\"id\":3,\"intValue\":4},"
                + "{\"id\":12,\"intValue\":0},{\"id\":14,\"intValue\":0},{\"id\":17,\"intValue\":0}]}]";
        SchoolStudyFragment school = openSchoolStudyWithARow();

        // The month tab is answered without dates: the week's row must not stay in the table.
        school.getView().findViewById(R.id.txt_moon).performClick();
        SchoolServer.await(() -> {
            synchronized (forms) {
                // A second recorded form is the month request, which receives no dates.
                return forms.size() == 2;
            }
        });
        // The table is checked only after the loading indicator has gone, so the month answer has
        // been applied.
        SchoolServer.await(() -> !LoadingProgressHelper.isLoadingActivity(controller.get()));
        // The row of the earlier week must be gone once the month answers with nothing.
        assertEquals(0, ((ListView) school.getView().findViewById(R.id.list_view)).getCount());
    }
}
