package com.galnerex.interactive;

import static com.galnerex.task.Screens.tap;
import static com.ixnevel.mockexam.EnglishServer.ok;
import static com.ixnevel.mockexam.EnglishServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenvolio.im.CloseScreens;
import com.galnerex.interactive.ui.XSWordActivity;
import com.galnerex.mrouter.CoreRouter;
import com.galnerex.mrouter.entity.JobCacheEntity;
import com.galnerex.task.Screens;
import com.ixnevel.corelib.utils.IntentUtils;
import com.ixnevel.mockexam.EnglishServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowChoreographer;

import java.net.URLDecoder;

/**
 * Reading the words of an English homework aloud (job 23): a word recorded on the word screen is
 * scored by the evaluation engine, its score shows in its band's colour and goes to the answer
 * cache with the engine's result.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WordReadingTest {

    @Rule
    public final CloseScreens screens = new CloseScreens();

    private static final String CACHE = "/usertask/unfinished/set-answer-cache";

    private EnglishServer server;

    @After
    public void tearDown() throws Exception {
        ShadowAudioRecord.clearSource();
        server.close();
    }

    /** Samples the microphone has delivered so far. */
    private static volatile int heard;

    /**
     * A microphone that hears a steady tone, at the pace a real one delivers it.
     */
    private static void speak() {
        heard = 0;
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            private int sample;

            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                for (int i = offsetInBytes; i + 1 < offsetInBytes + sizeInBytes; i += 2) {
                    short value = (short) (8000 * Math.sin(sample++ * 2 * Math.PI * 440 / 16000));
                    audioData[i] = (byte) value;
                    audioData[i + 1] = (byte) (value >> 8);
                }
                heard = sample;
                try {
                    Thread.sleep(sizeInBytes / 32);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return sizeInBytes;
            }
        });
    }

    private static JSONObject word(int id, String text, String meaning) throws Exception {
        return new JSONObject().put("id", id).put("astring", text).put("sense1", meaning).put("sense", meaning)
                .put("sound_eng_url", "audio/" + text + ".mp3");
    }

    @Test
    public void aRecordedWordIsScoredShownAndSent() throws Exception {
        server = EnglishServer.start(true);
        server.answer(CACHE, ok(new JSONArray()));
        Application app = RuntimeEnvironment.getApplication();
        Screens.route(app);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        speak();
        // Frames come as the clock moves, so the record circle runs its time (2.6 s for "apple")
        // rather than to its end, which stops the recording, at the first idle.
        ShadowChoreographer.setPaused(true);

        JobCacheEntity job = new JobCacheEntity();
        job.jobId = "r1";
        job.type = 1;
        job.tag = "单词跟读";
        job.contentJson = new JSONObject().put("content", new JSONArray()
                .put(word(11, "apple", "苹果")).put(word(12, "desk", "书桌"))).toString();
        job.dataJson = "";
        IntentUtils.getInstance(app).putString(job);
        CoreRouter.getInstance().openJobTaskWords();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(XSWordActivity.class.getName(), intent.getComponent().getClassName());
        XSWordActivity screen = Robolectric.buildActivity(XSWordActivity.class, intent).setup().get();
        TextView word = screen.findViewById(R.id.contentTv);
        assertEquals("apple", word.getText().toString());

        tap(screen.findViewById(R.id.recordRp));
        // Half a second of the word is heard, however late the recorder's thread starts; the second
        // tap comes while the circle still runs.
        waitFor(() -> heard >= 8000);
        tap(screen.findViewById(R.id.recordRp));

        TextView score = screen.findViewById(R.id.scoreTv);
        waitFor(() -> score.getText().length() > 0);
        // The whole recording is voiced, so the word scores full marks, in the best band's colour.
        assertEquals("100", score.getText().toString());
        assertEquals(ContextCompat.getColor(app, R.color.color_answer_grade_3), score.getCurrentTextColor());

        waitFor(() -> server.request(CACHE) != null);
        String form = URLDecoder.decode(server.request(CACHE).getBody().readUtf8(), "UTF-8");
        JSONObject sent = new JSONObject(form.substring(form.indexOf("question_and_answer[11]=") + 24));
        assertEquals("100", sent.getString("score"));
        assertEquals("apple", sent.getJSONObject("quality").getString("refText"));
        assertEquals("1", server.request(CACHE).getRequestUrl().queryParameter("category"));
    }
}
