/*
 * Tests of the recording path behind the web page's JS bridge. setUp grants the microphone
 * permission, feeds ShadowAudioRecord a synthetic tone, loads a lesson URL from the server in
 * BrowserActivity, and takes the JsBridge registered on its WebView. The record helper starts a
 * recording through nativeFun_record, waits until enough audio has been read, and stops it. The
 * tests then read the WebView's last loaded URL, which is the javascript: call that hands the
 * result to the page. tearDown cancels the recorder and clears the source so that no recording
 * carries into the next test.
 */
package com.ixnevel.h5.ui;

import static com.ixnevel.mockexam.EnglishServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.fenvolio.im.CloseScreens;
import com.galnerex.mrouter.account.AppConfig;
import com.ixnevel.h5.service.JsBridge;
import com.ixnevel.mockexam.EnglishServer;
import com.xs.record.XSAudioRecorder;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;

/**
 * English web lessons (job 27): the page asks the app through the JS bridge to record the pupil,
 * and gets the score back (or "error") through the page's commentFun.getResultFromNative.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BrowserBridgeTest {

    /** Samples the microphone has delivered so far. */
    private static volatile long heard;

    @Rule
    public final CloseScreens screens = new CloseScreens();

    private EnglishServer server;
    private BrowserActivity browser;
    private JsBridge bridge;

    @Before
    public void setUp() throws Exception {
        server = EnglishServer.start(false);
        // The scoring engine's key and secret are set before the page and its bridge exist.
        AppConfig.getInstance().setEngineAppKey("app-key");
        AppConfig.getInstance().setEngineAppSecret("secret");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The microphone hears a steady 440 Hz tone, delivered in real time.
        heard = 0;
        // The source is static in ShadowAudioRecord, which is why tearDown clears it.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            private long sample;

            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                // Writes 16-bit little-endian samples two bytes at a time; the i + 1 bound leaves
                // a trailing odd byte unwritten.
                for (int i = offset; i + 1 < offset + size; i += 2) {
                    // A 440 Hz sine at a 16000 Hz sample rate, with an amplitude of 8000.
                    short value = (short) (8000 * Math.sin(sample++ * 2 * Math.PI * 440 / 16000));
                    data[i] = (byte) value;
                    data[i + 1] = (byte) (value >> 8);
                }
                // heard is read on the test thread by waitFor, which is why it is volatile.
                heard = sample;
                try {
                    // At 16000 samples a second and 2 bytes per sample, 32 bytes last 1 ms, so a
                    // read of 3200 bytes sleeps 100 ms, keeping pace with real time.
                    Thread.sleep(size / 32);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return size;
            }
        });
        // The page comes from the mock server, so its URL is known for the first assertion.
        Intent intent = new Intent(app, BrowserActivity.class).putExtra("URL", server.url() + "lesson");
        browser = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        // The bridge object is the one the activity registered on the WebView under BRIDGE_NAME.
        bridge = (JsBridge) shadowOf(browser.webView).getJavascriptInterface(JsBridge.BRIDGE_NAME);
    }

    @After
    public void tearDown() throws Exception {
        XSAudioRecorder.getInstance().cancel();
        ShadowAudioRecord.clearSource();
        server.close();
    }

    private String page() {
        return shadowOf(browser.webView).getLastLoadedUrl();
    }

    /**
     * Asks for a recording until the engine, which starts on its own thread, takes it.
     */
    private void record(String refText) throws Exception {
        // The same request is sent on every attempt: the reference text and the sentence-scoring
        // core type.
        String request = new JSONObject().put("refText", refText).put("coreType", "en.sent.score").toString();
        // Up to 100 attempts of at least 50 ms each, about 5 s, stopping as soon as the recorder
        // reports that it is recording.
        for (int attempt = 0; attempt < 100 && !XSAudioRecorder.getInstance().isRecording(); attempt++) {
            bridge.nativeFun_record(request);
            // Runs whatever the bridge posted to the main looper before checking again.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(XSAudioRecorder.getInstance().isRecording());
        // Six tenths of a second are heard, however late the recorder's thread reads.
        waitFor(() -> heard >= 9600);
        // Stopping takes an empty argument, after which the engine scores what it heard.
        bridge.nativeFun_stopRecord("");
    }

    @Test
    public void theRecordingIsScoredAndHandedToThePage() throws Exception {
        assertEquals(server.url() + "lesson", page());
        record("Good morning");
        waitFor(() -> page().startsWith("javascript:commentFun.getResultFromNative({"));

        // Cuts off the javascript: prefix and the closing parenthesis, leaving the JSON argument.
        String json = page().substring("javascript:commentFun.getResultFromNative(".length(), page().length() - 1);
        JSONObject result = new JSONObject(json);
        assertEquals("Good morning", result.getString("refText"));
        // Every part of the recording is voiced, so every word scores.
        assertEquals(100, result.getJSONObject("result").getInt("overall"));
    }

    @Test
    public void anEngineErrorReachesThePageAsError() throws Exception {
        // A blank reference text is what drives the engine into its error path here.
        record(" ");
        waitFor(() -> page().equals("javascript:commentFun.getResultFromNative('error')"));
    }
}
