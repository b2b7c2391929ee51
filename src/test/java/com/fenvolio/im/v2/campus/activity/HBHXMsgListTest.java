/*
 * Checks the peer-help message list against notices fed through PhoneScreens.receive, after a mock
 * server is started and student s1 is logged in. Several notices for one question collapse into a
 * single row holding the newest one, both on screen and in TalkRecordDao. Each row shows how old
 * its notice is. A row opens HBHXActivity, whose web view loads that question from the mock
 * server. The list footer fetches a second page of ten rows with no repeats.
 */
package com.fenvolio.im.v2.campus.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.fenvolio.im.CloseScreens;
import com.fenvolio.im.R;
import com.fenvolio.im.frame.database2.TalkRecordDao;
import com.fenvolio.im.frame.view.xlist.XListView;
import com.fenvolio.im.frame.xmpp.bean.ImMessage;
import com.fenvolio.im.frame.xmpp.bean.QInfoBean;
import com.fenvolio.im.v2.PhoneScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.mockwebserver.MockWebServer;

/** Peer help Q&A messages (job 33): one row per question, its newest message, opening the question. */
@RunWith(RobolectricTestRunner.class)
public class HBHXMsgListTest {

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

    /**
     * Feeds one notice whose JSON carries the subject code, a millisecond time, a fixed content,
     * and a qInfo naming question qId with a title built from it; the assertions tell notices
     * apart by packId.
     */
    private static void help(String packId, int subject, long time, String qId) {
        PhoneScreens.receive(packId, "{\"subject\":" + subject + ",\"time\":" + time + ",\"content\":\"有新回答\","
                + "\"qInfo\":{\"qId\":\"" + qId + "\",\"title\":\"第" + qId + "题\"}}");
    }

    @Test
    public void eachQuestionKeepsItsNewestMessageAndOpensItsPage() throws Exception {
        // Two notices for q1 come at 1000 and 2000, and one for q2 at 1500. So q1 keeps only p2,
        // and because 2000 > 1500 its row comes first: two rows, with p2 at item 0.
        help("p1", 601, 1000L, "q1");
        help("p2", 601, 2000L, "q1");
        help("p3", 602, 1500L, "q2");
        HBHXMsgListActivity list = Robolectric.buildActivity(HBHXMsgListActivity.class).setup().get();
        assertEquals(2, list.adapter.getCount());
        assertEquals("p2", ((ImMessage) list.adapter.getItem(0)).packId);
        // The older message of the same question is dropped from the store too.
        List<ImMessage> stored = TalkRecordDao.getInstance(RuntimeEnvironment.getApplication()).listNoticeMessages("s1", 0, 10);
        assertEquals(2, stored.size());

        // Click position 1 is expected to open q1, the question of adapter item 0, so this list's
        // click positions run one ahead of its adapter indices.
        list.listView.performItemClick(null, 1, 0);
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(HBHXActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("q1", opened.getStringExtra("qId"));

        HBHXActivity question = Robolectric.buildActivity(HBHXActivity.class, opened).setup().get();
        String url = shadowOf((WebView) question.findViewById(R.id.web_view)).getLastLoadedUrl();
        // The URL must start with the mock server's base address and name the question as
        // questionId=q1.
        assertTrue(url, url.startsWith(server.url("/").toString()) && url.contains("questionId=q1"));
    }

    @Test
    public void eachQuestionTellsHowLongAgoItsMessageCame() throws Exception {
        long now = System.currentTimeMillis();
        // Times are taken relative to now so the test does not depend on the clock. 25 hours ago
        // (90,000,000 ms) must read 1天前, and 8 days ago (691,200,000 ms) must read 1周前.
        help("p1", 601, now - 25 * 3600 * 1000L, "q1");
        help("p2", 601, now - 8 * 24 * 3600 * 1000L, "q2");
        HBHXMsgListActivity list = Robolectric.buildActivity(HBHXMsgListActivity.class).setup().get();
        assertEquals("1天前", time(list, 0));
        assertEquals("1周前", time(list, 1));
    }

    /**
     * Builds the row afresh through getView with no view to recycle, so the time text is read
     * exactly as the adapter sets it.
     */
    private static String time(HBHXMsgListActivity list, int row) {
        View view = list.adapter.getView(row, null, list.listView);
        return ((TextView) view.findViewById(R.id.tv_time)).getText().toString();
    }

    @Test
    public void loadingMoreAddsTheNextPageOnce() throws Exception {
        // Twenty notices with distinct qIds, so none collapse, timed 1000 to 20000 ms.
        for (int i = 1; i <= 20; i++) {
            help("p" + i, 602, 1000L * i, "q" + i);
        }
        HBHXMsgListActivity list = Robolectric.buildActivity(HBHXMsgListActivity.class).setup().get();
        // Opening the screen loads only the first page of ten rows.
        assertEquals(10, list.adapter.getCount());

        // The footer under the list loads the next page, as a finger on it does.
        Field footer = XListView.class.getDeclaredField("footerHint");
        // footerHint is private in XListView, so it is reached by reflection, and the field name
        // here must match that class.
        footer.setAccessible(true);
        ((View) footer.get(list.listView)).performClick();
        assertEquals(20, list.adapter.getCount());
        Set<String> shown = new HashSet<>();
        for (int i = 0; i < list.adapter.getCount(); i++) {
            shown.add(((ImMessage) list.adapter.getItem(i)).packId);
        }
        // Twenty distinct packIds across twenty rows means the second page repeats no row of the
        // first.
        assertEquals(20, shown.size());
    }
}
