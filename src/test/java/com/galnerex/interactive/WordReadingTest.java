package com.galnerex.interactive;

import static com.galnerex.task.Screens.layOut;
import static com.galnerex.task.Screens.tap;
import static com.ixnevel.mockexam.EnglishServer.ok;
import static com.ixnevel.mockexam.EnglishServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvolio.im.CloseScreens;
import com.galnerex.interactive.ui.XSWordActivity;
import com.galnerex.interactive.ui.XSWordPreviewActivity;
import com.galnerex.interactive.ui.interactive.CountDownActivity;
import com.galnerex.mrouter.CoreRouter;
import com.galnerex.mrouter.account.PathManager;
import com.galnerex.mrouter.entity.JobCacheEntity;
import com.galnerex.mrouter.entity.PreviewCacheEntity;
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
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.net.URLDecoder;
import java.time.Duration;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * Reading the words of an English homework aloud (job 23): after the countdown the sample plays and
 * the recording starts; a word recorded on the word screen is scored by the evaluation engine, its
 * score shows in its band's colour and goes to the answer cache with the engine's result; after the
 * last word the part's preview opens once with the saved answers, and the part is handed in there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WordReadingTest {

    @Rule
    public final CloseScreens screens = new CloseScreens();

    private static final String CACHE = "/usertask/unfinished/set-answer-cache";
    private static final String ANSWERS = "/usertask/unfinished/get-answer-cache";
    private static final String PART = "/usertask/unfinished/app-task-submit";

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
    private static void speak(int loudness) {
        heard = 0;
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            private int sample;

            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                for (int i = offsetInBytes; i + 1 < offsetInBytes + sizeInBytes; i += 2) {
                    short value = (short) (loudness * Math.sin(sample++ * 2 * Math.PI * 440 / 16000));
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

    /** The answer to word id sent to the answer cache in request, as the server keeps it. */
    private static JSONObject sent(RecordedRequest request, int id) throws Exception {
        String form = URLDecoder.decode(request.getBody().readUtf8(), "UTF-8");
        String key = "question_and_answer[" + id + "]=";
        return new JSONObject(form.substring(form.indexOf(key) + key.length())).put("content_id", String.valueOf(id));
    }

    @Test
    public void theWordsAreReadAfterTheCountdownSentAndHandedInFromThePreview() throws Exception {
        server = EnglishServer.start(true);
        server.answer(CACHE, ok(new JSONArray()));
        server.answer(PART, ok(new JSONObject().put("totalScore", 50).put("isCompleteAll", false).put("redo", 0)));
        Application app = RuntimeEnvironment.getApplication();
        Screens.route(app);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        speak(8000);
        // The samples were downloaded with the part; each plays for half a second.
        for (String name : new String[]{"apple.mp3", "desk.mp3"}) {
            File sample = new File(PathManager.getTaskRecordDownloadDir(), name);
            sample.getParentFile().mkdirs();
            sample.createNewFile();
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(sample.getPath()), new ShadowMediaPlayer.MediaInfo(500, 0));
        }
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

        // The countdown ends and hands back to the screen, which plays the sample and then records.
        Intent countdown = shadowOf(screen).getNextStartedActivity();
        CountDownActivity counter = Robolectric.buildActivity(CountDownActivity.class, countdown).setup().get();
        waitFor(counter::isFinishing);
        shadowOf(screen).receiveResult(countdown, shadowOf(counter).getResultCode(), null);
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
        JSONObject apple = sent(server.request(CACHE), 11);
        assertEquals("100", apple.getString("score"));
        assertEquals("apple", apple.getJSONObject("quality").getString("refText"));
        assertEquals("1", server.request(CACHE).getRequestUrl().queryParameter("category"));

        // The next word's sample plays and its recording starts; nothing is said.
        speak(0);
        tap(screen.findViewById(R.id.nextTv));
        waitFor(() -> word.getText().toString().equals("desk") && heard >= 8000);
        tap(screen.findViewById(R.id.recordRp));
        waitFor(() -> score.getText().toString().equals("0"));
        waitFor(() -> server.requests.stream().filter(r -> r.getPath().startsWith(CACHE)).count() == 2);
        JSONObject desk = sent(server.request(CACHE), 12);

        // The last word is done: the saved answers are fetched once and the preview shows them.
        JSONArray saved = new JSONArray().put(apple).put(desk);
        server.answer(ANSWERS, ok(saved));
        tap(screen.findViewById(R.id.nextTv));
        waitFor(screen::isFinishing);
        // Time for a second fetch, had the answers come back to a new fetch instead of the preview.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, server.requests.stream().filter(r -> r.getPath().startsWith(ANSWERS)).count());
        assertEquals(saved.toString(), IntentUtils.getInstance(app).getEntity(PreviewCacheEntity.class).answerJson);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(XSWordPreviewActivity.class.getName(), opened.getComponent().getClassName());
        XSWordPreviewActivity preview = Robolectric.buildActivity(XSWordPreviewActivity.class, opened).setup().get();
        tap(preview.findViewById(R.id.commitBt));
        waitFor(() -> server.request(PART) != null);
        assertEquals("r1", server.request(PART).getRequestUrl().queryParameter("result_id"));
        assertEquals("1", server.request(PART).getRequestUrl().queryParameter("category"));
    }

    @Test
    public void theListScrollsAgainOnceASampleHasPlayedToItsEndInThePreview() throws Exception {
        server = EnglishServer.start(true);
        Application app = RuntimeEnvironment.getApplication();
        Screens.route(app);
        // The word's sample (half a second) and the pupil's recording are on the device.
        File sample = new File(PathManager.getTaskRecordDownloadDir(), "apple.mp3");
        sample.getParentFile().mkdirs();
        sample.createNewFile();
        new File(PathManager.getTaskRecordDownloadDir(), "mine.mp3").createNewFile();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(sample.getPath()), new ShadowMediaPlayer.MediaInfo(500, 0));
        ShadowMediaMetadataRetriever.addMetadata(sample.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "500");
        JSONObject answer = new JSONObject().put("content_id", "11").put("quality", new JSONObject().put("audioUrl", "mine")
                .put("params", new JSONObject().put("request", new JSONObject().put("refText", "apple"))));
        IntentUtils.getInstance(app).putString(PreviewCacheEntity.build("r1", 1, new JSONObject().put("content",
                new JSONArray().put(word(11, "apple", "苹果"))).toString(), new JSONArray().put(answer.toString()).toString()));
        XSWordPreviewActivity preview = Robolectric.buildActivity(XSWordPreviewActivity.class).setup().get();
        RecyclerView rows = preview.findViewById(R.id.recyclerView);
        layOut(rows);
        tap(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.parentLl));
        layOut(rows);

        // While the sample plays the list holds still; when it has played, it scrolls again.
        tap(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.playRp));
        assertFalse(rows.getLayoutManager().canScrollVertically());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The screen draws its next frame, where the ring sees its end.
        rows.draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)));
        assertTrue(rows.getLayoutManager().canScrollVertically());
    }
}
