/*
 * Drives the forgot-password path from a LoginActivity created in setUp. checkPhone opens
 * EditPhoneActivity from the forgot button and submits a phone number and code. The typeList in
 * the answer decides what comes next: one account goes straight to PwdEditActivity, while several
 * go through EditPwdIdentityActivity first. The new password is sent encrypted by DesCipher with
 * the app's web_pwd_key. On success, the login screen receives the phone number back through
 * newIntent.
 */
package com.fenvolio.im.v2.ch.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.fenvolio.im.CloseScreens;
import com.fenvolio.im.R;
import com.fenvolio.im.device.DesCipher;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * Forgot password (job 8), from the login screen's "forgot" button: the phone and its code are
 * checked, the account's new password is sent, and the login screen takes the phone back with an
 * empty password field.
 */
@RunWith(RobolectricTestRunner.class)
public class PwdEditActivityTest {
    @Rule
    public final CloseScreens screens = new CloseScreens();

    private MockWebServer server;
    private Application app;
    /**
     * Kept as a controller so the returning intent can be delivered to this same screen with
     * newIntent.
     */
    private ActivityController<LoginActivity> login;

    @Before
    public void setUp() throws Exception {
        server = AccountServer.start();
        app = RuntimeEnvironment.getApplication();
        login = Robolectric.buildActivity(LoginActivity.class).setup();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** The phone screen the forgot button opens, with the phone and code typed and sent. */
    private void checkPhone(String answer) throws Exception {
        login.get().findViewById(R.id.forget_pwd_bt).performClick();
        // The forgot button starts EditPhoneActivity directly, which is read from the login
        // screen's own queue of started activities.
        Intent forgot = shadowOf(login.get()).getNextStartedActivity();
        EditPhoneActivity phone = Robolectric.buildActivity(EditPhoneActivity.class, forgot).setup().get();
        phone.editPhone.setText("13900000002");
        phone.validateEdit.setText("5566");
        server.enqueue(new MockResponse().setBody(answer));
        phone.findViewById(R.id.bt_next).performClick();
        String sent = AccountServer.sent(server.takeRequest());
        // Both tests pass through this check, so each confirms that the phone number and code
        // reach the server.
        assertTrue(sent, sent.contains("phoneNum=13900000002") && sent.contains("validateCode=5566"));
    }

    @Test
    public void aCheckedPhoneSetsTheNewPasswordAndReturnsToTheLogin() throws Exception {
        // A typeList with one entry (type 3, jid s5) skips the identity chooser.
        checkPhone("{\"result\":1,\"msg\":\"\",\"data\":{\"typeList\":[{\"type\":3,\"jid\":\"s5\"}]}}");
        Intent edit = AccountServer.awaitStarted(PwdEditActivity.class);

        PwdEditActivity screen = Robolectric.buildActivity(PwdEditActivity.class, edit).setup().get();
        // Next stays disabled until a password is typed.
        assertFalse(screen.nextButton.isEnabled());
        screen.passwordEdit.setText("New_5678");
        server.enqueue(new MockResponse().setBody("{\"result\":1,\"msg\":\"\"}"));
        screen.nextButton.performClick();
        String sent = AccountServer.sent(server.takeRequest());
        // The expected cipher is built with the same DesCipher and key, so the check holds
        // whatever the key's value is.
        String cipher = new DesCipher(app.getString(R.string.web_pwd_key)).encrypt("New_5678");
        assertTrue(sent, sent.contains("jid=s5") && sent.contains("password=" + cipher));

        Intent back = AccountServer.awaitStarted(LoginActivity.class);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        login.newIntent(back);
        assertEquals("13900000002", ((EditText) login.get().findViewById(R.id.et_username)).getText().toString());
        assertEquals("", ((EditText) login.get().findViewById(R.id.et_password)).getText().toString());
        // Exactly two requests are expected, the phone check and the password change; returning to
        // the login sends nothing.
        assertEquals(2, server.getRequestCount());
    }

    @Test
    public void aPhoneOfSeveralAccountsAsksWhichOneAndARefusalIsShown() throws Exception {
        checkPhone("{\"result\":1,\"msg\":\"\",\"data\":{\"typeList\":[{\"type\":2,\"jid\":\"t5\"},"
                + "{\"type\":6,\"jid\":\"p5\"}]}}");
        Intent which = AccountServer.awaitStarted(EditPwdIdentityActivity.class);
        EditPwdIdentityActivity chooser = Robolectric.buildActivity(EditPwdIdentityActivity.class, which)
                .setup().get();
        // The chooser shows only the roles in typeList, so types 2 and 6 leave the student button
        // hidden.
        assertFalse(chooser.findViewById(R.id.btn_student).isShown());
        chooser.findViewById(R.id.btn_parent).performClick();
        Intent edit = shadowOf(chooser).getNextStartedActivity();
        // Picking parent hands PwdEditActivity the p5 jid and the already checked phone number
        // through its tagJid and tagPhone extras.
        assertEquals("p5", edit.getStringExtra(PwdEditActivity.tagJid));
        assertEquals("13900000002", edit.getStringExtra(PwdEditActivity.tagPhone));

        PwdEditActivity screen = Robolectric.buildActivity(PwdEditActivity.class, edit).setup().get();
        // Typing and then clearing checks that an emptied field disables Next, not only an
        // untouched one.
        screen.passwordEdit.setText("x");
        screen.passwordEdit.setText("");
        assertFalse(screen.nextButton.isEnabled());
        screen.passwordEdit.setText("New_5678");
        server.enqueue(new MockResponse().setBody("{\"result\":0,\"msg\":\"账号不存在\"}"));
        screen.nextButton.performClick();
        server.takeRequest();
        // A result of 0 is toasted with its msg. The loop then drains every started activity and
        // fails if any of them is the login screen.
        AccountServer.await(() -> "账号不存在".equals(ShadowToast.getTextOfLatestToast()));
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            assertFalse(LoginActivity.class.getName().equals(next.getComponent().getClassName()));
        }
    }
}
