/*
 * Checks that the notice list shows the server's notices and that a notice opens the page screen
 * with its URL. setUp starts the mock server and logs in as teacher t1, and tearDown stops it.
 */
package com.fenvolio.im.v2.ch.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.fenvolio.im.CloseScreens;
import com.fenvolio.im.device.TaskLauncher2;
import com.fenvolio.im.v2.ch.AccountServer;
import com.fenvolio.im.v2.fragment.TestViews;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.MockWebServer;

/**
 * School notices (job 39): the list from the server opens a notice's page.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeActivityTest {
    @Rule
    public final CloseScreens screens = new CloseScreens();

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

    @Test
    public void aNoticeOfTheListOpensItsPage() throws Exception {
        // noticeUrl is built from the mock server's own address, so the intent check below
        // compares against server.url for the same path.
        AccountServer.answer(server, "getNoticeList.do", "{\"result\":2,\"msg\":\"\",\"data\":{\"pageNum\":1,"
                + "\"noticeList\":[{\"noticeTitle\":\"期中考试安排\",\"noticeTime\":\"04-20\","
                + "\"noticeUrl\":\"" + server.url("/notice/1.html") + "\",\"userName\":\"教务处\"}]}}");
        NoticeActivity screen = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        AccountServer.await(() -> screen.noticeAdapter.getCount() == 1);
        String shown = String.valueOf(TestViews.texts(screen.noticeAdapter.getView(0, null, screen.noticeList)));
        assertTrue(shown, shown.contains("期中考试安排"));
        // The empty view is hidden once a notice is listed.
        assertEquals(View.GONE, screen.emptyView.getVisibility());

        // With one notice in the list, position 1 is expected to open it.
        screen.noticeList.performItemClick(null, 1, 1);
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(NoticeJspActivity.class.getName(), page.getComponent().getClassName());
        // The page receives the answer's URL as a string under TaskLauncher2.jspUrlKey.
        assertEquals(server.url("/notice/1.html").toString(), page.getStringExtra(TaskLauncher2.jspUrlKey));
    }
}
