/*
 * Hashes an input stream with MD5 and returns the digest as a 32-character lowercase hex string.
 * It also holds two private big-integer constants parsed from hexadecimal strings.
 */
package com.ixtefen.android.talktalk.plugin.util;

import com.common.log.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Hasher {
  public static String md5Hex(InputStream in) {
    MessageDigest digest;
    try {
      // If the platform has no MD5 digest, the error is logged and null is returned before the
      // stream is touched.
      digest = MessageDigest.getInstance("MD5");
    } catch (NoSuchAlgorithmException e) {
      Logger.error("Exception while getting digest", e);
      return null;
    }
    byte[] bytes = new byte[8192];
    int byteCount;
    try {
      // Feeds the digest in chunks of up to 8 KB until read signals the end of the stream.
      while ((byteCount = in.read(bytes)) > 0) {
        digest.update(bytes, 0, byteCount);
      }
      byte[] digestBytes = digest.digest();
      // Signum 1 keeps the digest positive, so a set high bit never yields a minus sign.
      BigInteger bigInt = new BigInteger(1, digestBytes);
      // toString drops leading zeros; padding to 32 with spaces and then turning them into '0'
      // restores them, e.g. a digest starting 0x0a gives "0a…".
      return String.format("%32s", bigInt.toString(16)).replace(' ', '0');
    } catch (IOException e) {
      // Read failures become unchecked exceptions, unlike the missing-algorithm case, which
      // returns null.
      throw new RuntimeException("Unable to process file for MD5", e);
    } finally {
      // Once reading has begun, the stream is closed on success and on failure; a close error is
      // only logged.
      try {
        in.close();
      } catch (IOException e) {
        Logger.error("Exception on closing MD5 input stream", e);
      }
    }
  }

  private static final BigInteger rsaModulus = new BigInteger(
          "D1EC51E7CEA07CB3233ADA6009006EF3EBF89EFD5CF77AAD211051D008077DC7142872B8C36EE971D4B368C79C13A6BBCB89B551A8308C68F71764C1519DEAD90B560E126B365375700CC5A2E6CF81E2A0FEEA31B53C1F8D3F3AE522DF9AB19B5C0C391D997D6DE56807328B9BBD5F6D08EA47614060177E12F65BDB95D5D6E3",
          16);

  private static final BigInteger rsaExponent = new BigInteger(
          "10001",
          16);

}
