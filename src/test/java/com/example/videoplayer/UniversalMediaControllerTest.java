/*
 * Checks allowedPosition, which turns a requested seek position in milliseconds into the position
 * the controller permits.
 */
package com.example.videoplayer;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/**
 * Seeking in a video task: a student may not skip past what was watched, nor out of the segment
 * the task plays.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UniversalMediaControllerTest {

    @Test
    public void seekStopsAtTheWatchedPositionAndStaysInTheSegment() {
        UniversalMediaController controller = new UniversalMediaController(RuntimeEnvironment.getApplication());
        // With no limit set, a request passes through unchanged.
        assertEquals(90_000, controller.allowedPosition(90_000));

        controller.setLimitProgress(40_000L);
        // A limit of 40,000 caps a 90,000 request at 40,000 but leaves 10,000 alone.
        assertEquals(40_000, controller.allowedPosition(90_000));
        assertEquals(10_000, controller.allowedPosition(10_000));

        // A limit of -1 turns the cap off, so only the 30,000 to 120,000 range clamps: 5,000 rises
        // to 30,000 and 200,000 falls to 120,000.
        controller.setLimitProgress(-1L);
        controller.setPlayRange(30_000, 120_000);
        assertEquals(30_000, controller.allowedPosition(5_000));
        assertEquals(120_000, controller.allowedPosition(200_000));
    }
}
