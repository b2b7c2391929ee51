/*
 * Checks the settings screen under Robolectric against the phone test server: night mode, cache
 * clearing, and the About page's version label. The test puts a file in the app's cache directory
 * before building NormalActivity, so the cache size shown starts above zero. It toggles night mode
 * twice and confirms the clear through the dialog's yes button, found by its text with find. Each
 * screen's version check is answered with a queued result-0 answer.
 */
package com.fenvolio.im.v2.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvolio.im.CloseScreens;
import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.FileUtils;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.v2.PhoneScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * App settings on the phone (job 47): night mode is kept, the cache is measured and cleared, and
 * About names the app's version.
 */
@RunWith(RobolectricTestRunner.class)
public class NormalActivityTest {

    @Rule
    public final CloseScreens screens = new CloseScreens();
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = PhoneScreens.startServer();
        PhoneScreens.login("s1", 3, 5);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * A depth-first search returning the first TextView with exactly this text, or null when none
     * matches.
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
    public void nightModeIsKeptAndTheCacheIsClearedAfterConfirming() throws Exception {
        File cache = FileUtils.getOrCreateDir(org.robolectric.RuntimeEnvironment.getApplication(), "cache");
        try (FileOutputStream out = new FileOutputStream(new File(cache, "page.bin"))) {
            // 300 KB is enough that the size hint cannot read 0KB before clearing.
            out.write(new byte[300 * 1024]);
        }
        // Queued before the build, because the version check is sent while the screen opens.
        server.enqueue(new MockResponse().setBody("{\"result\":0,\"msg\":\"\"}"));
        NormalActivity screen = Robolectric.buildActivity(NormalActivity.class).setup().get();
        // The version check goes to the app's server as the screen opens.
        assertTrue(PhoneScreens.take(server).getBody().readUtf8().contains("jid=s1"));
        assertNotEquals("0KB", screen.clearHintText.getText().toString());

        screen.nightBox.performClick();
        // The defaults passed are the opposite of the expected values, so a key that was never
        // written fails the check.
        assertTrue(PreferenceUtils.getBoolean2(screen, "mode_night", false));
        screen.nightBox.performClick();
        assertFalse(PreferenceUtils.getBoolean2(screen, "mode_night", true));

        screen.findViewById(R.id.clear_view).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The yes button is found by its label in the confirm dialog, then clicked to run the
        // clear.
        find(confirm.getWindow().getDecorView(), screen.getString(R.string.dialog_choice_y)).performClick();
        assertEquals("0KB", screen.clearHintText.getText().toString());
        // Clearing resets the hint and also deletes the file from disk.
        assertFalse(new File(cache, "page.bin").exists());

        // About names the app's version.
        server.enqueue(new MockResponse().setBody("{\"result\":0,\"msg\":\"\"}"));
        // The click only queues the intent; the About screen is then built from that intent by
        // hand.
        screen.findViewById(R.id.about_view).performClick();
        AppInfoActivity about = Robolectric.buildActivity(AppInfoActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        assertEquals(screen.getString(R.string.app_name_info) + "V2.0.4", ((TextView) about.findViewById(R.id.version)).getText().toString());
    }
}
