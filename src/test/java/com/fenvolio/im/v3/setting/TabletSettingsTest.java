package com.fenvolio.im.v3.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.FileUtils;
import com.fenvolio.im.frame.util.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Settings on the tablet (job 47): the cache the app keeps is measured and cleared after asking,
 * and night mode is kept for the next start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class TabletSettingsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theCacheIsMeasuredAndClearedAfterAskingAndNightModeIsKept() throws Exception {
        File cached = new File(FileUtils.getOrCreateDir(app, "cache"), "lesson.mp4");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[300 * 1024]);
        }
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity settings = controller.get();
        ShadowLooper.idleMainLooper();
        TextView cacheSize = settings.findViewById(R.id.txt_clear_hint);
        assertEquals("300KB", cacheSize.getText().toString());

        settings.findViewById(R.id.clear_view).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.hint_save_clear),
                ((TextView) ask.findViewById(R.id.message)).getText().toString());
        ask.findViewById(R.id.negativeButton).performClick();
        assertFalse(cached.exists());
        assertEquals("0KB", cacheSize.getText().toString());

        CheckBox night = settings.findViewById(R.id.night_box);
        night.performClick();
        assertTrue(PreferenceUtils.getBoolean2(app, "mode_night", false));
        controller.pause().stop().destroy();

        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(((CheckBox) again.findViewById(R.id.night_box)).isChecked());
    }
}
