/*
 * Encrypts and decrypts text with DES and exchanges the ciphertext as lowercase hex. The
 * constructor derives one 8-byte key from the key text and sets up one cipher per direction.
 * encryptToHex turns text into bytes, encrypts them and hex-encodes the result, and decryptHex
 * undoes each of those steps in reverse. Cipher objects are not thread-safe, so one instance
 * should not be used from several threads at once.
 */
package com.fenvolio.im.device;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class DesCipher
{
  private static String KEY = "losttime";
  private Cipher decryptCipher = null;
  private Cipher encryptCipher = null;

  public DesCipher()
    throws Exception
  {
    this(KEY);
  }

  public DesCipher(String keyText)
    throws Exception
  {
    Key key = buildKey(keyText.getBytes());
    this.encryptCipher = Cipher.getInstance("DES");
    // Mode 1 is Cipher.ENCRYPT_MODE and 2 is DECRYPT_MODE, and both ciphers share the one key.
    this.encryptCipher.init(1, key);
    this.decryptCipher = Cipher.getInstance("DES");
    this.decryptCipher.init(2, key);
  }

  // Uses the first 8 bytes of the key, zero-padded when shorter
  private Key buildKey(byte[] keyBytes)
    throws Exception
  {
    byte[] padded = new byte[8];
    for (int i = 0; ; i++)
    {
      if ((i >= keyBytes.length) || (i >= padded.length))
        return new SecretKeySpec(padded, "DES");
      padded[i] = keyBytes[i];
    }
  }

  public static String bytesToHex(byte[] bytes)
    throws Exception
  {
    int length = bytes.length;
    StringBuffer buffer = new StringBuffer(length * 2);
    for (int j = 0; ; j++)
    {
      if (j >= length)
        return buffer.toString();
      // Java bytes are signed, so negative values get 256 added: byte -1 becomes 255 and prints as
      // ff.
      int value = bytes[j];
      while (value < 0)
        value += 256;
      // Pads values below 16 so that every byte takes exactly two characters; for example, 10
      // becomes 0a.
      if (value < 16)
        buffer.append("0");
      buffer.append(Integer.toString(value, 16));
    }
  }

  public byte[] decryptBytes(byte[] data)
    throws Exception
  {
    return this.decryptCipher.doFinal(data);
  }

  public String decryptHex(String hex)
    throws Exception
  {
    // Decodes the plaintext with the platform default charset, which is the same charset getBytes
    // uses when encrypting.
    return new String(decryptBytes(hexToBytes(hex)));
  }

  public byte[] encryptBytes(byte[] data)
    throws Exception
  {
    return this.encryptCipher.doFinal(data);
  }

  public String encryptToHex(String text)
    throws Exception
  {
    return bytesToHex(encryptBytes(text.getBytes()));
  }

  /** The name the callers use for decryptHex. */
  public String decrypt(String hex)
    throws Exception
  {
    return decryptHex(hex);
  }

  /** The name the callers use for encryptToHex. */
  public String encrypt(String text)
    throws Exception
  {
    return encryptToHex(text);
  }

  public static byte[] hexToBytes(String hex)
    throws Exception
  {
    // Expects an even number of hex characters, and each pair becomes one byte, so "0aff" yields
    // {10, -1}.
    byte[] chars = hex.getBytes();
    int length = chars.length;
    byte[] result = new byte[length / 2];
    for (int j = 0; ; j += 2)
    {
      if (j >= length)
        return result;
      byte[] pair = new byte[2];
      System.arraycopy(chars, j, pair, 0, 2);
      int value = Integer.parseInt(new String(pair), 16);
      // The cast keeps the low 8 bits, which turns 255 back into -1.
      result[(j / 2)] = (byte)value;
    }
  }

  public static void selfTest(String[] args)
  {
    try
    {
      DesCipher cipher = new DesCipher();
      String encrypted1 = cipher.encryptToHex("12345");
      System.out.println(encrypted1);
      String decrypted1 = cipher.decryptHex(encrypted1);
      System.out.println(decrypted1);
      String encrypted2 = cipher.encryptToHex("niefk");
      System.out.println(encrypted2);
      String decrypted2 = cipher.decryptHex(encrypted2);
      System.out.println(decrypted2);
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
