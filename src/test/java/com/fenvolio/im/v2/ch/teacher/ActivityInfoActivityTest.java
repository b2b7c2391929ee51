package com.fenvolio.im.v2.ch.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.fenvolio.im.R;
import com.fenvolio.im.v2.ch.AccountServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Reply to a class activity (job 39): an activity of the list opens with its text and replies,
 * and a reply typed in the bar is sent and the activity loads again.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityInfoActivityTest {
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
    public void anActivityShowsItsRepliesAndTakesANewOne() throws Exception {
        AccountServer.answer(server,
                "getActivityList", "{\"result\":2,\"msg\":\"\",\"data\":{\"pageNum\":1,\"classList\":[],"
                        + "\"activityList\":[{\"activityId\":\"a1\",\"activitTitle\":\"春游\",\"activityTime\":\"04-01\"}]}}",
                "getActivityInfo.do", "{\"result\":2,\"msg\":\"\",\"data\":{\"replyId\":\"r1\",\"replyTitle\":\"春游\","
                        + "\"replyContent\":\"周六去植物园\",\"replyNum\":1,\"canReply\":1,\"secondaryReplyList\":["
                        + "{\"replyId\":\"r2\",\"replyContent\":\"收到\",\"userInfo\":{\"userId\":\"p1\",\"userName\":\"张三妈妈\"}}]}}",
                "pushDynamic.do", "{\"result\":1,\"msg\":\"\",\"data\":{}}");
        ActivitiesActivity list = Robolectric.buildActivity(ActivitiesActivity.class).setup().get();
        AccountServer.await(() -> list.adapter.getCount() == 1);
        list.listView.performItemClick(null, 1, 1);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals("a1", open.getStringExtra("id"));

        ActivityInfoActivity info = Robolectric.buildActivity(ActivityInfoActivity.class, open).setup().get();
        AccountServer.await(() -> "周六去植物园".equals(info.contentText.getText().toString()));
        assertEquals("春游", info.titleText.getText().toString());
        assertEquals("1", info.replyNumText.getText().toString());
        assertEquals(1, info.replyAdapter.getCount());

        info.findViewById(R.id.reply_btn_view).performClick();
        assertEquals(View.VISIBLE, info.findViewById(R.id.base_view).getVisibility());
        ((EditText) info.findViewById(R.id.input_edit_text)).setText("好的，准时到");
        int loads = server.getRequestCount();
        info.findViewById(R.id.btn_finish).performClick();
        RecordedRequest sent;
        do {
            sent = server.takeRequest();
        } while (!sent.getPath().contains("pushDynamic.do"));
        String form = AccountServer.sent(sent);
        assertTrue(form, form.contains("objectId=r1") && form.contains("content=好的，准时到") && form.contains("type=1"));
        AccountServer.await(() -> server.getRequestCount() > loads + 1);
        RecordedRequest again;
        do {
            again = server.takeRequest();
        } while (!again.getPath().contains("getActivityInfo.do"));
        assertTrue(AccountServer.sent(again).contains("activityId=a1"));
    }
}
