/*
 * Covers registration from the login screen's title_finish button, through
 * RegisterIdentityActivity, to the parent or teacher form. openForm walks that chain to a built
 * RegisterParentActivity, and fill types every field, so each test changes only the phone number
 * or one field. Most answers come from the server's queue in order. The school list test instead
 * routes by path with AccountServer.answer. A successful registration logs the new parent in by
 * relaunching LoginActivity with phone and password. Refusals are toasted and leave the form open.
 */
package com.fenvolio.im.v2.ch.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.fenvolio.im.CloseScreens;
import com.fenvolio.im.R;
import com.fenvolio.im.frame.page.activities.LoginActivity;
import com.fenvolio.im.v2.ch.AccountServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * Register (job 6) from the login screen's register button: the identity step hands on to the
 * parent form, which asks for a text-message code and sends the new account, then logs it in; a
 * teacher's form offers the schools from the school list.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterParentActivityTest {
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

    private RegisterParentActivity openForm() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // title_finish on the login screen opens the identity step for registration.
        login.findViewById(R.id.title_finish).performClick();
        Intent identity = shadowOf(login).getNextStartedActivity();
        RegisterIdentityActivity chooser = Robolectric.buildActivity(RegisterIdentityActivity.class, identity)
                .setup().get();
        chooser.findViewById(R.id.btn_parent).performClick();
        Intent form = shadowOf(chooser).getNextStartedActivity();
        // The identity step finishes as soon as a role is picked; a later test shows it stays open
        // before that.
        assertTrue(chooser.isFinishing());
        return Robolectric.buildActivity(RegisterParentActivity.class, form).setup().get();
    }

    private static void fill(RegisterParentActivity form, String phone) {
        form.phoneEdit.setText(phone);
        form.passwordEdit.setText("Pass_1234");
        form.nameEdit.setText("小明");
        form.inviteEdit.setText("ABC123");
        // Sets all five fields, so a test can change one field to see how it gates the buttons.
        form.validateEdit.setText("4321");
    }

    @Test
    public void aParentAskedForACodeRegistersAndIsLoggedIn() throws Exception {
        RegisterParentActivity form = openForm();
        fill(form, "13800000001");

        server.enqueue(new MockResponse().setBody("{\"result\":1,\"msg\":\"\"}"));
        // Asking for a code sends the phone number with uType=6, the parent type, and turns the
        // button into a countdown starting at 60s.
        form.validateButton.performClick();
        String code = AccountServer.sent(server.takeRequest());
        assertTrue(code, code.contains("phoneNum=13800000001") && code.contains("uType=6"));
        assertEquals("60s", form.validateButton.getText().toString());

        server.enqueue(new MockResponse().setBody("{\"result\":1,\"msg\":\"\"}"));
        assertTrue(form.nextButton.isEnabled());
        form.nextButton.performClick();
        String sent = AccountServer.sent(server.takeRequest());
        // Here the code travels as volidateCode, while the forgot-password screen sends
        // validateCode. The invite code is checked only by its value.
        assertTrue(sent, sent.contains("phoneNum=13800000001") && sent.contains("volidateCode=4321")
                && sent.contains("childName=小明") && sent.contains("ABC123"));
        Intent login = AccountServer.awaitStarted(LoginActivity.class);
        // Registration logs in by handing the phone number and password to LoginActivity as its
        // name and pwd extras.
        assertEquals("13800000001", login.getStringExtra("name"));
        assertEquals("Pass_1234", login.getStringExtra("pwd"));
    }

    @Test
    public void theFormWaitsForAFullNumberAndEveryFieldAndShowsARefusal() throws Exception {
        RegisterParentActivity form = openForm();
        // A ten-digit number keeps the code button disabled, and eleven digits enable it.
        fill(form, "1380000000");
        assertFalse(form.validateButton.isEnabled());
        form.phoneEdit.setText("13800000001");
        assertTrue(form.validateButton.isEnabled());
        form.inviteEdit.setText("");
        assertFalse(form.nextButton.isEnabled());
        form.inviteEdit.setText("ABC123");
        assertTrue(form.nextButton.isEnabled());

        // A result of -1 is also a refusal. Its msg is toasted and no login is started, which the
        // loop checks by draining all started activities.
        server.enqueue(new MockResponse().setBody("{\"result\":-1,\"msg\":\"验证码错误\"}"));
        form.nextButton.performClick();
        server.takeRequest();
        AccountServer.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            assertFalse(LoginActivity.class.getName().equals(next.getComponent().getClassName()));
        }
    }

    @Test
    public void aRefusedCodeIsShownAndTheCodeButtonComesBack() throws Exception {
        RegisterParentActivity form = openForm();
        fill(form, "13800000001");
        server.enqueue(new MockResponse().setBody("{\"result\":0,\"msg\":\"该手机号已注册\"}"));
        form.validateButton.performClick();
        server.takeRequest();
        AccountServer.await(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        // After a refused code the button becomes enabled again and shows its bt_getvalidate label
        // instead of a countdown. Both waits are needed because the answer is handled on the
        // looper.
        AccountServer.await(() -> form.validateButton.isEnabled());
        assertEquals(app.getString(R.string.bt_getvalidate), form.validateButton.getText().toString());
    }

    @Test
    public void theIdentityStepWaitsForTheChoiceAndOpensTheTeacherForm() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.title_finish).performClick();
        RegisterIdentityActivity chooser = Robolectric.buildActivity(RegisterIdentityActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        assertFalse(chooser.isFinishing());
        // Nothing is started before a choice is made, and the step stays open.
        assertEquals(null, shadowOf(chooser).getNextStartedActivity());

        chooser.findViewById(R.id.btn_teacher).performClick();
        assertEquals(RegisterTeacherActivity.class.getName(),
                shadowOf(chooser).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTeacherChoosesFromTheSchoolList() throws Exception {
        // Any request whose path or form contains getSchoolList.do gets this list. Every other
        // request gets the default result 0 answer.
        AccountServer.answer(server, "getSchoolList.do", "{\"result\":1,\"msg\":\"\",\"data\":{\"schoolList\":["
                + "{\"schoolId\":\"7\",\"schoolName\":\"一中\"},{\"schoolId\":\"8\",\"schoolName\":\"二中\"}]}}");
        // Built directly, without going through the identity step.
        RegisterTeacherActivity form = Robolectric.buildActivity(RegisterTeacherActivity.class).setup().get();
        form.findViewById(R.id.bt_school).performClick();
        ChoiceSchoolActivity schools = Robolectric.buildActivity(ChoiceSchoolActivity.class,
                shadowOf(form).getNextStartedActivity()).setup().get();

        // Waits until the list has an adapter, meaning the school answer has been handled. The
        // adapter count and schoolItems then hold the two entries in the order the server sent
        // them.
        AccountServer.await(() -> schools.schoolList.getAdapter() != null);
        assertEquals(2, schools.schoolList.getAdapter().getCount());
        assertEquals("二中", schools.schoolItems.get(1).getSchoolName());
    }
}
