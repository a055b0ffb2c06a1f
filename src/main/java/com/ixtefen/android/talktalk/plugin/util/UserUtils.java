/*
 * Helpers for user display: checking whether an id falls in a fixed numeric range, mapping avatar
 * type codes to bundled drawables, and testing for an English default locale.
 */
package com.ixtefen.android.talktalk.plugin.util;

import com.ixtefen.android.talktalk.plugin.R;

import java.util.Locale;

public class UserUtils {

  /**
   * Both bounds are inclusive.
   */
  public static boolean isInReservedRange(int id) {
    return id >= 1200000000 && id <= 1400000000;
  }

  /**
   * Known codes are 0 to 4 and the powers of two from 8 to 256; any other code gives -1. Drawable
   * numbering does not follow code order, e.g. 2 maps to avator_08.
   */
  public static int getAvatarResource(int avatarType) {
    int avatarResId = -1;
    switch (avatarType) {
      case 0:
        avatarResId = R.drawable.avator_01;
        break;
      case 1:
        avatarResId = R.drawable.avator_02;
        break;
      case 2:
        avatarResId = R.drawable.avator_08;
        break;
      case 3:
        avatarResId = R.drawable.avator_09;
        break;
      case 4:
        avatarResId = R.drawable.avator_03;
        break;
      case 8:
        avatarResId = R.drawable.avator_04;
        break;
      case 16:
        avatarResId = R.drawable.avator_05;
        break;
      case 32:
        avatarResId = R.drawable.avator_06;
        break;
      case 256:
        avatarResId = R.drawable.avator_07;
        break;
    }
    return avatarResId;
  }

  public static boolean isEnglishLocale(){
    // The language name is shown in the default locale itself, so every English locale, such as
    // en_US or en_GB, yields "English".
    String languageNow = Locale.getDefault().getDisplayLanguage();
    if (languageNow.equals("English")) {
      return true;
    }
    return false;
  }
}
