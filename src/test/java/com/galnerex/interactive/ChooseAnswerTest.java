/*
 * Robolectric tests for the choice-question screen and the answer details screen, each running
 * against a mock server. The choice tests store a JobCacheEntity through IntentUtils, open the
 * screen through CoreRouter and build the activity from the intent that was recorded. question()
 * builds a question with lettered options, and option() clicks an option row of the shown question
 * and returns its title. The tests then check what reaches the answer cache, where the screen
 * resumes, the button texts and what is handed on to the menu. The last test reads a handed-in
 * part's answers through the details screen.
 */
package com.galnerex.interactive;

import static com.galnerex.task.Screens.layOut;
import static com.galnerex.task.Screens.tap;
import static com.ixnevel.mockexam.EnglishServer.ok;
import static com.ixnevel.mockexam.EnglishServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvolio.im.CloseScreens;
import com.galnerex.interactive.ui.interactive.AnswerDetailsActivity;
import com.galnerex.interactive.ui.interactive.ChooseAnswerActivity;
import com.galnerex.mrouter.CoreRouter;
import com.galnerex.mrouter.entity.DataTagEntity;
import com.galnerex.mrouter.entity.JobCacheEntity;
import com.galnerex.task.Screens;
import com.ixnevel.corelib.utils.IntentUtils;
import com.ixnevel.mockexam.EnglishServer;

