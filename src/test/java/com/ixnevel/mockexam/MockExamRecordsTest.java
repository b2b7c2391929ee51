/*
 * Robolectric tests of the mock exam records screen and the pending-upload screen, each run
 * against an EnglishServer that setUp starts fresh and tearDown closes. Each test registers the
 * server's replies by path before it builds an activity. It then reads the recorded requests to
 * check what the app sent. The records tests fill the two pages of the ViewPager and click rows.
 * The upload tests seed the MockReUploadHelper with one saved exam through savePendingAnswers,
 * press the retry button, and watch both the helper's list and the server's request log.
 */
package com.ixnevel.mockexam;

import static com.ixnevel.mockexam.EnglishServer.ok;
import static com.ixnevel.mockexam.EnglishServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvolio.im.CloseScreens;
import com.ixnevel.corelib.utils.net.EvalHelper;
import com.ixnevel.corelib.utils.net.MockReUploadHelper;
import com.ixnevel.mockexam.ui.mockexam.PendingUploadActivity;
import com.ixnevel.mockexam.ui.mockexam.SchoolReportActivity;
import com.ixnevel.mockexam.ui.mockexam.records.MockExamRecordsActivity;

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
import org.robolectric.annotation.Config;

import java.util.Collections;

/**
 * Mock exam records (job 25): finished papers open their report, unfinished ones their answer home;
 * answers whose upload failed wait in the pending-upload list until they are sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MockExamRecordsTest {

    @Rule
    public final CloseScreens screens = new CloseScreens();

    /**
     * A new server for each test; replies are registered with answer() and read back with
     * request() or the requests list.
     */
    private EnglishServer server;

    @Before
    public void setUp() throws Exception {
        // false is the same flag that MockExamTest.start passes on as vip, so these tests run as a
        // non-VIP user.
        server = EnglishServer.start(false);
        ARouter.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    /**
     * Builds one paper row as the list endpoints return it. The task_id is "9" plus the id, so
     * "81" gives "981". pager_id is always "501" and total_score is always 100, so a test can tell
     * which of these ids a request used.
     */
    private static JSONObject record(String id, String name, int scoreStatus, String score) throws Exception {
        return new JSONObject().put("id", id).put("astring", name).put("score_status", scoreStatus).put("score", score)
                .put("total_score", 100).put("exa_enddate", "2019-07-01 10:00:00").put("pager_id", "501")
                .put("task_id", "9" + id).put("created", "1561939200");
    }

    /**
     * A RecyclerView creates no view holders until it has been measured and laid out. Without the
     * layout on a 1080x1920 box, findViewHolderForAdapterPosition returns null and itemView
     * throws. The position must also fit on that screen.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void aFinishedPaperOpensItsReport() throws Exception {
        // Completed has two rows: 81 is scored (status 2, score 86.5) and 82 has status 0 with no
        // score. The unfinished page gets one row, 83. The transcript reply holds one category.
        server.answer("/examination/pager/completedPaper", ok(new JSONArray()
                .put(record("81", "模拟一", 2, "86.5")).put(record("82", "模拟二", 0, ""))));
        server.answer("/examination/pager/unfinishedPaper", ok(new JSONArray().put(record("83", "模拟三", 0, ""))));
        server.answer("/examination/pager/transcript", ok(new JSONObject()
                .put("paper", new JSONObject().put("aname", "模拟一").put("my_score", "86.5").put("total_score", 100))
                .put("category", new JSONArray().put(new JSONObject().put("name", "听后选择").put("score", "20")
                        .put("total_score", "24")))));
        MockExamRecordsActivity records = Robolectric.buildActivity(MockExamRecordsActivity.class).setup().get();
        ViewPager pager = records.findViewById(R.id.id_records_pager);
        // This assumes child 0 of the pager is the completed list and child 1 the unfinished list.
        RecyclerView completed = (RecyclerView) pager.getChildAt(0);
        // Both counts must match the replies above (2 and 1) before any row is read.
        waitFor(() -> completed.getAdapter().getItemCount() == 2
                && ((RecyclerView) pager.getChildAt(1)).getAdapter().getItemCount() == 1);
        assertEquals("86.5", ((TextView) row(completed, 0).findViewById(R.id.score)).getText().toString());

        // A paper still being marked has no report yet.
        row(completed, 1).performClick();
        // A null next activity means the click on the status-0 row started nothing.
        assertNull(shadowOf(records).getNextStartedActivity());

        row(completed, 0).performClick();
        Intent report = shadowOf(records).getNextStartedActivity();
        assertEquals(SchoolReportActivity.class.getName(), report.getComponent().getClassName());
        // The captured intent is passed to the report screen, so it sees the same extras the
        // records screen put in.
        SchoolReportActivity screen = Robolectric.buildActivity(SchoolReportActivity.class, report).setup().get();
        TextView score = screen.findViewById(R.id.id_school_report_score);
        waitFor(() -> score.getText().length() > 0);
        // result_id is 81, the record's id, and not its task_id 981 or pager_id 501.
        assertEquals("81", server.request("/examination/pager/transcript").getRequestUrl().queryParameter("result_id"));
        // The integer total 100 is shown as 100.0, so the screen prints the total as a
        // floating-point number.
        assertEquals("86.5 / 100.0", score.getText().toString());
        // Two spaces separate the part name from its score; startsWith allows further text after
        // the first part.
        assertTrue(((TextView) screen.findViewById(R.id.id_school_report_parts)).getText().toString().startsWith("听后选择  20 / 24"));
    }

    @Test
    public void aMarkedPaperWithoutAScoreStillShows() throws Exception {
        // Status 1 with an empty score; the row must still be listed with its title.
        server.answer("/examination/pager/completedPaper", ok(new JSONArray().put(record("84", "模拟四", 1, ""))));
        server.answer("/examination/pager/unfinishedPaper", ok(new JSONArray()));
        MockExamRecordsActivity records = Robolectric.buildActivity(MockExamRecordsActivity.class).setup().get();
        RecyclerView completed = (RecyclerView) ((ViewPager) records.findViewById(R.id.id_records_pager)).getChildAt(0);
        waitFor(() -> completed.getAdapter().getItemCount() == 1);
        assertEquals("模拟四", ((TextView) row(completed, 0).findViewById(R.id.title)).getText().toString());
    }

    /**
     * Saves one exam, "95", holding a single submit entity with answer[3001]=2. The same "95" is
     * also given to createSubmitTask, and it reappears as task_id=95 in the upload body.
     */
    private static void savePendingAnswers() {
        EvalHelper.EvalParamsEntity answers = EvalHelper.EvalParamsEntity.createSubmitTask(
                Collections.singletonMap("answer[3001]", "2"), "600", "1", "95", "r-95", "req-1", "con-1", "rec-1");
        MockReUploadHelper.getInstance(RuntimeEnvironment.getApplication()).saveMockData("95", "r-95", "模拟五", "2019-07-01",
                Collections.singletonList(answers));
    }

    @Test
    public void pendingAnswersAreSentAgainAndLeaveTheList() throws Exception {
        savePendingAnswers();
        // A success reply with empty data, so the first upload is accepted.
        server.answer("/examination/task", ok(""));
        PendingUploadActivity pending = Robolectric.buildActivity(PendingUploadActivity.class).setup().get();
        RecyclerView list = pending.findViewById(R.id.id_pending_upload_list);
        View row = row(list, 0);
        assertEquals("模拟五", ((TextView) row.findViewById(R.id.mockNameTv)).getText().toString());

        row.findViewById(R.id.againTv).performClick();
        // The saved exam leaves the helper's list only after its upload succeeds.
        waitFor(() -> MockReUploadHelper.getInstance(RuntimeEnvironment.getApplication()).getMockReUploadList().isEmpty());
        // The body is form-encoded, so the brackets in answer[3001] arrive as %5B and %5D.
        String sent = server.request("/examination/task").getBody().readUtf8();
        assertTrue(sent.contains("answer%5B3001%5D=2"));
        assertTrue(sent.contains("task_id=95"));
        // row() lays the list out again on each check, so row 0 becomes the empty-state row once
        // the adapter has refreshed.
        waitFor(() -> ((TextView) row(list, 0).findViewById(R.id.id_empty_title)).getText().toString().equals("没有待上传的模考"));
    }

    @Test
    public void answersTheServerRefusesComeBackForAnotherTry() throws Exception {
        savePendingAnswers();
        // A status 5000 reply with msg busy, built without ok(), so every try is refused.
        server.answer("/examination/task", new JSONObject().put("status", "5000").put("msg", "busy"));
        PendingUploadActivity pending = Robolectric.buildActivity(PendingUploadActivity.class).setup().get();
        RecyclerView list = pending.findViewById(R.id.id_pending_upload_list);
        row(list, 0).findViewById(R.id.againTv).performClick();

        // Five refused tries, then the answers are kept and offered again.
        waitFor(() -> server.requests.stream().filter(r -> r.getPath().startsWith("/examination/task")).count() == 5
                && MockReUploadHelper.getInstance(RuntimeEnvironment.getApplication()).getMockReUploadList().get(0).getState() == 1);
        // The retry button shows again once the tries have ended.
        waitFor(() -> row(list, 0).findViewById(R.id.againTv).getVisibility() == View.VISIBLE);
        // Still exactly one entry: the refused exam is neither dropped nor added twice.
        assertEquals(1, MockReUploadHelper.getInstance(RuntimeEnvironment.getApplication()).getMockReUploadList().size());
    }

    @Test
    public void answersOfAnExamSavedDuringAnotherOnesTriesAreKept() throws Exception {
        savePendingAnswers();
        server.answer("/examination/task", new JSONObject().put("status", "5000").put("msg", "busy"));
        PendingUploadActivity pending = Robolectric.buildActivity(PendingUploadActivity.class).setup().get();
        row(pending.findViewById(R.id.id_pending_upload_list), 0).findViewById(R.id.againTv).performClick();
        MockReUploadHelper helper = MockReUploadHelper.getInstance(RuntimeEnvironment.getApplication());
        // A second exam, 96, is saved while exam 95's refused tries are still running. It reuses
        // 95's answer entities.
        helper.saveMockData("96", "r-96", "模拟六", "2019-07-02", helper.getMockReUploadList().get(0).getEvalParamsEntities());

        // Entry 0 going back to state 1 marks the end of the first exam's tries.
        waitFor(() -> helper.getMockReUploadList().get(0).getState() == 1);
        // Two entries: the end of exam 95's tries must not remove exam 96, which was saved while
        // they ran.
        assertEquals(2, helper.getMockReUploadList().size());
    }
}
