/*
 * Robolectric tests that drive the answer menu against a local mock server. Each flow starts the
 * server with canned replies for the answer-cache and submit paths. It then stores a DataTagEntity
 * through IntentUtils, opens the menu through CoreRouter and builds the activity from the intent
 * that was recorded. confirmAndSend taps hand-in, checks the not-finished dialog, confirms it, and
 * returns the decoded cache form, which result() reads one question id at a time. A separate test
 * checks that the adapter's setItems leaves a list it was given earlier untouched.
 */
package com.galnerex.interactive;

import static com.galnerex.task.Screens.tap;
import static com.ixnevel.mockexam.EnglishServer.ok;
import static com.ixnevel.mockexam.EnglishServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.fenvolio.im.CloseScreens;
import com.galnerex.interactive.ui.adapter.answer.menu.AnswerMenuAdapter;
import com.galnerex.interactive.ui.interactive.AnswerMenuActivity;
import com.galnerex.interactive.ui.interactive.ScoreMenuActivity;
import com.galnerex.mrouter.CoreRouter;
import com.galnerex.mrouter.entity.DataTagEntity;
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
import org.robolectric.shadows.ShadowDialog;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * Handing in an English homework's choice questions from the answer menu (job 23): with a question
 * left open the menu asks first; then every answer is sent (the open one empty), the part is
 * submitted and its score shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnswerMenuTest {

    @Rule
    public final CloseScreens screens = new CloseScreens();

    /**
     * Request paths the mock server answers and records; requests the menu made are looked up by
     * these same strings.
     */
    private static final String CACHE = "/usertask/unfinished/set-answer-cache";
    private static final String SUBMIT = "/usertask/unfinished/app-task-submit";

    /**
     * Assigned only inside openMenu, so it stays null in the adapter test, which never starts a
     * server.
     */
    private EnglishServer server;

    @After
    public void tearDown() throws Exception {
        // The null check lets tearDown run after the adapter test, which leaves server unset.
        if (server != null) {
            server.close();
        }
    }

    @Test
    public void anOpenQuestionIsConfirmedThenEveryAnswerIsSentAndTheScoreShown() throws Exception {
        // The server replies to the cache with the ids q1 and q2; q1 carries a chosen answer (id
        // q1-1, flag B), while q2 has no customAnswer and is the open question.
        AnswerMenuActivity menu = openMenu(new JSONArray().put("q1").put("q2"), "180", new JSONArray()
                .put(new JSONObject().put("id", "q1").put("customAnswer", new JSONObject().put("id", "q1-1")
                        .put("q_id", "q1").put("flag", "B").put("title", "apple")))
                .put(new JSONObject().put("id", "q2")));

        // Hand-in stays enabled even though q2 is unanswered; the dialog, not a disabled button,
        // handles the open question.
        assertTrue(menu.findViewById(R.id.id_interactive_answer_menu_btn_submit).isEnabled());
        String form = confirmAndSend(menu);
        assertEquals("q1-1", result(form, "q1"));
        // The open question is still sent, with an empty result rather than being left out.
        assertEquals("", result(form, "q2"));
        RecordedRequest part = server.request(SUBMIT);
        // The taskId r1 and typeCode 180 stored in openMenu come back as the submit request's
        // result_id and category.
        assertEquals("r1", part.getRequestUrl().queryParameter("result_id"));
        assertEquals("180", part.getRequestUrl().queryParameter("category"));

        Intent score = shadowOf(menu).getNextStartedActivity();
        assertEquals(ScoreMenuActivity.class.getName(), score.getComponent().getClassName());
        // 50 is the totalScore of the submit reply set in openMenu, passed to the score screen as
        // an int extra.
        assertEquals(50, score.getIntExtra("xs_parcelable_score", -1));
    }

    @Test
    public void aPartWithSentencesOfChildrenAsksWhileOneIsOpenThenSendsTheChildrenOfEverySentence() throws Exception {
        // A sentence without children, one with an open child, then one with an answered child.
        AnswerMenuActivity menu = openMenu(new JSONArray().put("c1").put("c2"), "182", new JSONArray()
                .put(new JSONObject().put("id", "s1"))
                .put(new JSONObject().put("id", "s2").put("children", new JSONArray().put(new JSONObject().put("id", "c1"))))
                .put(new JSONObject().put("id", "s3").put("children", new JSONArray().put(new JSONObject().put("id", "c2")
                        .put("customAnswer", new JSONObject().put("id", "c2-1").put("q_id", "c2").put("title", "apple"))))));

        // The sentences s2 and s3 are looked up by their children's ids; s1 has no children and
        // nothing is asserted for it.
        String form = confirmAndSend(menu);
        // c1 belongs to s2 and has no customAnswer, so it goes out empty, while c2 keeps its
        // chosen id c2-1.
        assertEquals("", result(form, "c1"));
        assertEquals("c2-1", result(form, "c2"));
        // The category follows the typeCode given to openMenu, here 182.
        assertEquals("182", server.request(SUBMIT).getRequestUrl().queryParameter("category"));
    }

    @Test
    public void aGroupKeepsItsMenuItemsWhenTheAdapterIsGivenAnotherGroup() {
        // The first list holds two items and the second holds one, so a change to either list
        // would show in the counts below.
        List<AnswerMenuAdapter.AnswerMenuItem> first = new ArrayList<>();
        first.add(AnswerMenuAdapter.AnswerMenuItem.create());
        first.add(AnswerMenuAdapter.AnswerMenuItem.create());
        List<AnswerMenuAdapter.AnswerMenuItem> second = new ArrayList<>();
        second.add(AnswerMenuAdapter.AnswerMenuItem.create());
        AnswerMenuAdapter adapter = new AnswerMenuAdapter();
        adapter.setItems(first);
        adapter.setItems(second);
        // After setItems(second), first must still hold its 2 items and the adapter must report 1,
        // so setItems must not clear or refill a list it was handed earlier.
        assertEquals(2, first.size());
        assertEquals(1, adapter.getItemCount());
    }

    /** Hands a part's answers to the menu as the answer screen does, with the server's replies set, and opens it. */
    private AnswerMenuActivity openMenu(JSONArray saved, String typeCode, JSONArray data) throws Exception {
        server = EnglishServer.start(true);
        // The cache path replies with the saved id array; the submit reply sets totalScore 50,
        // isCompleteAll false and redo 0.
        server.answer(CACHE, ok(saved));
        server.answer(SUBMIT, ok(new JSONObject().put("totalScore", 50).put("isCompleteAll", false).put("redo", 0)));
        Application app = RuntimeEnvironment.getApplication();
        Screens.route(app);
        DataTagEntity answers = new DataTagEntity();
        answers.typeCode = typeCode;
        answers.taskId = "r1";
        answers.data = data.toString();
        // The entity is stored where the answer screen leaves it, before the router opens the
        // menu.
        IntentUtils.getInstance(app).putString(answers);
        CoreRouter.getInstance().openInteractiveAnswerMenu();
        // Under Robolectric the start is only recorded, so the activity is built from that intent;
        // setup() runs it through create, start and resume.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(AnswerMenuActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(AnswerMenuActivity.class, intent).setup().get();
    }

    /** Taps hand-in, sees the "not finished" question and confirms it; returns the sent answers' form. */
    private String confirmAndSend(AnswerMenuActivity menu) throws Exception {
        tap(menu.findViewById(R.id.id_interactive_answer_menu_btn_submit));
        Dialog ask = ShadowDialog.getLatestDialog();
        // The dialog text must match the not-finished string.
        assertEquals(menu.getString(R.string.txt_interactive_not_finish_all),
                ((TextView) ask.findViewById(com.example.ui.R.id.id_dialog_txt_desc)).getText().toString());
        // Nothing may reach the cache before the user confirms the dialog.
        assertNull(server.request(CACHE));

        tap(ask.findViewById(com.example.ui.R.id.id_dialog_input_ok));
        // The menu starts the score screen only after it has sent the answers and handed the part
        // in, so waiting for that start also waits for both requests.
        waitFor(() -> shadowOf(menu).peekNextStartedActivity() != null);
        // The form body is URL-encoded, so it is decoded to make the JSON values readable.
        return URLDecoder.decode(server.request(CACHE).getBody().readUtf8(), "UTF-8");
    }

    private static String result(String form, String id) throws Exception {
        // For example, the form "question_and_answer[q1]={…}&question_and_answer[q2]={…}" with id
        // q1 gives the text after the q1 key, split at the next entry, which is q1's JSON object;
        // its result field is returned. This assumes no value contains "&question_and_answer".
        String key = "question_and_answer[" + id + "]=";
        return new JSONObject(form.substring(form.indexOf(key) + key.length()).split("&question_and_answer")[0])
                .getString("result");
    }
}
