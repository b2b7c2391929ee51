/*
 * Drives a real LoginActivity whose login answer lists two identities, then the
 * LoginIdentityActivity it starts. Only the roles in identityList are shown. Picking one raises a
 * prompt whose negative button relaunches LoginActivity with the typed name and password and the
 * chosen type, so the login is sent again under that role.
 */
package com.fenvolio.im.v2.ch.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvolio.im.CloseScreens;
import com.fenvolio.im.R;
import com.fenvolio.im.frame.page.activities.LoginActivity;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.v2.ch.AccountServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Choose the identity of an account with several roles (job 4), as the login screen leads there. */
@RunWith(RobolectricTestRunner.class)
public class LoginIdentityActivityTest {
    @Rule
    public final CloseScreens screens = new CloseScreens();

    private MockWebServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = AccountServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void aTwoRoleLoginOffersBothRolesAndTheChosenOneLogsInAgain() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText("zhang");
        ((EditText) login.findViewById(R.id.et_password)).setText("Pass_1234");
        // A result of 2 with an identityList marks an account with several roles. Going by the
        // visibility checks below, type 2 shows the teacher view and type 6 the parent view.
        server.enqueue(new MockResponse().setBody("{\"result\":2,\"msg\":\"\",\"data\":{\"identityList\":"
                + "[{\"type\":2,\"jid\":\"t1\"},{\"type\":6,\"jid\":\"p1\"}]}}"));
        login.findViewById(R.id.login_btn).performClick();

        RecordedRequest request = server.takeRequest();
        // Confirms the first request went to newLogin.do before any identity was chosen.
        assertTrue(request.getPath(), request.getPath().contains("newLogin.do"));
        Intent identity = AccountServer.awaitStarted(LoginIdentityActivity.class);

        LoginIdentityActivity screen = Robolectric.buildActivity(LoginIdentityActivity.class, identity).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.view_teacher).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.view_parent).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.view_student).getVisibility());
        assertTrue(screen.findViewById(R.id.btn_teacher).isShown());
        // isShown is false for the student button because its enclosing student view is GONE.
        assertTrue(!screen.findViewById(R.id.btn_student).isShown());

        screen.findViewById(R.id.btn_parent).performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        // The prompt carries tag_should_change_pwd, and its negative button is the one that goes
        // on to the new login.
        assertEquals(app.getString(R.string.tag_should_change_pwd),
                ((TextView) prompt.findViewById(R.id.message)).getText().toString());
        prompt.findViewById(R.id.negativeButton).performClick();

        // The relaunch is read from the chooser's own queue. It carries uType as the string "6",
        // the parent type from identityList, alongside the credentials typed earlier.
        Intent again = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("zhang", again.getStringExtra("name"));
        assertEquals("Pass_1234", again.getStringExtra("pwd"));
        assertEquals("6", again.getStringExtra("uType"));
        // The typed password is also kept where UserInfoUtil reads it.
        assertEquals("Pass_1234", UserInfoUtil.getPassword(app));
    }
}
