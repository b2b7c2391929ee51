/*
 * Encrypts UTF-8 text with AES, using the seed's default-charset bytes as the raw key. The key
 * must be 16, 24 or 32 bytes long. Any exception, including a wrong key length, makes the method
 * return null.
 */
package com.fenvolio.im.common.crypto;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {

    public static byte[] encrypt(String cleartext, String seed) {

        try {
            SecretKeySpec sKeySpec = new SecretKeySpec(seed.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES");
            byte[] byteContent = cleartext.getBytes("utf-8");
            cipher.init(Cipher.ENCRYPT_MODE, sKeySpec);
            return cipher.doFinal(byteContent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

}
