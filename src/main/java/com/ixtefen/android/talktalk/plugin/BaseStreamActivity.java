/*
 * Base activity for stream screens. On Lollipop and later it draws content behind a transparent
 * status bar. Subclasses fill icon, avatar and singerName, then call bindStreamInfo to push them
 * into followCard.
 */
package com.ixtefen.android.talktalk.plugin;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ixtefen.android.talktalk.widget.FollowCardView;

public class BaseStreamActivity extends BaseActivity {

  protected String icon;
  protected String avatar;
  protected String singerName;
  protected FollowCardView followCard;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // setStatusBarColor exists only from API 21, so the check guards it. The layout flags let the
    // content extend under the status bar.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      getWindow().getDecorView()
          .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
              | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
      getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

  }

  /**
   * followCard must be assigned before this call. The avatar falls back to icon when avatar is
   * null or empty.
   */
  protected void bindStreamInfo() {
    if (!TextUtils.isEmpty(avatar)) {
      followCard.setAvatar(avatar);
    } else {
      followCard.setAvatar(icon);
    }

    followCard.setIcon(icon);
    followCard.setSingerName(singerName);

    // Closing the card ends the activity, just as finishStream does.
    followCard.setOnCloseListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
  }

  protected void finishStream() {
    finish();
  }

}
