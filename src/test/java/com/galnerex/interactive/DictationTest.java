/*
 * Runs the dictation screen over three words, one of them already written, with EnglishServer
 * answering the cache path and later the get-cache path. The counter moves from 2/3 to 3/3 as
 * words are sent, and an empty entry must send nothing. After the last word the screen must fetch
 * the saved answers, store them in a PreviewCacheEntity, start the preview and finish. The
 * get-cache reply is registered just before the last word is written.
 */
package com.galnerex.interactive;

import static com.galnerex.task.Screens.tap;
import static com.ixnevel.mockexam.EnglishServer.ok;
import static com.ixnevel.mockexam.EnglishServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvolio.im.CloseScreens;
import com.galnerex.interactive.ui.XSDictationActivity;
import com.galnerex.interactive.ui.XSDictationPreviewActivity;
import com.galnerex.interactive.ui.interactive.CountDownActivity;
import com.galnerex.mrouter.CoreRouter;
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
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;

/**
 * Writing the words of an English homework from dictation (job 23): the screen resumes after the
 * last written word, sends each written word to the answer cache, refuses an empty one, and after
 * the last word opens the preview with the saved answers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DictationTest {

    @Rule
    public final CloseScreens screens = new CloseScreens();

    private static final String CACHE = "/usertask/unfinished/set-answer-cache";

    private EnglishServer server;

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    /**
     * astring holds the word to be written and the id is its content_id; sense1 is the word
     * followed by a question mark.
     */
    private static JSONObject word(int id, String text) throws Exception {
        return new JSONObject().put("id", id).put("astring", text).put("sense1", text + "?")
                .put("sound_eng_url", "audio/" + text + ".mp3");
    }

    /**
     * Counts every recorded request to the cache path, so an attempt that sends nothing leaves the
     * count unchanged.
     */
    private int sent() {
        return (int) server.requests.stream().filter(r -> r.getPath().startsWith(CACHE)).count();
    }

    @Test
    public void resumesAfterTheWrittenWordsSendsEachAndEndsInThePreview() throws Exception {
        server = EnglishServer.start(true);
        server.answer(CACHE, ok(new JSONArray()));
        Application app = RuntimeEnvironment.getApplication();
        Screens.route(app);

        JobCacheEntity job = new JobCacheEntity();
        job.jobId = "r2";
        job.type = 20;
        job.tag = "单词听写";
        job.contentJson = new JSONObject().put("content", new JSONObject().put("word", new JSONArray()
                .put(word(11, "apple")).put(word(12, "desk")).put(word(13, "pen")))).toString();
        // Only word 11 has a saved answer, so the screen starts on word 12.
        job.dataJson = new JSONArray().put(new JSONObject().put("content_id", "11").put("result", "apple")).toString();
        IntentUtils.getInstance(app).putString(job);
        CoreRouter.getInstance().openJobTaskDictation();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(XSDictationActivity.class.getName(), intent.getComponent().getClassName());
        XSDictationActivity screen = Robolectric.buildActivity(XSDictationActivity.class, intent).setup().get();

        // apple was written before: the screen says it goes on, counts down, and shows word 2 of 3.
        assertEquals(app.getString(R.string.txt_start_before), ShadowToast.getTextOfLatestToast());
        // A countdown screen is started before the words; the test checks only that it was
        // started.
        assertEquals(CountDownActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        TextView index = screen.findViewById(R.id.numIndexTv);
        assertEquals("2/3", index.getText().toString());
        EditText answer = screen.findViewById(R.id.answerEd);
        Button next = screen.findViewById(R.id.nextBt);

        answer.setText("desk");
        tap(next);
        // Waiting on the counter lets the asynchronous send finish before the form is read.
        waitFor(() -> index.getText().toString().equals("3/3"));
        String form = URLDecoder.decode(server.request(CACHE).getBody().readUtf8(), "UTF-8");
        // 24 is the length of "question_and_answer[12]=".
        JSONObject written = new JSONObject(form.substring(form.indexOf("question_and_answer[12]=") + 24));
        assertEquals("desk", written.getString("result"));
        assertEquals("20", server.request(CACHE).getRequestUrl().queryParameter("category"));
        // On the last word the button reads submit, and the input has been cleared for the next
        // word.
        assertEquals(app.getString(R.string.txt_submit_text), next.getText().toString());
        assertEquals("", answer.getText().toString());

        // Nothing written: the screen asks for a word and sends nothing.
        tap(next);
        assertEquals(app.getString(R.string.txt_input_answer), ShadowToast.getTextOfLatestToast());
        // Still one request, the one for desk.
        assertEquals(1, sent());

        JSONArray saved = new JSONArray().put(new JSONObject().put("content_id", "11").put("result", "apple"))
                .put(new JSONObject().put("content_id", "12").put("result", "desk"))
                .put(new JSONObject().put("content_id", "13").put("result", "pen"));
        // After the last word the screen reads every saved answer back from the server; this reply
        // is what ends up in the preview entity.
        server.answer("/usertask/unfinished/get-answer-cache", ok(saved));
        answer.setText("pen");
        tap(next);
        // The screen finishes after handing off to the preview, so isFinishing marks the end of
        // the hand-off.
        waitFor(screen::isFinishing);
        assertEquals(2, sent());
        // The get-cache request carries the job id as result_id.
        assertEquals("r2", server.request("/usertask/unfinished/get-answer-cache").getRequestUrl().queryParameter("result_id"));
        PreviewCacheEntity preview = IntentUtils.getInstance(app).getEntity(PreviewCacheEntity.class);
        // The preview keeps the server's reply unchanged as answerJson, and it keeps the job's
        // type of 20.
        assertEquals(saved.toString(), preview.answerJson);
        assertEquals(20, preview.type);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertTrue(opened.toString(), opened.getComponent().getClassName().equals(XSDictationPreviewActivity.class.getName()));
    }
}
