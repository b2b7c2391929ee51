/*
 * Shows GuideView over a plain activity whose content is one 100 x 60 target view, and checks that
 * it attaches to the window's decor view and detaches on a tap. guide() is the builder setup all
 * the tests share, and only showOnce varies. The static guidePosition is tested apart from any
 * view, as plain arithmetic from the hole's centre and radius and the hint's width and height.
 */
package com.fenvolio.im.frame.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** First-use guides (teacher home, class lists, preview, task lists): shown over the screen once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GuideViewTest {

    private Activity activity;
    private View target;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout content = new FrameLayout(activity);
        target = new View(activity);
        target.setId(0x7f0a1234);
        content.addView(target, new FrameLayout.LayoutParams(100, 60));
        // The content is set before any guide is built, so the target is already in the window
        // when show() runs.
        activity.setContentView(content);
    }

    private GuideView guide(boolean once) {
        GuideView.Builder builder = GuideView.Builder.newInstance(activity)
                .setTargetView(target)
                .setCustomGuideView(new ImageView(activity))
                .setDirection(GuideView.Direction.BOTTOM)
                .setOnClickExit(true);
        if (once) {
            builder.showOnce();
        }
        return builder.build();
    }

    private ViewGroup decor() {
        return (ViewGroup) activity.getWindow().getDecorView();
    }

    @Test
    public void aGuideCoversTheScreenUntilTappedAway() {
        GuideView guide = guide(false);
        guide.show();
        assertTrue(guide.isShowing());
        // The parent is the decor view itself, above the content, so the guide covers the whole
        // window.
        assertSame(decor(), guide.getParent());

        guide.performClick();
        assertFalse(guide.isShowing());
        // The tap detaches the guide from its parent rather than only hiding it.
        assertNull(guide.getParent());
    }

    @Test
    public void aShowOnceGuideIsNotShownAgainForTheSameTarget() {
        // The first show-once guide is shown and left up, and the second one, built the same way
        // for the same target, stays hidden.
        guide(true).show();
        GuideView second = guide(true);
        second.show();
        assertFalse(second.isShowing());
        // Without showOnce the guide is offered every time.
        GuideView plain = guide(false);
        plain.show();
        assertTrue(plain.isShowing());
    }

    @Test
    public void theHintSitsOnTheChosenSideOfTheHole() {
        // Hole of radius 40 around (200, 300), hint of 100 x 50.
        assertArrayEquals(new int[]{150, 340},
                GuideView.guidePosition(GuideView.Direction.BOTTOM, 200, 300, 40, 100, 50));
        // BOTTOM centres the hint under the hole: x = 200 - 100/2 = 150 and y = 300 + 40 = 340.
        // TOP keeps x and puts the hint's bottom on the hole's top: y = 300 - 40 - 50 = 210.
        assertArrayEquals(new int[]{150, 210},
                GuideView.guidePosition(GuideView.Direction.TOP, 200, 300, 40, 100, 50));
        // LEFT_TOP puts the hint's right edge on the hole's left, x = 200 - 40 - 100 = 60, with
        // the same y as TOP.
        assertArrayEquals(new int[]{60, 210},
                GuideView.guidePosition(GuideView.Direction.LEFT_TOP, 200, 300, 40, 100, 50));
        // RIGHT_BOTTOM starts at the hole's right, x = 200 + 40 = 240, with the same y as BOTTOM.
        assertArrayEquals(new int[]{240, 340},
                GuideView.guidePosition(GuideView.Direction.RIGHT_BOTTOM, 200, 300, 40, 100, 50));
    }
}
