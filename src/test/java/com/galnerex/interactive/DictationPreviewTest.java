/*
 * Robolectric tests drive the dictation preview screen against an EnglishServer mock. Each test
 * stores a PreviewCacheEntity holding the words and the answers written so far, then lets
 * CoreRouter start the screen and builds it from the recorded intent. Taps on a row's edit and
 * confirm controls and on the commit button are checked through the requests the mock recorded and
 * the activities the screen starts. Replies must be registered with server.answer before the
 * screen acts, and tearDown closes the server each test starts.
 */
package com.galnerex.interactive;

import static com.galnerex.task.Screens.layOut;
import static com.galnerex.task.Screens.tap;
import static com.ixnevel.mockexam.EnglishServer.ok;
import static com.ixnevel.mockexam.EnglishServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvolio.im.CloseScreens;
import com.galnerex.interactive.ui.XSDictationPreviewActivity;
import com.galnerex.interactive.ui.interactive.ScoreMenuActivity;
import com.galnerex.mrouter.CoreRouter;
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
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * Checking the written words of a dictation before handing them in (job 23): a word left empty
 * holds the hand-in back, a word written again is saved, and handing in the last part of the
 * homework hands in the whole homework and shows its score.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DictationPreviewTest {

    @Rule
    public final CloseScreens screens = new CloseScreens();

    /**
     * Paths of the answer-cache save and of the part hand-in; the tests register replies and look
     * up recorded requests by these.
     */
    private static final String CACHE = "/usertask/unfinished/set-answer-cache";
    private static final String PART = "/usertask/unfinished/app-task-submit";

    private EnglishServer server;

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    /**
     * Builds one word as the screen's content lists it; the sound path comes from the text, so
     * word(13, "pen") gets audio/pen.mp3.
     */
    private static JSONObject word(int id, String text) throws Exception {
        return new JSONObject().put("id", id).put("astring", text).put("sound_eng_url", "audio/" + text + ".mp3");
    }

    /**
     * Lays the list out first, because findViewHolderForAdapterPosition returns null for a
     * position with no holder yet, and itemView would then throw.
     */
    private static View row(RecyclerView rows, int position) {
        layOut(rows);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void anEmptyWordHoldsBackTheHandInUntilItIsWrittenThenAllIsHandedIn() throws Exception {
        server = EnglishServer.start(true);
        // The cache save replies with 13, pen's id, the word this test writes again.
        server.answer(CACHE, ok(new JSONArray().put("13")));
        // The part hand-in reports a total of 67 and the whole homework complete; both come back
        // in the score screen's extras checked at the end.
        server.answer(PART, ok(new JSONObject().put("totalScore", 67).put("isCompleteAll", true).put("redo", 0)));
        server.answer("/usertask/unfinished/app-submit-all", ok(true));
        Application app = RuntimeEnvironment.getApplication();
        Screens.route(app);

        PreviewCacheEntity preview = new PreviewCacheEntity();
        preview.jobId = "r2";
        // The type is sent back as the hand-in's category, checked further down.
        preview.type = 20;
        preview.contentJson = new JSONObject().put("content", new JSONObject().put("word", new JSONArray()
                .put(word(11, "apple")).put(word(12, "desk")).put(word(13, "pen")))).toString();
        // Answers exist for 11 and 12 only, so pen (13) starts empty, and desk is stored misspelt
        // as dask.
        preview.answerJson = new JSONArray().put(new JSONObject().put("content_id", "11").put("result", "apple"))
                .put(new JSONObject().put("content_id", "12").put("result", "dask")).toString();
        IntentUtils.getInstance(app).putString(preview);
        CoreRouter.getInstance().openJobTaskDictationPreview();
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Robolectric records started activities instead of launching them, so the test builds the
        // screen itself from that intent.
        assertEquals(XSDictationPreviewActivity.class.getName(), intent.getComponent().getClassName());
        XSDictationPreviewActivity screen = Robolectric.buildActivity(XSDictationPreviewActivity.class, intent).setup().get();
        RecyclerView rows = screen.findViewById(R.id.recyclerView);
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("dask", ((TextView) row(rows, 1).findViewById(R.id.inputTv)).getText().toString());
        // The empty pen row, at position 2, shows its error tip.
        assertEquals(View.VISIBLE, row(rows, 2).findViewById(R.id.tipErrorTv).getVisibility());

        // pen was never written: the screen says so and hands nothing in.
        View commit = screen.findViewById(R.id.commitBt);
        tap(commit);
        assertEquals(app.getString(R.string.txt_input_is_empty), ShadowToast.getTextOfLatestToast());
        // No part hand-in request reached the mock after the held-back commit.
        assertNull(server.request(PART));

        // The edit icon shows the row's input field; the confirm control below then leads to the
        // cache save awaited after it.
        tap(row(rows, 2).findViewById(R.id.editIv));
        EditText input = row(rows, 2).findViewById(R.id.inputEt);
        assertEquals(View.VISIBLE, input.getVisibility());
        input.setText("pen");
        tap(row(rows, 2).findViewById(R.id.okTv));
        waitFor(() -> server.request(CACHE) != null);
        String form = URLDecoder.decode(server.request(CACHE).getBody().readUtf8(), "UTF-8");
        // The form is URL-decoded and the JSON after the field name is read:
        // "question_and_answer[13]=" is 24 characters, so the substring begins at the field's
        // value.
        assertEquals("pen", new JSONObject(form.substring(form.indexOf("question_and_answer[13]=") + 24)).getString("result"));
        assertEquals("pen", ((TextView) row(rows, 2).findViewById(R.id.inputTv)).getText().toString());

        tap(commit);
        // Waits until the screen starts its next activity before the hand-in requests are read.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        RecordedRequest part = server.request(PART);
        // result_id carries the preview's jobId r2, and category its type 20.
        assertEquals("r2", part.getRequestUrl().queryParameter("result_id"));
        assertEquals("20", part.getRequestUrl().queryParameter("category"));
        // It was the homework's last part, so the whole homework was handed in too.
        assertEquals("r2", server.request("/usertask/unfinished/app-submit-all").getRequestUrl().queryParameter("result_id"));
        Intent score = shadowOf(screen).getNextStartedActivity();
        assertEquals(ScoreMenuActivity.class.getName(), score.getComponent().getClassName());
        // -1 and false are only fallbacks: the extras must carry 67 and true from the mocked
        // reply.
        assertEquals(67, score.getIntExtra("xs_parcelable_score", -1));
        assertTrue(score.getBooleanExtra("complete_all", false));
    }

    @Test
    public void aWordChangedWhileAnotherIsEmptyIsStillSavedOnceTheEmptyOneIsWritten() throws Exception {
        server = EnglishServer.start(true);
        // Only the cache save is answered, since this test never reaches a hand-in.
        server.answer(CACHE, ok(new JSONArray().put("13")));
        Application app = RuntimeEnvironment.getApplication();
        Screens.route(app);

        PreviewCacheEntity preview = new PreviewCacheEntity();
        preview.jobId = "r2";
        preview.type = 20;
        preview.contentJson = new JSONObject().put("content", new JSONObject().put("word", new JSONArray()
                .put(word(12, "desk")).put(word(13, "pen")))).toString();
        // Only desk (12) has an answer, and it is misspelt; pen (13) is empty.
        preview.answerJson = new JSONArray().put(new JSONObject().put("content_id", "12").put("result", "dask")).toString();
        IntentUtils.getInstance(app).putString(preview);
        CoreRouter.getInstance().openJobTaskDictationPreview();
        XSDictationPreviewActivity screen = Robolectric.buildActivity(XSDictationPreviewActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView rows = screen.findViewById(R.id.recyclerView);

        // desk is put right but not confirmed, and the hand-in is held back by the empty pen.
        tap(row(rows, 0).findViewById(R.id.editIv));
        ((EditText) row(rows, 0).findViewById(R.id.inputEt)).setText("desk");
        tap(screen.findViewById(R.id.commitBt));
        assertEquals(app.getString(R.string.txt_input_is_empty), ShadowToast.getTextOfLatestToast());

        // Going on to write pen saves desk first.
        tap(row(rows, 1).findViewById(R.id.editIv));
        // The save for desk is awaited after the tap on pen's edit icon, although desk's confirm
        // control was never tapped.
        waitFor(() -> server.request(CACHE) != null);
        String form = URLDecoder.decode(server.request(CACHE).getBody().readUtf8(), "UTF-8");
        // "question_and_answer[12]=" is again 24 characters, so the value read is desk's answer.
        assertEquals("desk", new JSONObject(form.substring(form.indexOf("question_and_answer[12]=") + 24)).getString("result"));
    }
}
