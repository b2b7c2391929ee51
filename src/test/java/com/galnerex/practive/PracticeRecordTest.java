/*
 * Opens the practice records screen against a mock server holding one record. It checks the
 * first-page request and the record row's name and type, then clicks the row. It then follows the
 * started intent to the answer details screen and checks the detail request and a word's score.
 * Each screen is built by hand from the intent Robolectric captured, and rows are read only after
 * a forced layout.
 */
package com.galnerex.practive;

import static com.galnerex.task.Screens.layOut;
import static com.ixnevel.mockexam.EnglishServer.ok;
import static com.ixnevel.mockexam.EnglishServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvolio.im.CloseScreens;
import com.galnerex.interactive.ui.interactive.AnswerDetailsActivity;
import com.galnerex.practive.ui.XSPracticeRecordActivity;
import com.galnerex.task.Screens;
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

/**
 * The records of English synchronous practice (job 24): the practised lessons with their scores;
 * a record opens the answers of that practice, word by word.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PracticeRecordTest {

    @Rule
    public final CloseScreens screens = new CloseScreens();

    private EnglishServer server;

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    @Test
    public void aPractisedLessonOpensItsAnswers() throws Exception {
        // The server is closed in tearDown.
        server = EnglishServer.start(true);
        Application app = RuntimeEnvironment.getApplication();
        Screens.route(app);
        // The list reply holds a single category-1 record with the id p7.
        server.answer("/training/record/list", ok(new JSONObject().put("total", 1).put("data", new JSONArray()
                .put(new JSONObject().put("id", "p7").put("category", 1).put("aname", "Unit 1 Lesson A").put("score", "88")))));
        // The detail reply lists two words, each with its saved answer and score.
        server.answer("/training/record/detail", ok(new JSONArray()
                .put(new JSONObject().put("id", 11).put("astring", "apple")
                        .put("answer", new JSONObject().put("content_id", "11").put("score", "91")))
                .put(new JSONObject().put("id", 12).put("astring", "desk")
                        .put("answer", new JSONObject().put("content_id", "12").put("score", "55")))));

        // The practice page opens the records from its toolbar.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // A plain Activity serves as the host, so the start intent can be read from its shadow.
        XSPracticeRecordActivity.start(host);
        XSPracticeRecordActivity records = Robolectric.buildActivity(XSPracticeRecordActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView list = records.findViewById(R.id.id_interactive_job_detail_rv);
        // The wait needs both the request and at least one adapter item, because the loading row
        // counts as an item too.
        waitFor(() -> server.request("/training/record/list") != null && list.getAdapter().getItemCount() >= 1);
        // The first load asks for page 1.
        assertEquals("1", server.request("/training/record/list").getRequestUrl().queryParameter("page"));
        // The record's row replaces the list's loading row once the answer is handled.
        waitFor(() -> {
            // View holders exist only after layout, so the list is laid out again on every poll.
            layOut(list);
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
            // The loading row has no desTv, so its absence means the record has not replaced it
            // yet.
            return row != null && row.itemView.findViewById(R.id.desTv) != null;
        });
        TextView name = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.desTv);
        assertEquals("Unit 1 Lesson A", name.getText().toString());
        // Category 1 is shown with the txt_word_read label.
        assertEquals(app.getString(R.string.txt_word_read), ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.typeTv)).getText().toString());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(AnswerDetailsActivity.class.getName(), intent.getComponent().getClassName());
        AnswerDetailsActivity details = Robolectric.buildActivity(AnswerDetailsActivity.class, intent).setup().get();
        // The ids come from the interactive module's R, where AnswerDetailsActivity lives.
        RecyclerView answers = details.findViewById(com.galnerex.interactive.R.id.id_interactive_answer_details_recycler_view);
        waitFor(() -> server.request("/training/record/detail") != null && answers.getAdapter().getItemCount() >= 2);
        // The detail is requested by the id of the clicked record.
        assertEquals("p7", server.request("/training/record/detail").getRequestUrl().queryParameter("record_id"));
        layOut(answers);
        // Position 1 is desk. The bare score from the server is shown with 分 appended.
        assertEquals("55分", ((TextView) answers.findViewHolderForAdapterPosition(1).itemView
                .findViewById(com.galnerex.interactive.R.id.id_word_detail_score_tv)).getText().toString());
    }
}
