/*
 * Robolectric tests of the profile screen against a mock server that answers from a queue in
 * request order. setUp stores a user name, queues a profile with sex 1 and builds the screen. It
 * then checks the first request carries the user id and waits until the nickname is shown. The sex
 * tests queue their answers in the order the screen will ask. They tap the sex row, pick a choice
 * by its text through choose and find, and then check the requests, the stored values and the
 * shown text. Two more tests open the avatar viewer with a bitmap extra and send a volume key.
 */
package com.fenvolio.im.v2.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvolio.im.CloseScreens;
import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.v2.PhoneScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Edit my profile on the phone (job 46): the profile is loaded and kept, the sex is changed. */
@RunWith(RobolectricTestRunner.class)
public class MineInfoActivityTest {

    @Rule
    public final CloseScreens screens = new CloseScreens();
    /**
     * Template for the profile answer. %d is filled with the sex code, and String.format(USER, 1)
     * yields a profile shown with tag_sex_1.
     */
    private static final String USER = "{\"result\":1,\"data\":{\"uPhoto\":\"\",\"nickName\":\"小明同学\",\"sex\":%d,"
            + "\"userType\":3,\"isOtherUser\":0,\"phone\":\"13800000000\"}}";
    private MockWebServer server;
    private MineInfoActivity screen;

    @Before
    public void setUp() throws Exception {
        server = PhoneScreens.startServer();
        PhoneScreens.login("s1", 3, 5);
        // A user name different from the nickname is stored first, so the first test can see the
        // loaded profile overwrite it.
        PreferenceUtils.putString(RuntimeEnvironment.getApplication(), "user_name", "小明");
        // Queued before the build, because the screen asks for the profile while it is being set
        // up.
        server.enqueue(new MockResponse().setBody(String.format(USER, 1)));
        screen = Robolectric.buildActivity(MineInfoActivity.class).setup().get();
        // The profile request's body must carry the logged-in id s1.
        assertTrue(PhoneScreens.take(server).getBody().readUtf8().contains("s1"));
        PhoneScreens.await(() -> "小明同学".equals(screen.nameText.getText().toString()));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Taps the row of the open choice dialog that reads the given text. */
    private static void choose(String text) {
        // The choice dialog is the latest one opened, since the sex row was tapped just before.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // If no row reads the text, find returns null and the click throws NullPointerException.
        View row = find(dialog.getWindow().getDecorView(), text);
        row.performClick();
    }

    /**
     * Depth-first search in child order. It returns the first TextView whose whole text equals the
     * given text, or null if none does.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theProfileIsShownAndKeptAndTheSexIsChanged() throws Exception {
        // The loaded nickname replaced the user name stored in setUp.
        assertEquals("小明同学", PreferenceUtils.getString2(screen, "user_name", ""));
        assertEquals("s1", screen.idText.getText().toString());
        assertEquals(screen.getString(R.string.tag_sex_1), screen.sexText.getText().toString());
        assertEquals("13800000000", screen.phoneText.getText().toString());
        assertEquals(View.VISIBLE, screen.pwdView.getVisibility());

        // Two answers are queued in the order of the calls: first the change is accepted, then the
        // reloaded profile reports sex 2.
        server.enqueue(new MockResponse().setBody("{\"result\":1,\"msg\":\"\"}"));
        server.enqueue(new MockResponse().setBody(String.format(USER, 2)));
        screen.findViewById(R.id.sex_view).performClick();
        choose(screen.getString(R.string.tag_sex_2));
        // The first request after the tap must be the change, with sex=2 in its form.
        RecordedRequest request = PhoneScreens.take(server);
        assertTrue(request.getPath().contains("changeSex.do"));
        assertTrue(request.getBody().readUtf8().contains("sex=2"));
        // The second request, the profile reload, is taken only to consume it.
        PhoneScreens.take(server);
        // Waits until the stored sex becomes 2 before checking the shown text.
        PhoneScreens.await(() -> PreferenceUtils.getInt2(screen, "sex", 0) == 2);
        assertEquals(screen.getString(R.string.tag_sex_2), screen.sexText.getText().toString());
    }

    @Test
    public void aRefusedChangeKeepsTheSex() throws Exception {
        // Result 0 with a message, so the change is refused.
        server.enqueue(new MockResponse().setBody("{\"result\":0,\"msg\":\"修改失败\"}"));
        screen.findViewById(R.id.sex_view).performClick();
        choose(screen.getString(R.string.tag_sex_0));
        PhoneScreens.take(server);
        // The server's message is shown as the toast.
        PhoneScreens.await(() -> "修改失败".equals(ShadowToast.getTextOfLatestToast()));
        // The shown sex is still the loaded value, 1.
        assertEquals(screen.getString(R.string.tag_sex_1), screen.sexText.getText().toString());
    }

    @Test
    public void theAvatarOfAUserWithoutOneOpens() {
        // The profile stored the user's empty photo; the Mine tab passes the shown image along.
        Intent intent = new Intent(screen, ViewAvatarActivity.class)
                .putExtra("photo_img", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        // An 8x8 bitmap is passed as photo_img, while the profile's photo is empty.
        ViewAvatarActivity avatar = Robolectric.buildActivity(ViewAvatarActivity.class, intent).setup().get();
        // The viewer must stay open instead of finishing during setup.
        assertFalse(avatar.isFinishing());
    }

    @Test
    public void aVolumeKeyIsLeftToTheSystem() {
        KeyEvent volumeUp = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP);
        // false means the screen doesn't consume the key, so the system still handles the volume.
        assertFalse(screen.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, volumeUp));
        assertFalse(screen.isFinishing());
    }
}
