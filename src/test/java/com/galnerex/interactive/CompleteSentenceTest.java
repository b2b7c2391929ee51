/*
 * Robolectric tests for the complete-sentence screen and its parcelable item entity. The flow test
 * opens a type-181 job holding one sentence whose children are blanks. It checks the rendered
 * sentence and one hinted input per blank, then types, submits and reads the cache form. It then
 * builds the answer card that starts next and hands the part in from it. The second test writes an
 * item through a Parcel, reads it back and checks its prompts and answer updates.
 */
package com.galnerex.interactive;

import static com.galnerex.task.Screens.layOut;
import static com.galnerex.task.Screens.tap;
import static com.ixnevel.mockexam.EnglishServer.ok;
import static com.ixnevel.mockexam.EnglishServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Parcel;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.ui.widget.summary.XSSummaryTestView;
import com.fenvolio.im.CloseScreens;
import com.galnerex.interactive.ui.adapter.finish.sentence.XSInteractiveItemCompleteSentenceEntity;
import com.galnerex.interactive.ui.interactive.AnswerMenuActivity;
import com.galnerex.interactive.ui.interactive.CompleteSentenceActivity;
import com.galnerex.interactive.ui.interactive.ScoreMenuActivity;
import com.galnerex.mrouter.CoreRouter;
import com.galnerex.mrouter.entity.JobCacheEntity;
import com.galnerex.task.Screens;
import com.google.gson.Gson;
import com.ixnevel.corelib.core.network.service.task.entity.XSFinishSentenceEntity;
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

import java.net.URLDecoder;

