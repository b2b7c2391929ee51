/*
 * Text encryption helpers that exchange hex strings. encrypt delegates to the common crypto
 * AesUtil and hex-encodes the bytes it returns. decrypt runs Cipher "AES" itself with the UTF-8
 * bytes of the key. check() screens the hex before decryption, and toHex/fromHex map each byte to
 * two hex digits and back.
 */
package com.fenvolio.im.frame.util;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES with the key text's bytes as the key (the platform's default AES mode, as
 * {@link com.fenvolio.im.common.crypto.AesUtil} and the request tokens use it), the cipher text
 * written as lower-case hex.
 */
public final class AesUtil {
    /**
     * AES works in 16-byte blocks, which means 32 hex digits per block.
     */
    private static final int BLOCK_SIZE = 16;

    private AesUtil() {
    }

    /**
     * The hex cipher text of clearText; null when key is not a valid AES key (16, 24 or 32
     * bytes).
     */
    public static String encrypt(String clearText, String key) {
        byte[] cipherText = com.fenvolio.im.common.crypto.AesUtil.encrypt(clearText, key);
        return cipherText == null ? null : toHex(cipherText);
    }

    /**
     * The text that {@link #encrypt} turned into hex; null when the input is not such a cipher
     * text for this key.
     */
    public static String decrypt(String hexCipherText, String key) {
        // Malformed hex is refused before the cipher is touched, so fromHex never sees an odd
        // length or a non-hex digit.
        if (!check(hexCipherText) || key == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE,
                    new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            // A wrong key or bad padding makes doFinal throw, and the catch turns that into null.
            byte[] clear = cipher.doFinal(fromHex(hexCipherText));
            return new String(clear, StandardCharsets.UTF_8);
        } catch (Exception e) {
            Logger.verbose("AES decrypt: " + e);
            return null;
        }
    }

    /**
     * True when text has the form of a cipher text of {@link #encrypt}: hex digits making whole
     * 16-byte blocks.
     */
    public static boolean check(String text) {
        // For example, 64 hex digits pass (two blocks), while 48 do not, since 48 % 32 = 16.
        if (text == null || text.isEmpty() || text.length() % (BLOCK_SIZE * 2) != 0) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            // Character.digit returns -1 for anything that is not a radix-16 digit; upper-case
            // letters pass too.
            if (Character.digit(text.charAt(i), 16) < 0) {
                return false;
            }
        }
        return true;
    }

    static String toHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // High nibble first: the byte 0xA5 (-91) gives 'a' then '5'. The & 0xF masks off the
            // sign bits that >> shifts in.
            hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return hex.toString();
    }

    static byte[] fromHex(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            // Each pair is parsed on its own: "ff" gives 255, which the cast turns into byte -1.
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }
}
