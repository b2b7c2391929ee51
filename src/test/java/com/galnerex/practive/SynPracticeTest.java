/*
 * Drives the synchronous-practice screens in Robolectric against an EnglishServer whose routes
 * each test answers itself. open() starts the server with the membership flag, answers the unit
 * list with two units, launches SynPracticeActivity from a plain host activity, and checks the
 * list request before returning the screen. The member test expands the first unit and taps a
 * lesson, which asks first because the device is on mobile data and then requests the lesson's
 * category, file and content. The non-member test finds the units locked. A separate test checks
 * that a practice home removed early does not keep a later waiter on AppConfigHelper from its
 * callback.
 */
package com.galnerex.practive;

import static com.galnerex.task.Screens.layOut;
import static com.galnerex.task.Screens.tap;
import static com.ixnevel.mockexam.EnglishServer.ok;
import static com.ixnevel.mockexam.EnglishServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvolio.im.CloseScreens;
import com.galnerex.interactive.ui.XSWordActivity;
import com.galnerex.mrouter.account.AppConfig;
import com.galnerex.mrouter.account.PathManager;
import com.galnerex.practive.ui.SynPracticeActivity;
import com.galnerex.practive.ui.XSNPracticeFragment;
import com.galnerex.task.Screens;
import com.ixnevel.corelib.core.AppConfigHelper;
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
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * English synchronous practice (job 24): the units of the chosen textbook for one kind of
 * practice; members open a unit's lessons and a lesson fetches its exercises, others get the pay
 * page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SynPracticeTest {

    @Rule
    public final CloseScreens screens = new CloseScreens();

    private static final String UNITS = "/training/book/get-cbook-list";

    /**
     * Every test assigns this first, directly or through open(), and tearDown closes it.
     */
    private EnglishServer server;

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    /**
     * Lesson ids are the unit id, a dash and the lesson's index, so unit("u1", …, "Lesson A",
     * "Lesson B") yields u1-0 and u1-1; this is why tapping Lesson B later expects lesson_id=u1-1.
     */
    private static JSONObject unit(String id, String name, String... lessons) throws Exception {
        JSONArray list = new JSONArray();
        for (int i = 0; i < lessons.length; i++) {
            list.put(new JSONObject().put("lesson_id", id + "-" + i).put("aname", lessons[i]));
        }
        // book_id is always b1, the same id open() hands to start.
        return new JSONObject().put("book_id", "b1").put("unit_id", id).put("unit_name", name).put("lessons", list);
    }

    /**
     * The flag goes straight to EnglishServer.start; the two unit tests differ only in it, and one
     * sees the lock icon hidden while the other sees it shown.
     */
    private SynPracticeActivity open(boolean vip) throws Exception {
        server = EnglishServer.start(vip);
        Application app = RuntimeEnvironment.getApplication();
        Screens.route(app);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Registered before the screen is built, so a fetch made while it sets up already finds
        // both units.
        server.answer(UNITS, ok(new JSONArray().put(unit("u1", "Unit 1 Hello", "Lesson A", "Lesson B"))
                .put(unit("u2", "Unit 2 Colours", "Lesson C"))));
        // The textbook page opens it from its own screen.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The intent is read back from the host's started activities rather than built here, so
        // the screen gets exactly the extras start puts in; book b1 and category 1 are checked on
        // the request below.
        SynPracticeActivity.start(host, "人教版", "七年级上册", "b1", 1);
        Intent intent = shadowOf(host).getNextStartedActivity();
        SynPracticeActivity screen = Robolectric.buildActivity(SynPracticeActivity.class, intent).setup().get();
        RecyclerView rows = screen.findViewById(R.id.id_interactive_job_detail_rv);
        // The list fills asynchronously, so the test waits for both units instead of asserting
        // straight away.
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        RecordedRequest units = server.request(UNITS);
        assertEquals("b1", units.getRequestUrl().queryParameter("book_id"));
        assertEquals("1", units.getRequestUrl().queryParameter("category"));
        // A RecyclerView creates no view holders until it is laid out, so without this
        // findViewHolderForAdapterPosition would return null.
        layOut(rows);
        assertEquals("Unit 2 Colours", text(rows, 1, R.id.unitNameTv));
        return screen;
    }

    /**
     * The row at the position must already be laid out, or the holder lookup returns null and this
     * throws.
     */
    private static String text(RecyclerView rows, int position, int id) {
        return ((TextView) rows.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void aPracticeHomeLeftBeforeTheUserIsKnownDoesNotStopOthersWaitingForTheUser() throws Exception {
        server = EnglishServer.start(true);
        Screens.route(RuntimeEnvironment.getApplication());
        AppConfig.getInstance().setAppId("a135");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        XSNPracticeFragment home = XSNPracticeFragment.newInstance(true);
        // commitNow runs the add at once, so the fragment is attached before the next line removes
        // it.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        // The pupil leaves the practice home before the app and user info come back.
        host.getSupportFragmentManager().beginTransaction().remove(home).commitNow();
        // Another screen waits for the same info after it, and is told when it comes.
        boolean[] known = {false};
        // A one-element array is used because the lambda cannot assign a local variable; the test
        // passes only after this callback has set it.
        AppConfigHelper.instance().makeSureUserInfoExist(status -> known[0] = true);
        waitFor(() -> known[0]);
    }

    @Test
    public void aMemberOpensAUnitAndALessonFetchesItsExercisesAfterAskingOnMobileData() throws Exception {
        SynPracticeActivity screen = open(true);
        Application app = RuntimeEnvironment.getApplication();
        RecyclerView rows = screen.findViewById(R.id.id_interactive_job_detail_rv);
        assertEquals(View.GONE, rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lockIv).getVisibility());

        // Expanding inserts u1's two lessons right after it, so the rows become Unit 1, Lesson A,
        // Lesson B and Unit 2, a count of 4.
        tap(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sectionLl));
        assertEquals(4, rows.getAdapter().getItemCount());
        // The inserted rows have no holders until the list is laid out again.
        layOut(rows);
        assertEquals("Lesson A", text(rows, 1, R.id.sectionTv));
        assertEquals("Unit 2 Colours", text(rows, 3, R.id.unitNameTv));

        // The lesson's file lies on the module's file host, which the app info that the practice
        // home asks for (with the host's app id) gives.
        AppConfig.getInstance().setAppId("a135");
        boolean[] info = {false};
        // The test waits for the info callback before tapping a lesson, so the tap runs with the
        // info already present.
        AppConfigHelper.instance().makeSureInfoExist(status -> info[0] = true, false);
        waitFor(() -> info[0]);
        // The category answer lists one practice kind whose preload file is u1/apple.mp3, which
        // the next line serves at /u1/apple.mp3.
        server.answer("/training/book/category", ok(new JSONArray()
                .put(new JSONObject().put("category", 1).put("aname", "单词跟读").put("problem_num", 2)
                        .put("preload", new JSONArray().put("u1/apple.mp3")))));
        server.answer("/u1/apple.mp3", "ID3 apple");
        server.answer("/training/lessons/getcontent", new JSONObject().put("data", new JSONArray()
                .put(new JSONObject().put("word", "apple"))));
        // Room for the lesson's files on the device.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 50000, 50000);
        // Position 2 is Lesson B, whose lesson id is u1-1.
        tap(rows.findViewHolderForAdapterPosition(2).itemView);
        // The device is on mobile data: nothing is fetched before the pupil agrees.
        assertNull(server.request("/training/book/category"));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("当前是非WiFi网络！", ((TextView) ask.findViewById(com.example.ui.R.id.id_dialog_txt_message)).getText().toString());
        ask.findViewById(com.example.ui.R.id.id_dialog_input_ok).performClick();
        waitFor(() -> server.request("/training/book/category") != null);
        RecordedRequest lesson = server.request("/training/book/category");
        assertEquals("u1-1", lesson.getRequestUrl().queryParameter("lesson_id"));
        assertEquals("b1", lesson.getRequestUrl().queryParameter("book_id"));
        // The file is fetched through the downloader's service, then the words open to practise.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        // The file on disk must hold exactly the served body, stored under the last segment of its
        // path in the task record download directory.
        assertEquals("ID3 apple", new String(Files.readAllBytes(new File(PathManager.getTaskRecordDownloadDir(), "apple.mp3").toPath())));
        assertEquals("word", server.request("/training/lessons/getcontent").getRequestUrl().queryParameter("type"));
        assertEquals(XSWordActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // A second tap on the unit folds its lessons away again.
        tap(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sectionLl));
        // The two lesson rows are removed again, leaving only the two units.
        assertEquals(2, rows.getAdapter().getItemCount());
    }

    @Test
    public void othersSeeLockedUnitsThatLeadToThePayPage() throws Exception {
        SynPracticeActivity screen = open(false);
        RecyclerView rows = screen.findViewById(R.id.id_interactive_job_detail_rv);
        assertEquals(View.VISIBLE, rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lockIv).getVisibility());

        tap(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sectionLl));
        // The toast appears asynchronously, so the test waits for it before reading its text.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // No member centre and no payment module: the page says so, and the unit stays shut.
        assertEquals("未添加支付页面", ShadowToast.getTextOfLatestToast());
        // The count stays 2 because no lesson rows were inserted.
        assertEquals(2, rows.getAdapter().getItemCount());
    }
}
