/*
 * Checks a signature with a single static method. It uses the JDK's KeyFactory and Signature with
 * Android's Base64 decoder. The method rebuilds the key on every call and keeps no state.
 */
package com.fenvolio.im.pay.alipay.util;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Checks the signature of Alipay's pay results.
 */
public class RsaUtil {

    /**
     * True when sign (Base64) is the SHA1withRSA signature of content under the Base64 X.509
     * public key; a malformed key or signature gives false.
     */
    public static boolean verify(String content, String publicKey, String sign) {
        try {
            // The key is decoded from Base64 into X.509 bytes and turned into an RSA public key; a
            // key of another type fails here.
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
            Signature signature = Signature.getInstance("SHA1withRSA");
            signature.initVerify(key);
            // The content is hashed as UTF-8 bytes, so the signer must have signed the same UTF-8
            // encoding or the check fails.
            signature.update(content.getBytes("UTF-8"));
            return signature.verify(Base64.decode(sign, Base64.DEFAULT));
        } catch (Exception e) {
            // Every failure, from bad Base64 to an unknown algorithm, is printed and then falls
            // through to false.
            e.printStackTrace();
        }
        return false;
    }
}
