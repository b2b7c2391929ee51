package com.example.ui.widget.toolbar;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The title bar of the screens, made in code rather than from a layout.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SToolBarTest {

    @Test
    public void aToolbarMadeInCodeTakesTheDefaultBackButton() {
        SToolBar bar = new SToolBar(RuntimeEnvironment.getApplication());
        bar.addDefaultBackButton();
        assertEquals(1, ((ViewGroup) bar.getLeftView()).getChildCount());
    }
}
