/*
 * Robolectric tests of the oral mock exam against EnglishServer. open routes through CoreRouter to
 * AnswerHomeActivity, waits for the summary answer and checks the parts text; the first two tests
 * then tap start and follow either the publish, start and view requests into TestPaperActivity or
 * the members' pay toast. answer builds TestPaperActivity directly from a paper JSON with a fixed
 * PublishEntity, time and result id. The remaining tests cover a page rebuilt without its paper, a
 * question whose scoring setup fails yet is still submitted, a record call before the engine
 * exists, and the core type chosen for a letter-reading page.
 */
package com.ixnevel.mockexam;

import static com.galnerex.task.Screens.tap;
import static com.ixnevel.mockexam.EnglishServer.ok;
import static com.ixnevel.mockexam.EnglishServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.fenvolio.im.CloseScreens;
import com.galnerex.mrouter.CoreRouter;
import com.galnerex.mrouter.account.AppConfig;
import com.galnerex.mrouter.account.PathManager;
import com.galnerex.task.Screens;
import com.ixnevel.mockexam.core.TPEngineManager;
import com.ixnevel.mockexam.entity.v1.TestPaperV1Entity;
import com.ixnevel.mockexam.entity.v0.testpager.PublishEntity;
import com.ixnevel.mockexam.ui.mockexam.AnswerHomeActivity;
import com.ixnevel.mockexam.ui.mockexam.testpaper.TestPaperActivity;
import com.ixnevel.mockexam.ui.mockexam.testpaperv1.TestPaperV1Activity;
import com.ixnevel.mockexam.utils.SSoundUtils;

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

import java.io.File;

