/*
 * Tests LoadingDialog's static helpers, which keep at most one dialog reachable through
 * getShowingDialog. show and showLoading open it over an Activity, and dismissLoading and dismiss
 * close it and clear that reference. Neither a plain Application context nor a finishing Activity
 * gets a dialog.
 */
package com.example.ui.widget.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.example.ui.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/**
 * The shared loading dialog that requests show over a screen and close from their callbacks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LoadingDialogTest {

    /**
     * Runs after every test, so a dialog left showing does not carry into the next test's static
     * state.
     */
    @After
    public void closeAll() {
        LoadingDialog.dismiss();
    }

    @Test
    public void showOverAScreenThenDismissFromACallback() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingDialog.show(activity);
        Dialog shown = LoadingDialog.getShowingDialog();
        assertNotNull(shown);
        assertTrue(shown.isShowing());

        LoadingDialog.dismissLoading();
        // The same Dialog object returned before is now closed, and the static reference is
        // dropped.
        assertFalse(shown.isShowing());
        assertNull(LoadingDialog.getShowingDialog());
    }

    @Test
    public void dismissAlsoClosesADialogShownByItsOwner() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingDialog owned = new LoadingDialog(activity, R.style.CustomDialog);
        owned.setCancelable(false);
        owned.show();
        LoadingDialog.show(activity);
        // The static show does not close a LoadingDialog the caller built and showed itself.
        assertTrue(owned.isShowing());

        // The owner's loadingDialog.dismiss() compiles to this same call.
        LoadingDialog.dismiss();
        // The static dismiss closed a dialog that was shown through its own instance show, not
        // through the static helper.
        assertFalse(owned.isShowing());
        assertNull(LoadingDialog.getShowingDialog());
    }

    @Test
    public void noScreenNoDialog() {
        // An Application is not an Activity, so no dialog is shown over it.
        LoadingDialog.show(RuntimeEnvironment.getApplication());
        assertNull(LoadingDialog.getShowingDialog());

        Activity finishing = Robolectric.buildActivity(Activity.class).setup().get();
        finishing.finish();
        // showLoading refuses an Activity whose finish has been called.
        LoadingDialog.showLoading(finishing);
        assertNull(LoadingDialog.getShowingDialog());
    }
}
