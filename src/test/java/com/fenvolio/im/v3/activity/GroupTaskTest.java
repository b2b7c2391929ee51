/*
 * Robolectric tests of the tablet task screens, run with the xlarge-land qualifier against a mock
 * school server. Each test logs in as 3001 with school 12 and builds one screen from a
 * TaskListBean intent. The screens are GroupTaskActivity for a timed paper,
 * KnowlegeGuideTaskActivity for knowledge guides and TaskActivity for a video task. The guide
 * tests answer every call from a dispatcher, recording the reply calls in a synchronized list that
 * the test thread polls. The right-hand pane is looked up by the fragment tag right. Only the
 * paper test stores its controller, and tearDown stops that screen's countdown thread by
 * reflection before destroying the screen.
 */
package com.fenvolio.im.v3.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fenvolio.im.CloseScreens;
import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.SessionManager;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.v3.SchoolServer;
import com.fenvolio.im.v3.bean.TaskListBean;
import com.fenvolio.im.v3.fragment.EditAnswerFragment;
import com.fenvolio.im.v3.fragment.ObjectiveTaskFragment;
import com.fenvolio.im.v3.utils.ThrottledClickListener;
import com.fenvolio.im.v3.widget.dialog.CommonDialogFragment;

import com.lzy.imagepicker.bean.ImageItem;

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
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A timed test on the tablet (job 18, group task): the paper asked for by its task, its time
 * limit counted down in minutes and seconds, and its questions' page opened beside the answers;
 * a knowledge guide's answer typed into its editor and sent; a video task's player in its pane.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class GroupTaskTest {

    @Rule
    public final CloseScreens screens = new CloseScreens();

    /**
     * Application shared by the server setup, the preferences and the intents.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private MockWebServer server;
    /**
     * Set only by the paper test. The other tests leave it null, so tearDown skips the countdown
     * cleanup for them.
     */
    private ActivityController<GroupTaskActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = SchoolServer.start(app);
        SchoolServer.login(app, "3001");
        // School id 12 is stored so that it appears in the paper request's form.
        PreferenceUtils.putInt(app, "schoolId", 12);
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            // The screen leaves its countdown running when it closes; it is ended here so that it
            // ticks into no later test.
            java.lang.reflect.Field timer = GroupTaskActivity.class.getDeclaredField("timerThread");
            timer.setAccessible(true);
            GroupTaskActivity.CountdownThread countdown = (GroupTaskActivity.CountdownThread) timer.get(controller.get());
            if (countdown != null) {
                // Clearing running is how this teardown ends the countdown before the screen is
                // destroyed.
                countdown.running = false;
            }
            controller.pause().stop().destroy();
        }
        server.shutdown();
    }

    @Test
    public void thePaperIsAskedForItsLimitShownAndItsQuestionsOpened() throws Exception {
        // A time limit of 605 seconds is shown as minutes and seconds: 605 = 10 × 60 + 5, so the
        // label reads 10:05.
        server.enqueue(new MockResponse().setBody("{\"result\":1,\"data\":{\"jspUrl\":\"https://jsp.local/paper.jsp?id=88\","
                + "\"taskState\":1,\"timeLimit\":605,\"questionList\":[{\"questionId\":\"q1\",\"questionType\":1},"
                + "{\"questionId\":\"q2\",\"questionType\":2}]}}"));
        TaskListBean task = new TaskListBean();
        task.setTaskId(88);
        // Type 4 with sub-type 4 marks a paper test.
        task.setTaskType(4);
        task.setTaskSubType(4);
        // As the dispatcher opens a paper test once its status allows.
        Intent intent = new Intent(app, GroupTaskActivity.class).putExtra("taskData", task).putExtra("title", "自测")
                .putExtra("url", "https://jsp.local/paper.jsp?id=88").putExtra("taskId", "88");
        controller = Robolectric.buildActivity(GroupTaskActivity.class, intent).setup();
        GroupTaskActivity group = controller.get();

        TextView limit = group.findViewById(R.id.tv_limit);
        // Waits for the formatted limit, which appears only after the paper answer has been
        // handled.
        SchoolServer.await(() -> "10:05".equals(limit.getText().toString()));
        // The paper request is expected to be the first request the server recorded.
        RecordedRequest paper = server.takeRequest();
        assertTrue(paper.getPath(), paper.getPath().endsWith("?m=getGroupTaskInfo.do"));
        String form = paper.getBody().readUtf8();
        // jid comes from the login in setUp and schoolId from the stored 12.
        assertTrue(form, form.contains("taskId=88") && form.contains("jid=3001") && form.contains("schoolId=12"));

        // One-element array so the lambda can hand back the fragment it found.
        ObjectiveTaskFragment[] questions = new ObjectiveTaskFragment[1];
        SchoolServer.await(() -> {
            for (Fragment fragment : group.getSupportFragmentManager().getFragments()) {
                // Requires a created view, because the WebView is read from it next.
                if (fragment instanceof ObjectiveTaskFragment && fragment.getView() != null) {
                    questions[0] = (ObjectiveTaskFragment) fragment;
                }
            }
            return questions[0] != null;
        });
        WebView page = questions[0].getView().findViewById(R.id.web_view);
        // startsWith allows parameters to be appended after the paper URL.
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().startsWith("https://jsp.local/paper.jsp?id=88"));
    }

    @Test
    public void aKnowledgeGuidesTypedAnswerIsSent() throws Exception {
        // Filled on the dispatcher's thread and read on the test thread, so both sides lock the
        // list.
        List<String> replies = new ArrayList<>();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().contains("pushReply.do")) {
                    synchronized (replies) {
                        replies.add(request.getPath() + " " + request.getBody().readUtf8());
                    }
                }
                // Every call gets an empty reply list, so the student has no answer and the editor
                // is shown.
                return new MockResponse().setBody("{\"result\":1,\"data\":{\"userReplyList\":[]}}");
            }
        });
        KnowlegeGuideTaskActivity guide = openGuide(91);

        // With no answer of the student's yet, the right side is the editor.
        View[] editor = new View[1];
        SchoolServer.await(() -> {
            Fragment right = guide.getSupportFragmentManager().findFragmentByTag("right");
            // The view is taken inside the wait, so the loop ends only once the editor fragment
            // has one.
            return right instanceof EditAnswerFragment && (editor[0] = right.getView()) != null;
        });
        assertEquals(View.GONE, editor[0].findViewById(R.id.ll_voice).getVisibility());
        assertEquals(View.GONE, editor[0].findViewById(R.id.rv_img).getVisibility());
        TextView submit = editor[0].findViewById(R.id.tv_submit);
        // Submit stays disabled while the answer is empty and turns on once text is typed.
        assertFalse(submit.isEnabled());
        ((EditText) editor[0].findViewById(R.id.et_answer)).setText("光合作用需要阳光");
        assertTrue(submit.isEnabled());
        submit.performClick();

        SchoolServer.await(() -> {
            synchronized (replies) {
                return !replies.isEmpty();
            }
        });
        // The form body is URL-encoded, so it is decoded before the typed text is matched.
        String reply = URLDecoder.decode(replies.get(0), "UTF-8");
        // objectId carries the task id 91 and jid the logged-in user.
        assertTrue(reply, reply.contains("content=光合作用需要阳光") && reply.contains("objectId=91") && reply.contains("jid=3001"));
    }

    @Test
    public void aPictureAnswerToAnEarlierReplyIsSentAsThatReply() throws Exception {
        List<String> replies = new ArrayList<>();
        // Uploads go to the mock server's root.
        PreferenceUtils.putString(app, "chatUploadDomain", server.url("/").toString());
        // The session is reset after the upload domain is stored, ahead of the upload.
        SessionManager.resetSession(app);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().contains("appfileupload.php")) {
                    // The upload answer names the uploaded file's URL. The reply must carry that
                    // URL, not the local path.
                    return new MockResponse().setBody("{\"result\":1,\"attachUrl\":[\"https://f.local/leaf.jpg\"]}");
                }
                // Matches both pushReply.do and pushReplyAgain.do.
                if (request.getPath().contains("pushReply")) {
                    synchronized (replies) {
                        replies.add(request.getPath() + " " + request.getBody().readUtf8());
                    }
                }
                return new MockResponse().setBody("{\"result\":1,\"data\":{\"userReplyList\":[]}}");
            }
        });
        KnowlegeGuideTaskActivity guide = openGuide(95);
        SchoolServer.await(() -> guide.getSupportFragmentManager().findFragmentByTag("right") instanceof EditAnswerFragment);
        // The current editor is kept so the wait below can tell when a new editor has replaced it.
        Fragment first = guide.getSupportFragmentManager().findFragmentByTag("right");
        // The student edits the reply r5 that they sent before, now with a picture.
        guide.onReplySelected("r5");
        EditAnswerFragment[] editor = new EditAnswerFragment[1];
        SchoolServer.await(() -> {
            Fragment right = guide.getSupportFragmentManager().findFragmentByTag("right");
            // Selecting r5 must put a different EditAnswerFragment under the tag, with its view
            // created.
            return right != first && right instanceof EditAnswerFragment
                    && (editor[0] = (EditAnswerFragment) right).getView() != null;
        });
        // A real 40x40 PNG is written to the cache, so the upload has a file to send.
        File picture = new File(app.getCacheDir(), "leaf.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageItem item = new ImageItem();
        item.path = picture.getPath();
        editor[0].setImages(new ArrayList<>(Collections.singletonList(item)), true);
        // Taps are throttled across screens: an earlier test's tap is forgotten.
        ReflectionHelpers.setStaticField(ThrottledClickListener.class, "lastClickTime", 0L);
        editor[0].getView().findViewById(R.id.tv_submit).performClick();

        SchoolServer.await(() -> {
            synchronized (replies) {
                return !replies.isEmpty();
            }
        });
        String reply = URLDecoder.decode(replies.get(0), "UTF-8");
        // Re-answering r5 uses pushReplyAgain.do with answerId=r5 and the uploaded leaf.jpg URL.
        assertTrue(reply, reply.contains("pushReplyAgain.do") && reply.contains("answerId=r5") && reply.contains("leaf.jpg"));
    }

    @Test
    public void aVideoTasksPlayerTakesTheWidthOfItsPaneAtSixteenToTen() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // This answer makes the task a video task with a video URL.
                if (request.getPath().contains("getLittleTaskInfo2.do")) {
                    return new MockResponse().setBody("{\"result\":1,\"data\":{\"taskId\":\"96\",\"taskTitle\":\"看视频\","
                            + "\"taskInfoType\":4,\"taskState\":1,\"videoUrl\":\"https://v.local/leaf.mp4\"}}");
                }
                return new MockResponse().setBody("{\"result\":1,\"data\":{\"userReplyList\":[]}}");
            }
        });
        TaskListBean task = new TaskListBean();
        task.setTaskId(96);
        // Type 2 with sub-type 7, opened in TaskActivity.
        task.setTaskType(2);
        task.setTaskSubType(7);
        TaskActivity screen = Robolectric.buildActivity(TaskActivity.class,
                new Intent(app, TaskActivity.class).putExtra("taskData", task)).setup().get();
        View[] player = new View[1];
        // Waits until the player exists and has been laid out with a width.
        SchoolServer.await(() -> (player[0] = screen.findViewById(R.id.video_layout)) != null && player[0].getWidth() > 0);
        // A further wait after layout, before the height is read.
        SchoolServer.await(() -> true);

        // The pane is wider than tall enough for 16:10, so the player is 10/16 of its width high.
        assertEquals((int) (player[0].getWidth() * 10.0f / 16.0f), player[0].getLayoutParams().height);
    }

    @Test
    public void aKnowledgeGuidesEditorStaysWhenAReloadBringsTheStudentsOwnAnswer() throws Exception {
        // One-element array so the test can change the answer the dispatcher returns from then on.
        String[] replies = {"{\"result\":1,\"data\":{\"userReplyList\":[]}}"};
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody(replies[0]);
            }
        });
        KnowlegeGuideTaskActivity guide = openGuide(92);
        SchoolServer.await(() -> guide.getSupportFragmentManager().findFragmentByTag("right") instanceof EditAnswerFragment);

        // The student's own answer has arrived, and the page's refresh reloads with its own tag.
        replies[0] = "{\"result\":1,\"data\":{\"userReplyList\":[{\"replyId\":\"r1\",\"userInfo\":{\"userId\":\"3001\"}}]}}";
        // Counting requests shows when the refresh has actually gone out.
        int before = server.getRequestCount();
        guide.refresh("page");
        SchoolServer.await(() -> server.getRequestCount() > before);
        // A sent request doesn't mean its answer has been handled, so the test gives it time
        // before checking.
        Thread.sleep(200);
        SchoolServer.await(() -> true);
        // The editor must still hold the right pane, and the screen must not have finished.
        assertTrue(guide.getSupportFragmentManager().findFragmentByTag("right") instanceof EditAnswerFragment);
        assertFalse(guide.isFinishing());
    }

    @Test
    public void theImageChoiceOpenWhenTheGuideIsRecreatedLeavesNoCrashAndNoDialog() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody("{\"result\":1,\"data\":{\"userReplyList\":[]}}");
            }
        });
        // The controller is kept so the activity can be recreated.
        ActivityController<KnowlegeGuideTaskActivity> guide = Robolectric.buildActivity(KnowlegeGuideTaskActivity.class, guideIntent(94)).setup();
        SchoolServer.await(() -> guide.get().getSupportFragmentManager().findFragmentByTag("right") instanceof EditAnswerFragment);
        // Opens the image chooser dialog, and the test waits until it is showing.
        guide.get().onCameraRequested();
        SchoolServer.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        // As on a turn of the tablet: the chooser comes back without what built it.
        guide.recreate();
        SchoolServer.await(() -> true);
        for (Fragment fragment : guide.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CommonDialogFragment) {
                // A restored chooser must have no dialog of its own.
                assertNull(((CommonDialogFragment) fragment).getDialog());
            }
        }
    }

    /** Opens a knowledge guide task as the dispatcher does. */
    private KnowlegeGuideTaskActivity openGuide(int taskId) {
        // Builds and sets up the guide screen for the given task id.
        return Robolectric.buildActivity(KnowlegeGuideTaskActivity.class, guideIntent(taskId)).setup().get();
    }

    /**
     * Type 1 with sub-type 12 marks a knowledge guide. The page URL ends with the task id.
     */
    private Intent guideIntent(int taskId) {
        TaskListBean task = new TaskListBean();
        task.setTaskId(taskId);
        task.setTaskType(1);
        task.setTaskSubType(12);
        return new Intent(app, KnowlegeGuideTaskActivity.class).putExtra("taskData", task)
                .putExtra("title", "知识导学").putExtra("url", "https://jsp.local/guide.jsp?id=" + taskId);
    }
}
