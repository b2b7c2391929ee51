/*
 * Static helpers for Base64, URL encoding, MD5 and SHA-1 hex digests, and random UUIDs, wrapping
 * Apache Commons Codec and the JDK. The methods are independent and share no state apart from the
 * default charset name, which the Utf8 variants pass on to their charset-taking counterparts.
 * Checked exceptions, such as an unknown charset name, are rethrown as unchecked RuntimeException.
 * Callers therefore need no try blocks, but bad input fails at runtime instead.
 */
package app.codec;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.UUID;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.digest.DigestUtils;

/**
 * 编解码 简单封装
 */

public class Codec {
  /**
   * Charset name that decodeBase64Utf8, urlDecodeUtf8 and urlEncodeUtf8 hand to the charset-taking
   * methods.
   */
  private static String DEFAULT_CHARSET = "UTF-8";

  public Codec() {
  }

  /**
   * UTF-8 解码Base64字符串。
   *
   * @param data 编码的数据。
   * @return 解码后的字符串。
   */
  public static String decodeBase64Utf8(String data) {
    return decodeBase64(data, DEFAULT_CHARSET);
  }

  /**
   * 使用给定的字符集解码URL。
   *
   * @param data    编码的URL。
   * @param charset 字符集。
   * @return 解码后的URL。
   */
  public static String urlDecode(String data, String charset) {
    try {
      // Turns '+' into a space and each %XX into a byte, so "a+b%21" becomes "a b!". A malformed %
      // sequence throws, and that is rewrapped below.
      return URLDecoder.decode(data, charset);
    } catch (Exception ex) {
      throw new RuntimeException(ex);
    }
  }

  /**
   * 使用给定的字符集编码URL。
   *
   * @param raw     原始URL。
   * @param charset 字符集。
   * @return 编码后的URL。
   */
  public static String urlEncode(String raw, String charset) {
    try {
      // Form-style encoding makes a space '+' rather than "%20", so "a b!" becomes "a+b%21".
      return URLEncoder.encode(raw, charset);
    } catch (Exception ex) {
      throw new RuntimeException(ex);
    }
  }

  /**
   * 计算给定字符串的MD5值（128位），转换为32字节String对象（十六进制表达）。
   *
   * @param input 给定的字符串。
   * @return 字符串的MD5值（32位字符串）。
   */
  public static String md5Hex(String input) {
    // DigestUtils encodes the string as UTF-8 before hashing.
    return DigestUtils.md5Hex(input);
  }

  /**
   * 计算给定字符串的SHA-1值（160位），转换为40字节的String对象（十六进制表达）。
   *
   * @param input 给定的字符串。
   * @return 字符串的SHA-1值（40位字符串）。
   */
  public static String sha1Hex(String input) {
    return DigestUtils.sha1Hex(input);
  }

  /**
   * 使用UTF-8字符集解码URL。
   *
   * @param data 编码的URL。
   * @return 解码后的URL。
   */
  public static String urlDecodeUtf8(String data) {
    return urlDecode(data, DEFAULT_CHARSET);
  }

  /**
   * 使用UTF-8字符集编码URL。
   *
   * @param raw 原始URL。
   * @return 编码后的URL。
   */
  public static String urlEncodeUtf8(String raw) {
    return urlEncode(raw, DEFAULT_CHARSET);
  }

  public static String decodeBase64(String data, String charset) {
    try {
      // The decoded bytes become text in the named charset, and only an unsupported charset name
      // reaches the catch.
      return new String(Base64.decodeBase64(data), charset);
    } catch (UnsupportedEncodingException ex) {
      throw new RuntimeException(ex);
    }
  }

  public static byte[] decodeBase64Bytes(byte[] data) {
    try {
      return Base64.decodeBase64(data);
    } catch (Exception ex) {
      throw new RuntimeException(ex);
    }
  }

  public static String encodeBase64(byte[] data) {
    try {
      return Base64.encodeBase64String(data);
    } catch (Exception ex) {
      throw new RuntimeException(ex);
    }
  }

  public static String decodeBase64ToString(byte[] data) {
    try {
      // This turns the decoded bytes into text with the platform default charset, not a named one.
      return new String(Base64.decodeBase64(data));
    } catch (Exception ex) {
      throw new RuntimeException(ex);
    }
  }

  public static byte[] decodeBase64ToBytes(String base64) {
    try {
      return Base64.decodeBase64(base64);
    } catch (Exception ex) {
      throw new RuntimeException(ex);
    }
  }

  public static String encodeBase64UrlSafe(String data) {
    // The URL-safe alphabet uses '-' and '_' instead of '+' and '/', and adds no '=' padding. The
    // input bytes come from the platform default charset.
    return Base64.encodeBase64URLSafeString(data.getBytes());
  }
  /**
   * 产生UUID
   */
  public static String randomUuid() {
    // A random UUID with its four hyphens removed, leaving 32 hex characters.
    return UUID.randomUUID()
        .toString()
        .replaceAll("-", "");
  }
}
