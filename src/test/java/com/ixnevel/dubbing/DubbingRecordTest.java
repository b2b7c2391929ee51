/*
 * Robolectric tests for the dubbing score pages and the list of past dubbings, each run against a
 * fresh EnglishServer that setUp starts and tearDown closes, so a test sees only the answers it
 * sets. The first test builds a dubbing in memory and passes it to the preview page through the
 * intent. The second has the server answer the record index and content paths, clicks a row, and
 * then builds the started activity from the captured intent by hand, because Robolectric only
 * records a start. The third counts index requests to check that a failed page is asked for again.
 */
package com.ixnevel.dubbing;

import static com.ixnevel.mockexam.EnglishServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvolio.im.CloseScreens;
import com.galnerex.task.Screens;
import com.ixnevel.corelib.entity.dub.VideoDubbingEntity;
import com.ixnevel.corelib.entity.dub.VideoLetterEntity;
import com.ixnevel.corelib.utils.FileSaveUtils;
import com.ixnevel.dubbing.adapter.DubbingHistoryAdapter;
import com.ixnevel.dubbing.ui.DubbingHistoryActivity;
import com.ixnevel.dubbing.ui.DubbingPreviewListActivity;
import com.ixnevel.dubbing.ui.ExerciseRecordActivity;
import com.ixnevel.mockexam.EnglishServer;
import com.ixnevel.mod_dub.R;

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

import java.io.File;
import java.util.ArrayList;

