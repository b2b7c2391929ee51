/*
 * Tests Add2ClassActivity's invite-code flow against a mock server that answers in the order its
 * responses are enqueued. setUp starts the server, signs in s1 through PhoneScreens.login with 3
 * and 0, and opens the screen; submit types a code and presses the confirm button. A good code is
 * expected to produce a join request followed by a class-list request for the returned school,
 * whose id is saved to preferences. An empty code sends nothing, and a refused one disables the
 * button until the answer arrives, then shows a dialog.
 */
package com.fenvolio.im.v2.campus.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvolio.im.CloseScreens;
import com.fenvolio.im.R;
import com.fenvolio.im.frame.dialog.CommonDialog;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.v2.PhoneScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Join a class by its invite code (job 37), as a student not yet in a school. */
@RunWith(RobolectricTestRunner.class)
public class Add2ClassTest {

    @Rule
    public final CloseScreens screens = new CloseScreens();
    private MockWebServer server;
    /**
     * Kept so that tearDown can take the screen through pause, stop and destroy.
     */
    private ActivityController<Add2ClassActivity> controller;
    private Add2ClassActivity screen;

    @Before
    public void setUp() throws Exception {
        server = PhoneScreens.startServer();
        PhoneScreens.login("s1", 3, 0);
        controller = Robolectric.buildActivity(Add2ClassActivity.class).setup();
        screen = controller.get();
    }

    @After
    public void tearDown() throws Exception {
        // The screen leaves the app-wide event bus, as when it closes.
        controller.pause().stop().destroy();
        server.shutdown();
    }

    /**
     * Sets the invite-code text exactly as given, spaces included, and clicks confirm.
     */
    private void submit(String code) {
        ((EditText) screen.findViewById(R.id.add2class_edit_invite_code)).setText(code);
        screen.confirmButton.performClick();
    }

    @Test
    public void aCodeJoinsTheSchoolWhoseClassesAreThenListed() throws Exception {
        assertEquals(View.VISIBLE, screen.searchButton.getVisibility());
        // Two answers are queued in order: the join returning school 8, then an empty class list.
        // The code is sent with its spaces trimmed, so invite=K7Q2& appears in the path.
        server.enqueue(new MockResponse().setBody("{\"result\":1,\"msg\":\"加入成功\",\"data\":{\"schoolId\":8,\"schoolName\":\"第一中学\"}}"));
        server.enqueue(new MockResponse().setBody("{\"result\":1,\"data\":{\"classList\":[]}}"));
        submit(" K7Q2 ");
        RecordedRequest join = PhoneScreens.take(server);
        assertTrue(join.getPath(), join.getPath().contains("addClassByInvite.do") && join.getPath().contains("invite=K7Q2&"));

        RecordedRequest classes = PhoneScreens.take(server);
        assertTrue(classes.getPath(), classes.getPath().contains("getClassList.do") && classes.getPath().contains("schoolId=8&"));
        Context context = RuntimeEnvironment.getApplication();
        // School id 8 is stored under schoolId. Once the school name shows, the search button is
        // gone and confirm is enabled again.
        assertEquals(8, PreferenceUtils.getInt2(context, "schoolId", 0));
        PhoneScreens.await(() -> "第一中学".equals(((TextView) screen.findViewById(R.id.school_name)).getText().toString()));
        assertEquals(View.GONE, screen.searchButton.getVisibility());
        assertTrue(screen.confirmButton.isEnabled());
    }

    @Test
    public void theJoinAndTheClassListAreAskedForAsTheUser() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"result\":1,\"msg\":\"\",\"data\":{\"schoolId\":8,\"schoolName\":\"一中\"}}"));
        server.enqueue(new MockResponse().setBody("{\"result\":1,\"data\":{\"classList\":[]}}"));
        submit("K7Q2");
        String join = PhoneScreens.take(server).getPath();
        // Both requests carry the signed-in id s1: the join adds it after the action name with an
        // ampersand, the class list after a question mark.
        assertTrue(join, join.contains("addClassByInvite.do&jid=s1&"));
        String classes = PhoneScreens.take(server).getPath();
        assertTrue(classes, classes.contains("getClassList.do?jid=s1&"));
    }

    @Test
    public void anEmptyCodeSendsNothingAndARefusedOneIsExplained() throws Exception {
        // A code of whitespace only counts as empty: a toast, no request, and confirm stays
        // enabled.
        submit("   ");
        assertEquals(screen.getString(R.string.add2class_invite_no_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.getRequestCount());
        assertTrue(screen.confirmButton.isEnabled());

        server.enqueue(new MockResponse().setBody("{\"result\":0,\"msg\":\"邀请码无效\"}"));
        submit("XXXX");
        // Confirm is disabled while the request is out and enabled again after the result-0
        // answer. That answer opens a CommonDialog and leaves schoolId at 0.
        assertFalse(screen.confirmButton.isEnabled());
        PhoneScreens.take(server);
        PhoneScreens.await(() -> screen.confirmButton.isEnabled());
        assertTrue(ShadowDialog.getLatestDialog() instanceof CommonDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, PreferenceUtils.getInt2(RuntimeEnvironment.getApplication(), "schoolId", 0));
    }
}
