/*
 * Drives the hand-over login under Robolectric. OtherLoginActivity is started with account extras,
 * and its forwarded intent is used to build LoginActivity. A MockWebServer answers the login
 * request, so the stored user and the home intent can be checked. Posted work only runs when the
 * main looper is idled, so each step is followed by idleFor or StartRunTest.await. The QR tests
 * open QRScannerActivity from the login_by_yangguan button, feed it preview frames built from
 * ZXing-encoded text, and check the refusal toast and the ticket request.
 */
package com.fenvolio.im.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;

import com.fenvolio.im.CloseScreens;
import com.fenvolio.im.LocalServer;
import com.fenvolio.im.R;
import com.fenvolio.im.StartRunTest;
import com.fenvolio.im.frame.main.StudentGroupActivity;
import com.fenvolio.im.frame.page.activities.LoginActivity;
import com.fenvolio.im.frame.util.AesUtil;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.mvp.login.QRScannerActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Enter from another app, a launcher or a QR code (job 10): the account it hands over is logged in
 * through the login screen, which then opens the home; a scanned login code logs in by its ticket.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherLoginActivityTest {

    @Rule
    public final CloseScreens screens = new CloseScreens();

    MockWebServer server;
    Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = LocalServer.start();
        // pointAt is called before any activity is built, so requests made while a screen starts
        // already reach this server.
        StartRunTest.pointAt(app, server);
    }

    @After
    public void tearDown() throws Exception {
        // A fresh server per test means replies queued in one test are never served to the next.
        server.shutdown();
    }

    @Test
    public void anotherAppsAccountIsLoggedInToTheHome() throws Exception {
        // result 1 with a jid is the success reply; the later getJid check shows the login screen
        // stores that jid.
        server.enqueue(new MockResponse().setBody("{\"result\":1,\"msg\":\"\",\"data\":{\"jid\":\"u100\",\"uType\":3,"
                + "\"userName\":\"zhang\",\"expires\":\"3600\",\"source\":0,\"shouldComplete\":0}}"));
        // Without a "from" extra the password is forwarded as given; the launcher test below shows
        // the other path, which encrypts it.
        Intent enter = new Intent(app, OtherLoginActivity.class)
                .putExtra("name", "zhang").putExtra("pwd", "secret1").putExtra("type", 0);

        OtherLoginActivity other = Robolectric.buildActivity(OtherLoginActivity.class, enter).setup().get();
        // Lets 100 ms of posted work run, so OtherLoginActivity can start the login screen and
        // finish itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent toLogin = shadowOf(other).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        assertTrue(other.isFinishing());

        // Building LoginActivity from the forwarded intent is what sends the login request;
        // takeRequest blocks up to five seconds waiting for it.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertTrue(request.getPath(), request.getPath().contains("newLogin.do"));
        // The reply is handled off the test thread, so the test polls with
        // peekNextStartedActivity, which leaves the intent queued for getNextStartedActivity
        // below.
        StartRunTest.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals("u100", UserInfoUtil.getJid(app));
        // On the plain path the password is saved unchanged.
        assertEquals("secret1", UserInfoUtil.getPassword(app));
        Intent home = shadowOf(login).getNextStartedActivity();
        assertEquals(StudentGroupActivity.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void aLaunchersAccountIsLoggedInWithTheEncryptedPassword() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"result\":1,\"msg\":\"\",\"data\":{\"jid\":\"u100\",\"uType\":3,"
                + "\"userName\":\"zhang\",\"expires\":\"3600\",\"source\":0,\"shouldComplete\":0}}"));
        // Setting "from" to launcher and adding a package switches to the path that encrypts the
        // password and carries the package through to the home.
        Intent enter = new Intent(app, OtherLoginActivity.class).putExtra("name", "zhang").putExtra("pwd", "secret1")
                .putExtra("type", 0).putExtra("from", "launcher").putExtra("package", "com.example.launcher");

        OtherLoginActivity other = Robolectric.buildActivity(OtherLoginActivity.class, enter).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent toLogin = shadowOf(other).getNextStartedActivity();
        String handed = toLogin.getStringExtra("pwd");
        // Decrypting with launcher_key2 gives back the original password, so the forwarded extra
        // is that password encrypted under this key.
        assertEquals("secret1", AesUtil.decrypt(handed, app.getString(R.string.launcher_key2)));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(server.takeRequest(5, TimeUnit.SECONDS).getPath().contains("newLogin.do"));
        StartRunTest.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        // On this path the encrypted string is stored exactly as handed over, not the plain
        // password.
        assertEquals(handed, UserInfoUtil.getPassword(app));
        Intent home = shadowOf(login).getNextStartedActivity();
        assertEquals(StudentGroupActivity.class.getName(), home.getComponent().getClassName());
        // The launcher's package reaches the home screen as packageName.
        assertEquals("com.example.launcher", home.getStringExtra("packageName"));
    }

    @Test
    public void aWrongQrCodeIsRefusedAndTheNextLoginCodeLogsIn() throws Exception {
        // Synchronized because the dispatcher adds entries on server threads while the test thread
        // reads the list.
        final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
        // Every request is answered 404, so only what was sent is checked. Each request is
        // recorded as path plus "&" plus body, so query and form parameters can be searched in one
        // string.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                calls.add(request.getPath() + "&" + request.getBody().readUtf8());
                return new MockResponse().setResponseCode(404);
            }
        });
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_by_yangguan).performClick();
        QRScannerActivity scanner = Robolectric.buildActivity(QRScannerActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        // The preview size of this camera decides the frame size; frames are handed straight to
        // onPreviewFrame rather than arriving through a preview callback.
        Camera camera = Camera.open();

        // A code that is not a login ticket is refused with a toast.
        scanner.onPreviewFrame(frame("https://example.com/", camera), camera);
        assertEquals("识别错误，请重试", ShadowToast.getTextOfLatestToast());
        // Text carrying aixueticket= is accepted; the test waits until the ticket appears in a
        // recorded request, then checks that the request went to yglogin.do.
        scanner.onPreviewFrame(frame("aixueticket=ticket-9", camera), camera);
        StartRunTest.await(() -> calls.toString().contains("aixueticket=ticket-9"));
        assertTrue(calls.toString(), calls.toString().contains("yglogin.do"));
    }

    @Test
    public void aWrongQrCodeHeldBeforeTheCameraIsRefusedOnce() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_by_yangguan).performClick();
        QRScannerActivity scanner = Robolectric.buildActivity(QRScannerActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        Camera camera = Camera.open();
        byte[] wrong = frame("https://example.com/", camera);
        // Clears earlier toasts so that only those from the loop below are counted.
        ShadowToast.reset();

        // The same wrong frame arrives five times, as happens when a code stays in front of the
        // camera.
        for (int i = 0; i < 5; i++) {
            scanner.onPreviewFrame(wrong, camera);
        }

        // Five identical refusals produce a single toast.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("识别错误，请重试", ShadowToast.getTextOfLatestToast());
    }

    /** A camera preview frame (NV21, its brightness first) showing the QR code of the text. */
    private static byte[] frame(String text, Camera camera) throws Exception {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // Encoding at the preview width and height gives a BitMatrix exactly the frame's size, so
        // every brightness byte has a module value.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.width, size.height);
        // An NV21 frame holds width*height brightness bytes followed by width*height/2 colour
        // bytes; for 640x480 that is 307200 + 153600 = 460800. The colour part is left at zero.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // Dark modules become 0 and light ones 255, written row by row at y*width+x. The
                // cast stores 255 as -1, which has the same bits.
                frame[y * size.width + x] = (byte) (code.get(x, y) ? 0 : 255);
            }
        }
        return frame;
    }
}
