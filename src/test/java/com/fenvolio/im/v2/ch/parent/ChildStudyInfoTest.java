/*
 * Drives the parent's school-study screen against a mock server. One test goes from the parent
 * home page into the screen, checks the week request and that the newest week is chosen, then
 * switches to months. The other lets a slow answer for one week arrive after an empty week was
 * chosen, and checks that the empty state stays. form builds a one-subject answer that both tests
 * reuse, and take skips queued requests until one for a given path.
 */
package com.fenvolio.im.v2.ch.parent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.fenvolio.im.CloseScreens;
import com.fenvolio.im.R;
import com.fenvolio.im.frame.main.ParentGroupActivity;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.v2.ch.AccountServer;
import com.fenvolio.im.v2.fragment.TestViews;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A parent follows the child's study in school (job 45): the week's figures per subject with
 * the newest week chosen, then the months.
 */
@RunWith(RobolectricTestRunner.class)
public class ChildStudyInfoTest {
    @Rule
    public final CloseScreens screens = new CloseScreens();

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = AccountServer.start();
        AccountServer.login("p1", 6, 5);
        PreferenceUtils.putInt(RuntimeEnvironment.getApplication(), "app_mode", 0);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** One subject's row: its name, tasks done, and the figures the row draws (ids 2 to 22). */
    private static String form(String date, String subject) {
        // Id 2 carries the subject name and id 3 the text 4/5, both of which the row check looks
        // for.
        StringBuilder values = new StringBuilder("{\"id\":2,\"strValue\":\"" + subject + "\"},{\"id\":3,\"strValue\":\"4/5\"}");
        for (int id = 4; id <= 22; id++) {
            values.append(",{\"id\":").append(id).append(",\"intValue\":").append(id == 12 ? 0 : 1).append("}");
        }
        // Two dates: a fixed first one tagged w1 and the given one tagged w2, which ends the list
        // and so is the newest.
        return "{\"result\":1,\"msg\":\"\",\"data\":{\"dateStrList\":[{\"dateStr1\":\"第1周\",\"tag\":\"w1\"},"
                + "{\"dateStr1\":\"" + date + "\",\"tag\":\"w2\"}],\"stateInfoList\":[{\"valueInfoList\":[" + values + "]}]}}";
    }

    @Test
    public void theNewestWeekShowsEachSubjectAndTheMonthsCanBeChosen() throws Exception {
        // The home page answer reports schUnFinTaskNum 2, which the first wait looks for. Week and
        // month loads both go to getChildStudyState.do, so the month load is told apart by its
        // dateType=2 field.
        AccountServer.answer(server,
                "getParentHomePage.do", "{\"result\":1,\"msg\":\"\",\"data\":{\"isBindChild\":1,\"childName\":\"小明\","
                        + "\"schUnFinTaskNum\":2,\"webUnFinTaskNum\":0}}",
                "dateType=2", form("4月", "英语"),
                "getChildStudyState.do", form("第2周", "数学"));
        ParentGroupActivity home = Robolectric.buildActivity(ParentGroupActivity.class).setup().get();
        // Waits for the 2 from schUnFinTaskNum, which shows the home page's answer has been
        // applied before the study entry is clicked.
        AccountServer.await(() -> "2".equals(((android.widget.TextView) home.findViewById(R.id.sch_task_num)).getText().toString()));
        home.findViewById(R.id.btn_school_study).performClick();
        android.content.Intent open = AccountServer.awaitStarted(ChildStudyInfo.class);
        // The study entry passes schoolType 1, which the screen is expected to send back as
        // schoolType=1.
        assertEquals(1, open.getIntExtra("schoolType", 0));

        ChildStudyInfo screen = Robolectric.buildActivity(ChildStudyInfo.class, open).setup().get();
        final ListView list = (ListView) screen.findViewById(R.id.list_view);
        AccountServer.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // take drops earlier requests, such as the home page's, up to the first study-state
        // request.
        String sent = AccountServer.sent(take("getChildStudyState.do"));
        assertTrue(sent, sent.contains("schoolType=1") && sent.contains("dateType=1"));
        List<String> row = TestViews.texts(list.getAdapter().getView(0, null, list));
        assertTrue(String.valueOf(row), row.contains("数学") && row.contains("4/5"));
        // two blank places at each end; the newest week is chosen
        assertEquals(6, screen.dateAdapter.getDatas().size());
        // Two dates plus two blanks at each end make 2+2+2 = 6 entries. Index 3 is therefore the
        // second date, w2.
        assertTrue(screen.dateAdapter.getDatas().get(3).isChoice);
        assertEquals(View.VISIBLE, list.getVisibility());

        // Waits for the loading overlay to end, so the month click comes after the first load has
        // finished.
        AccountServer.await(() -> !com.fenvolio.im.frame.media.LoadingProgressHelper.isLoadingActivity(screen));
        screen.findViewById(R.id.txt_moon).performClick();
        // The row switches to the month form's subject once the dateType=2 answer is shown.
        AccountServer.await(() -> TestViews.texts(list.getAdapter().getView(0, null, list)).contains("英语"));
        sent = AccountServer.sent(take("getChildStudyState.do"));
        assertTrue(sent, sent.contains("dateType=2"));
    }

