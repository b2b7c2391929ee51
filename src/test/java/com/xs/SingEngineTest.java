/*
 * Tests how SingEngine delivers its answers to its listener and its end callback. setUp configures
 * a cloud engine with HttpDns, registers both receivers, creates the engine, and waits for
 * onReady. evaluate writes a synthetic WAV, sets the start config for one reference text, and
 * feeds the file with startWithPCM. It then waits until onResult or the end callback fires. The
 * fields are written on the engine's thread and read after the latch returns; a CountDownLatch
 * makes writes before countDown visible after await.
 */
package com.xs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.constraint.ResultBody;
import com.constraint.ServerType;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * How the evaluation engine hands its answers to the English pages (jobs 23 to 27): a result with
 * its token and reference text to onResult, an error with its code and token to onEnd.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SingEngineTest {

    /**
     * Released by onReady. JUnit builds a new test instance for each test, so each test gets fresh
     * one-shot latches.
     */
    private final CountDownLatch ready = new CountDownLatch(1);
    /**
     * Released by whichever comes first: onResult or the end callback.
     */
    private final CountDownLatch answered = new CountDownLatch(1);
    private JSONObject result;
    private int endError;
    private ResultBody endBody;
    private SingEngine engine;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        engine = SingEngine.newInstance(app);
        engine.setServerType(ServerType.CLOUD);
        engine.setEnableHttpDns(true);
        engine.setListener(new Listener());
        engine.setOnEndCallback(body -> {
            endBody = body;
            answered.countDown();
        });
        engine.setNewCfg(engine.buildInitJson("app-key", "secret"));
        engine.createEngine();
        // setUp fails if the engine does not report ready within 5 seconds.
        assertTrue(ready.await(5, TimeUnit.SECONDS));
    }

    /**
     * A 16 kHz recording whose first two thirds are loud and last third silent, as a WAV file.
     */
    private static String recording() throws Exception {
        // Three seconds at 16 kHz is 48000 samples.
        int samples = 16000 * 3;
        // A 44-byte header plus 2 bytes per sample gives 96044 bytes, little-endian as WAV
        // requires.
        ByteBuffer pcm = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        // The fields are: RIFF size 36 plus the data, a 16-byte fmt chunk, PCM format 1, mono,
        // 16000 Hz, a byte rate of 32000 (16000 times 2), a block align of 2, 16 bits per sample,
        // then the data size.
        pcm.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(16000).putInt(32000).putShort((short) 2)
                .putShort((short) 16).put("data".getBytes()).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            // Samples 0 to 31999 (samples*2/3) are a 440 Hz sine wave of amplitude 8000; the last
            // 16000 are zero.
            pcm.putShort(i < samples * 2 / 3 ? (short) (8000 * Math.sin(i * 2 * Math.PI * 440 / 16000)) : 0);
        }
        File file = File.createTempFile("answer", ".wav");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(pcm.array());
        }
        return file.getPath();
    }

    private void evaluate(String coreType, String refText) throws Exception {
        JSONObject request = new JSONObject().put("coreType", coreType).put("refText", refText);
        engine.setStartCfg(engine.buildStartJson("user-1", request));
        engine.startWithPCM(recording());
        // The engine answers on a thread of its own, as the cloud scorer does.
        assertTrue(answered.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void aSentenceResultReachesOnResultWithItsWords() throws Exception {
        evaluate("en.sent.score", "Good morning class");

        assertEquals("Good morning class", result.getString("refText"));
        assertEquals("user-1", result.getJSONObject("params").getJSONObject("app").getString("userId"));
        JSONObject scores = result.getJSONObject("result");
        // Three words give three details.
        assertEquals(3, scores.getJSONArray("details").length());
        assertEquals("class", scores.getJSONArray("details").getJSONObject(2).getString("char"));
        // The silent last third is the last word's part, so only it scores 0.
        assertEquals(100, scores.getJSONArray("details").getJSONObject(0).getInt("score"));
        assertEquals(0, scores.getJSONArray("details").getJSONObject(2).getInt("score"));
        // 67 is (100 + 100 + 0) / 3, or 66.7 rounded.
        assertEquals(67, scores.getInt("overall"));
    }

    @Test
    public void aPassageResultListsItsSentences() throws Exception {
        evaluate("en.pred.score", "I am Tom. You are Amy.");

        // Detail 1 is the second sentence; its snt_details has one entry for each of its three
        // words.
        JSONObject paragraph = result.getJSONObject("result").getJSONArray("details").getJSONObject(1);
        assertEquals("You are Amy.", paragraph.getString("text"));
        assertEquals(3, paragraph.getJSONArray("snt_details").length());
    }

    @Test
    public void anErrorAnswerEndsWithItsCodeAndToken() throws Exception {
        // The reference text is a single space, which the engine answers with ERR_NO_REF_TEXT.
        evaluate("en.word.score", " ");

        // onResult never ran, so result keeps its initial null.
        assertEquals(null, result);
        assertEquals(com.tt.SSound.ERR_NO_REF_TEXT, endError);
        assertEquals(com.tt.SSound.ERR_NO_REF_TEXT, endBody.getCode());
        // Even an error carries a non-empty token.
        assertTrue(endBody.getTokenId().length() > 0);
    }

    /**
     * Only onReady, onResult and onEnd record anything; the other callbacks are left empty.
     */
    private class Listener implements BaseSingEngine.ResultListener {
        @Override public void onReady() {
            ready.countDown();
        }

        @Override public void onResult(JSONObject json) {
            result = json;
            answered.countDown();
        }

        @Override public void onEnd(int error, String errorMsg) {
            endError = error;
        }

        @Override public void onBegin() {
        }

        @Override public void onRecordStop() {
        }

        @Override public void onRecordLengthOut() {
        }

        @Override public void onFrontVadTimeOut() {
        }

        @Override public void onBackVadTimeOut() {
        }

        @Override public void onUpdateVolume(int vol) {
        }

        @Override public void onPlayCompeleted() {
        }

        @Override public void onRecordingBuffer(byte[] buffer, int bufferSize) {
        }
    }
}
