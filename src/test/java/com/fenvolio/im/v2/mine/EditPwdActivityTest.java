/*
 * Exercises the change-password screen under Robolectric against the phone test server, reading
 * the screen's edit fields and button directly. The first test fills valid values, queues a
 * success answer, clicks, then checks the form sent, that the screen finishes and that the new
 * password is stored. The second shows that weak new passwords keep the button disabled, and that
 * a mismatched repeat is caught locally with a toast and no request.
 */
package com.fenvolio.im.v2.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenvolio.im.CloseScreens;
import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.v2.PhoneScreens;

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
import okhttp3.mockwebserver.RecordedRequest;

/** Change the password (job 8): the strength rules gate the button, the repeat must match. */
@RunWith(RobolectricTestRunner.class)
public class EditPwdActivityTest {

    @Rule
    public final CloseScreens screens = new CloseScreens();
    private MockWebServer server;
    private EditPwdActivity screen;

    @Before
    public void setUp() throws Exception {
        server = PhoneScreens.startServer();
        PhoneScreens.login("s1", 3, 5);
        // The screen is built once per test after login, so both tests start from empty fields.
        screen = Robolectric.buildActivity(EditPwdActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void aChangedPasswordIsSentStoredAndTheScreenCloses() throws Exception {
        screen.oldPwdEdit.setText("Old_1234");
        screen.newPwdEdit.setText("New_12345");
        screen.verifyPwdEdit.setText("New_12345");
        // A new password mixing letters, a digit and an underscore is strong enough to enable the
        // button.
        assertTrue(screen.nextButton.isEnabled());

        // The answer is queued before the click, so the request is answered as soon as it arrives.
        server.enqueue(new MockResponse().setBody("{\"result\":1,\"msg\":\"changed\"}"));
        screen.nextButton.performClick();
        RecordedRequest request = PhoneScreens.take(server);
        // readUtf8 drains the recorded body, so it is read once into form.
        String form = request.getBody().readUtf8();
        assertTrue(request.getPath().contains("changePwdByOldPwd"));
        assertTrue(form.contains("jid=s1"));
        assertTrue(form.contains("pwd=Old_1234"));
        assertTrue(form.contains("newPwd=New_12345"));

        // Waiting for finish first means the stored password is checked only after the success
        // answer was handled.
        PhoneScreens.await(() -> screen.isFinishing());
        assertEquals("New_12345", UserInfoUtil.getPassword(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void weakPasswordsKeepTheButtonOffAndAMismatchSendsNothing() throws Exception {
        screen.oldPwdEdit.setText("Old_1234");
        // The repeat is set to a non-empty value so that only the new password decides the
        // button's state.
        screen.verifyPwdEdit.setText("x");
        // Letters only, digits only, three characters, and underscores only must each leave the
        // button off.
        for (String weak : new String[]{"abcdefgh", "12345678", "ab1", "________"}) {
            screen.newPwdEdit.setText(weak);
            assertFalse(weak, screen.nextButton.isEnabled());
        }
        screen.newPwdEdit.setText("New_12345");
        screen.verifyPwdEdit.setText("New_12346");
        // The button enables despite the mismatch, because the repeat is compared on click, not
        // while typing.
        assertTrue(screen.nextButton.isEnabled());
        screen.nextButton.performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.verify_pwd_err), ShadowToast.getTextOfLatestToast());
        // No request at all proves the mismatch stopped the change before anything was sent.
        assertEquals(0, server.getRequestCount());
        assertFalse(screen.isFinishing());
    }
}
