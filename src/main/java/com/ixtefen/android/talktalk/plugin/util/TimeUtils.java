/*
 * Parses date-time strings into epoch milliseconds and formats durations as clock-style text. The
 * parser tries a pattern with a fractional part first and then one without, in GMT unless a
 * timezone ID is given.
 */
package com.ixtefen.android.talktalk.plugin.util;

import android.text.TextUtils;

import com.common.log.Logger;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtils {

  // output timestamp in GMT+0
  public static long parseTimestamp(String value, String timezone) {
    // New formatters are built on each call.
    DateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSSSS");
    f.setTimeZone(TimeZone.getTimeZone("GMT"));

    DateFormat f2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    f2.setTimeZone(TimeZone.getTimeZone("GMT"));

    // TimeZone.getTimeZone returns GMT for an unknown ID, so a bad timezone falls back silently.
    if (!TextUtils.isEmpty(timezone)) {
      f.setTimeZone(TimeZone.getTimeZone(timezone));
      f2.setTimeZone(TimeZone.getTimeZone(timezone));
    }

    // A string without a fraction, such as "2020-01-01 10:00:00", fails the first pattern and is
    // parsed by the second.
    try {
      Date d = f.parse(value);
      return d.getTime();
    } catch (ParseException e) {
      try {
        Date d = f2.parse(value);
        return d.getTime();
      } catch (ParseException e1) {
        Logger.error("Cannot parse time string: %s", value);
      }
    }

    // 0 means neither pattern matched, which callers cannot tell apart from the epoch itself.
    return 0;
  }

  public static String formatDuration(long duration) {
    // Integer division drops the sub-second part, e.g. 3725999 ms gives 3725 s, which is 01:02:05.
    long seconds = duration / 1000;
    long hours = seconds / 60 / 60;
    long minutes = (seconds / 60) % 60;
    long secs = seconds % 60;

    // Hours above 23 means 86400000 ms or more; any negative part, e.g. -5000 ms with secs -5,
    // gives "".
    if(hours > 23){
      return "24 hours +";
    } else if(hours < 0 || minutes < 0 || secs < 0){
      return "";
    } else {
      return String.format("%02d:%02d:%02d", hours, minutes, secs);
    }
  }

  /**
   * Minutes are not capped at 60, e.g. 3725000 ms gives "62:05".
   */
  public static String formatMinutesSeconds(long durationInMillis){
    long duration = durationInMillis / 1000;
    long seconds = duration % 60;
    long minutes = duration / 60;
    return String.format(Locale.ENGLISH, "%d:%02d", minutes, seconds);
  }
}