/**
 * Starting an oral mock exam paper (job 25): the answer home shows the paper's parts; a paper
 * practised on one's own is first published as a task, then started and opened for answering. A
 * members' paper only leads others to the pay page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnswerHomeTest {

    @Rule
    public final CloseScreens screens = new CloseScreens();

    /**
     * Shared so one test can read the publish request and another can check that it never came.
     */
    private static final String PUBLISH = "/examination/task/publish";

    private EnglishServer server;

    @After
    public void tearDown() throws Exception {
        // Each test starts the server, through open or answer or directly, so it is closed here
        // without a guard.
        server.close();
    }

    /**
     * vip goes to EnglishServer.start and vipNeed into the summary's paper; the payment module is
     * cleared, so a members' paper has no pay page to open and a toast is shown instead.
     */
    private AnswerHomeActivity open(boolean vip, int vipNeed) throws Exception {
        server = EnglishServer.start(vip);
        Application app = RuntimeEnvironment.getApplication();
        Screens.route(app);
        AppConfig.getInstance().setPaymentModule(null);
        server.answer("/examination/pager/summary", ok(new JSONObject()
                .put("paper", new JSONObject().put("id", "501").put("aname", "2019 北京中考模拟一").put("total_time", 1800)
                        .put("total_score", 40).put("total_question", 12).put("vip_need", vipNeed))
                .put("category", new JSONArray()
                        .put(new JSONObject().put("category", "1").put("name", "朗读短文").put("quantity", 2).put("total_score", 10))
                        .put(new JSONObject().put("category", "2").put("name", "情景问答").put("quantity", 10).put("total_score", 30)))));
        // The router only queues an intent on the application; the answer home is built from that
        // intent.
        CoreRouter.getInstance().openAnswerHomeDefault(app, "501", "", "中考模拟一", false, null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(AnswerHomeActivity.class.getName(), intent.getComponent().getClassName());
        AnswerHomeActivity home = Robolectric.buildActivity(AnswerHomeActivity.class, intent).setup().get();
        TextView parts = home.findViewById(R.id.id_answer_home_parts);
        waitFor(() -> parts.getText().length() > 0);
        assertEquals("501", server.request("/examination/pager/summary").getRequestUrl().queryParameter("pager_id"));
        // Each category becomes its name, two spaces, the quantity and " 题", two spaces, the total
        // score and " 分", then a newline; so {朗读短文, 2, 10} gives "朗读短文  2 题  10 分\n".
        assertEquals("朗读短文  2 题  10 分\n情景问答  10 题  30 分\n", parts.getText().toString());
        return home;
    }

    @Test
    public void aPaperOfOnesOwnIsPublishedStartedAndOpened() throws Exception {
        AnswerHomeActivity home = open(false, 0);
        server.answer(PUBLISH, ok(new JSONObject().put("task_id", "t9")));
        server.answer("/examination/task/start", ok(new JSONObject().put("resultid", "r9").put("retime", 1500)));
        String paper = ok(new JSONObject().put("pager", new JSONObject().put("id", "501"))).toString();
        server.answer("/examination/pager/view", paper);
        Button start = home.findViewById(R.id.id_answer_home_start);
        assertEquals("开始考试", start.getText().toString());

        tap(start);
        // The answer home finishes after opening the answer page, so isFinishing marks the end of
        // the publish, start and view chain.
        waitFor(home::isFinishing);
        // The publish body is exactly the form pair pager_id=501; the t9 it returns is then sent
        // to both start and view.
        assertEquals("pager_id=501", server.request(PUBLISH).getBody().readUtf8());
        assertEquals("t9", server.request("/examination/task/start").getRequestUrl().queryParameter("task_id"));
        assertEquals("t9", server.request("/examination/pager/view").getRequestUrl().queryParameter("task_id"));
        Intent answering = shadowOf(home).getNextStartedActivity();
        assertEquals(TestPaperActivity.class.getName(), answering.getComponent().getClassName());
        // The resultid r9 from the start answer reaches the answer page as its result id extra.
        assertEquals("r9", answering.getStringExtra("test_paper.result_id"));
    }

    @Test
    public void aMembersPaperLeadsOthersToThePayPageOnly() throws Exception {
        AnswerHomeActivity home = open(false, 1);
        Button start = home.findViewById(R.id.id_answer_home_start);
        assertEquals("升级VIP", start.getText().toString());
        tap(start);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("未添加支付页面", ShadowToast.getTextOfLatestToast());
        // A members' paper must not be published for a pupil without membership.
        assertNull(server.request(PUBLISH));
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    private TestPaperActivity answer(String paperJson) throws Exception {
        server = EnglishServer.start(false);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The start, stop and ding sounds are on the device already: nothing is fetched from afar.
        for (String sound : new String[]{"startrecord.mp3", "stoprecord.mp3", "ding.mp3"}) {
            new File(PathManager.getMockExamDir(host), sound).createNewFile();
        }
        PublishEntity publish = new PublishEntity();
        publish.taskId = "t9";
        // The time 1500 and result id r9 mirror the retime and resultid of the start answer in the
        // first test.
        TestPaperActivity.startActivity(host, paperJson, publish, 1500, "r9", "中考模拟一");
        // Built from the intent that startActivity queued on the host.
        return Robolectric.buildActivity(TestPaperActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aPaperLostWithTheProcessClosesTheAnswerPage() throws Exception {
        // Android recreates the page after killing the process: the paper held in memory is gone.
        assertTrue(answer(null).isFinishing());
        // Clears the static paper list so the older answer page also finds no paper; being static,
        // the field is shared with every other test in the process.
        AnswerHomeActivity.sPaperPageList = null;
        Intent v1 = new Intent(RuntimeEnvironment.getApplication(), TestPaperV1Activity.class);
        assertTrue(Robolectric.buildActivity(TestPaperV1Activity.class, v1).setup().get().isFinishing());
    }

    @Test
    public void aQuestionWhoseStepsFailIsStillSubmitted() throws Exception {
        // A scene question whose key points come as a list, which its scoring setup cannot read.
        JSONObject question = new JSONObject().put("id", "12").put("category", 161).put("stitle_type", 5)
                .put("astring", "What do you like?").put("skey_point", new JSONArray().put(new JSONObject().put("text", "football")));
        // One part holding one group that holds the one question, so the paper has exactly one
        // question to submit.
        JSONObject part = new JSONObject().put("id", "10").put("flag", "B").put("astring", "情景问答").put("child", new JSONArray()
                .put(new JSONObject().put("id", "11").put("category", 161).put("child", new JSONArray().put(question))));
        answer(ok(new JSONObject().put("child", new JSONArray().put(part))).toString());
        // The submission gets an empty success answer.
        server.answer("/examination/task", ok(""));
        // No tap is made: the submission must go out by itself once the question's steps have
        // failed.
        waitFor(() -> server.request("/examination/task") != null);
        // The only question: its submission hands in the paper.
        assertTrue(server.request("/examination/task").getBody().readUtf8().contains("completed=1"));
    }

    @Test
    public void aRecordingAskedForBeforeTheEngineExistsIsSkipped() throws Exception {
        server = EnglishServer.start(false);
        // No assertion follows: the test passes only if startRecordForConfig returns without
        // throwing.
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // The engine is made on a thread of its own; the first answer time can come first.
        new TPEngineManager(page).startRecordForConfig(new JSONObject().put("coreType", SSoundUtils.EN_PRED_SCORE));
    }

    @Test
    public void aLetterReadingPageAsksForItsScoreType() throws Exception {
        server = EnglishServer.start(false);
        TestPaperV1Entity.DataBean.PaperPageListBean page = new TestPaperV1Entity.DataBean.PaperPageListBean();
        page.setId("12");
        page.setEngine_param(SSoundUtils.EN_ALPHA_SCORE);
        // Only the page's engine_param is checked: it must come back unchanged as the request's
        // coreType.
        JSONObject request = SSoundUtils.galneRexRequestParams1("t9", "501", page);
        assertEquals(SSoundUtils.EN_ALPHA_SCORE, request.optString("coreType"));
    }
}