/**
 * An English homework's complete-sentence part (category 181): each #n# blank of the sentence gets
 * an input hinted with its prompt, the typed words go to the answer cache, and the part is handed
 * in from its answer card.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CompleteSentenceTest {

    @Rule
    public final CloseScreens screens = new CloseScreens();

    private static final String CACHE = "/usertask/unfinished/set-answer-cache";
    private static final String SUBMIT = "/usertask/unfinished/app-task-submit";

    /**
     * Only the flow test assigns server, so it is null after the parcel test.
     */
    private EnglishServer server;

    @After
    public void tearDown() throws Exception {
        // The null check covers the parcel test, which never starts a server.
        if (server != null) {
            server.close();
        }
    }

    /**
     * Each blank is a child of s1 whose single answer carries the prompt that becomes its input
     * hint.
     */
    private static JSONObject blank(String id, String prompt) throws Exception {
        return new JSONObject().put("id", id).put("pid", "s1").put("qname", id)
                .put("answer", new JSONArray().put(new JSONObject().put("title", "x").put("prompt", prompt)));
    }

    /**
     * This reads an entry the same way as in the menu test: the text after the id's key up to the
     * next entry is parsed as JSON, and its result is returned.
     */
    private static String sent(String form, String id) throws Exception {
        String key = "question_and_answer[" + id + "]=";
        return new JSONObject(form.substring(form.indexOf(key) + key.length()).split("&question_and_answer")[0])
                .getString("result");
    }

    @Test
    public void eachBlankIsTypedIntoSentAndHandedInFromTheAnswerCard() throws Exception {
        server = EnglishServer.start(true);
        // The cache replies with both blank ids, and the submit reply sets totalScore 100.
        server.answer(CACHE, ok(new JSONArray().put("b1").put("b2")));
        server.answer(SUBMIT, ok(new JSONObject().put("totalScore", 100).put("isCompleteAll", false).put("redo", 0)));
        Application app = RuntimeEnvironment.getApplication();
        Screens.route(app);

        JobCacheEntity job = new JobCacheEntity();
        job.jobId = "r1";
        job.type = 181;
        job.tag = "补全句子";
        // The markers #1# and #2# in the sentence stand for the two blanks b1 and b2, in that
        // order.
        job.contentJson = new JSONObject().put("content", new JSONArray().put(new JSONObject().put("id", "s1")
                .put("qname", "I like #1# and #2#.")
                .put("children", new JSONArray().put(blank("b1", "a-----")).put(blank("b2", "p---"))))).toString();
        // No saved answers, so both inputs start empty.
        job.dataJson = new JSONArray().toString();
        IntentUtils.getInstance(app).putString(job);
        CoreRouter.getInstance().openJobTaskCompletion();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(CompleteSentenceActivity.class.getName(), intent.getComponent().getClassName());
        CompleteSentenceActivity screen = Robolectric.buildActivity(CompleteSentenceActivity.class, intent).setup().get();
        RecyclerView rows = screen.findViewById(R.id.id_interactive_rv_content);
        layOut(rows);
        XSSummaryTestView sentence = rows.findViewById(R.id.id_interactive_summary_tv);

        // The sentence and one input per blank, hinted with its prompt.
        assertEquals("I like (1)____ and (2)____.", ((TextView) sentence.getChildAt(0)).getText().toString());
        // One text view plus one input per blank gives 3 children.
        assertEquals(3, sentence.getChildCount());
        EditText first = (EditText) sentence.getChildAt(1);
        EditText second = (EditText) sentence.getChildAt(2);
        // Each hint is that blank's prompt.
        assertEquals("a-----", first.getHint().toString());
        assertEquals("p---", second.getHint().toString());
        first.setText("apples");
        second.setText("pears");

        tap(screen.findViewById(R.id.id_interactive_btn_submit));
        // Both conditions are awaited: the cache request and the start of the answer card.
        waitFor(() -> server.request(CACHE) != null && shadowOf(app).peekNextStartedActivity() != null);
        String form = URLDecoder.decode(server.request(CACHE).getBody().readUtf8(), "UTF-8");
        assertEquals("apples", sent(form, "b1"));
        assertEquals("pears", sent(form, "b2"));
        // The category comes from job.type 181.
        assertEquals("181", server.request(CACHE).getRequestUrl().queryParameter("category"));

        // The answer card hands the part in.
        Intent card = shadowOf(app).getNextStartedActivity();
        // After the send, the answer card is the screen that starts next.
        assertEquals(AnswerMenuActivity.class.getName(), card.getComponent().getClassName());
        AnswerMenuActivity menu = Robolectric.buildActivity(AnswerMenuActivity.class, card).setup().get();
        // Both blanks are filled, so no confirmation dialog is tapped before the score screen
        // starts.
        tap(menu.findViewById(R.id.id_interactive_answer_menu_btn_submit));
        waitFor(() -> shadowOf(menu).peekNextStartedActivity() != null);
        assertEquals("r1", server.request(SUBMIT).getRequestUrl().queryParameter("result_id"));
        // result_id and category are the same as in the cache request: r1 and 181.
        assertEquals("181", server.request(SUBMIT).getRequestUrl().queryParameter("category"));
        assertEquals(ScoreMenuActivity.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSentenceRestoredFromAParcelKeepsItsBlanksAndStoresWhatIsTyped() throws Exception {
        // Gson builds the sentence from the same JSON shape the screen receives.
        XSFinishSentenceEntity sentence = new Gson().fromJson(new JSONObject().put("id", "s1").put("qname", "I like #1#.")
                .put("children", new JSONArray().put(blank("b1", "a-----"))).toString(), XSFinishSentenceEntity.class);
        Parcel parcel = Parcel.obtain();
        XSInteractiveItemCompleteSentenceEntity.fromSentence(sentence).writeToParcel(parcel, 0);
        // The position is reset to 0 so that reading starts where writing began.
        parcel.setDataPosition(0);
        XSInteractiveItemCompleteSentenceEntity restored = XSInteractiveItemCompleteSentenceEntity.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        // The prompt survives the parcel trip.
        assertEquals("a-----", restored.prompts.get(0));
        // updateChildAnswer writes both into customAnswers and into the child's customAnswer
        // title, as the next two checks show.
        restored.updateChildAnswer(0, "apples");
        assertEquals("apples", restored.customAnswers.get(0));
        assertEquals("apples", restored.children.get(0).getCustomAnswer().getTitle());
        // With its only blank filled, the sentence counts as fully answered.
        assertTrue(restored.isAllAnswered());
    }
}
