/*
 * Opens a homework record by result id through CoreRouter and builds the record page from the
 * started intent, while the stub server answers the record and redo calls. The test checks the
 * rows the record becomes: a score row, one row per part and a comment row. It then taps the
 * toolbar's right view, confirms the dialog and follows the redo answer into a new
 * InteractiveActivity. The id passed to the router must reach both requests unchanged.
 */
package com.galnerex.task;

import static com.galnerex.task.Screens.layOut;
import static com.galnerex.task.Screens.tap;
import static com.ixnevel.mockexam.EnglishServer.ok;
import static com.ixnevel.mockexam.EnglishServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.ui.widget.toolbar.SToolBar;
import com.fenvolio.im.CloseScreens;
import com.galnerex.interactive.ui.InteractiveActivity;
import com.galnerex.mrouter.CoreRouter;
import com.galnerex.task.ui.ui.XSRecordDetailActivity;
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

/**
 * The record of a handed-in English homework (job 23): its score, its parts and the teacher's
 * comment; where the teacher allows it, the homework is done again as a new task.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecordDetailTest {

    @Rule
    public final CloseScreens screens = new CloseScreens();

    /**
     * These paths are used both to register the stub answers and to read back the requests that
     * were recorded.
     */
    private static final String RECORD = "/usertask/completed/app-category";
    private static final String REDO = "/usertask/unfinished/redo-homework";

    private EnglishServer server;

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    @Test
    public void theRecordShowsScorePartsAndCommentAndIsDoneAgainOnRequest() throws Exception {
        server = EnglishServer.start(true);
        Application app = RuntimeEnvironment.getApplication();
        Screens.route(app);
        // The task has redo set to 1 and a memo, and its two parts share task_id 9. The four rows
        // and the visible redo entry below are expected from this answer.
        server.answer(RECORD, ok(new JSONObject()
                .put("task", new JSONObject().put("category", 1).put("score", "88").put("correct_status", 1)
                        .put("memo", "Well read").put("redo", 1))
                .put("category", new JSONArray()
                        .put(new JSONObject().put("task_id", "9").put("category", "1").put("name", "单词跟读").put("score", "88").put("state", "1"))
                        .put(new JSONObject().put("task_id", "9").put("category", "180").put("name", "单项选择").put("score", "50").put("state", "1")))));
        // The redo answer's result_id, 777, is the id the new task's intent must carry, in place
        // of the record's 501.
        server.answer(REDO, ok(new JSONObject().put("result_id", 777)));

        CoreRouter.getInstance().openTaskRecordByResultId("501");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(XSRecordDetailActivity.class.getName(), intent.getComponent().getClassName());
        XSRecordDetailActivity record = Robolectric.buildActivity(XSRecordDetailActivity.class, intent).setup().get();
        RecyclerView rows = record.findViewById(R.id.id_record_word_work_record_rv);
        // The score, both parts and the comment.
        waitFor(() -> rows.getAdapter().getItemCount() == 4);
        // waitFor has already seen four rows, so the record request is recorded by now and can be
        // read without waiting.
        assertEquals("501", server.request(RECORD).getRequestUrl().queryParameter("result_id"));
        layOut(rows);
        // The score string "88" is shown as a float, which gives "88.0".
        assertEquals("88.0", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.id_record_detail_score)).getText().toString());
        // Row 0 is the score and row 1 is the first part, so row 2 is the second part.
        assertEquals("单项选择", ((TextView) rows.findViewHolderForAdapterPosition(2).itemView
                .findViewById(R.id.id_interactive_item_type_title_tv)).getText().toString());

        SToolBar bar = record.findViewById(R.id.id_record_word_toolbar);
        // The right toolbar view is the redo entry, and the test expects it to be shown for this
        // record.
        assertEquals(View.VISIBLE, bar.getRightView().getVisibility());
        tap(bar.getRightView());
        tap(ShadowDialog.getLatestDialog().findViewById(com.example.ui.R.id.id_dialog_input_ok));
        // The redo call finishes in the background. peekNextStartedActivity waits for the intent
        // without taking it, so getNextStartedActivity can still read it below.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("501", server.request(REDO).getRequestUrl().queryParameter("result_id"));
        Intent again = shadowOf(app).getNextStartedActivity();
        assertEquals(InteractiveActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("777", again.getStringExtra("task_detail.result_id"));
    }
}
