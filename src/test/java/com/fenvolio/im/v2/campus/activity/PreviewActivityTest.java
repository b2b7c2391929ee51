/*
 * Drives the preview study screens in Robolectric against a local mock server whose dispatcher
 * picks each reply by a substring of the request path. setUp starts the server, logs in, and
 * serves one subject and one chapter with two knowledge points; every other path gets result 0.
 * The first test reads those back and clicks each point to see which screen it starts. The other
 * two tests swap in their own dispatcher before building the lesson screen, so that screen only
 * ever sees their replies.
 */
package com.fenvolio.im.v2.campus.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.fenvolio.im.CloseScreens;
import com.fenvolio.im.R;
import com.fenvolio.im.v2.PhoneScreens;
import com.fenvolio.im.v2.netschool.video.KnowledgePointActivity;
import com.fenvolio.im.v2.netschool.video.YXWPayJspActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okio.Buffer;

/**
 * Preview study (job 32): the subjects, the chapter's knowledge points, an open point leading to
 * its lesson and a locked one to the pay page.
 */
@RunWith(RobolectricTestRunner.class)
public class PreviewActivityTest {

    @Rule
    public final CloseScreens screens = new CloseScreens();
    /**
     * Started fresh in each setUp and shut down in tearDown; a test may replace its dispatcher,
     * but must do so before building the screen that makes the calls.
     */
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = PhoneScreens.startServer();
        PhoneScreens.login("s1", 3, 5);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // Matched by substring, so query parameters after the endpoint name do not matter;
                // this single subject, id 2 with book 9, is what the first subject label must
                // show.
                if (path.contains("getSubBookList")) {
                    return new MockResponse().setBody("{\"result\":1,\"data\":{\"subjectList\":["
                            + "{\"subjectId\":2,\"subjectName\":\"数学\",\"bookId\":9}]}}");
                }
                // Point 51 has isRoot 1 and point 52 has isRoot 0; the first test finds that the
                // first starts its lesson and the second starts the pay page.
                if (path.contains("getChapterList")) {
                    return new MockResponse().setBody("{\"result\":1,\"data\":{\"chapterList\":[{\"chapterName\":\"第一章\","
                            + "\"kPointList\":[{\"kPointId\":51,\"kPointName\":\"加法\",\"isRoot\":1,\"starGet\":2},"
                            + "{\"kPointId\":52,\"kPointName\":\"减法\",\"isRoot\":0}]}]}}");
                }
                // Any other request gets result 0 with an empty message.
                return new MockResponse().setBody("{\"result\":0,\"msg\":\"\"}");
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void theChaptersPointsOpenTheirLessonOrThePayPage() throws Exception {
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class).setup().get();
        // keyPointList is read straight from the activity, so the asserts below run only after the
        // chapter reply has been parsed into it.
        PhoneScreens.await(() -> preview.keyPointList != null);
        assertEquals("数学", ((TextView) preview.findViewById(R.id.tv_preview_subject1)).getText().toString());
        assertEquals(2, preview.keyPointList.size());

        GridView points = preview.findViewById(R.id.gridview_preview);
        // Position 0 is point 51; with a null view and id 0 the click still reaches the grid's
        // item listener.
        points.performItemClick(null, 0, 0);
        // The point is started for a result, so it is read from the for-result queue; the test
        // expects request code 212 for the lesson and 213 for the pay page below.
        ShadowActivity.IntentForResult lesson = shadowOf(preview).getNextStartedActivityForResult();
        assertEquals(KnowledgePointActivity.class.getName(), lesson.intent.getComponent().getClassName());
        // The id travels as a long extra; 0 is only the default when the extra is absent, so 51
        // shows it was set.
        assertEquals(51L, lesson.intent.getLongExtra("KPointId", 0));
        assertEquals(212, lesson.requestCode);

        // Position 1 is point 52, whose isRoot of 0 leads to the pay page instead of the lesson.
        points.performItemClick(null, 1, 0);
        ShadowActivity.IntentForResult pay = shadowOf(preview).getNextStartedActivityForResult();
        assertEquals(YXWPayJspActivity.class.getName(), pay.intent.getComponent().getClassName());
        assertEquals(213, pay.requestCode);
    }

    @Test
    public void aSecureSourceLinkOpensFromTheLesson() throws Exception {
        // Replaces setUp's dispatcher before the lesson screen is built, so its info request is
        // answered here.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().contains("getKPointInfo.do")) {
                    // Both the source logo and the source link are https; the link is what a click
                    // on iv_from must hand on.
                    return new MockResponse().setBody("{\"result\":1,\"data\":{\"videoList\":[{\"videoId\":7,\"videoName\":\"加法\","
                            + "\"fromImg\":\"https://school.test/logo.png\",\"fromUrl\":\"https://school.test/lesson\"}]}}");
                }
                return new MockResponse().setBody("{\"result\":0,\"msg\":\"\"}");
            }
        });
        // The lesson screen is opened directly, with the KPointId extra the grid was seen to pass,
        // plus a name.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KnowledgePointActivity.class)
                .putExtra("KPointId", 51L).putExtra("KPointName", "加法");
        KnowledgePointActivity lesson = Robolectric.buildActivity(KnowledgePointActivity.class, intent).setup().get();
        // A non-empty video name shows the info reply has been applied, so the source icon's state
        // can now be checked.
        PhoneScreens.await(() -> ((TextView) lesson.findViewById(R.id.tv_video_name)).getText().length() > 0);
        assertEquals(View.VISIBLE, lesson.findViewById(R.id.iv_from).getVisibility());
        lesson.findViewById(R.id.iv_from).performClick();
        // A plain start, not for a result: the link goes out as an ACTION_VIEW intent whose data
        // is fromUrl.
        Intent source = shadowOf(lesson).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, source.getAction());
        assertEquals("https://school.test/lesson", source.getDataString());
    }

    @Test
    public void aBrokenLessonPlanDownloadClosesItsProgressDialog() throws Exception {
        // server.url gives an absolute address on this mock server; it is built before the
        // dispatcher so it can be put in the reply as the courseware link.
        String doc = server.url("/plan.doc").toString();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().contains("getKPointInfo.do")) {
                    return new MockResponse().setBody("{\"result\":1,\"data\":{\"coursewareUrl\":\"" + doc + "\","
                            + "\"videoList\":[{\"videoId\":7,\"videoName\":\"加法\"}]}}");
                }
                // 200000 bytes in chunks of 4096 give the download time to start before the socket
                // policy cuts it.
                if (request.getPath().contains("plan.doc")) {
                    // The connection drops halfway through the file.
                    return new MockResponse().setChunkedBody(new Buffer().write(new byte[200000]), 4096)
                            .setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY);
                }
                return new MockResponse().setBody("{\"result\":0,\"msg\":\"\"}");
            }
        });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KnowledgePointActivity.class)
                .putExtra("KPointId", 51L).putExtra("KPointName", "加法");
        KnowledgePointActivity lesson = Robolectric.buildActivity(KnowledgePointActivity.class, intent).setup().get();
        PhoneScreens.await(() -> ((TextView) lesson.findViewById(R.id.tv_video_name)).getText().length() > 0);
        // With a courseware link present, the title's finish control brings up a dialog, and its
        // positive button starts the download.
        lesson.findViewById(R.id.title_finish).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();

        // The latest toast is compared with the app's failure string, so the wait ends only once
        // the broken download has been reported.
        PhoneScreens.await(() -> lesson.getString(R.string.tag_skin_down_fail).equals(ShadowToast.getTextOfLatestToast()));
        // The progress dialog was the last one opened; the failure closes it.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.progress));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