    @Test
    public void aWeekLeftForAnEmptyWeekKeepsItsLateAnswerOff() throws Exception {
        // Replaces the w2 entry with two entries, so the answer lists w1, w2 marked isEmpty 1, and
        // w3.
        final String dates = form("第2周", "数学").replace("{\"dateStr1\":\"第2周\",\"tag\":\"w2\"}",
                "{\"dateStr1\":\"第2周\",\"tag\":\"w2\",\"isEmpty\":1},{\"dateStr1\":\"第3周\",\"tag\":\"w3\"}");
        final String week1 = form("第1周", "英语");
        // Any request naming tag=w1 gets week one's form half a second late; every other request
        // gets the dates answer at once, so the w1 answer can land after a later choice.
        server.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public okhttp3.mockwebserver.MockResponse dispatch(RecordedRequest request) {
                // Reads a copy of the body, because reading the buffer itself would empty it
                // before the test reads it again from takeRequest.
                String sent = request.getBody().clone().readUtf8();
                if (sent.contains("tag=w1")) {
                    return new okhttp3.mockwebserver.MockResponse().setBody(week1)
                            .setBodyDelay(500, java.util.concurrent.TimeUnit.MILLISECONDS);
                }
                return new okhttp3.mockwebserver.MockResponse().setBody(dates);
            }
        });
        android.content.Intent open = new android.content.Intent(RuntimeEnvironment.getApplication(), ChildStudyInfo.class);
        open.putExtra("schoolType", 1);
        ChildStudyInfo screen = Robolectric.buildActivity(ChildStudyInfo.class, open).setup().get();
        final ListView list = (ListView) screen.findViewById(R.id.list_view);
        AccountServer.await(() -> list.getAdapter() != null && list.getVisibility() == View.VISIBLE);

        // Choosing position 0 sends the tag=w1 request, whose answer is held back 500 ms.
        screen.onDateSelected(0);
        // Drains requests up to the w1 one, so that request has surely been sent before the next
        // choice.
        while (!server.takeRequest().getBody().readUtf8().contains("tag=w1")) {
            // the first load's request
        }
        // Chooses again while the w1 answer is still delayed. With two blanks before w1, entry 3
        // is w2, the empty week.
        screen.onDateSelected(1);
        // Sleeps past the 500 ms delay so the late w1 answer has arrived before the checks.
        Thread.sleep(1000);
        AccountServer.await(() -> !com.fenvolio.im.frame.media.LoadingProgressHelper.isLoadingActivity(screen));

        // The late w1 answer must not undo the empty week: the empty view stays, the list stays
        // hidden and entry 3 stays chosen.
        assertEquals(View.VISIBLE, screen.itemEmptyView.getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        assertTrue(screen.dateAdapter.getDatas().get(3).isChoice);
    }

    /**
     * Blocks on takeRequest until a request whose path contains the given text, discarding the
     * ones before it. It waits forever if no such request comes.
     */
    private RecordedRequest take(String path) throws Exception {
        RecordedRequest request;
        do {
            request = server.takeRequest();
        } while (!request.getPath().contains(path));
        return request;
    }
}
