/*
 * Drives the answer-sheet screens under tablet landscape qualifiers against a MockWebServer from
 * SchoolServer, logged in as user 3001. setUp installs a dispatcher that records each request's
 * path, Authorization header and body in queries, and it answers every call with the same page of
 * two papers. Tests that need other replies swap in a dispatcher that routes by path substring.
 * Activities are built with Robolectric and driven with performClick, and started intents are read
 * from the shadow activity. SchoolServer.await waits on a condition until the network reply and
 * the screen update it causes have happened.
 */
package com.fenvolio.im.v3.answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvolio.im.CloseScreens;
import com.fenvolio.im.R;
import com.fenvolio.im.frame.database2.DatikaRecordStore;
import com.fenvolio.im.v3.SchoolServer;
import com.fenvolio.im.v3.answer.bean.AssignmentBean;
import com.fenvolio.im.v3.answer.fragment.AssignmentFragment;
import com.fenvolio.im.v3.answer.refactor.AnswerSheetNewActivity;
import com.fenvolio.im.v3.answer.refactor.KnowledgeLeakActivity;
import com.fenvolio.im.v3.answer.refactor.MaterialActivity;
import com.fenvolio.im.v3.answer.refactor.SelectFragment;
import com.fenvolio.im.v3.bean.DefaultMaterialBean;
import com.fenvolio.im.v3.bean.TaskListBean;
import com.fenvolio.im.v3.widget.WheelView;
import com.google.gson.Gson;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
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
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The answer sheets of a subject (job 19): the gateway's list of papers by state, each paper's
 * card, and the screen a paper opens by where it stands; a pending paper answered, kept on the
 * device and handed in from its board; the knowledge points missed on a question picked from its
 * textbook's tree and sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class AnswerSheetListTest {

    @Rule
    public final CloseScreens screens = new CloseScreens();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The list activity's controller is kept so tearDown can pause, stop and destroy it; it stays
     * null in tests that build other screens directly.
     */
    private MockWebServer server;
    private ActivityController<AssignmentCardActivity> controller;
    /**
     * The dispatcher runs on the server's thread while the test reads on its own, so both sides
     * lock queries.
     */
    private final List<String> queries = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = SchoolServer.start(app);
        SchoolServer.login(app, "3001");
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                synchronized (queries) {
                    // Each entry joins path, Authorization header and body with spaces, so one
                    // contains check can test query parameters, token and body together.
                    queries.add(request.getPath() + " " + request.getHeader("Authorization") + " "
                            + request.getBody().readUtf8());
                }
                // Every request gets the same two papers of subject 2: paper 501 of task 77 with
                // paperStatus 2, and paper 502 of task 78 with paperStatus 4.
                return new MockResponse().setBody("{\"result\":2,\"data\":{\"isLastPage\":true,\"list\":["
                        + "{\"taskId\":77,\"paperId\":501,\"paperName\":\"第一单元\",\"paperStatus\":2,\"subjectId\":2},"
                        + "{\"taskId\":78,\"paperId\":502,\"paperName\":\"第二单元\",\"paperStatus\":4,\"subjectId\":2}]}}");
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // The server is shut down after each test so the next setUp starts a fresh one.
        server.shutdown();
    }

    /**
     * Several AssignmentFragment pages can exist at once. This returns the list of the visible one
     * only once its adapter holds the two rows of the reply, and null before that, so the await
     * keeps waiting.
     */
    private static RecyclerView shownList(AssignmentCardActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AssignmentFragment && fragment.getUserVisibleHint() && fragment.getView() != null) {
                RecyclerView list = fragment.getView().findViewById(R.id.rv);
                if (list.getAdapter() != null && list.getAdapter().getItemCount() == 2) {
                    return list;
                }
            }
        }
        return null;
    }

    /**
     * Dispatchers match this request path by substring to send the paper's details.
     */
    private static final String DETAILS_PATH = "/as-questions/details/501/answers/3/onlyError/1";
    /** Paper 501 of task 77: one choice question (12) of three options. */
    private static final String DETAILS = "{\"result\":1,\"data\":{\"asId\":501,\"taskId\":77,\"score\":5,"
            + "\"analysisUploadType\":2,\"wrongReason\":[],\"asContent\":[],\"asQuestionInfo\":[{"
            + "\"asQuestionClassContent\":\"一、选择题\",\"score\":5,\"asQuestionClassBody\":[{"
            + "\"asSubQuestionId\":12,\"asSubQuestionType\":8,\"orderNum\":1,\"score\":5,\"knowledgePoint\":[],"
            + "\"questionOption\":[{\"optionType\":\"A\"},{\"optionType\":\"B\"},{\"optionType\":\"C\"}]}]}]}}";

    /** Opens paper 501 as the dispatcher opens a begun paper that still has time. */
    private AnswerSheetNewActivity openSheet() {
        // The task bean is built from JSON with paper 501, status 1 and a remaining time, and it
        // is handed over in the "data" extra.
        TaskListBean task = new Gson().fromJson("{\"taskId\":77,\"asPaperId\":501,"
                + "\"asPaperStatus\":1,\"asSurplusTime\":\"2天\"}", TaskListBean.class);
        return Robolectric.buildActivity(AnswerSheetNewActivity.class,
                new Intent(app, AnswerSheetNewActivity.class).putExtra("data", task)).setup().get();
    }

    /** The page of the sheet's first question, once the paper's details have come. */
    private static View firstPage(AnswerSheetNewActivity sheet) throws InterruptedException {
        // A one-element array lets the lambda store the page, since a local variable captured by a
        // lambda must be effectively final.
        View[] page = new View[1];
        SchoolServer.await(() -> {
            for (Fragment fragment : sheet.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof SelectFragment && fragment.getView() != null) {
                    page[0] = fragment.getView();
                }
            }
            // The wait ends once any SelectFragment has a view; if more than one has, the last one
            // found is kept.
            return page[0] != null;
        });
        return page[0];
    }

    /** The row at position of a list laid out at tablet size. */
    private static View row(RecyclerView list, int position) {
        // An exact 1600 by 1000 layout makes the list create holders for its visible rows;
        // findViewHolderForAdapterPosition returns null for rows that are not laid out. Laying out
        // on every call also picks up rows added by earlier clicks.
        list.measure(View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1600, 1000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void thePendingPapersOfTheSubjectListAndATappedPaperOpensItsBoard() throws Exception {
        // As the dispatcher opens an answer-sheet task.
        Intent start = new Intent(app, AssignmentCardActivity.class).putExtra("unfinish", true).putExtra("subjectId", 2);
        controller = Robolectric.buildActivity(AssignmentCardActivity.class, start).setup();
        AssignmentCardActivity activity = controller.get();

        RecyclerView[] list = new RecyclerView[1];
        // The condition stores the list as it checks it, so the array holds it when the wait ends.
        SchoolServer.await(() -> (list[0] = shownList(activity)) != null);
        String pending = null;
        synchronized (queries) {
            for (String query : queries) {
                // The pending list is the request carrying status=2; if several match, the last
                // one is kept.
                if (query.contains("status=2")) {
                    pending = query;
                }
            }
        }
        // If no pending request was made, the failure message lists every recorded request.
        assertNotNull(String.valueOf(queries), pending);
        assertTrue(pending, pending.contains("/api-course/v2/aixue/answer-sheets Bearer tok3001")
                && pending.contains("subjectId=2") && pending.contains("pageNum=1"));

        list[0].measure(View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list[0].layout(0, 0, 1600, 1000);
        View first = list[0].findViewHolderForAdapterPosition(0).itemView;
        assertEquals("【答题卡】第一单元", ((TextView) first.findViewById(R.id.tv_task_name)).getText().toString());

        first.performClick();
        // getNextStartedActivity consumes the intent, so the null check after the second tap shows
        // that this tap started nothing.
        Intent board = shadowOf(activity).getNextStartedActivity();
        assertEquals(BoardActivity.class.getName(), board.getComponent().getClassName());
        // The board receives the tapped ListBean in its "data" extra, so its paperId must be 501.
        assertEquals(501, ((AssignmentBean.DataBean.ListBean) board.getSerializableExtra("data")).getPaperId());

        // A paper of a kind this version lacks only says so.
        list[0].findViewHolderForAdapterPosition(1).itemView.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("本期没有此功能", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPendingPaperIsAnsweredKeptOnTheDeviceAndHandedInFromItsBoard() throws Exception {
        // Local answers are cleared first, so the first stored answer is the one this test saves.
        DatikaRecordStore.getInstance(app).clearAnswers();
        // posts is filled on the server thread and read on the test thread, so both sides lock it.
        List<String> posts = new ArrayList<>();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // Every body posted to the answer-log path is recorded, so the save and the
                // hand-in can be checked in the order they were sent.
                if (path.contains("/as-ques-logs")) {
                    synchronized (posts) {
                        posts.add(request.getBody().readUtf8());
                    }
                    return new MockResponse().setBody("{\"result\":1,\"data\":1700000000}");
                } else if (path.contains(DETAILS_PATH)) {
                    return new MockResponse().setBody(DETAILS);
                } else if (path.contains("/answer-sheet/ai-xue/task/77/status/1")) {
                    return new MockResponse().setBody("{\"result\":1,\"data\":{\"scoreStatus\":0,\"parentQuestionList\":[{"
                            + "\"content\":\"一、选择题\",\"questionList\":[{\"questionId\":12,\"orderIdx\":1,\"answerResult\":1}]}]}}");
                }
                // Any other request gets a bare success reply.
                return new MockResponse().setBody("{\"result\":1}");
            }
        });
        AnswerSheetNewActivity sheet = openSheet();
        View page = firstPage(sheet);
        TagFlowLayout options = page.findViewById(R.id.option_container);
        assertEquals(View.VISIBLE, options.getVisibility());
        assertEquals(3, options.getChildCount());
        // Child 1 of the options A, B and C is B, so the saved answer must read "B".
        options.getChildAt(1).performClick();
        Button save = page.findViewById(R.id.bt_post_page);
        assertEquals("保存 继续", save.getText().toString());
        save.performClick();

        // The answer is saved on the server, kept on the device, and the board opens with it.
        Intent[] next = new Intent[1];
        // peekNextStartedActivity leaves the intent in place, so the wait can repeat until the
        // save has finished and the board is started.
        SchoolServer.await(() -> (next[0] = shadowOf(sheet).peekNextStartedActivity()) != null);
        assertTrue(posts.get(0), posts.get(0).contains("\"answerContent\":\"B\""));
        // Local answers are keyed by user and task joined with "&": user 3001 and task 77 give
        // "3001&77".
        assertEquals("B", DatikaRecordStore.getInstance(app).getAnswers("3001&77").get(0).getContent());
        assertEquals(BoardNewActivity.class.getName(), next[0].getComponent().getClassName());

        // The board is built from the intent the sheet started, with the same extras.
        BoardNewActivity board = Robolectric.buildActivity(BoardNewActivity.class, next[0]).setup().get();
        RecyclerView questions = board.findViewById(R.id.rv);
        // Submitting is only tried after the board's single question has loaded.
        SchoolServer.await(() -> questions.getAdapter().getItemCount() == 1);
        board.findViewById(R.id.bt_submit).performClick();
        // Submitting opens a confirm dialog, and only its confirm button sends the hand-in.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
        SchoolServer.await(() -> {
            synchronized (posts) {
                return posts.size() == 2;
            }
        });
        // The hand-in is the second post, carrying flag 2, task 77 and answer B, the answer kept
        // on the device.
        assertTrue(posts.get(1), posts.get(1).contains("\"flag\":2") && posts.get(1).contains("\"taskId\":77")
                && posts.get(1).contains("\"answerContent\":\"B\""));
    }

    @Test
    public void theKnowledgeTreeOfAQuestionListsItsChaptersAndAPickedPointIsSent() throws Exception {
        List<String> posts = new ArrayList<>();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // The default textbook reply gives version 3 and material 9, which the final post
                // must carry.
                if (path.contains("/as-question-course")) {
                    return new MockResponse().setBody("{\"result\":1,\"data\":{\"defVersionId\":3,\"defVersionName\":\"人教版\","
                            + "\"defAbbreviation\":\"人教\",\"defMaterialId\":9,\"defMaterialName\":\"三年级上册\",\"subjectId\":2,\"gradeId\":3}}");
                } else if (path.contains("/material-list")) {
                    // The tree is chapter 100, holding section 110, holding points 111 and 112;
                    // checkList is empty, so nothing starts picked.
                    return new MockResponse().setBody("{\"result\":1,\"data\":{\"checkList\":[],\"treeList\":[{\"id\":100,"
                            + "\"name\":\"第一章 分数\",\"children\":[{\"id\":110,\"name\":\"认识分数\",\"children\":["
                            + "{\"id\":111,\"name\":\"分数的意义\"},{\"id\":112,\"name\":\"分数的大小\"}]}]}]}}");
                } else if (path.contains("/as-stu-question-log")) {
                    // Posted knowledge picks are recorded, and the request then falls through to
                    // the bare success reply.
                    synchronized (posts) {
                        posts.add(request.getBody().readUtf8());
                    }
                } else if (path.contains(DETAILS_PATH)) {
                    return new MockResponse().setBody(DETAILS);
                }
                return new MockResponse().setBody("{\"result\":1}");
            }
        });
        AnswerSheetNewActivity sheet = openSheet();
        View page = firstPage(sheet);
        page.findViewById(R.id.tv_knowledge_choose).performClick();
        Intent open = shadowOf(sheet).getNextStartedActivity();
        KnowledgeLeakActivity leak = Robolectric.buildActivity(KnowledgeLeakActivity.class, open).setup().get();

        // The default textbook's tree: its chapter opens on its section, a tap on the section on its points.
        RecyclerView tree = leak.findViewById(R.id.rv_knowledge);
        // The tree first shows two rows, the chapter and its section; tapping the section adds its
        // two points, which gives four rows, with point 112 last.
        SchoolServer.await(() -> tree.getAdapter().getItemCount() == 2);
        assertEquals("第一章 分数", text(row(tree, 0), R.id.tv_chapter));
        row(tree, 1).performClick();
        assertEquals("认识分数", text(row(tree, 1), R.id.tv_paragraph));
        assertEquals(4, tree.getAdapter().getItemCount());
        assertEquals("分数的大小", text(row(tree, 3), R.id.tv_knowledge));

        // Tapping a point adds it to the picked list below the tree.
        row(tree, 3).performClick();
        RecyclerView picked = leak.findViewById(R.id.rv_knowledge_checklist);
        assertEquals("分数的大小", text(row(picked, 0), R.id.tv_item_knowledgeName));
        leak.findViewById(R.id.tv_knowledge_finish).performClick();
        // Finishing closes the screen once the pick has been sent, so the wait ends on
        // isFinishing.
        SchoolServer.await(leak::isFinishing);
        assertEquals(1, posts.size());
        // The body joins the paper, task and question with the default version 3, material 9 and
        // the picked course id 112.
        assertTrue(posts.get(0), posts.get(0).contains("\"paperId\":501,\"taskId\":77,\"questionId\":12")
                && posts.get(0).contains("\"versionId\":3,\"materialId\":9,\"courseIds\":[112]"));
        // The question's page shows the point it was given.
        assertEquals("分数的大小", text(row(page.findViewById(R.id.rv_knowledge_show), 0), R.id.tv_item_knowledgeName));
    }

    @Test
    public void withoutADefaultTextbookAnEmptyPickIsNotSent() throws Exception {
        List<String> posts = new ArrayList<>();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.contains("/as-question-course")) {
                    // Result 0 means no default textbook; the screen then shows "获取默认教材失败" and has
                    // no version or material to send.
                    return new MockResponse().setBody("{\"result\":0,\"msg\":\"no textbook\"}");
                } else if (path.contains("/as-stu-question-log")) {
                    synchronized (posts) {
                        posts.add(request.getBody().readUtf8());
                    }
                } else if (path.contains(DETAILS_PATH)) {
                    return new MockResponse().setBody(DETAILS);
                }
                return new MockResponse().setBody("{\"result\":1}");
            }
        });
        AnswerSheetNewActivity sheet = openSheet();
        firstPage(sheet).findViewById(R.id.tv_knowledge_choose).performClick();
        KnowledgeLeakActivity leak = Robolectric.buildActivity(KnowledgeLeakActivity.class,
                shadowOf(sheet).getNextStartedActivity()).setup().get();
        // Waiting for the toast makes sure the default-textbook request has been answered before
        // finish is pressed.
        SchoolServer.await(() -> "获取默认教材失败".equals(ShadowToast.getTextOfLatestToast()));

        leak.findViewById(R.id.tv_knowledge_finish).performClick();
        // Finishing with no textbook only asks for one with "请先选择教材" and posts nothing.
        assertEquals("请先选择教材", ShadowToast.getTextOfLatestToast());
        assertTrue(posts.isEmpty());
    }

    /** Task 77's versions: 北师 (2) and 人教 (3). */
    private static final String VERSIONS = "{\"result\":1,\"data\":[{\"versionId\":2,\"abbreviation\":\"北师\","
            + "\"subjectId\":2,\"gradeId\":3},{\"versionId\":3,\"abbreviation\":\"人教\",\"subjectId\":2,\"gradeId\":3}]}";

    @Test
    public void theTextbookScreenListsTheTasksVersionsAndTheMaterialsOfTheGivenOne() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The body is appended after "?" so the checks match parameters whether they
                // travel in the query or in a form body.
                String path = request.getPath() + "?" + request.getBody().readUtf8();
                if (path.contains("/version-list") && path.contains("taskId=77")) {
                    return new MockResponse().setBody(VERSIONS);
                } else if (path.contains("/material-list") && path.contains("versionId=3")) {
                    return new MockResponse().setBody("{\"result\":1,\"data\":[{\"materialId\":8,\"materialName\":\"三年级下册\"},"
                            + "{\"materialId\":9,\"materialName\":\"三年级上册\"}]}");
                }
                return new MockResponse().setBody("{\"result\":0}");
            }
        });
        // The ids are passed as long values, which is the type the screen reads from these extras.
        MaterialActivity material = Robolectric.buildActivity(MaterialActivity.class, new Intent()
                .putExtra("taskId", 77L).putExtra("versionId", 3L).putExtra("materialId", 9L)).setup().get();
        TextView version = material.findViewById(R.id.tv_material_version);
        TextView book = material.findViewById(R.id.tv_material_material);
        // The screen first loads the given version and material, so the wait ends when material
        // 9's name appears; version 3's abbreviation is "人教".
        SchoolServer.await(() -> "三年级上册".equals(book.getText().toString()));
        assertEquals("人教", version.getText().toString());
    }

    /** Takes what the textbook screen posts when it is finished. */
    public static class Picks {
        final List<DefaultMaterialBean.DataBean> posted = new ArrayList<>();

        @Subscribe
        public void onPick(DefaultMaterialBean.DataBean bean) {
            posted.add(bean);
        }
    }

    @Test
    public void aVersionWithoutTextbooksIsPostedWithoutTheEarlierVersionsTextbook() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath() + "?" + request.getBody().readUtf8();
                if (path.contains("/version-list") && path.contains("taskId=77")) {
                    return new MockResponse().setBody(VERSIONS);
                } else if (path.contains("/material-list") && path.contains("versionId=3")) {
                    // Version 3 keeps material 9, and every other version has no textbooks.
                    return new MockResponse().setBody("{\"result\":1,\"data\":[{\"materialId\":9,\"materialName\":\"三年级上册\"}]}");
                } else if (path.contains("/material-list")) {
                    return new MockResponse().setBody("{\"result\":1,\"data\":[]}");
                }
                return new MockResponse().setBody("{\"result\":0}");
            }
        });
        MaterialActivity material = Robolectric.buildActivity(MaterialActivity.class, new Intent()
                .putExtra("taskId", 77L).putExtra("versionId", 3L).putExtra("materialId", 9L)).setup().get();
        TextView book = material.findViewById(R.id.tv_material_material);
        SchoolServer.await(() -> "三年级上册".equals(book.getText().toString()));

        // 北师 is picked from the versions; it has no textbooks.
        material.findViewById(R.id.layout_material_version).performClick();
        ((WheelView) shadowOf(app).getLatestPopupWindow().getContentView()).performItemClick(null, 0, 0);
        SchoolServer.await(() -> "该版本下无教材".equals(ShadowToast.getTextOfLatestToast()));

        Picks picks = new Picks();
        // EventBus's default delivery runs on the posting thread, so the pick posted by the click
        // arrives before unregister.
        EventBus.getDefault().register(picks);
        material.findViewById(R.id.tv_material_finish).performClick();
        EventBus.getDefault().unregister(picks);
        assertEquals(1, picks.posted.size());
        assertEquals(2, picks.posted.get(0).getDefVersionId());
        // Material 0 shows that version 3's textbook 9 was not carried over to version 2.
        assertEquals(0, picks.posted.get(0).getDefMaterialId());
    }
}
