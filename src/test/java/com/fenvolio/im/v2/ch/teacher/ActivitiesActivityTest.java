/*
 * Tests the teacher's class-activity list against a mock server. One test creates an activity
 * through the create screen and sees the list reload on resume. The other deletes an activity
 * after a confirm dialog, then checks that a parent login sees no add or delete controls. setUp
 * logs in as a teacher; the delete test logs in again as a parent midway, so what a list shows
 * follows the latest login.
 */
package com.fenvolio.im.v2.ch.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.fenvolio.im.CloseScreens;
import com.fenvolio.im.R;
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
import org.robolectric.android.controller.ActivityController;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Class activities (job 39): the teacher's list of activities, and a new one created for a
 * chosen class, after which the list loads again.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivitiesActivityTest {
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
    public void aTeacherCreatesAnActivityForAClassAndTheListReloads() throws Exception {
        // The list answer offers two classes; the second, c8, is the one the create test picks.
        AccountServer.answer(server,
                "getActivityList", "{\"result\":2,\"msg\":\"\",\"data\":{\"pageNum\":1,"
                        + "\"classList\":[{\"classId\":\"c7\",\"className\":\"七年级一班\"},"
                        + "{\"classId\":\"c8\",\"className\":\"七年级二班\"}],"
                        + "\"activityList\":[{\"activityId\":\"a1\",\"activitTitle\":\"春游\","
                        + "\"activityTime\":\"2026-04-01\",\"activityType\":1}]}}",
                "pushDynamic.do", "{\"result\":1,\"msg\":\"\"}");
        ActivityController<ActivitiesActivity> controller = Robolectric.buildActivity(ActivitiesActivity.class).setup();
        ActivitiesActivity list = controller.get();
        AccountServer.await(() -> list.adapter.getCount() == 1);
        String shown = String.valueOf(TestViews.texts(list.adapter.getView(0, null, list.listView)));
        assertTrue(shown, shown.contains("春游"));

        // Robolectric only records started activities, so the recorded intent is used to build the
        // create screen by hand.
        list.findViewById(R.id.title_img).performClick();
        Intent create = shadowOf(list).getNextStartedActivity();
        ActivityCreateActivity screen = Robolectric.buildActivity(ActivityCreateActivity.class, create).setup().get();
        screen.titleEdit.setText("运动会");
        screen.contentEdit.setText("周五下午在操场");
        // The first finish press does not send; it moves on to the class step, shown by nextView
        // becoming visible.
        screen.getFinishButton2().performClick();
        assertEquals(View.VISIBLE, screen.nextView.getVisibility());
        // Position 1 is expected to pick c8, which the sent form must carry as classStr.
        screen.classList.performItemClick(null, 1, 1);
        screen.findViewById(R.id.title_sub).performClick();

        RecordedRequest sent;
        // Skips the list load and any other requests until the pushDynamic.do one.
        do {
            sent = server.takeRequest();
        } while (!sent.getPath().contains("pushDynamic.do"));
        String form = AccountServer.sent(sent);
        assertTrue(form, form.contains("title=运动会") && form.contains("content=周五下午在操场")
                && form.contains("classStr=c8") && form.contains("belong=3"));
        AccountServer.await(screen::isFinishing);

        // Counts requests, then pauses and resumes the list; a new request after that shows that
        // resuming reloads.
        int before = server.getRequestCount();
        controller.pause().resume();
        AccountServer.await(() -> server.getRequestCount() > before);
        // takeRequest returns the oldest request not yet taken, which after the drain above is
        // expected to be the reload.
        assertTrue(server.takeRequest().getPath().contains("getActivityList"));
    }

    /**
     * Two activities under one class for the delete test; the order a1 then a2 lets the test tell
     * which one went.
     */
    private static final String TWO_ACTIVITIES = "{\"result\":2,\"msg\":\"\",\"data\":{\"pageNum\":1,"
            + "\"classList\":[{\"classId\":\"c7\",\"className\":\"七年级一班\"}],\"activityList\":["
            + "{\"activityId\":\"a1\",\"activitTitle\":\"春游\",\"activityTime\":\"2026-04-01\"},"
            + "{\"activityId\":\"a2\",\"activitTitle\":\"秋游\",\"activityTime\":\"2026-10-01\"}]}}";

    @Test
    public void onlyATeacherDeletesAnActivityAfterConfirming() throws Exception {
        AccountServer.answer(server, "getActivityList", TWO_ACTIVITIES,
                "pushDynamic.do", "{\"result\":1,\"msg\":\"\",\"data\":{}}");
        ActivitiesActivity list = Robolectric.buildActivity(ActivitiesActivity.class).setup().get();
        AccountServer.await(() -> list.adapter.getCount() == 2);
        View row = list.adapter.getView(0, null, list.listView);
        // Deleting row 0, a1, first opens a confirm dialog.
        row.findViewById(R.id.view_del).performClick();
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The delete runs after this dialog button, and the list drops from 2 entries to 1.
        confirm.findViewById(R.id.negativeButton).performClick();
        AccountServer.await(() -> list.adapter.getCount() == 1);
        RecordedRequest sent;
        do {
            sent = server.takeRequest();
        } while (!sent.getPath().contains("pushDynamic.do"));
        String form = AccountServer.sent(sent);
        // The same path also carries the create form, with belong=3, so objectId=a1 with type=4 is
        // what marks this request as the delete.
        assertTrue(form, form.contains("objectId=a1") && form.contains("type=4"));
        assertEquals("a2", list.adapter.getActivities().get(0).getActivityId());

        // Logs in as parent p1 and builds a second list: the same two activities show, but the add
        // image and each row's delete view are hidden.
        AccountServer.login("p1", 6, 5);
        ActivitiesActivity parents = Robolectric.buildActivity(ActivitiesActivity.class).setup().get();
        AccountServer.await(() -> parents.adapter.getCount() == 2);
        assertEquals(View.GONE, parents.findViewById(R.id.title_img).getVisibility());
        assertEquals(View.GONE, parents.adapter.getView(0, null, parents.listView)
                .findViewById(R.id.view_del).getVisibility());
    }
}
