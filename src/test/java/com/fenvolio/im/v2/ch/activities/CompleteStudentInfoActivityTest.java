/*
 * Robolectric tests of the screen that completes a student's profile. The first test drives a real
 * LoginActivity against a queued login answer. It then builds the CompleteStudentInfoActivity that
 * login started, picks a grade and a city, and checks the submitted form, the saved preferences
 * and that the screen finishes. The second test builds the screen directly from a LoginData extra
 * and checks that a refusal from the server is shown and nothing is saved. Each test gets a fresh
 * mock server from AccountServer.start and shuts it down afterwards.
 */
package com.fenvolio.im.v2.ch.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.fenvolio.im.CloseScreens;
import com.fenvolio.im.R;
import com.fenvolio.im.frame.main.StudentGroupActivity;
import com.fenvolio.im.frame.page.activities.LoginActivity;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.xhttp.bean.LoginBean;
import com.fenvolio.im.v2.ch.AccountServer;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * Complete the profile after the first login (job 7): a student whose login says the profile is
 * incomplete picks a grade and a city, and the profile sent opens the student home.
 */
@RunWith(RobolectricTestRunner.class)
public class CompleteStudentInfoActivityTest {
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
    public void aNewStudentPicksGradeAndCityAndReachesTheHome() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText("s2024");
        ((EditText) login.findViewById(R.id.et_password)).setText("Pass_1234");
        // The login answer marks the profile incomplete (shouldComplete 1) and carries the
        // userName and jid that the form later sends back.
        server.enqueue(new MockResponse().setBody("{\"result\":1,\"msg\":\"\",\"data\":{\"uType\":3,"
                + "\"shouldComplete\":1,\"userName\":\"s2024\",\"jid\":\"s77\",\"expires\":\"7200\"}}"));
        login.findViewById(R.id.login_btn).performClick();
        server.takeRequest();
        Intent complete = AccountServer.awaitStarted(CompleteStudentInfoActivity.class);

        CompleteStudentInfoActivity screen = Robolectric.buildActivity(CompleteStudentInfoActivity.class, complete)
                .setup().get();
        // The test waits for the grade buttons to exist, since they may only appear after the
        // looper has run.
        AccountServer.await(() -> screen.findViewById(R.id.grade_09) != null);
        assertEquals("s2024", screen.usernameEdit.getText().toString());
        screen.findViewById(R.id.grade_09).performClick();
        // A grade alone leaves Next disabled, because a city is also needed.
        assertFalse(screen.nextButton.isEnabled());

        screen.findViewById(R.id.bt_city).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // Closing the picker with its negative button still fills in a city, as the next assertion
        // shows. The city itself is not fixed, so later checks compare against whatever cityText
        // and cityId hold.
        picker.findViewById(R.id.negativeButton).performClick();
        String city = screen.cityText.getText().toString();
        assertFalse(city.isEmpty());
        assertTrue(screen.nextButton.isEnabled());

        server.enqueue(new MockResponse().setBody("{\"result\":1,\"msg\":\"\"}"));
        screen.nextButton.performClick();
        String sent = AccountServer.sent(server.takeRequest());
        // Passing sent as the assertion message prints the whole decoded request if a field is
        // missing. The grade_09 button is expected to send gradeId=9.
        assertTrue(sent, sent.contains("userName=s2024") && sent.contains("jid=s77")
                && sent.contains("gradeId=9") && sent.contains("cityId=" + screen.cityId));
        AccountServer.awaitStarted(StudentGroupActivity.class);
        // The grade is stored only after the success answer. The second test checks that it keeps
        // its default 0 after a refusal.
        assertEquals(9, PreferenceUtils.getInt2(app, "gradeId", 0));
        assertEquals(city, PreferenceUtils.getString2(app, "city", null));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aRefusedProfileIsShownAndTheStudentStaysOnTheForm() throws Exception {
        AccountServer.login("s77", 3, 5);
        // Only uType and userName are set, which is enough for the form to prefill the name.
        LoginBean.LoginData data = new Gson().fromJson("{\"uType\":3,\"userName\":\"s2024\"}",
                LoginBean.LoginData.class);
        CompleteStudentInfoActivity screen = Robolectric.buildActivity(CompleteStudentInfoActivity.class,
                new Intent().putExtra("tag_user_data", data)).setup().get();
        AccountServer.await(() -> screen.findViewById(R.id.grade_03) != null);
        screen.findViewById(R.id.grade_03).performClick();
        // Calls the city callback directly with a fixed city instead of opening the picker dialog.
        screen.onCitySelected(1, "北京市", 110100, "北京市");
        assertTrue(screen.nextButton.isEnabled());
        // Clearing the name disables Next even with grade and city chosen, so every field gates
        // the button.
        screen.usernameEdit.setText("");
        assertFalse(screen.nextButton.isEnabled());
        screen.usernameEdit.setText("s2024");

        server.enqueue(new MockResponse().setBody("{\"result\":0,\"msg\":\"用户名已存在\"}"));
        screen.nextButton.performClick();
        server.takeRequest();
        // A result of 0 is a refusal: its msg is shown as a toast, the screen stays open and
        // gradeId keeps its default of 0.
        AccountServer.await(() -> "用户名已存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertEquals(0, PreferenceUtils.getInt2(app, "gradeId", 0));
    }
}
