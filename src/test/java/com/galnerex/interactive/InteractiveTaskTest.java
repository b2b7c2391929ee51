/*
 * Drives the homework task screen under Robolectric against a local mock server. Each test stubs
 * the part list through open(), asks the router to open the task, builds InteractiveActivity from
 * the captured intent and waits until the list shows every stubbed part. The tests then tap rows
 * or the submit button and check three things: which requests reached the server and with what
 * query parameters, what was stored through IntentUtils, and which screen started next. setUp
 * starts the server before each test and tearDown closes it. The controller that open() builds is
 * kept so that a later intent can be delivered to the same activity.
 */
package com.galnerex.interactive;

import static com.galnerex.task.Screens.layOut;
import static com.galnerex.task.Screens.tap;
import static com.ixnevel.mockexam.EnglishServer.ok;
import static com.ixnevel.mockexam.EnglishServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvolio.im.CloseScreens;
import com.galnerex.interactive.ui.InteractiveActivity;
import com.galnerex.interactive.ui.interactive.ChooseAnswerActivity;
import com.galnerex.interactive.ui.interactive.ScoreMenuActivity;
import com.galnerex.mrouter.CoreRouter;
import com.galnerex.mrouter.entity.JobCacheEntity;
import com.galnerex.task.Screens;
import com.ixnevel.corelib.utils.IntentUtils;
import com.ixnevel.mockexam.EnglishServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * An English homework opened from the task list (job 23): the task screen lists its parts, a part
 * opens its question screen with the questions and the answers saved so far, after a part's score
 * the pupil goes on with the next open part, and the homework is handed in once every part is done.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InteractiveTaskTest {

    @Rule
    public final CloseScreens screens = new CloseScreens();

    /**
     * open() stubs and checks this path. The continuing test stubs it again so that the reloaded
     * screen sees the changed part states.
     */
    private static final String PARTS = "/usertask/unfinished/app-category";

    private EnglishServer server;
    private Application app;
    /**
     * Assigned in open() and reused by controller.newIntent, so the existing task screen gets the
     * intent instead of a second activity being built.
     */
    private ActivityController<InteractiveActivity> controller;

    @Before
    public void setUp() throws Exception {
        // Started before every test so that each open() call has a server to stub.
        server = EnglishServer.start(true);
        app = RuntimeEnvironment.getApplication();
        // Runs before any CoreRouter call in the tests.
        Screens.route(app);
        // The shadow application then reports the recording permission as already held whenever a
        // screen checks for it.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() throws Exception {
        // Closed after each test so the next setUp starts from a new server.
        server.close();
    }

    /**
     * Builds one part as the list endpoint returns it. In these tests state 1 marks a done part
     * and 0 an open one. quantity and task_id are fixed, and id comes from the category, so
     * part(180, ...) gets id "c180".
     */
    private static JSONObject part(int category, String name, int state, String score) throws Exception {
        return new JSONObject().put("category", category).put("name", name).put("state", state)
                .put("score", score).put("quantity", 2).put("id", "c" + category).put("task_id", "9");
    }

    /**
     * Opens a homework that has not been handed in, that is, completed 0.
     */
    private InteractiveActivity open(JSONObject... parts) throws Exception {
        return open(0, parts);
    }

    /**
     * The body has to be stubbed before the router call, because the screen asks for the part list
     * while it starts. completed goes into the task object, and the handed-in test passes 1.
     */
    private InteractiveActivity open(int completed, JSONObject... parts) throws Exception {
        server.answer(PARTS, ok(new JSONObject().put("task", new JSONObject().put("astring", "Unit 1 homework")
                .put("id", 501).put("task_id", 9).put("completed", completed))
                .put("category", new JSONArray(parts)).put("preLoaded", new JSONArray())));
        // The router only starts an intent on the application. The test takes that intent from the
        // shadow's queue and builds the activity from it.
        CoreRouter.getInstance().openInteractiveTaskByResult("501");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(InteractiveActivity.class.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume and makes it visible, so the
        // part request goes out here.
        controller = Robolectric.buildActivity(InteractiveActivity.class, intent).setup();
        InteractiveActivity screen = controller.get();
        RecyclerView rows = screen.findViewById(R.id.id_interactive_job_detail_rv);
        // The parts arrive asynchronously, so the wait ends only when the adapter holds exactly as
        // many rows as parts were passed.
        waitFor(() -> rows.getAdapter().getItemCount() == parts.length);
        // The list request carries the id given to the router as its result_id parameter.
        assertEquals("501", server.request(PARTS).getRequestUrl().queryParameter("result_id"));
        // RecyclerView creates view holders only during layout, so this must run before any
        // findViewHolderForAdapterPosition call.
        layOut(rows);
        return screen;
    }

    @Test
    public void aPartOpensItsQuestionsWithTheSavedAnswersAfterAskingOnMobileData() throws Exception {
        // Part one is done with the score "92.0" and part two is still open; the expected text
        // "92分" shows the fraction is dropped.
        InteractiveActivity screen = open(part(1, "单词跟读", 1, "92.0"), part(180, "单项选择", 0, ""));
        RecyclerView rows = screen.findViewById(R.id.id_interactive_job_detail_rv);
        TextView score = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.id_interactive_item_type_numbers_tv);
        // A done part shows its score (in whole points) first, before the unit.
        assertEquals("92分", score.getText().toString());
        assertEquals("单项选择", ((TextView) rows.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.id_interactive_item_type_title_tv)).getText().toString());
        // A part is still open, so the homework cannot be handed in yet.
        assertFalse(screen.findViewById(R.id.id_interactive_btn_submit).isEnabled());

        // Two questions for the open part. The fetched body must later equal the stored
        // contentJson character for character.
        JSONObject questions = new JSONObject().put("content", new JSONArray()
                .put(new JSONObject().put("id", "q1").put("qname", "Which is a fruit?"))
                .put(new JSONObject().put("id", "q2").put("qname", "Which is a colour?")));
        // One saved answer for q1; it must reach the stored job unchanged as dataJson.
        JSONArray saved = new JSONArray().put(new JSONObject().put("content_id", "q1").put("result", "q1-1"));
        // Both endpoints are stubbed before the tap, because the screen fetches them after the
        // pupil agrees.
        server.answer("/usertask/unfinished/app-task-content", ok(questions));
        server.answer("/usertask/unfinished/get-answer-cache", ok(saved));
        // Position 1 is the open part (category 180); tapping it is what starts the loading.
        tap(rows.findViewHolderForAdapterPosition(1).itemView);
        // The device is on mobile data: nothing is fetched before the pupil agrees.
        assertNull(server.request("/usertask/unfinished/app-task-content"));
        // Pressing the dialog's ok button is the agreement that lets the fetch go ahead.
        ShadowDialog.getLatestDialog().findViewById(com.example.ui.R.id.id_dialog_input_ok).performClick();

        // A started activity is taken as the sign that loading has finished. peek leaves the
        // intent queued for the last assertion.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        // The content request must name both the homework (result_id 501) and the tapped part's
        // category (180).
        RecordedRequest content = server.request("/usertask/unfinished/app-task-content");
        assertEquals("501", content.getRequestUrl().queryParameter("result_id"));
        assertEquals("180", content.getRequestUrl().queryParameter("category"));
        // The questions and saved answers are handed to the next screen through IntentUtils, not
        // through intent extras. jobId, type, contentJson and dataJson carry the result id, the
        // category and both bodies.
        JobCacheEntity job = IntentUtils.getInstance(app).getEntity(JobCacheEntity.class);
        assertEquals("501", job.jobId);
        assertEquals(180, job.type);
        assertEquals(questions.toString(), job.contentJson);
        assertEquals(saved.toString(), job.dataJson);
        assertEquals(ChooseAnswerActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aHomeworkWithEveryPartDoneIsHandedInAndItsRecordOpens() throws Exception {
        // Both parts have state 1, so the submit button must be enabled from the start.
        InteractiveActivity screen = open(part(1, "单词跟读", 1, "92"), part(180, "单项选择", 1, "50"));
        // The hand-in endpoint answers with a plain true.
        server.answer("/usertask/unfinished/app-submit-all", ok(true));
        View submit = screen.findViewById(R.id.id_interactive_btn_submit);
        assertTrue(submit.isEnabled());
        tap(submit);
        // The tap does its work asynchronously, so the test waits for the request before reading
        // its result_id.
        waitFor(() -> server.request("/usertask/unfinished/app-submit-all") != null);
        assertEquals("501", server.request("/usertask/unfinished/app-submit-all").getRequestUrl().queryParameter("result_id"));
        // After a successful hand-in the app opens the record screen, which is checked through its
        // extras.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent record = shadowOf(app).getNextStartedActivity();
        assertEquals("501", record.getStringExtra("task_detail.result_id"));
        // The default of true means this passes only if the extra is present and set to false.
        assertFalse(record.getBooleanExtra("task_detail.is_practice", true));
    }

    @Test
    public void continuingAfterAPartsScoreReturnsToTheTaskWhichOpensTheNextOpenPart() throws Exception {
        // Both parts are open, so after the score the next open part is the choices part.
        InteractiveActivity screen = open(part(1, "单词跟读", 0, ""), part(180, "单项选择", 0, ""));
        // Opens the score screen straight from the task screen for category "1" and result 501,
        // with a score of 67.
        ScoreMenuActivity.launchScoreMenu(screen, 67, "1", "501", false, false);
        // Built from the intent the task screen started, so that its continue button acts as it
        // would in the app.
        ScoreMenuActivity score = Robolectric.buildActivity(ScoreMenuActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        assertEquals("67分", ((TextView) score.findViewById(R.id.id_score_num)).getText().toString());

        // The word part is done now; the task screen comes back (one of it, at the top) and goes on
        // with the choices, here on Wi-Fi.
        server.answer(PARTS, ok(new JSONObject().put("task", new JSONObject().put("astring", "Unit 1 homework")
                .put("id", 501).put("task_id", 9)).put("category", new JSONArray()
                .put(part(1, "单词跟读", 1, "67")).put(part(180, "单项选择", 0, ""))).put("preLoaded", new JSONArray())));
        // These stubs serve the part that the reloaded task screen opens by itself.
        server.answer("/usertask/unfinished/app-task-content", ok(new JSONObject().put("content", new JSONArray())));
        server.answer("/usertask/unfinished/get-answer-cache", ok(new JSONArray()));
        // An active Wi-Fi network means no mobile-data question is asked, so nothing has to be
        // tapped for the next part to load.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        tap(score.findViewById(R.id.id_score_tv_continue));
        // Continue starts the task screen again rather than the next part directly.
        Intent back = shadowOf(score).getNextStartedActivity();
        assertEquals(InteractiveActivity.class.getName(), back.getComponent().getClassName());
        // The manifest gives the task screen singleTask, so the app reuses the existing one.
        // Robolectric does not apply launch modes, so the test delivers the intent by hand.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK,
                app.getPackageManager().getActivityInfo(back.getComponent(), 0).launchMode);
        // newIntent runs the existing activity's onNewIntent, which reloads the part list stubbed
        // above.
        controller.newIntent(back);

        // Both conditions are required: the content request proves which part was chosen, and the
        // started activity proves its loading finished.
        waitFor(() -> server.request("/usertask/unfinished/app-task-content") != null
                && shadowOf(app).peekNextStartedActivity() != null);
        // Category 180 is the first part left with state 0 after the reload, so it is the part
        // opened.
        assertEquals("180", server.request("/usertask/unfinished/app-task-content").getRequestUrl().queryParameter("category"));
        assertEquals(ChooseAnswerActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aHomeworkHandedInBeforeIsNotHandedInAgain() throws Exception {
        // completed is 1 and every part is done, so the only difference from the hand-in test is
        // the flag.
        InteractiveActivity screen = open(1, part(1, "单词跟读", 1, "92"), part(180, "单项选择", 1, "50"));
        // The notice text is read from the app's resources, so the check does not depend on its
        // wording.
        assertEquals(app.getString(R.string.txt_interactive_has_finished_task), ShadowToast.getTextOfLatestToast());
        // Submit stays disabled even though every part is done, because the completed flag alone
        // blocks a second hand-in.
        assertFalse(screen.findViewById(R.id.id_interactive_btn_submit).isEnabled());
    }
}
