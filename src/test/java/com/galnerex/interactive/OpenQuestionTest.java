/*
 * Robolectric tests cover the open-question screen and OpenQuestionHelper's upload queue, run
 * against an EnglishServer mock. Screen tests store a JobCacheEntity with the questions, let
 * CoreRouter start OpenQuestionActivity, build it from the recorded intent and steer it by taps. A
 * fake AudioRecord source serves as the microphone, and ShadowMediaPlayer durations give the
 * question sounds their length. Queue tests give the helper one upload entry and wait for its
 * callback. Results are read from the requests the mock recorded, and tearDown closes the server
 * and removes the fake microphone.
 */
package com.galnerex.interactive;

import static com.galnerex.task.Screens.layOut;
import static com.galnerex.task.Screens.tap;
import static com.ixnevel.mockexam.EnglishServer.ok;
import static com.ixnevel.mockexam.EnglishServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvolio.im.CloseScreens;
import com.galnerex.interactive.ui.interactive.OpenQuestionActivity;
import com.galnerex.mrouter.CoreRouter;
import com.galnerex.mrouter.account.AppConfig;
import com.galnerex.mrouter.account.PathManager;
import com.galnerex.mrouter.entity.JobCacheEntity;
import com.galnerex.task.Screens;
import com.ixnevel.corelib.core.IJKAudioRecorder;
import com.ixnevel.corelib.core.network.service.task.entity.XSOpenQuestionCallBackInfoEntity;
import com.ixnevel.corelib.utils.IntentUtils;
import com.ixnevel.corelib.utils.net.OpenQuestionHelper;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Answering an English homework's open question aloud (job 23): the second tap stops the
 * recording, which is uploaded and kept before the next question opens; a recording left running
 * stops at the question's time limit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OpenQuestionTest {

    @Rule
    public final CloseScreens screens = new CloseScreens();

    /**
     * Paths of the recording upload and of the answer-cache save; replies are registered and
     * requests counted by these.
     */
    private static final String UPLOAD = "/usertask/unfinished/upload-answer-resource";
    private static final String CACHE = "/usertask/unfinished/set-answer-cache";

    private EnglishServer server;

    /** Samples the microphone has delivered so far. */
    private static volatile int heard;

    @After
    public void tearDown() throws Exception {
        // The audio source is static Robolectric state, so it is cleared here and cannot feed the
        // next test's recorder.
        ShadowAudioRecord.clearSource();
        server.close();
    }

    /**
     * Wraps one question in two nested arrays, the way the job content lists them; seconds becomes
     * answer_time, and tests that need another playnumber or answer_type overwrite them through
     * getJSONArray(0).getJSONObject(0).
     */
    private static JSONArray question(String id, String stem, String seconds) throws Exception {
        return new JSONArray().put(new JSONArray().put(new JSONObject().put("id", id).put("stitle_type", "3")
                .put("qname", stem).put("audio_url", "audio/" + id + ".mp3").put("playnumber", "0")
                .put("answer_type", new JSONArray().put("sound")).put("answer_time", seconds)));
    }

    /**
     * Counts every recorded request to the upload path, so a second upload is told apart from the
     * first.
     */
    private int uploads() {
        return (int) server.requests.stream().filter(r -> r.getRequestUrl().encodedPath().equals(UPLOAD)).count();
    }

    @Test
    public void aRecordingStoppedByTheSecondTapIsUploadedAndKeptThenTheNextQuestionOpens() throws Exception {
        server = EnglishServer.start(true);
        // The upload's reply hands back a URL on the mock ending in a1.mp3; the cache save checked
        // later must contain that name.
        server.answer(UPLOAD, ok(new JSONObject().put("answer_resource",
                new JSONObject().put("type", "2").put("url", server.url() + "answers/a1.mp3"))));
        server.answer(CACHE, ok(new JSONArray()));
        Application app = RuntimeEnvironment.getApplication();
        Screens.route(app);
        // Grants the microphone permission before the screen opens.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Frames come as the clock moves, so the record circle runs its time rather than to its end
        // at the first idle.
        ShadowChoreographer.setPaused(true);
        // A microphone that hears a steady murmur, at the pace a real one delivers it.
        heard = 0;
        // Runs on the recorder's thread; heard is volatile so the waits on the test thread see its
        // count.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
                // Fills the requested span with the constant 900 and counts those samples in
                // heard.
                Arrays.fill(audioData, offsetInShorts, offsetInShorts + sizeInShorts, (short) 900);
                heard += sizeInShorts;
                try {
                    // Sleeping size/16 ms delivers 16 samples a millisecond, 16000 a second: a
                    // read of 1600 shorts takes 100 ms.
                    Thread.sleep(sizeInShorts / 16);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                // Reports the whole requested size as read.
                return sizeInShorts;
            }
        });

        JobCacheEntity job = new JobCacheEntity();
        job.jobId = "r1";
        job.type = 200;
        job.contentJson = new JSONObject().put("category", "200").put("content", new JSONArray()
                .put(question("q1", "Tell us about your school.", "60"))
                .put(question("q2", "Tell us about your friend.", "1"))).toString();
        job.dataJson = "";
        IntentUtils.getInstance(app).putString(job);
        CoreRouter.getInstance().openJobTaskOpenQuestion();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(OpenQuestionActivity.class.getName(), intent.getComponent().getClassName());
        OpenQuestionActivity screen = Robolectric.buildActivity(OpenQuestionActivity.class, intent).setup().get();
        RecyclerView rows = screen.findViewById(R.id.recyclerView);
        // Holders exist only after layout; row 0 holds the question stem and row 1 the answer
        // controls.
        layOut(rows);
        assertEquals("Tell us about your school.", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.qustionStemTv)).getText().toString());

        View record = rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.recordRp);
        // The first tap starts the recording.
        tap(record);
        // A second of the answer is heard, however late the recorder's thread starts.
        waitFor(() -> heard >= 16000);
        // Nothing is uploaded while the recording still runs.
        assertEquals(0, uploads());
        tap(record);
        // The second tap ends the recording, and exactly one upload follows.
        waitFor(() -> uploads() == 1);

        tap(screen.findViewById(R.id.nextTv));
        waitFor(() -> server.request(CACHE) != null);
        String form = URLDecoder.decode(server.request(CACHE).getBody().readUtf8(), "UTF-8");
        // The saved form holds an answer under q1 naming the uploaded file; the form itself is the
        // failure message.
        assertTrue(form, form.contains("question_and_answer[q1]") && form.contains("a1.mp3"));
        // The next question opens once the answer is kept.
        waitFor(() -> {
            // Each poll lays the list out again, since the rows are rebound when the next question
            // shows.
            layOut(rows);
            return "Tell us about your friend.".equals(((TextView) rows.findViewHolderForAdapterPosition(0).itemView
                    .findViewById(R.id.qustionStemTv)).getText().toString());
        });

        // The second question allows one second: its recording stops and goes up by itself.
        tap(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.recordRp));
        waitFor(() -> uploads() == 2);
    }

    @Test
    public void aRecordingWhoseFileIsGoneStillLetsTheQueueEnd() throws Exception {
        server = EnglishServer.start(true);
        OpenQuestionHelper helper = OpenQuestionHelper.instance();
        AtomicBoolean ended = new AtomicBoolean();
        helper.setOnQueueComplete(new OpenQuestionHelper.OnQueueComplete() {
            @Override
            public void onComplete() {
                ended.set(true);
            }

            @Override
            public void submitSuccess(XSOpenQuestionCallBackInfoEntity entity) {
            }

            @Override
            public void submitFailed() {
            }
        });
        // The path names a file in the cache folder that this test never writes, so the entry is
        // queued for a recording that does not exist.
        helper.addUploadRunnable(OpenQuestionHelper.UploadResultEntity.createEntity("r1", "q1", "a1.mp3",
                new File(RuntimeEnvironment.getApplication().getCacheDir(), "a1.mp3").getPath()));
        // Only onComplete is awaited: the test passes once the queue reports its end despite the
        // missing file.
        waitFor(ended::get);
        // The helper comes from instance(), so it is destroyed here once the callback has come.
        helper.destroy();
    }

    @Test
    public void aRecordingWhoseUploadFailsIsReportedOnceAndLeavesTheQueue() throws Exception {
        server = EnglishServer.start(true);
        File recording = new File(RuntimeEnvironment.getApplication().getCacheDir(), "a1.mp3");
        // This time the recording exists, five bytes long, so an upload is sent.
        Files.write(recording.toPath(), "sound".getBytes());
        OpenQuestionHelper helper = OpenQuestionHelper.instance();
        AtomicBoolean failed = new AtomicBoolean();
        helper.setOnQueueComplete(new OpenQuestionHelper.OnQueueComplete() {
            @Override
            public void onComplete() {
            }

            @Override
            public void submitSuccess(XSOpenQuestionCallBackInfoEntity entity) {
            }

            @Override
            public void submitFailed() {
                failed.set(true);
            }
        });
        // The server does not take the upload.
        helper.addUploadRunnable(OpenQuestionHelper.UploadResultEntity.createEntity("r1", "q1", "a1.mp3",
                recording.getPath()));
        // Passes once submitFailed has run.
        waitFor(failed::get);
        // Exactly one upload request means the failed one was not sent again; an empty queue means
        // the entry was dropped.
        assertEquals(1, uploads());
        assertEquals(0, helper.getQueueSize());
        helper.destroy();
    }

    @Test
    public void aQuestionSoundToBePlayedTwiceIsHeardTwice() throws Exception {
        server = EnglishServer.start(true);
        Application app = RuntimeEnvironment.getApplication();
        Screens.route(app);
        JSONArray q1 = question("q1", "Listen, then answer.", "60");
        // Overwrites the default playnumber of 0 with 2.
        q1.getJSONArray(0).getJSONObject(0).put("playnumber", "2");
        JobCacheEntity job = new JobCacheEntity();
        job.jobId = "r1";
        job.type = 200;
        job.contentJson = new JSONObject().put("category", "200").put("content", new JSONArray().put(q1)).toString();
        job.dataJson = "";
        IntentUtils.getInstance(app).putString(job);
        // The question's sound lasts a second.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(PathManager.getTaskRecordDownloadDir() + "q1.mp3"),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        CoreRouter.getInstance().openJobTaskOpenQuestion();
        Robolectric.buildActivity(OpenQuestionActivity.class, shadowOf(app).getNextStartedActivity()).setup();

        // The player polled is the one IJKAudioRecorder.getInstance() holds.
        ShadowMediaPlayer player = shadowOf(IJKAudioRecorder.getInstance().getMediaPlayer());
        waitFor(() -> player.getState() == ShadowMediaPlayer.State.STARTED);
        // Timing starts when the first play begins.
        long start = SystemClock.uptimeMillis();
        waitFor(() -> player.getState() == ShadowMediaPlayer.State.PLAYBACK_COMPLETED);
        // Two plays, one after the other.
        long heard = SystemClock.uptimeMillis() - start;
        // Two 1000 ms plays back to back take about 2000 ms; under 1500 would be a single play,
        // and 2500 leaves room for the polling's slack.
        assertTrue(String.valueOf(heard), heard >= 1500 && heard < 2500);
    }

    @Test
    public void aWrittenAnswerWhoseSaveFailedIsSentAgainByTheNextTap() throws Exception {
        server = EnglishServer.start(true);
        Application app = RuntimeEnvironment.getApplication();
        Screens.route(app);
        JSONArray q1 = question("q1", "Tell us about your school.", "60");
        // q1 asks for a written answer, so its row has inputEt instead of a record control.
        q1.getJSONArray(0).getJSONObject(0).put("answer_type", new JSONArray().put("text"));
        JobCacheEntity job = new JobCacheEntity();
        job.jobId = "r1";
        job.type = 200;
        job.contentJson = new JSONObject().put("category", "200").put("content", new JSONArray()
                .put(q1).put(question("q2", "Tell us about your friend.", "60"))).toString();
        job.dataJson = "";
        IntentUtils.getInstance(app).putString(job);
        CoreRouter.getInstance().openJobTaskOpenQuestion();
        OpenQuestionActivity screen = Robolectric.buildActivity(OpenQuestionActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView rows = screen.findViewById(R.id.recyclerView);
        // Lays out so the answer row's holder exists before its input is filled.
        layOut(rows);
        ((EditText) rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.inputEt))
                .setText("It is big.");

        // The server is not reached: the save fails and its mask goes.
        tap(screen.findViewById(R.id.nextTv));
        // Waits both for the save request and for its loading dialog to close.
        waitFor(() -> server.request(CACHE) != null && !ShadowDialog.getLatestDialog().isShowing());
        // A reply for the cache save is registered only now, after the first save ended, so only
        // the retry gets it.
        server.answer(CACHE, ok(new JSONArray()));
        tap(screen.findViewById(R.id.nextTv));
        // Two cache requests must be recorded: the failed save and the one sent by the second tap.
        waitFor(() -> server.requests.stream().filter(r -> r.getRequestUrl().encodedPath().equals(CACHE)).count() == 2);
        String form = URLDecoder.decode(server.request(CACHE).getBody().readUtf8(), "UTF-8");
        // The resent form still carries q1's written text.
        assertTrue(form, form.contains("question_and_answer[q1]") && form.contains("It is big."));
    }
}
