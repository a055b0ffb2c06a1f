/*
 * Static table mapping integer codes to smaller integer codes; initCodeMap builds it and is run by
 * ConnectionManager's constructor, and mapCode needs it built first.
 */
package com.ixtefen.android.talktalk.plugin.network;

import java.util.HashMap;

public class ErrorCodes {

  private static HashMap<Integer, Integer> codeMap;

  public static void initCodeMap() {
    codeMap = new HashMap<Integer, Integer>();
    codeMap.put(2, 1);
    codeMap.put(16, 2);
    codeMap.put(17, 3);
    codeMap.put(48, 4);
    codeMap.put(197, 5);
    codeMap.put(19, 6);
    codeMap.put(20, 6);
    codeMap.put(20, 7);
    codeMap.put(22, 7);
    codeMap.put(21, 7);
    codeMap.put(129, 8);
  }

  /**
   * Unknown codes yield the text "null", because String.valueOf receives a null Integer.
   */
  public static String mapCode(int payloadId) {
    return String.valueOf(codeMap.get(payloadId));
  }
}
