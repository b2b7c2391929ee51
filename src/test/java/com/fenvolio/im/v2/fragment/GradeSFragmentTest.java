/*
 * Checks that GradeSFragment, given a button list and a click listener before it is attached, adds
 * its grade buttons to that list and passes their taps to the listener.
 */
package com.fenvolio.im.v2.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import com.fenvolio.im.CloseScreens;
import com.fenvolio.im.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Complete the profile (job 7): the secondary-school grade page hands its grade taps to the host screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GradeSFragmentTest {

    @Rule
    public final CloseScreens screens = new CloseScreens();

    @Test
    public void everyGradeButtonJoinsTheHostsListAndReportsItsTap() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Button> buttons = new ArrayList<>();
        // A one-element array lets the anonymous listener record the tapped view, since a local it
        // captures must be effectively final.
        final View[] tapped = new View[1];
        GradeSFragment fragment = new GradeSFragment();
        // The list and listener are handed over before the transaction commits; after commitNow
        // the list must hold six buttons.
        fragment.setButtonsAndListener(buttons, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tapped[0] = v;
            }
        });
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();

        assertEquals(6, buttons.size());
        Button grade9 = (Button) fragment.getView().findViewById(R.id.grade_09);
        grade9.performClick();
        // assertSame shows the listener receives the tapped button itself, not a copy or some
        // other view.
        assertSame(grade9, tapped[0]);
    }
}
