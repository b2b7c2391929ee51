/*
 * Round-trips a JSON string through AesUtil.encrypt and decrypt with one key, and shows that
 * check() tells cipher text from other strings. decrypt returns null instead of throwing on a
 * wrong key, short input or null.
 */
package com.fenvolio.im.frame.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Paid lessons and live classes (jobs 22, 30): order and room info travel as hex AES. */
public class AesUtilTest {

    /**
     * A 16-character key shared by both tests.
     */
    private static final String KEY = "0123456789abcdef";

    @Test
    public void whatIsEncryptedWithAKeyDecryptsWithTheSameKey() {
        String cipher = AesUtil.encrypt("{\"orderId\":\"A1\",\"price\":9.9}", KEY);
        assertTrue(AesUtil.check(cipher));
        assertEquals("{\"orderId\":\"A1\",\"price\":9.9}", AesUtil.decrypt(cipher, KEY));
    }

    @Test
    public void aWrongKeyOrAnythingButCipherTextGivesNull() {
        String cipher = AesUtil.encrypt("room-42", KEY);
        assertNull(AesUtil.decrypt(cipher, "fedcba9876543210"));
        assertFalse(AesUtil.check("not hex at all!!not hex at all!!"));
        // abcd consists only of hex digits yet is still rejected, so check() needs more than hex
        // characters to accept a string.
        assertFalse(AesUtil.check("abcd"));
        assertNull(AesUtil.decrypt("abcd", KEY));
        assertNull(AesUtil.decrypt(null, KEY));
    }
}
