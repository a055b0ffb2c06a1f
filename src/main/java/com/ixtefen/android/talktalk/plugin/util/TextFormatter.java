/*
 * Small text helpers: UTF-8 decoding of okio byte strings, count abbreviation with k or m, and
 * locale-based number grouping.
 */
package com.ixtefen.android.talktalk.plugin.util;

import com.ixtefen.android.talktalk.plugin.storage.AppConfig;
import com.common.log.Logger;

import java.io.UnsupportedEncodingException;
import java.text.NumberFormat;

public class TextFormatter {

  /**
   * A null input gives "", and a decoding error is logged and also gives "".
   */
  public static String decodeString(okio.ByteString bm) {
    String s = "";
    try {
      if(bm == null){
        s = "";
      } else {
        s = new String(bm.toByteArray(), "UTF-8");
      }
    } catch (UnsupportedEncodingException e) {
      Logger.error(e);
    }
    return s;
  }

  /**
   * Cuts digits off rather than rounding, e.g. 1999 becomes "1k" and 12345678 becomes "12m".
   */
  public static String abbreviateCount(int count) {
    String msg = String.valueOf(count);
    if (msg.length() > 6) {
      msg = msg.substring(0, msg.length() - 6) + "m";
    } else if (msg.length() > 3) {
      msg = msg.substring(0, msg.length() - 3) + "k";
    }
    return msg;
  }

  public static String formatNumber(int number) {
    // Grouping and separator symbols come from AppConfig.emptyLocale.
    NumberFormat format = NumberFormat.getNumberInstance(AppConfig.emptyLocale);
    return format.format(number);
  }

}
