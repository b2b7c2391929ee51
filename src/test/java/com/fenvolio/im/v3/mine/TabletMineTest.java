/*
 * Tests the tablet profile screen against a MockWebServer that serves the user info and accepts a
 * sex change. A changed sex is kept in a volatile field, so later profile fetches return it. The
 * first test checks the shown name, nickname and bound phone, then picks the second sex from the
 * chooser. It then checks the sent form, the label and the stored preference. The second test
 * opens the avatar viewer with a bitmap extra and checks that it stays open.
 */
package com.fenvolio.im.v3.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.fenvolio.im.CloseScreens;
import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.v3.SchoolServer;
import com.fenvolio.im.v3.mine.photo.ViewAvatarActivity;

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

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * My profile on the tablet (job 46): the profile the server keeps, shown with its bound phone, and
 * a changed sex sent to the server and shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class TabletMineTest {

    @Rule
    public final CloseScreens screens = new CloseScreens();

    private final Application app = RuntimeEnvironment.getApplication();
    private MockWebServer server;
    private ActivityController<MineActivity> controller;
    /**
     * Bodies of every changeSex.do request. The dispatcher thread adds to this list, so reads take
     * the same lock.
     */
    private final List<String> sexChanges = new ArrayList<>();
    /**
     * The sex the stub reports, starting at 1. It only ever moves to 2.
     */
    private volatile int sex = 1;

    @Before
    public void setUp() throws Exception {
        server = SchoolServer.start(app);
        SchoolServer.login(app, "3001");
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // The form is recorded, and sex becomes 2 only when the form asks for 2. Any other
                // value leaves it unchanged.
                if (path.contains("changeSex.do")) {
                    String form = request.getBody().readUtf8();
                    synchronized (sexChanges) {
                        sexChanges.add(form);
                    }
                    sex = form.contains("sex=2") ? 2 : sex;
                    return new MockResponse().setBody("{\"result\":1,\"msg\":\"修改成功\"}");
                }
                if (path.contains("userInfo.do")) {
                    // The profile always has a phone and an empty photo. Its sex follows the last
                    // accepted change.
                    return new MockResponse().setBody("{\"result\":1,\"data\":{\"uName\":\"林小\",\"nickName\":\"lin\","
                            + "\"sex\":" + sex + ",\"isOtherUser\":0,\"phone\":\"13800001234\",\"uPhoto\":\"\"}}");
                }
                return new MockResponse().setBody("{\"result\":0,\"msg\":\"\"}");
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.shutdown();
    }

    private static String text(MineActivity mine, int id) {
        return ((TextView) mine.findViewById(id)).getText().toString();
    }

    @Test
    public void theProfileShowsAndAChangedSexIsSentAndShown() throws Exception {
        controller = Robolectric.buildActivity(MineActivity.class).setup();
        MineActivity mine = controller.get();

        SchoolServer.await(() -> "林小".equals(text(mine, R.id.nameTxt)));
        assertEquals("lin", text(mine, R.id.nameHint));
        assertEquals("13800001234", text(mine, R.id.phone_txt));
        // A bound phone is not bound again.
        assertFalse(mine.findViewById(R.id.phone_view).isClickable());
        assertEquals(app.getString(R.string.tag_sex_1), text(mine, R.id.sex_txt));

        mine.findViewById(R.id.sex_view).performClick();
        // The chooser appears after the tap, so the test waits for its grilView item to exist
        // before clicking it.
        SchoolServer.await(() -> mine.findViewById(R.id.grilView) != null);
        mine.findViewById(R.id.grilView).performClick();

        SchoolServer.await(() -> {
            synchronized (sexChanges) {
                return !sexChanges.isEmpty();
            }
        });
        String form;
        synchronized (sexChanges) {
            form = sexChanges.get(0);
        }
        // The change is sent for the logged-in jid with sex=2.
        assertTrue(form, form.contains("jid=3001") && form.contains("sex=2"));
        SchoolServer.await(() -> app.getString(R.string.tag_sex_2).equals(text(mine, R.id.sex_txt)));
        // Besides the label, the new sex is stored in the "sex" preference. The read defaults to
        // 0, so a missing key keeps the wait going.
        SchoolServer.await(() -> PreferenceUtils.getInt2(app, "sex", 0) == 2);
    }

    @Test
    public void theAvatarOfAUserWithoutOneOpens() throws Exception {
        controller = Robolectric.buildActivity(MineActivity.class).setup();
        // The profile must have loaded, and so stored its empty photo, before the avatar screen
        // opens.
        SchoolServer.await(() -> "林小".equals(text(controller.get(), R.id.nameTxt)));
        // The profile stored the user's empty photo; the avatar tap passes the shown image along.
        Intent intent = new Intent(app, ViewAvatarActivity.class)
                .putExtra("photo_img", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        ViewAvatarActivity avatar = Robolectric.buildActivity(ViewAvatarActivity.class, intent).setup().get();
        assertFalse(avatar.isFinishing());
    }
}