/**
 * Video dubbing (job 26): a finished dubbing shows its score per line, and the past dubbings open
 * with their lines and scores.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DubbingRecordTest {

    /**
     * Declared as a JUnit rule, so it wraps every test in this class.
     */
    @Rule
    public final CloseScreens screens = new CloseScreens();

    private EnglishServer server;

    @Before
    public void setUp() throws Exception {
        // false makes the signed-in user a non-member: start sets is_vip and the user's VIP status
        // to 0.
        server = EnglishServer.start(false);
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    /**
     * The list is measured and laid out over a 1080 by 1920 area so that it binds view holders;
     * without a layout pass, findViewHolderForAdapterPosition returns null and itemView throws a
     * NullPointerException. Only rows that fit in that area can be found.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Builds one subtitle line; overall is a string score, and evaluated false with a null score
     * stands for a line that was never dubbed.
     */
    private static VideoLetterEntity line(String text, boolean evaluated, String overall) {
        VideoLetterEntity letter = new VideoLetterEntity();
        letter.engText = text;
        letter.isEvaluation = evaluated;
        letter.overall = overall;
        return letter;
    }

    @Test
    public void theDubbingScoreIsTheMeanOfTheScoredLines() {
        VideoDubbingEntity dubbing = new VideoDubbingEntity();
        dubbing.title = "Zootopia";
        dubbing.videoSubtitleList = new ArrayList<>();
        dubbing.videoSubtitleList.add(line("Try everything", true, "80"));
        dubbing.videoSubtitleList.add(line("Anyone can be anything", true, "91"));
        // Only the two evaluated lines count: (80 + 91) / 2 = 85.5, which the header is expected
        // to show as 86.
        dubbing.videoSubtitleList.add(line("Not this one", false, null));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DubbingPreviewListActivity.class)
                .putExtra("dubbing_preview.entity", dubbing);
        // setup() runs create, start and resume, so the score views are filled before the
        // assertions read them.
        DubbingPreviewListActivity preview = Robolectric.buildActivity(DubbingPreviewListActivity.class, intent).setup().get();

        // A line left undubbed counts for nothing, not for 0.
        assertEquals("86分", ((TextView) preview.findViewById(R.id.id_dubbing_preview_score)).getText().toString());
        RecyclerView list = preview.findViewById(R.id.id_dubbing_preview_list);
        // Row 1 is the second line, and its score of 91 is shown with one decimal place.
        assertEquals("91.0分", ((TextView) row(list, 1).findViewById(R.id.overall)).getText().toString());
        // Row 2 is the line that was never dubbed, so its score view is hidden rather than showing
        // 0.
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.overall).getVisibility());
    }

    @Test
    public void aPastDubbingOpensWithItsLines() throws Exception {
        // The index returns a single dubbing, d1, whose average is the string "88".
        server.answer("/videodub/dubrecord/index", EnglishServer.ok(new JSONObject().put("dubbing_list", new JSONArray()
                .put(new JSONObject().put("id", "d1").put("title", "Zootopia").put("average", "88").put("free", 1)))));
        JSONObject result = new JSONObject().put("result", new JSONObject().put("details", new JSONArray()
                .put(new JSONObject().put("char", "Try").put("score", 95))
                .put(new JSONObject().put("char", "everything").put("score", 55))));
        // The content for d1 points both media paths back at this server, and its one subtitle
        // carries its own score of 75 plus the word details as a JSON string.
        server.answer("/videodub/dubrecord/content", EnglishServer.ok(new JSONObject().put("id", "d1").put("average", "88")
                .put("video_key", "v1").put("title", "Zootopia").put("dub_path", server.url() + "d1.mp3")
                .put("org_path", server.url() + "v1.mp4")
                .put("dubbing_subtitle_list", new JSONArray().put(new JSONObject().put("eng_text", "Try everything")
                        .put("ch_text", "尝试一切").put("score", "75").put("test_result", result.toString())))));
        // Both files of this dubbing are on the device already, so nothing is downloaded.
        Application app = RuntimeEnvironment.getApplication();
        // The empty files are named after the video_key v1, not after d1 from dub_path.
        new File(FileSaveUtils.getOrgVideoPath(app, "v1.mp4")).createNewFile();
        new File(FileSaveUtils.getExercisePath(app, "v1.mp3")).createNewFile();

        DubbingHistoryActivity history = Robolectric.buildActivity(DubbingHistoryActivity.class).setup().get();
        RecyclerView list = history.findViewById(R.id.recycler_view);
        // The list request is answered on another thread, so the test pumps the main looper until
        // the adapter holds the row.
        waitFor(() -> ((DubbingHistoryAdapter) list.getAdapter()).getData().size() == 1);
        // In the list the same average of 88 is shown with a decimal, unlike the "88分" on the
        // record page below.
        assertEquals("88.0分", ((TextView) row(list, 0).findViewById(R.id.score)).getText().toString());
        row(list, 0).performClick();
        // The click first fetches the content and only then starts the record page, so the test
        // waits for the start.
        waitFor(() -> shadowOf(history).peekNextStartedActivity() != null);
        // The content request carries the clicked row's id as a query parameter.
        assertEquals("d1", server.request("/videodub/dubrecord/content").getRequestUrl().queryParameter("id"));

        // getNextStartedActivity takes the intent off the queue, whereas the peek above leaves it
        // in place.
        Intent intent = shadowOf(history).getNextStartedActivity();
        assertEquals(ExerciseRecordActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric does not launch the started activity, so it is built here from the same
        // intent.
        ExerciseRecordActivity record = Robolectric.buildActivity(ExerciseRecordActivity.class, intent).setup().get();
        assertEquals("88分", ((TextView) record.findViewById(R.id.id_dubbing_preview_score)).getText().toString());
        View first = row(record.findViewById(R.id.id_dubbing_preview_list), 0);
        assertEquals("75.0分", ((TextView) first.findViewById(R.id.overall)).getText().toString());
        assertEquals("Try everything ", ((TextView) first.findViewById(R.id.eng_text)).getText().toString());
    }

    @Test
    public void aPageThatFailedToLoadIsAskedForAgain() throws Exception {
        // A full first page of 10 items, d0 to d9.
        String index = "/videodub/dubrecord/index";
        JSONArray page = new JSONArray();
        for (int i = 0; i < 10; i++) {
            page.put(new JSONObject().put("id", "d" + i).put("title", "Zootopia").put("average", "88").put("free", 1));
        }
        server.answer(index, EnglishServer.ok(new JSONObject().put("dubbing_list", page)));
        DubbingHistoryActivity history = Robolectric.buildActivity(DubbingHistoryActivity.class).setup().get();
        RecyclerView list = history.findViewById(R.id.recycler_view);
        waitFor(() -> ((DubbingHistoryAdapter) list.getAdapter()).getData().size() == 10);

        // The second page meets a busy server; the pupil scrolls to the end until the list asks again.
        server.answer(index, new JSONObject().put("status", 500).put("msg", "busy"));
        // Position 10 is one past the last of the 10 items, which is the end of the list.
        list.scrollToPosition(10);
        waitFor(() -> {
            // Laying the list out again in each round lets the scroll reach the end and the list
            // react to it.
            Screens.layOut(list);
            // The three index requests are page 1, the failed page 2, and the retry.
            return server.requests.stream().filter(r -> r.getPath().startsWith(index)).count() == 3;
        });
        // request returns the newest matching request, so this shows the retry still asks for page
        // 2 and not page 3.
        assertEquals("2", server.request(index).getRequestUrl().queryParameter("page"));
    }
}
