/*
 * Robolectric tests of the dubbing flow against EnglishServer. The info page loads a video's
 * content; its start button fetches the lines, downloads the video and the voiceless track to the
 * paths FileSaveUtils gives, and hands a VideoDubbingEntity to DubbingListActivity through the
 * intent. oneLine builds that list screen directly from files the test writes itself, skipping the
 * network, and record taps the first row's record button; the later tests use both to check
 * leaving during a recording, a compose that fails and the record button's action callbacks.
 * tearDown closes the server and clears the engine key and secret that oneLine puts on the shared
 * AppConfig instance.
 */
package com.ixnevel.dubbing;

import static com.galnerex.task.Screens.tap;
import static com.ixnevel.mockexam.EnglishServer.ok;
import static com.ixnevel.mockexam.EnglishServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.ui.widget.RecordProgress;
import com.fenvolio.im.CloseScreens;
import com.galnerex.mrouter.account.AppConfig;
import com.galnerex.task.Screens;
import com.ixnevel.corelib.entity.dub.VideoDubbingEntity;
import com.ixnevel.corelib.entity.dub.VideoLetterEntity;
import com.ixnevel.corelib.utils.FileSaveUtils;
import com.ixnevel.dubbing.adapter.DubbingListAdapter;
import com.ixnevel.dubbing.ui.DubbingInfoActivity;
import com.ixnevel.dubbing.ui.DubbingListActivity;
import com.ixnevel.mockexam.EnglishServer;
import com.ixnevel.mod_dub.R;
import com.xs.record.XSAudioRecorder;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Video dubbing (job 26): a video's page shows what it is about; starting fetches its lines and
 * the video and its voiceless track, then opens the lines, where a line is recorded and scored.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DubbingInfoTest {

    @Rule
    public final CloseScreens screens = new CloseScreens();

    /**
     * Every test starts it, either directly or through oneLine, which is why tearDown closes it
     * without a null check.
     */
    private EnglishServer server;

    @After
    public void tearDown() throws Exception {
        server.close();
        // The engine keys that a test sets would stay for the tests after it.
        AppConfig.getInstance().setEngineAppKey(null);
        AppConfig.getInstance().setEngineAppSecret(null);
    }

    @Test
    public void startingFetchesTheLinesAndFilesAndALineIsRecordedAndScored() throws Exception {
        server = EnglishServer.start(true);
        // org_path points back at the mock, so the later download of v1.mp4 is served by the
        // answer registered below.
        server.answer("/videodub/video/content", ok(new JSONObject().put("video_key", "v1").put("title", "Frozen")
                .put("video_desc", "Let it go").put("org_path", server.url() + "v1.mp4").put("topic_list", new JSONArray())));
        server.answer("/videodub/video/related", ok(new JSONArray()
                .put(new JSONObject().put("video_key", "v3").put("title", "Moana").put("duration", "60000"))));
        // Two subtitle lines; the second line's begin_time of 3000 is read back below as
        // beginTime, which proves the list screen gets these lines.
        server.answer("/videodub/dubbing/content", ok(new JSONObject().put("video_key", "v1").put("title", "Frozen")
                .put("org_path", server.url() + "v1.mp4").put("vocalremove_path", server.url() + "v1_dry.mp3")
                .put("video_subtitle_list", new JSONArray()
                        .put(new JSONObject().put("eng_text", "Let it go").put("ch_text", "随它吧").put("begin_time", 1000).put("end_time", 2500))
                        .put(new JSONObject().put("eng_text", "The cold never bothered me").put("ch_text", "寒冷从未困扰我")
                                .put("begin_time", 3000).put("end_time", 5200)))));
        // The video and its voiceless track, fetched before the lines open.
        server.answer("/v1.mp4", "video v1");
        server.answer("/v1_dry.mp3", "dry v1");
        Application app = RuntimeEnvironment.getApplication();

        Intent intent = new Intent(app, DubbingInfoActivity.class).putExtra("dubbing_info.video_key", "v1");
        DubbingInfoActivity info = Robolectric.buildActivity(DubbingInfoActivity.class, intent).setup().get();
        TextView title = info.findViewById(R.id.id_dubbing_info_title);
        // The title is filled once the content answer arrives, so an empty title means the answer
        // has not been applied yet.
        waitFor(() -> title.getText().length() > 0);
        assertEquals("Frozen", title.getText().toString());
        assertEquals("Let it go", ((TextView) info.findViewById(R.id.id_dubbing_info_desc)).getText().toString());
        assertEquals("v1", server.request("/videodub/video/content").getRequestUrl().queryParameter("video_key"));

        tap(info.findViewById(R.id.id_dubbing_info_start));
        // The list screen is started only after the lines and both files are fetched, so waiting
        // for the started activity also waits for the downloads checked next.
        waitFor(() -> shadowOf(info).peekNextStartedActivity() != null);
        assertEquals("v1", server.request("/videodub/dubbing/content").getRequestUrl().queryParameter("video_key"));
        Intent lines = shadowOf(info).getNextStartedActivity();
        assertEquals(DubbingListActivity.class.getName(), lines.getComponent().getClassName());
        // Compares by content: the bytes served for /v1.mp4 must sit at the path FileSaveUtils
        // gives for that file name, and likewise for the voiceless track.
        assertEquals("video v1", new String(Files.readAllBytes(Paths.get(FileSaveUtils.getOrgVideoPath(app, "v1.mp4")))));
        assertEquals("dry v1", new String(Files.readAllBytes(Paths.get(FileSaveUtils.getOrgVideoPath(app, "v1_dry.mp3")))));
        // The lines travel in the intent as a parcelable under FLAG_VIDEO_DUBBING; a size of 2 and
        // a second beginTime of 3000 tie it to the answer above.
        VideoDubbingEntity dubbing = lines.getParcelableExtra(DubbingListActivity.FLAG_VIDEO_DUBBING);
        assertEquals(2, dubbing.videoSubtitleList.size());
        assertEquals(3000, dubbing.videoSubtitleList.get(1).beginTime);
        // The dubbed result is saved beside the other exercises, in the voiceless track's format.
        assertEquals(FileSaveUtils.getExercisePath(app, "v1.mp3"), dubbing.saveComposePath);

        // The first line is recorded over the video and scored.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The shadow player plays only sources with registered info; here the video lasts 6000
        // with no preparation delay, which covers the first line's end at 2500.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(dubbing.saveOrgPath), new ShadowMediaPlayer.MediaInfo(6000, 0));
        DubbingListActivity dub = Robolectric.buildActivity(DubbingListActivity.class, lines).setup().get();
        RecyclerView list = dub.findViewById(R.id.recycler_view);
        Screens.layOut(list);
        tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_record_play));
        // Reads the line from the adapter's data, the same object the screen fills in, so its
        // fields can be polled.
        VideoLetterEntity first = ((DubbingListAdapter) list.getAdapter()).getData().get(0);
        // The word scores reach the line on the screen's thread, last of the result.
        waitFor(() -> first.sentenceDetails != null);
        Screens.layOut(list);
        TextView score = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.overall);
        assertEquals(View.VISIBLE, score.getVisibility());
        // Worked case: an overall of "85" parses to 85.0 and shows as "85.0分", so the text keeps
        // the float formatting.
        assertEquals(Float.parseFloat(first.overall) + "分", score.getText().toString());
    }

    /**
     * The lines of a video with the one line "Let it go", its video and its voiceless track (as
     * served above) on the device.
     */
    private ActivityController<DubbingListActivity> oneLine() throws Exception {
        server = EnglishServer.start(true);
        // Engine credentials the recording needs; tearDown sets both back to null.
        AppConfig.getInstance().setEngineAppKey("app-key");
        AppConfig.getInstance().setEngineAppSecret("secret");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        VideoDubbingEntity dubbing = new VideoDubbingEntity();
        dubbing.saveOrgPath = FileSaveUtils.getOrgVideoPath(app, "v1.mp4");
        dubbing.saveToDrySoundPath = FileSaveUtils.getOrgVideoPath(app, "v1_dry.mp3");
        dubbing.saveComposePath = FileSaveUtils.getExercisePath(app, "v1.mp3");
        // The files are written before the screen starts because the screen reads them from these
        // paths instead of downloading them.
        Files.write(Paths.get(dubbing.saveOrgPath), "video v1".getBytes());
        Files.write(Paths.get(dubbing.saveToDrySoundPath), "dry v1".getBytes());
        // A duration of 6000 covers the single line, which ends at 2500.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(dubbing.saveOrgPath), new ShadowMediaPlayer.MediaInfo(6000, 0));
        VideoLetterEntity line = new VideoLetterEntity();
        line.engText = "Let it go";
        line.beginTime = 1000;
        line.endTime = 2500;
        dubbing.videoSubtitleList = new ArrayList<>(Collections.singletonList(line));
        Intent intent = new Intent(app, DubbingListActivity.class).putExtra(DubbingListActivity.FLAG_VIDEO_DUBBING, dubbing);
        return Robolectric.buildActivity(DubbingListActivity.class, intent).setup();
    }

    /**
     * Lays the list out first, since the first row's view holder does not exist before a layout
     * pass.
     */
    private static void record(DubbingListActivity dub) {
        RecyclerView list = dub.findViewById(R.id.recycler_view);
        Screens.layOut(list);
        tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_record_play));
    }

    @Test
    public void leavingWhileALineIsRecordedEndsTheRecordingAndShowsNothingOnTheClosedPage() throws Exception {
        ActivityController<DubbingListActivity> lines = oneLine();
        record(lines.get());
        // Recording begins after the tap returns, so the test waits for the recorder to report it
        // before tearing the page down.
        waitFor(() -> XSAudioRecorder.getInstance().isRecording());
        // Drives the page through its whole teardown while the recording is still running.
        lines.pause().stop().destroy();
        // The page drops the recording as it goes, and nothing shows on it once the line's time is up.
        waitFor(() -> !XSAudioRecorder.getInstance().isRecording());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aComposeThatFailsLetsThePupilGoOn() throws Exception {
        DubbingListActivity dub = oneLine().get();
        record(dub);
        // The line's entity, taken from the adapter's data so its scoring fields can be watched.
        VideoLetterEntity line = ((DubbingListAdapter) ((RecyclerView) dub.findViewById(R.id.recycler_view)).getAdapter()).getData().get(0);
        // A non-null sentenceDetails signals that scoring has finished and dubbingPathAll has been
        // filled.
        waitFor(() -> line.sentenceDetails != null);
        // Registers the recorded file with the shadow player; 1500 matches the line's span from
        // 1000 to 2500.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(dub, Uri.fromFile(new File(line.dubbingPathAll))),
                new ShadowMediaPlayer.MediaInfo(1500, 0));

        // The voiceless track is no MP3, so the dubbing cannot be put together.
        View compose = dub.findViewById(R.id.go_dubbing);
        tap(compose);
        // The compose button is disabled while composing; once it is enabled again the attempt is
        // over, and the latest dialog must be closed so the pupil is not blocked.
        waitFor(compose::isEnabled);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aStoppedButtonReportsItsEndApartFromItsStart() throws Exception {
        DubbingListActivity dub = oneLine().get();
        RecyclerView list = dub.findViewById(R.id.recycler_view);
        Screens.layOut(list);
        List<Integer> actions = new ArrayList<>();
        ((DubbingListAdapter) list.getAdapter()).setRecordActionListener((type, action, view, entity, position) -> actions.add(action));
        RecordProgress play = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_play);

        // Drives the widget directly, without a tap; idling the main looper then delivers any
        // callbacks it posted before the check.
        play.startRecord();
        play.stopRecord();
        shadowOf(Looper.getMainLooper()).idle();
        // Starting reports action 1 and stopping reports action 2, exactly one callback each.
        assertEquals(Arrays.asList(1, 2), actions);
    }
}
