package com.ixtefen.android.talktalk.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixtefen.android.beetalklive.R;
import com.ixtefen.android.talktalk.media.av.video.VideoRenderer;
import com.ixtefen.android.talktalk.widget.TTKeyboardAwareLayout;

/**
 * PC live show screen that reads connection and channel extras and binds the video and pager
 * views.
 */
public final class PcShowActivity_ extends GiftActivity
  implements org.a.a.b.a_2, org.a.a.b.b_2
{
  private final org.a.a.b.c_2 viewInjector = new org.a.a.b.c_2();

  @Override
  public void onCreate(Bundle paramBundle)
  {
    // Swap in this activity's notifier while the base class is created, then restore the previous one.
    org.a.a.b.c_2 localViewInjector = org.a.a.b.c_2.a(this.viewInjector);
    // exitIfRoot runs here, so connection and channel fields are filled before super.onCreate.
    initialize(paramBundle);
    super.onCreate(paramBundle);
    org.a.a.b.c_2.a(localViewInjector);
    setContentView(R.layout.activity_pc_live_show);
  }

  private void initialize(Bundle paramBundle)
  {
    org.a.a.b.c_2.a((org.a.a.b.b_2) this);
    exitIfRoot();
  }

  @Override
  public void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
    this.viewInjector.a((org.a.a.b.a_2) this);
  }

  @Override
  public void setContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams)
  {
    super.setContentView(paramView, paramLayoutParams);
    this.viewInjector.a((org.a.a.b.a_2) this);
  }

  @Override
  public void setContentView(View paramView)
  {
    super.setContentView(paramView);
    this.viewInjector.a((org.a.a.b.a_2) this);
  }

  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // On platforms below API 5 the back key does not call onBackPressed by itself.
    if ((org.a.a.a_2.a() < 5) && (paramInt == 4) && (paramKeyEvent.getRepeatCount() == 0))
      onBackPressed();
    return super.onKeyDown(paramInt, paramKeyEvent);
  }

  @Override
  public void a(org.a.a.b.a_2 paramViewFinder)
  {
    this.backgroundImage = ((ImageView)paramViewFinder.findViewById(R.id.ttBackgroundImage));
    this.keyboardLayout = ((TTKeyboardAwareLayout)paramViewFinder.findViewById(R.id.ttLiveShowLayout));
    this.videoRenderer = ((VideoRenderer)paramViewFinder.findViewById(R.id.ttVideoRenderer));
    this.closeButton = ((ImageView)paramViewFinder.findViewById(R.id.ttCloseButton));
    this.viewPager = ((ViewPager)paramViewFinder.findViewById(R.id.ttViewPager));
    if (this.closeButton != null)
      this.closeButton.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View paramView)
        {
          PcShowActivity_.this.onCloseRequested();
        }
      });
    // initViews runs before buildServiceIntent, and both run after all fields are bound.
    initViews();
    buildServiceIntent();
  }

  /**
   * Despite its name, this method only copies extras into fields; a missing key leaves that field
   * unchanged.
   */
  private void exitIfRoot()
  {
    Bundle localBundle = getIntent().getExtras();
    if (localBundle != null)
    {
      if (localBundle.containsKey("disableFacebookShare"))
        this.disableFacebookShare = localBundle.getBoolean("disableFacebookShare");
      if (localBundle.containsKey("endPointIp"))
        this.endPointIp = localBundle.getString("endPointIp");
      // channelId, subChannelId, endPointPort and singerId are ints; a value put in the extras
      // under another type is not read as an int here.
      if (localBundle.containsKey("channelId"))
        this.channelId = localBundle.getInt("channelId");
      if (localBundle.containsKey("channelName"))
        this.channelName = localBundle.getString("channelName");
      if (localBundle.containsKey("subChannelId"))
        this.subChannelId = localBundle.getInt("subChannelId");
      if (localBundle.containsKey("endPointPort"))
        this.endPointPort = localBundle.getInt("endPointPort");
      if (localBundle.containsKey("avatarURL"))
        this.avatarUrl = localBundle.getString("avatarURL");
      if (localBundle.containsKey("singerId"))
        this.singerId = localBundle.getInt("singerId");
    }
  }

  @Override
  public void setIntent(Intent paramIntent)
  {
    super.setIntent(paramIntent);
    // Reloads the fields from the new intent, keeping old values for keys it lacks.
    exitIfRoot();
  }
}