import okhttp3.mockwebserver.RecordedRequest;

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
 * An English homework's choice questions (job 23): the screen resumes after the answered
 * question, sends each choice to the answer cache and, after the last one, hands the answers on
 * to the answer menu.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChooseAnswerTest {

    @Rule
    public final CloseScreens screens = new CloseScreens();

    private static final String CACHE = "/usertask/unfinished/set-answer-cache";

    private EnglishServer server;

    @After
    public void tearDown() throws Exception {
        // Each test assigns server on its first line, so it is set by the time tearDown runs.
        server.close();
    }

    /**
     * For example, question("q1", "chair", "apple") gives options q1-0/A/chair and q1-1/B/apple,
     * under category 180 and a fixed question name.
     */
    private static JSONObject question(String id, String... options) throws Exception {
        JSONArray answers = new JSONArray();
        for (int i = 0; i < options.length; i++) {
            // Flags count up from A by index: 0 gives A and 1 gives B.
            answers.put(new JSONObject().put("id", id + "-" + i).put("flag", String.valueOf((char) ('A' + i)))
                    .put("title", options[i]));
        }
        return new JSONObject().put("id", id).put("category", "180").put("qname", "Which is a fruit?")
                .put("answer", answers);
    }

    /**
     * Picks the option at index of the question shown and returns its text.
     */
    private static TextView option(RecyclerView rows, int index) {
        // Layout runs first so the list has bound rows to search.
        layOut(rows);
        // findViewById returns the first matching container, which is taken to be the options of
        // the question on show.
        ViewGroup options = rows.findViewById(com.example.ui.R.id.id_view_question_answer_ll);
        View row = options.getChildAt(index);
        // The click selects the option; the returned title view lets the caller check which option
        // it was.
        row.performClick();
        return row.findViewById(com.example.ui.R.id.id_view_question_choose_item_tv_title);
    }

    @Test
    public void answersTheRemainingQuestionsAndHandsThemToTheMenu() throws Exception {
        server = EnglishServer.start(true);
        // The cache reply is an empty array, which is enough for the screen to move on after each
        // send.
        server.answer(CACHE, ok(new JSONArray()));
        Application app = RuntimeEnvironment.getApplication();
        Screens.route(app);

        JobCacheEntity job = new JobCacheEntity();
        job.jobId = "r1";
        // Type 180 is the choice part, and it is also sent as the category.
        job.type = 180;
        job.tag = "单项选择";
        job.contentJson = new JSONObject().put("content", new JSONArray()
                .put(question("q1", "chair", "apple"))
                .put(question("q2", "pear", "desk"))
                .put(question("q3", "table", "grape"))).toString();
        // q1 already has the saved result q1-1, so the screen resumes on q2.
        job.dataJson = new JSONArray().put(new JSONObject().put("content_id", "q1").put("result", "q1-1")).toString();
        IntentUtils.getInstance(app).putString(job);
        CoreRouter.getInstance().openJobTaskClose();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ChooseAnswerActivity.class.getName(), intent.getComponent().getClassName());
        ChooseAnswerActivity screen = Robolectric.buildActivity(ChooseAnswerActivity.class, intent).setup().get();
        RecyclerView rows = screen.findViewById(R.id.id_interactive_choose_answer_rv_content);
        TextView submit = screen.findViewById(R.id.id_interactive_choose_answer_btn_submit);

        // q1 was answered before, so the screen opens on q2.
        assertEquals("pear", option(rows, 0).getText().toString());
        // Before the last question, the button reads "next small question".
        assertEquals(app.getString(R.string.txt_interactive_next_small_question), submit.getText().toString());
        tap(submit);
        // waitFor polls until the first cache request has been recorded.
        waitFor(() -> server.request(CACHE) != null);
        String form = URLDecoder.decode(server.request(CACHE).getBody().readUtf8(), "UTF-8");
        // 24 is the length of "question_and_answer[q2]=", so the substring starts at q2's JSON
        // object; q2's first option has the id q2-0.
        JSONObject sent = new JSONObject(form.substring(form.indexOf("question_and_answer[q2]=") + 24));
        assertEquals("q2", sent.getString("content_id"));
        assertEquals("q2-0", sent.getString("result"));
        RecordedRequest first = server.request(CACHE);
        // result_id comes from job.jobId r1, and category comes from job.type 180.
        assertEquals("r1", first.getRequestUrl().queryParameter("result_id"));
        assertEquals("180", first.getRequestUrl().queryParameter("category"));

        // The last question: the button now completes.
        waitFor(() -> submit.getText().toString().equals(app.getString(R.string.txt_interactive_complete)));
        // Index 1 of q3 is grape, whose id is q3-1.
        assertEquals("grape", option(rows, 1).getText().toString());
        tap(submit);
        // Paths are matched by prefix because a recorded path also carries the query string; two
        // cache requests means both q2 and q3 were sent.
        waitFor(() -> server.requests.stream().filter(r -> r.getPath().startsWith(CACHE)).count() == 2);
        // After the last send, the screen stores a DataTagEntity for the menu, which is what this
        // wait looks for.
        waitFor(() -> IntentUtils.getInstance(app).getEntity(DataTagEntity.class) != null);

        DataTagEntity handed = IntentUtils.getInstance(app).getEntity(DataTagEntity.class);
        assertEquals("180", handed.typeCode);
        assertEquals("r1", handed.taskId);
        JSONArray questions = new JSONArray(handed.data);
        // All three questions are handed on, including q1, which was answered earlier, and q3
        // carries the chosen option q3-1 as its customAnswer.
        assertEquals(3, questions.length());
        assertEquals("q3-1", questions.getJSONObject(2).getJSONObject("customAnswer").getString("id"));
    }

    /** Opens the choice screen on a job of the given type and content. */
    private static ChooseAnswerActivity open(Application app, int type, JSONArray content) throws Exception {
        // dataJson "[]" means no saved answers, so the screen starts on its first question; no tag
        // is set.
        JobCacheEntity job = new JobCacheEntity();
        job.jobId = "r1";
        job.type = type;
        job.contentJson = new JSONObject().put("content", content).toString();
        job.dataJson = "[]";
        IntentUtils.getInstance(app).putString(job);
        CoreRouter.getInstance().openJobTaskClose();
        return Robolectric.buildActivity(ChooseAnswerActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    /**
     * The content mixes questions with children (p1 with c1, p3 with c3) and one question without
     * children (p2), all under type 182.
     */
    @Test
    public void aQuestionWithoutSmallQuestionsInAJobOfSmallQuestionsIsShownAndItsChoiceSent() throws Exception {
        server = EnglishServer.start(true);
        server.answer(CACHE, ok(new JSONArray()));
        Application app = RuntimeEnvironment.getApplication();
        Screens.route(app);

        // c1 is shown first, as p1's child; p2 is shown between the two child questions.
        ChooseAnswerActivity screen = open(app, 182, new JSONArray()
                .put(new JSONObject().put("id", "p1").put("category", "182").put("qname", "Read.")
                        .put("children", new JSONArray().put(question("c1", "chair", "apple").put("category", "182"))))
                .put(question("p2", "pear", "desk").put("category", "182"))
                .put(new JSONObject().put("id", "p3").put("category", "182").put("qname", "Read.")
                        .put("children", new JSONArray().put(question("c3", "table", "grape").put("category", "182")))));
        RecyclerView rows = screen.findViewById(R.id.id_interactive_choose_answer_rv_content);
        TextView submit = screen.findViewById(R.id.id_interactive_choose_answer_btn_submit);

        // Index 1 of c1 is apple.
        assertEquals("apple", option(rows, 1).getText().toString());
        tap(submit);
        // Leaving a question with children, the button reads "next question" instead of "next
        // small question".
        waitFor(() -> submit.getText().toString().equals(app.getString(R.string.txt_interactive_next_question)));
        assertEquals("pear", option(rows, 0).getText().toString());
        tap(submit);
        // The question after it comes next, the last one.
        waitFor(() -> submit.getText().toString().equals(app.getString(R.string.txt_interactive_complete)));
        assertEquals("grape", option(rows, 1).getText().toString());
        // The cache form read here must hold p2's choice, the first option p2-0.
        String form = URLDecoder.decode(server.request(CACHE).getBody().readUtf8(), "UTF-8");
        assertEquals("p2-0", new JSONObject(form.substring(form.indexOf("question_and_answer[p2]=") + 24)).getString("result"));
    }

    @Test
    public void aChoiceJobWithNoSavedAnswersOpensOnItsFirstQuestion() throws Exception {
        server = EnglishServer.start(true);
        Application app = RuntimeEnvironment.getApplication();
        Screens.route(app);

        JobCacheEntity job = new JobCacheEntity();
        job.jobId = "r1";
        job.type = 180;
        job.contentJson = new JSONObject().put("content", new JSONArray()
                .put(question("q1", "chair", "apple")).put(question("q2", "pear", "desk"))).toString();
        IntentUtils.getInstance(app).putString(job);
        CoreRouter.getInstance().openJobTaskClose();
        ChooseAnswerActivity screen = Robolectric.buildActivity(ChooseAnswerActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("chair", option(screen.findViewById(R.id.id_interactive_choose_answer_rv_content), 0).getText().toString());
    }

    @Test
    public void aJobWithNoQuestionsOpensEmptyAndItsButtonSendsNothing() throws Exception {
        server = EnglishServer.start(true);
        Application app = RuntimeEnvironment.getApplication();
        Screens.route(app);

        ChooseAnswerActivity screen = open(app, 182, new JSONArray());
        tap(screen.findViewById(R.id.id_interactive_choose_answer_btn_submit));
        // Idling the main looper runs any posted work, so a request sent late would still be
        // counted.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Zero recorded requests means the tap sent nothing at all, not even to the cache.
        assertEquals(0, server.requests.size());
    }

    @Test
    public void theAnswersOfAHandedInPartShowAQuestionLeftOpenAsNotAnswered() throws Exception {
        server = EnglishServer.start(true);
        // A handed-in part: q1 has my_answer q1-1 (flag B), while q2 has no my_answer.
        server.answer("/usertask/completed/app-homework", ok(new JSONObject().put("category", "180")
                .put("content", new JSONArray()
                        .put(question("q1", "chair", "apple").put("my_answer", new JSONObject().put("result", "q1-1")))
                        .put(question("q2", "pear", "desk")))));
        Application app = RuntimeEnvironment.getApplication();
        Screens.route(app);

        JobCacheEntity job = new JobCacheEntity();
        job.jobId = "r1";
        job.type = 180;
        // The details screen receives the job from the router directly, with no IntentUtils entry.
        CoreRouter.getInstance().openAnswerDetailsJob(job);
        AnswerDetailsActivity details = Robolectric.buildActivity(AnswerDetailsActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView answers = details.findViewById(R.id.id_interactive_answer_details_recycler_view);
        // Four items means two rows for each question, which the checks at positions 1 and 3 rely
        // on.
        waitFor(() -> server.request("/usertask/completed/app-homework") != null && answers.getAdapter().getItemCount() >= 4);
        layOut(answers);
        // Each question shows its options, then the learner's answer: B for q1, the placeholder for q2.
        String mine = ((TextView) answers.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.id_item_answer_detail_my_answer)).getText().toString();
        String open = ((TextView) answers.findViewHolderForAdapterPosition(3).itemView
                .findViewById(R.id.id_item_answer_detail_my_answer)).getText().toString();
        // B is the flag of the option q1-1, formatted into the answer template.
        assertEquals(app.getString(R.string.txt_interactive_answer_explained, "B"), mine);
        // q2's missing answer shows the empty placeholder in the same template.
        assertEquals(app.getString(R.string.txt_interactive_answer_explained,
                app.getString(R.string.txt_interactive_answer_detail_empty)), open);
    }
}
