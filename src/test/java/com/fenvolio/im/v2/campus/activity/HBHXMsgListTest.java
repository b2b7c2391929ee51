package com.fenvolio.im.v2.campus.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.fenvolio.im.CloseScreens;
import com.fenvolio.im.R;
import com.fenvolio.im.frame.database2.TalkRecordDao;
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

import java.util.List;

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

    private static void help(String packId, int subject, long time, String qId) {
        PhoneScreens.receive(packId, "{\"subject\":" + subject + ",\"time\":" + time + ",\"content\":\"有新回答\","
                + "\"qInfo\":{\"qId\":\"" + qId + "\",\"title\":\"第" + qId + "题\"}}");
    }

    @Test
    public void eachQuestionKeepsItsNewestMessageAndOpensItsPage() throws Exception {
        help("p1", 601, 1000L, "q1");
        help("p2", 601, 2000L, "q1");
        help("p3", 602, 1500L, "q2");
        HBHXMsgListActivity list = Robolectric.buildActivity(HBHXMsgListActivity.class).setup().get();
        assertEquals(2, list.adapter.getCount());
        assertEquals("p2", ((ImMessage) list.adapter.getItem(0)).packId);
        // The older message of the same question is dropped from the store too.
        List<ImMessage> stored = TalkRecordDao.getInstance(RuntimeEnvironment.getApplication()).listNoticeMessages("s1", 0, 10);
        assertEquals(2, stored.size());

        list.listView.performItemClick(null, 1, 0);
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(HBHXActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("q1", opened.getStringExtra("qId"));

        HBHXActivity question = Robolectric.buildActivity(HBHXActivity.class, opened).setup().get();
        String url = shadowOf((WebView) question.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.url("/").toString()) && url.contains("questionId=q1"));
    }
}
