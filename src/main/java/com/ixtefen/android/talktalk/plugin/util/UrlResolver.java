package com.ixtefen.android.talktalk.plugin.util;

import android.text.TextUtils;

import com.ixtefen.android.talktalk.plugin.gift.AvatarInfo;
import com.ixtefen.android.talktalk.plugin.storage.AppConfig;

public class UrlResolver {
  public static String defaultAvatarUrl = "http://cdn.chat.example/client/android/images/default_avatar.png";

  /**
   * Avatar
   *   1. <b>http</b> full url, returned as it is
   *   2. <b>o|</b> photo id combined with <b>uidMostSig</b> into an avatar url
   *   3. <b>n|</b> photo id appended to the download url
   *   4. <b>b|</b> photo id appended to the file store url
   *   5. empty or unresolved avatar gives the <b>default avatar url</b>
   */
  public static String resolveAvatarUrl(String avatar, long uidMostSig) {
    if (TextUtils.isEmpty(avatar)) {
      return defaultAvatarUrl;
    } else if (avatar.startsWith("http")) {
      return avatar;
    } else {
      String url = "";
      // The photo id fills the low 32 bits and uidMostSig the high bits; a non-numeric id throws
      // NumberFormatException.
      if (avatar.startsWith("o|")) {
        AvatarInfo info = new AvatarInfo(1, uidMostSig << 32 | Long.parseLong(avatar.replace("o|", "")));
        url = info.buildUrl();
      } else if (avatar.startsWith("n|")) {
        url = "http://files.avatar.example/download/" + avatar.replace("n|", "");
      } else if (avatar.startsWith("b|")) {
        url = AppConfig.fileStoreUrl + avatar.replace("b|", "");
      }

      // Any unknown prefix leaves the url empty, which falls back to the default avatar.
      if (TextUtils.isEmpty(url)) {
        url = defaultAvatarUrl;
      }
      return url;
    }
  }
}
