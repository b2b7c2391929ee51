/*
 * Robolectric tests cover the role-play screen and its preview, run against an EnglishServer mock.
 * The full test stores a JobCacheEntity of sections and lines, lets CoreRouter start
 * RolePlayActivity and begins each role through its dialog. A fake microphone's tone or silence,
 * switched by the voiced flag, decides each line's score. Each preview the screen starts is built
 * by hand, and its cache request is split into decoded fields. The practice test skips recording:
 * it calls mCoreHandler.nextRole directly, posts a result through EventBusManager and reads the
 * answers kept in the PreviewCacheEntity.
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
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvolio.im.CloseScreens;
import com.galnerex.interactive.ui.interactive.RolePlayActivity;
import com.galnerex.interactive.ui.interactive.RolePlayPreviewActivity;
import com.galnerex.interactive.ui.interactive.ScoreMenuActivity;
import com.galnerex.mrouter.CoreRouter;
import com.galnerex.mrouter.account.PathManager;
import com.galnerex.mrouter.entity.JobCacheEntity;
import com.galnerex.mrouter.entity.PreviewCacheEntity;
import com.galnerex.task.Screens;
import com.ixnevel.corelib.core.EventBusManager;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.net.URLDecoder;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * A role play of an English homework (category 4): after the role dialog's start, the other role's
 * lines are played and the pupil's own are recorded and scored, then the next role does the same;
 * each section's preview sends its answers and goes on with the next section, and the last one hands
 * the part in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RolePlayTest {

    @Rule
    public final CloseScreens screens = new CloseScreens();

    /**
     * Paths of the answer-cache save and of the part hand-in.
     */
    private static final String CACHE = "/usertask/unfinished/set-answer-cache";
    private static final String SUBMIT = "/usertask/unfinished/app-task-submit";

    private EnglishServer server;

    /** Whether the microphone hears a tone (true) or silence. */
    private static volatile boolean voiced;

    @After
    public void tearDown() throws Exception {
        // Clears the static audio source so the next test's recorder is not fed by this
        // microphone.
        ShadowAudioRecord.clearSource();
        server.close();
    }

    /** A microphone that hears a steady tone while voiced, silence otherwise, at a real one's pace. */
    private static void microphone() {
        // Runs on the recorder's thread; voiced is volatile so a switch made by the test thread is
        // seen here.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            private int sample;

            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                // Writes 16-bit samples two bytes at a time, low byte first; the i + 1 bound skips
                // a trailing odd byte instead of writing past the span.
                for (int i = offsetInBytes; i + 1 < offsetInBytes + sizeInBytes; i += 2) {
                    // A 440 Hz sine at amplitude 8000, sampled 16000 times a second; sample keeps
                    // counting across reads so the wave does not restart with each call.
                    short value = voiced ? (short) (8000 * Math.sin(sample++ * 2 * Math.PI * 440 / 16000)) : 0;
                    audioData[i] = (byte) value;
                    audioData[i + 1] = (byte) (value >> 8);
                }
                try {
                    // size/32 ms is 32 bytes, 16 samples, a millisecond, again 16000 a second:
                    // 3200 bytes take 100 ms.
                    Thread.sleep(sizeInBytes / 32);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return sizeInBytes;
            }
        });
    }

    private static JSONObject line(String id, String role, String text) throws Exception {
        String audio = "audio/" + id + ".mp3";
        // The line's recorded voice is in the task folder, where the part's download leaves it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(PathManager.getTaskRecordDownloadDir() + id + ".mp3"),
                new ShadowMediaPlayer.MediaInfo(500, 0));
        // Each call also registers the line's sound as lasting 500 ms, so the content must be
        // built before the screen plays any line.
        return new JSONObject().put("id", id).put("role", role).put("astring", text).put("sound_eng_url", audio);
    }

    private static TextView score(RecyclerView rows, int position) {
        // Reads the score view without laying out, so callers lay the list out first.
        return rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.id_interactive_role_play_record_score);
    }

    /** Taps the button of the role dialog that shows now and lets the start's short delay pass. */
    private static void startRole(String role) {
        // The latest dialog is taken to be the role dialog; its message must name the expected
        // role before OK is tapped.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(role, ((TextView) dialog.findViewById(com.example.ui.R.id.id_dialog_txt_no_logo_message)).getText().toString());
        tap(dialog.findViewById(com.example.ui.R.id.id_dialog_input_no_logo_ok));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** The answers a request to set-answer-cache sent, by field. */
    private static Map<String, String> answers(RecordedRequest request) throws Exception {
        Map<String, String> sent = new HashMap<>();
        // Fields are split on & and = before decoding; form encoding escapes those characters
        // inside names and values, so each pair stays whole.
        for (String field : request.getBody().readUtf8().split("&")) {
            String[] pair = field.split("=");
            sent.put(URLDecoder.decode(pair[0], "UTF-8"), URLDecoder.decode(pair[1], "UTF-8"));
        }
        return sent;
    }

    /** Opens the preview the role play has just started, once it has sent the section's answers. */
    private RolePlayPreviewActivity preview(Application app) {
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        // The request count is taken before the preview is built, so the wait below ends only on a
        // request the preview sent.
        int before = server.requests.size();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(RolePlayPreviewActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric does not launch the started activity, so the preview is built from the
        // recorded intent.
        RolePlayPreviewActivity preview = Robolectric.buildActivity(RolePlayPreviewActivity.class, next).setup().get();
        waitFor(() -> server.requests.size() > before);
        return preview;
    }

    @Test
    public void eachRolesLinesAreRecordedAndScoredSectionBySectionAndThePartIsHandedIn() throws Exception {
        server = EnglishServer.start(true);
        // The cache save replies with the id s1.
        server.answer(CACHE, ok(new JSONArray().put("s1")));
        // The hand-in reports a score of 50 and the homework as not complete.
        server.answer(SUBMIT, ok(new JSONObject().put("totalScore", 50).put("isCompleteAll", false)));
        Application app = RuntimeEnvironment.getApplication();
        Screens.route(app);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        microphone();
        // An earlier part of the homework left its preview behind.
        IntentUtils.getInstance(app).putString(new PreviewCacheEntity());

        JobCacheEntity job = new JobCacheEntity();
        job.jobId = "r4";
        job.type = 4;
        job.tag = "情景对话";
        // Two sections: At school with Tom's s1 and Amy's s2, After school with Tom's s3 alone.
        job.contentJson = new JSONObject().put("category", "4").put("content", new JSONArray().put(new JSONObject()
                .put("section", new JSONArray()
                        .put(new JSONObject().put("section_name", "At school").put("sentence", new JSONArray()
                                .put(line("s1", "Tom", "Hello Amy.")).put(line("s2", "Amy", "Hi Tom."))))
                        .put(new JSONObject().put("section_name", "After school").put("sentence", new JSONArray()
                                .put(line("s3", "Tom", "Bye."))))))).toString();
        job.dataJson = "[]";
        IntentUtils.getInstance(app).putString(job);
        CoreRouter.getInstance().openJobTaskRolePlay();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(RolePlayActivity.class.getName(), intent.getComponent().getClassName());
        RolePlayActivity screen = Robolectric.buildActivity(RolePlayActivity.class, intent).setup().get();
        RecyclerView rows = screen.findViewById(R.id.interactive_role_play_content);
        layOut(rows);

        // The pupil is Tom first: his line shows its record control and is recorded, voiced.
        voiced = true;
        tap(screen.findViewById(R.id.id_interactive_role_play_start_ll));
        startRole("Tom");
        View record = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.id_interactive_role_play_record);
        assertEquals(View.VISIBLE, record.getVisibility());
        // The record control's parent must be visible too, or the control could not show.
        assertEquals(View.VISIBLE, ((View) record.getParent()).getVisibility());
        waitFor(() -> score(rows, 0).getText().length() > 0);
        assertEquals("100分", score(rows, 0).getText().toString());

        // Amy's line is played, then the role changes: the pupil is Amy and says nothing.
        Dialog tom = ShadowDialog.getLatestDialog();
        // Keeping Tom's dialog lets the wait notice the next role dialog, which comes after Amy's
        // line has played.
        waitFor(() -> ShadowDialog.getLatestDialog() != tom);
        // Silence from here on, so Amy's recording scores 0.
        voiced = false;
        startRole("Amy");
        waitFor(() -> score(rows, 1).getText().length() > 0);
        assertEquals("0分", score(rows, 1).getText().toString());

        // Both roles done: the section's preview sends both scores and goes on to the next section.
        RolePlayPreviewActivity preview = preview(app);
        // Both lines' scores arrive in the preview's cache request: s1 at 100 and s2 at 0.
        Map<String, String> sent = answers(server.request(CACHE));
        assertEquals("100", new JSONObject(sent.get("question_and_answer[s1]")).getString("score"));
        assertEquals("0", new JSONObject(sent.get("question_and_answer[s2]")).getString("score"));
        tap(preview.findViewById(R.id.id_interactive_role_play_review_start));
        // Tapping start finishes the preview; the list then holds only the second section's line,
        // s3.
        waitFor(preview::isFinishing);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        layOut(rows);

        // The tone again, so s3 is recorded voiced and scores 100.
        voiced = true;
        tap(screen.findViewById(R.id.id_interactive_role_play_start_ll));
        startRole("Tom");
        waitFor(() -> score(rows, 0).getText().length() > 0);

        // The last section done: its preview hands the part in.
        preview = preview(app);
        // After the last section, the role-play screen is already finishing once its preview
        // opens.
        assertTrue(screen.isFinishing());
        tap(preview.findViewById(R.id.id_interactive_role_play_review_start));
        // Waits both for the hand-in and for the score screen's intent before the requests are
        // read.
        waitFor(() -> server.request(SUBMIT) != null && shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("100", new JSONObject(answers(server.request(CACHE)).get("question_and_answer[s3]")).getString("score"));
        // The hand-in's category matches the job's category 4.
        assertEquals("4", server.request(SUBMIT).getRequestUrl().queryParameter("category"));
        assertEquals(ScoreMenuActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLineScoredAgainInAPracticePreviewIsKeptInItsAnswers() throws Exception {
        server = EnglishServer.start(true);
        Application app = RuntimeEnvironment.getApplication();
        Screens.route(app);

        JobCacheEntity job = new JobCacheEntity();
        job.jobId = "r4";
        job.type = 4;
        // The job is marked offline, and no replies are registered on the mock in this test.
        job.offline = true;
        job.contentJson = new JSONObject().put("category", "4").put("content", new JSONArray().put(new JSONObject()
                .put("section", new JSONArray()
                        .put(new JSONObject().put("sentence", new JSONArray().put(line("s1", "Tom", "Hello Amy."))))
                        .put(new JSONObject().put("sentence", new JSONArray().put(line("s2", "Tom", "Bye."))))))).toString();
        job.dataJson = "[]";
        IntentUtils.getInstance(app).putString(job);
        CoreRouter.getInstance().openJobTaskRolePlay();
        RolePlayActivity screen = Robolectric.buildActivity(RolePlayActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();

        // The first section ends with no score for s1; its preview scores s1 and goes on.
        screen.mCoreHandler.nextRole();
        // A result with overall 80 is posted tagged s1, followed by a second event with no
        // payload.
        JSONObject result = new JSONObject().put("result", new JSONObject().put("overall", 80));
        EventBusManager.getInstance().post(new EventBusManager.MessageEvent(23, result, "s1"));
        EventBusManager.getInstance().post(new EventBusManager.MessageEvent(22));
        // Runs the main looper's pending work so whatever the posts queued has run before the next
        // call.
        shadowOf(Looper.getMainLooper()).idle();
        // Ending the second section leaves the answers stored in the PreviewCacheEntity read
        // below.
        screen.mCoreHandler.nextRole();

        // Only s1 is kept, and its score is the 80 from the posted result, stored as text.
        JSONArray kept = new JSONArray(IntentUtils.getInstance(app).getEntity(PreviewCacheEntity.class).answers);
        assertEquals(1, kept.length());
        assertEquals("s1", kept.getJSONObject(0).getString("content_id"));
        assertEquals("80", kept.getJSONObject(0).getString("score"));
    }
}
