/*
 * Unit tests of DesCipher's round trip, its lower-case hex output, and how a text key is turned
 * into the 8-byte DES key.
 */
package com.fenvolio.im.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

/**
 * The DES cipher of the login password and of the server's network-mode list (jobs 3 and 9).
 */
public class DesCipherTest {

    @Test
    public void decryptReadsWhatEncryptWrote() throws Exception {
        DesCipher cipher = new DesCipher("web-key");
        String hex = cipher.encrypt("{\"items\":[{\"itemId\":1}]}");
        // The cipher text is lower-case hex, since lower-casing changes nothing.
        assertEquals(hex.toLowerCase(), hex);
        assertEquals("{\"items\":[{\"itemId\":1}]}", cipher.decrypt(hex));
    }

    @Test
    public void onlyTheFirstEightKeyBytesCount() throws Exception {
        String hex = new DesCipher("abcdefgh").encrypt("secret");
        // "abcdefghXYZ" gives the same output as "abcdefgh", while changing only the eighth
        // character changes it: bytes past the eighth are ignored.
        assertEquals(hex, new DesCipher("abcdefghXYZ").encrypt("secret"));
        assertNotEquals(hex, new DesCipher("abcdefgX").encrypt("secret"));
        // A short key is padded with zero bytes.
        assertEquals("secret", new DesCipher("ab").decrypt(new DesCipher("ab\0\0").encrypt("secret")));
    }
}
