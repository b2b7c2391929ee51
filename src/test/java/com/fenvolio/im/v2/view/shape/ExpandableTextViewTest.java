/*
 * Checks that each tap on the description flips its line limit between 2 and Integer.MAX_VALUE. It
 * also checks that setDescription with new text folds the view back to 2 lines, even when it was
 * open. The test runs with the plain Application class, so no app setup is involved.
 */
package com.fenvolio.im.v2.view.shape;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Homework by topic (job 16): a task's description opens on a tap, folds on the next, and a new row starts folded. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ExpandableTextViewTest {

    @Test
    public void tapsOpenAndFoldTheDescriptionAndRebindingFoldsIt() {
        ExpandableTextView view = new ExpandableTextView(RuntimeEnvironment.getApplication());
        view.setDescription("Read the poem aloud twice, then write down the three lines you like best.", 0);
        assertEquals(2, view.getMaxLines());

        view.performClick();
        assertEquals(Integer.MAX_VALUE, view.getMaxLines());
        view.performClick();
        assertEquals(2, view.getMaxLines());

        // Left open on purpose, so the rebind below must be what folds it.
        view.performClick();
        view.setDescription("Next task", 1);
        assertEquals("Next task", view.getText().toString());
        assertEquals(2, view.getMaxLines());
    }
}
