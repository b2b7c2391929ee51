/*
 * Runs the teacher's marking flow against a MockWebServer. The list screen loads the papers, and a
 * row's mark button calls the check endpoint. A reply that allows marking opens
 * CorrectTaskActivity, which loads its questions and the first waiting answer and then posts the
 * score. Each test queues the replies, in the order the screens ask for them, before opening
 * anything; it then waits with SchoolServer.await for a visible effect and reads the recorded
 * requests. Form bodies are compared through fields, which sorts their pairs. The last tests call
 * the row adapters directly with a reused row, to show that no earlier content is left behind.
 */
package com.fenvolio.im.mvp.correcttask.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenvolio.im.CloseScreens;
import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.mvp.correcttask.adpter.FillBlankAdapter;
import com.fenvolio.im.mvp.correcttask.adpter.SingleAnalysisAdapter;
import com.fenvolio.im.mvp.correcttask.bean.FillBlankBean;
import com.fenvolio.im.mvp.correcttask.bean.SingleAnalysisBean;
import com.fenvolio.im.v3.SchoolServer;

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
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A teacher marks homework (job 44): the list of papers to mark, the check that opens the marking
 * screen, the questions and answers it loads, and the score it sends to the gateway.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class MarkHomeworkTest {

    @Rule
    public final CloseScreens screens = new CloseScreens();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A fresh server for every test, started in setUp and shut down in tearDown.
     */
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = SchoolServer.start(app);
        // The login id 9001 appears later as the jid of the list request and inside the bearer
        // token.
        SchoolServer.login(app, "9001");
        // Stored in preferences before any screen is built in a test.
        PreferenceUtils.putInt(app, "schoolId", 12);
    }

    /** Screens are closed after each test, so none stays on the app's buses for the next one. */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * Runs the activity up to resumed and keeps its controller, so tearDown can destroy it.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    @After
    public void tearDown() throws Exception {
        // Every opened screen is taken back through pause, stop and destroy before the server goes
        // down.
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        server.shutdown();
    }

    /**
     * A 200 reply whose body is the given JSON.
     */
    private static MockResponse json(String body) {
        return new MockResponse().setBody(body);
    }

    /**
     * Polls until the given activity has started a screen. The intent is kept once seen, because
     * getNextStartedActivity removes it from the queue.
     */
    private static Intent awaitStarted(android.app.Activity activity) throws InterruptedException {
        Intent[] started = new Intent[1];
        SchoolServer.await(() -> started[0] != null
                || (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /**
     * The three extras the list passes when it starts the marking screen; the screen's title shows
     * the task name.
     */
    private CorrectTaskActivity openMarking() {
        Intent intent = new Intent(app, CorrectTaskActivity.class)
                .putExtra("taskId", "55").putExtra("correctAllotRef", "A1").putExtra("taskName", "期中卷");
        return open(CorrectTaskActivity.class, intent);
    }

    /** One question answered and waiting, one left unanswered; the waiting one is worth 5. */
    private CorrectTaskActivity markingWithOneAnswer() throws Exception {
        // First reply, the question list: 101 waits to be marked and 102 has no answer, so the
        // progress counts only one question.
        server.enqueue(json("{\"result\":1,\"data\":{\"questionInfos\":[{\"bigQuestionContent\":\"简答\","
                + "\"subQuestionList\":[{\"questionId\":101,\"subQuestionSign\":\"1\"},"
                + "{\"questionId\":102,\"subQuestionSign\":\"2\",\"noRespondence\":true}]}]}}"));
        // Second reply, the answer to 101 with a full mark of 5, which is the limit the score
        // checks below use.
        server.enqueue(json("{\"result\":1,\"data\":{\"markingStatus\":1,\"questionId\":101,\"questionType\":1,"
                + "\"questionPoint\":5,\"pyCount\":0,\"questionCount\":1,\"answerContent\":\"光合作用\"}}"));
        // The replies were queued first, because the screen makes both requests on its own once it
        // opens.
        CorrectTaskActivity marking = openMarking();
        TextView progress = marking.findViewById(R.id.tex_progress);
        // 0/1 appears only after both replies are handled: no answers marked out of the one
        // answered question.
        SchoolServer.await(() -> "0/1".equals(progress.getText().toString()));
        RecordedRequest questions = server.takeRequest();
        assertEquals("/business-service-task/correct/respondence", questions.getPath());
        assertEquals("Bearer tok9001", questions.getHeader("Authorization"));
        // Both requests are form posts compared through fields, so the order of the fields does
        // not matter.
        assertEquals("correctAllotRef=A1&taskId=", fields(questions));
        RecordedRequest answer = server.takeRequest();
        assertEquals("/business-service-task/correct/question", answer.getPath());
        // The answer is fetched by the id of the first waiting question in the list reply.
        assertEquals("correctAllotRef=A1&questionId=101", fields(answer));
        return marking;
    }

    /** The form fields of a request, in name order. */
    private static String fields(RecordedRequest request) {
        // For example, the body taskId=55&correctAllotRef=A1 becomes correctAllotRef=A1&taskId=55.
        String[] pairs = request.getBody().readUtf8().split("&");
        java.util.Arrays.sort(pairs);
        return String.join("&", pairs);
    }

    /** Whether the dialog on top is the app's message dialog with this title. */
    private static boolean titled(String title) {
        // The dialog is null when none has been shown, and the title view is null when the dialog
        // has no R.id.title.
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView view = dialog == null ? null : dialog.findViewById(R.id.title);
        return view != null && dialog.isShowing() && title.equals(view.getText().toString());
    }

    @Test
    public void theListOpensAPaperForMarkingWhenTheGatewaySaysItCanBeMarked() throws Exception {
        // The list reply: result 2 and one paper whose correctInfo has showMark true, which gives
        // its row the mark button.
        server.enqueue(json("{\"result\":2,\"data\":{\"lastTaskList\":[{\"taskId\":\"55\",\"taskName\":\"期中卷\","
                + "\"taskType\":3,\"taskSubType\":19,\"isDone\":0,\"isOver\":0,\"isHandling\":0,\"dateHint\":\"\","
                + "\"scaleHint\":\"\",\"jspUrl\":\"\",\"asPaperName\":\"期中卷\",\"beginTimeStr\":\"12-01\","
                + "\"correctInfo\":{\"showMark\":true,\"teacherName\":\"王老师\",\"correctInfoList\":[]}}]}}"));
        // The check reply: markingStatus 1 together with the allot ref that the marking screen
        // needs.
        server.enqueue(json("{\"result\":1,\"data\":{\"markingStatus\":1,\"correctAllotRef\":\"A1\"}}"));
        // As the homework tab's "correct" entry starts it.
        Intent start = new Intent(app, MarkTaskListActivity.class)
                .putExtra("subjectId", 2).putExtra("type", 1).putExtra("jobType", 3);
        MarkTaskListActivity list = open(MarkTaskListActivity.class, start);

        // The adapter count becomes 1 only after the list reply has been handled.
        SchoolServer.await(() -> list.taskAdapter.getCount() == 1);
        RecordedRequest page = server.takeRequest();
        assertTrue(page.getPath(), page.getPath().startsWith("/aixue33/im3.1.8?m=getStuTaskList.do"));
        assertTrue(page.getPath(), page.getPath().contains("jid=9001") && page.getPath().contains("jobType=3")
                && page.getPath().contains("belongType=1") && page.getPath().contains("subjectId=2"));
        // A throwaway parent, used to inflate the row outside any list.
        FrameLayout parent = new FrameLayout(list);
        android.view.View row = list.taskAdapter.getView(0, null, parent);
        assertEquals("期中卷", ((TextView) row.findViewById(R.id.tex_task_name)).getText().toString());
        assertEquals("批改", ((TextView) row.findViewById(R.id.tex_mark1)).getText().toString());

        // The row has no allot ref, so the check posts only the task id; the A1 in the intent
        // comes from the check reply.
        row.findViewById(R.id.lin_mark1).performClick();

        Intent marking = awaitStarted(list);
        RecordedRequest check = server.takeRequest();
        assertEquals("/business-service-task/correct", check.getPath());
        assertEquals("taskId=55", fields(check));
        assertEquals(CorrectTaskActivity.class.getName(), marking.getComponent().getClassName());
        assertEquals("55", marking.getStringExtra("taskId"));
        assertEquals("A1", marking.getStringExtra("correctAllotRef"));
        assertEquals("期中卷", marking.getStringExtra("taskName"));
    }

    @Test
    public void aScoreOverTheFullMarkIsCutDownThenTheLastAnswerIsSentAfterConfirming() throws Exception {
        CorrectTaskActivity marking = markingWithOneAnswer();
        assertEquals("期中卷", ((TextView) marking.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("0/1", ((TextView) marking.findViewById(R.id.tex_progress)).getText().toString());
        EditText score = marking.findViewById(R.id.edx_fraction);

        // 6 is above the full mark of 5.
        score.setText("6");
        marking.findViewById(R.id.btn_next).performClick();
        // The field is rewritten to the full mark as a float, and nothing is sent: the request
        // count is still the two made while loading.
        assertEquals("5.0", score.getText().toString());
        assertEquals(app.getString(R.string.str_max_score, 5f), ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.getRequestCount() - 2);

        // The only waiting answer: the teacher confirms that marking ends with it.
        marking.findViewById(R.id.btn_next).performClick();
        // With only one answer waiting, the press opens a confirmation first; no score has been
        // sent yet.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("完成批改", ((TextView) confirm.findViewById(R.id.title)).getText().toString());
        // Queued before the confirmation, because confirming is what posts the score.
        server.enqueue(json("{\"result\":1,\"data\":{\"result\":true}}"));
        confirm.findViewById(R.id.positiveButton).performClick();

        // A true result for the last waiting answer closes the marking screen.
        SchoolServer.await(() -> marking.isFinishing());
        RecordedRequest submit = server.takeRequest();
        assertEquals("/business-service-task/correct", submit.getPath());
        // The point is sent in the form the field holds, 5.0, with the question id sent as
        // questionIds.
        assertEquals("correctAllotRef=A1&point=5.0&questionIds=101", fields(submit));
    }

    @Test
    public void scoresThatAreNoNumberOfOneDecimalAreRefusedAndNothingIsSent() throws Exception {
        CorrectTaskActivity marking = markingWithOneAnswer();
        EditText score = marking.findViewById(R.id.edx_fraction);
        // Each input breaks a different rule: it is not a number, it has a trailing point, it has
        // two decimals, or it has a leading zero.
        for (String wrong : new String[]{"abc", "3.", "1.25", "03"}) {
            score.setText(wrong);
            // Cleared before each press, so the toast checked is the one this input raised and not
            // the one left from the input before.
            ShadowToast.reset();
            marking.findViewById(R.id.btn_next).performClick();
            assertEquals(wrong, app.getString(R.string.str_between_score, 5f), ShadowToast.getTextOfLatestToast());
        }
        // The two load requests were already taken, so any request within a second would be a
        // score sent for a refused input; the message shows its path and body.
        RecordedRequest r = server.takeRequest(1, java.util.concurrent.TimeUnit.SECONDS);
        assertNull(r == null ? null : r.getPath() + " " + r.getBody().readUtf8(), r);
    }

    @Test
    public void aRefusedScoreShowsTheGatewaysReasonAndKeepsTheAnswerOpen() throws Exception {
        CorrectTaskActivity marking = markingWithOneAnswer();
        // result false with markingStatus 7: the screen shows msg under a failure title and stays
        // open.
        server.enqueue(json("{\"result\":1,\"data\":{\"result\":false,\"markingStatus\":7,\"msg\":\"分数超出范围\"}}"));
        // Half of the full 5 gives 2.5.
        marking.findViewById(R.id.btn_half_right).performClick();
        // Half of five, as the last waiting answer, asks first.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();

        SchoolServer.await(() -> titled("给分失败"));
        assertEquals("correctAllotRef=A1&point=2.5&questionIds=101", fields(server.takeRequest()));
        // The answer stays open for another score.
        assertEquals(false, marking.isFinishing());
    }

    @Test
    public void aStudentWhoHasNotAnsweredCannotBeMarkedAndTheTeacherIsToldWhy() throws Exception {
        server.enqueue(json("{\"result\":1,\"data\":{\"markingStatus\":3,\"msg\":\"学生还未提交\"}}"));
        // A plain activity is enough to call checkTask from.
        android.app.Activity list = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // Called with the allot ref already known, so the check request carries both fields.
        com.fenvolio.im.marktask.MarkTaskUtils.checkTask(list, "55", "A1", "期中卷");

        // markingStatus 3 gives a dialog with this title and the reply's msg as its message, and
        // no marking screen opens.
        SchoolServer.await(() -> titled("未作答不能批改"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("未作答不能批改", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertEquals("学生还未提交", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        assertEquals("correctAllotRef=A1&taskId=55", fields(server.takeRequest()));
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    /** The list of papers to mark, as the homework tab's "correct" entry opens it. */
    private MarkTaskListActivity openList() {
        Intent start = new Intent(app, MarkTaskListActivity.class)
                .putExtra("subjectId", 2).putExtra("type", 1).putExtra("jobType", 3);
        return open(MarkTaskListActivity.class, start);
    }

    /**
     * Builds one list item; correctInfo is pasted in as given, so it must start with a comma or be
     * empty, as it is for paper 56.
     */
    private static String paper(String id, String correctInfo) {
        return "{\"taskId\":\"" + id + "\",\"taskName\":\"卷" + id + "\",\"taskType\":3,\"taskSubType\":19,"
                + "\"isDone\":0,\"isOver\":0,\"isHandling\":0,\"dateHint\":\"\",\"scaleHint\":\"\",\"jspUrl\":\"\","
                + "\"asPaperName\":\"卷" + id + "\",\"beginTimeStr\":\"12-01\"" + correctInfo + "}";
    }

    @Test
    public void aListFilledAfterTwoEmptyRefreshesShowsNoNoTaskText() throws Exception {
        // Two empty lists, for the first load and the first refresh, then one paper for the second
        // refresh.
        server.enqueue(json("{\"result\":2,\"data\":{\"lastTaskList\":[]}}"));
        server.enqueue(json("{\"result\":2,\"data\":{\"lastTaskList\":[]}}"));
        server.enqueue(json("{\"result\":2,\"data\":{\"lastTaskList\":[" + paper("55",
                ",\"correctInfo\":{\"showMark\":true,\"teacherName\":\"王老师\",\"correctInfoList\":[]}") + "]}}"));
        MarkTaskListActivity list = openList();
        // An empty view is attached once the first empty reply has been handled.
        SchoolServer.await(() -> list.taskListView.getEmptyView() != null);

        // The waits below rely on the list object being replaced on each reply; a changed
        // reference shows that the refresh was handled.
        Object shown = list.taskList;
        // Starts the same refresh a pull gesture would, through the list's listener.
        new PullListViewListener(list).onRefresh();
        SchoolServer.await(() -> list.taskList != shown);
        new PullListViewListener(list).onRefresh();
        SchoolServer.await(() -> list.taskAdapter.getCount() == 1);

        // Every sibling of the list is checked: a child holding tv_why must not be visible once a
        // paper is shown.
        android.view.ViewGroup parent = (android.view.ViewGroup) list.taskListView.getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            android.view.View child = parent.getChildAt(i);
            assertTrue(i + "", child.findViewById(R.id.tv_why) == null || child.getVisibility() != android.view.View.VISIBLE);
        }
    }

    @Test
    public void aRowReusedForAPaperWithoutMarkingInfoOffersNoMarkButton() throws Exception {
        // Paper 55 has marking info and paper 56 has none.
        server.enqueue(json("{\"result\":2,\"data\":{\"lastTaskList\":[" + paper("55",
                ",\"correctInfo\":{\"showMark\":true,\"teacherName\":\"王老师\",\"correctInfoList\":[]}") + ","
                + paper("56", "") + "]}}"));
        MarkTaskListActivity list = openList();
        SchoolServer.await(() -> list.taskAdapter.getCount() == 2);
        FrameLayout parent = new FrameLayout(list);
        android.view.View row = list.taskAdapter.getView(0, null, parent);
        assertEquals(android.view.View.VISIBLE, row.findViewById(R.id.lin_mark1).getVisibility());

        // The row built for paper 55 is passed back as convertView, so the adapter must fill the
        // same views again for paper 56.
        row = list.taskAdapter.getView(1, row, parent);

        assertEquals("卷56", ((TextView) row.findViewById(R.id.tex_task_name)).getText().toString());
        // The teacher name and both mark buttons must be cleared, not left over from paper 55.
        assertEquals("", ((TextView) row.findViewById(R.id.tex_teacher_name)).getText().toString());
        assertTrue(row.findViewById(R.id.lin_mark1).getVisibility() != android.view.View.VISIBLE);
        assertTrue(row.findViewById(R.id.lin_mark2).getVisibility() != android.view.View.VISIBLE);
    }

    @Test
    public void theAnswerAnalysisOpensAgainWhenNoAnswerIsLeftToMark() throws Exception {
        // The only answer is marked already, so no question is opened; analyses are per question.
        server.enqueue(json("{\"result\":1,\"data\":{\"questionInfos\":[{\"bigQuestionContent\":\"简答\","
                + "\"subQuestionList\":[{\"questionId\":101,\"subQuestionSign\":\"1\",\"haveCorrect\":true}]}]}}"));
        // The analysis reply, served on the first press of tv_right, with one analysis text for
        // question 101.
        server.enqueue(json("{\"result\":1,\"data\":{\"analysisUploadType\":2,"
                + "\"singleAnswerList\":[{\"questionId\":\"101\",\"asSubQuestionAnalysis\":\"叶绿体\"}]}}"));
        CorrectTaskActivity marking = openMarking();
        // With no answer left to mark, the no-data text shows and only the question list has been
        // requested.
        SchoolServer.await(() -> marking.noDataText.getVisibility() == android.view.View.VISIBLE);

        marking.findViewById(R.id.tv_right).performClick();
        // The first press fetches the analysis; the test waits for that request and for the dialog
        // shown meanwhile to close.
        SchoolServer.await(() -> server.getRequestCount() == 2);
        SchoolServer.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The fetch alone opens nothing.
        assertNull(shadowOf(marking).getNextStartedActivity());
        // The second press opens the analysis from what was fetched, and the request count below
        // shows that no third request is made.
        marking.findViewById(R.id.tv_right).performClick();

        Intent analysis = shadowOf(marking).getNextStartedActivity();
        assertEquals(AnswerAnalysisActivity.class.getName(), analysis.getComponent().getClassName());
        assertEquals(2, server.getRequestCount());
    }

    @Test
    public void theAnswerPagesComeBackWhenTheMarkingScreenIsRecreated() throws Exception {
        server.enqueue(json("{\"result\":1,\"data\":{\"questionInfos\":[{\"bigQuestionContent\":\"简答\","
                + "\"subQuestionList\":[{\"questionId\":101,\"subQuestionSign\":\"1\"}]}]}}"));
        // An answer of question type 11 with one attachment URL; the pager's count reads 1/2 once
        // it is shown.
        server.enqueue(json("{\"result\":1,\"data\":{\"markingStatus\":1,\"questionId\":101,\"questionType\":11,"
                + "\"questionPoint\":5,\"pyCount\":0,\"questionCount\":1,\"answerContent\":\"光合作用\","
                + "\"attachUrl\":[\"http://127.0.0.1/a.png\"]}}"));
        Intent intent = new Intent(app, CorrectTaskActivity.class)
                .putExtra("taskId", "55").putExtra("correctAllotRef", "A1").putExtra("taskName", "期中卷");
        ActivityController<CorrectTaskActivity> controller = Robolectric.buildActivity(CorrectTaskActivity.class, intent).setup();
        opened.add(controller);
        // R.id.count may not exist until the answer pages are built, so it is checked for null
        // first.
        SchoolServer.await(() -> controller.get().findViewById(R.id.count) != null
                && "1/2".equals(((TextView) controller.get().findViewById(R.id.count)).getText().toString()));

        // As after a rotation: the pages are restored by the system before any reply comes again.
        controller.recreate();

        // No further replies are queued, so the answer text can only come from the restored pages.
        TextView answer = controller.get().findViewById(R.id.tex_content);
        assertEquals("光合作用", answer.getText().toString());
    }

    @Test
    public void aBlankRowReusedForAnEmptyAnswerShowsNoOtherAnswersText() {
        FillBlankBean written = new FillBlankBean();
        written.setContent("氧气");
        FillBlankBean empty = new FillBlankBean();
        // Only getView is used here, so the third argument is left null.
        FillBlankAdapter adapter = new FillBlankAdapter(app, Arrays.asList(written, empty), null);
        FrameLayout parent = new FrameLayout(app);

        android.view.View row = adapter.getView(0, null, parent);
        assertEquals("氧气", ((TextView) row.findViewById(R.id.tex_content)).getText().toString());
        // The row that showed the first answer is reused for the empty one.
        row = adapter.getView(1, row, parent);

        // The content must be empty, not the previous answer.
        assertEquals("", ((TextView) row.findViewById(R.id.tex_content)).getText().toString());
    }

    @Test
    public void anAnalysisRowReusedForAnotherQuestionShowsOnlyThatQuestionsPictures() {
        SingleAnalysisBean two = new SingleAnalysisBean();
        two.setContent("第一问");
        two.setListUrl(Arrays.asList("http://127.0.0.1/a.png", "http://127.0.0.1/b.png"));
        SingleAnalysisBean none = new SingleAnalysisBean();
        none.setContent("第二问");
        SingleAnalysisBean one = new SingleAnalysisBean();
        one.setContent("第三问");
        one.setListUrl(Arrays.asList("http://127.0.0.1/c.png"));
        SingleAnalysisAdapter adapter = new SingleAnalysisAdapter(app, Arrays.asList(two, none, one), null);
        FrameLayout parent = new FrameLayout(app);

        android.view.View row = adapter.getView(0, null, parent);
        // The same container is read after every getView call, because the same row is reused each
        // time.
        android.view.ViewGroup pictures = row.findViewById(R.id.lin_image_list);
        assertEquals(2, pictures.getChildCount());
        adapter.getView(1, row, parent);
        // An item without pictures leaves the container empty.
        assertEquals(0, pictures.getChildCount());
        adapter.getView(2, row, parent);
        // An item with one picture adds exactly one child, so nothing from earlier items remains.
        assertEquals(1, pictures.getChildCount());
        // Back to the first question: its own two pictures, built again in this row.
        adapter.getView(0, row, parent);
        assertEquals(2, pictures.getChildCount());
    }
}
