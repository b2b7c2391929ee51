/*
 * Checks ScoreValidator.isValidScore: a non-negative whole number with no leading zero passes,
 * optionally with exactly one decimal digit, and any other string fails.
 */
package com.fenvolio.im.marktask;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The scores a teacher may give when marking a question (job 44). */
public class ScoreValidatorTest {

    @Test
    public void wholeOrOneDecimalScoresOnly() {
        assertTrue(ScoreValidator.isValidScore("0"));
        assertTrue(ScoreValidator.isValidScore("12"));
        assertTrue(ScoreValidator.isValidScore("3.5"));
        // A leading zero fails even though the value is a whole number, while 0 on its own passes.
        assertFalse(ScoreValidator.isValidScore("05"));
        assertFalse(ScoreValidator.isValidScore("1.25"));
        assertFalse(ScoreValidator.isValidScore("3."));
        assertFalse(ScoreValidator.isValidScore("-1"));
        // An empty string is not a score.
        assertFalse(ScoreValidator.isValidScore(""));
    }
}
