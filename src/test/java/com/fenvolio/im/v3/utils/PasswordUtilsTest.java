/*
 * Checks PasswordUtils against fixed inputs: the score, the three strength levels it maps to, a
 * zero score for the empty password, and which passwords count as weak.
 */
package com.fenvolio.im.v3.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Password strength rules that the change-password screens show (job 8). */
public class PasswordUtilsTest {

    @Test
    public void strengthLevelsFollowTheScore() {
        assertEquals(PasswordUtils.LEVEL_LOW, PasswordUtils.getPasswordStrength("abcdef"));
        // 5 + 10 + 20 + 10 + 3 = 48
        assertEquals(48, (int) PasswordUtils.getPasswordScore("A1111_"));
        assertEquals(PasswordUtils.LEVEL_MEDIUM, PasswordUtils.getPasswordStrength("A1111_"));
        assertEquals(PasswordUtils.LEVEL_HIGH, PasswordUtils.getPasswordStrength("Abcdef123!@#"));
        assertEquals(0, (int) PasswordUtils.getPasswordScore(""));
    }

    @Test
    public void weakPasswordsAreLettersDigitsAndUnderscoresOnly() {
        // The empty string counts as weak, as does any mix of letters, digits and underscores. One
        // punctuation mark or one non-Latin character is enough to make a password not weak.
        assertTrue(PasswordUtils.isWeakPassword(""));
        assertTrue(PasswordUtils.isWeakPassword("abc_123"));
        assertFalse(PasswordUtils.isWeakPassword("abc!123"));
        assertFalse(PasswordUtils.isWeakPassword("密码abc"));
    }
}
