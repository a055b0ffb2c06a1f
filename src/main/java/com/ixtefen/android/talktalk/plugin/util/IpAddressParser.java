package com.ixtefen.android.talktalk.plugin.util;

public class IpAddressParser {

  //packs a dotted IPv4 string into an int, the first part in the highest bits.
  public static int parseIpv4(String ip) {
    int value = 0, result = 0;

    for (int i = 0; i < ip.length(); ++i) {
      char c;
      if ((c = ip.charAt(i)) >= '0' && c <= '9') {
        value = value * 10 + (int) (c - '0');
      } else if (c == '.') {
        result = result * 256 + value;
        value = 0;
      } else {
        throw new NumberFormatException();
      }
    }
    // add last number
    result = result * 256 + value;

    return result;
  }

}
