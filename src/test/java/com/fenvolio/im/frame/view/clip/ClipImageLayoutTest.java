/*
 * Lays a ClipImageLayout out at a fixed 440 x 800 and gives it an 800 x 1000 bitmap whose colours
 * mark its rows. The colour of the square that clip() returns then shows where the picture sits
 * under the frame. Drags are sent straight to onTouchEvent as single-pointer events.
 */
package com.fenvolio.im.frame.view.clip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Change the profile photo (job 47, mine): the crop screen saves the square under its frame. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, qualifiers = "mdpi")
public class ClipImageLayoutTest {

    private ClipImageLayout clip;

    @Before
    public void setUp() {
        clip = new ClipImageLayout(RuntimeEnvironment.getApplication());
        // 440 wide at mdpi: a 400 x 400 frame 20 px from each side, 200 px from the top.
        clip.measure(View.MeasureSpec.makeMeasureSpec(440, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        // Measure and layout come first, so the frame has its size before any bitmap is set; mdpi
        // keeps one dp equal to one px, which the sizes in the comment above rely on.
        clip.layout(0, 0, 440, 800);
    }

    /** 800 x 1000, red in its top 100 rows and blue below. */
    private static Bitmap picture() {
        Bitmap bitmap = Bitmap.createBitmap(800, 1000, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        int[] red = new int[800 * 100];
        java.util.Arrays.fill(red, Color.RED);
        // Only rows 0 to 99 are red, so the colour at the crop's first row tells whether the crop
        // starts at row 0 or lower.
        bitmap.setPixels(red, 0, 800, 0, 0, 800, 100);
        return bitmap;
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Each event uses the same down and event time and no meta state, which is enough for a
        // drag of one finger.
        clip.onTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void theFrameCutsASquareAtThePicturesOwnResolution() {
        // Before any bitmap is set there is nothing to cut, and clip() returns null.
        assertNull(clip.clip());
        clip.setImageBitmap(picture());

        // The picture is fitted to cover the frame (scale 0.5): the frame holds its middle
        // 800 x 800, rows 100 to 899.
        Bitmap square = clip.clip();
        // The square is 800, not the frame's 400: at scale 0.5 the 800-wide picture fills the 400
        // frame, and its height becomes 500, centred, so 50 frame pixels (100 picture rows) sit
        // above the frame.
        assertEquals(800, square.getWidth());
        assertEquals(800, square.getHeight());
        assertEquals(Color.BLUE, square.getPixel(0, 0));
    }

    @Test
    public void draggingFarNeverLeavesAGapInTheFrame() {
        clip.setImageBitmap(picture());
        touch(MotionEvent.ACTION_DOWN, 200, 400);
        // A 1600 px drag downwards would push the picture's top far below the frame, so the
        // picture is held back.
        touch(MotionEvent.ACTION_MOVE, 200, 2000);

        // The picture stops with its top edge on the frame's: the crop is the top square.
        Bitmap square = clip.clip();
        assertEquals(800, square.getHeight());
        assertEquals(Color.RED, square.getPixel(0, 0));
        // Red ends at row 99, so the last row of a top-aligned crop is blue.
        assertEquals(Color.BLUE, square.getPixel(0, 799));

        // Moving back 50 px moves the picture from where it stopped, not from where the finger
        // went: the crop starts 100 rows down again.
        touch(MotionEvent.ACTION_MOVE, 200, 1950);
        touch(MotionEvent.ACTION_UP, 200, 1950);
        // From the stopped position, moving up 50 frame pixels shifts the picture 100 picture rows
        // at scale 0.5, so the crop starts at row 100 and is blue.
        assertEquals(Color.BLUE, clip.clip().getPixel(0, 0));
    }
}
