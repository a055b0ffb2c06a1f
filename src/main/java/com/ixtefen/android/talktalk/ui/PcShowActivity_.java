/*
 * Runs the PC live-show screen over GiftActivity. During onCreate, before the base class is
 * created, exitIfRoot copies up to eight intent extras into fields: endpoint address and port,
 * channel and sub-channel ids, singer id, two image URLs and a flag. Setting the layout then fires
 * onViewChanged, which binds the views, wires the close view to exitChannel, and calls initViews
 * followed by buildServiceIntent. No intent builder is declared here, so callers must put the
 * extras under the exact keys exitIfRoot reads.
 */
package com.ixtefen.android.talktalk.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixtefen.android.beetalklive.R;
import com.ixtefen.android.talktalk.media.av.video.VideoRenderer;
import com.ixtefen.android.talktalk.widget.TTKeyboardAwareLayout;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PcShowActivity_ extends GiftActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Holds the listener registered during onCreate's notifier swap.
   */
  private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle paramBundle)
  {
    // Swap in this activity's notifier while the base class is created, then restore the previous one.
    OnViewChangedNotifier localViewInjector = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
    initialize(paramBundle);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localViewInjector);
    setContentView(R.layout.activity_pc_live_show);
  }

  private void initialize(Bundle paramBundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    // Copies the intent extras into fields; it runs before the base onCreate, so they are set
    // early.
    exitIfRoot();
  }

  @Override
  public void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
    this.viewInjector.notifyViewChanged((HasViews) this);
  }

  @Override
  public void setContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams)
  {
    super.setContentView(paramView, paramLayoutParams);
    this.viewInjector.notifyViewChanged((HasViews) this);
  }

  @Override
  public void setContentView(View paramView)
  {
    super.setContentView(paramView);
    this.viewInjector.notifyViewChanged((HasViews) this);
  }

  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // On platforms below API 5 the back key does not call onBackPressed by itself.
    if ((Build.VERSION.SDK_INT < 5) && (paramInt == 4) && (paramKeyEvent.getRepeatCount() == 0))
      onBackPressed();
    return super.onKeyDown(paramInt, paramKeyEvent);
  }

  @Override
  public void onViewChanged(HasViews paramViewFinder)
  {
    this.backgroundImage = ((ImageView)paramViewFinder.internalFindViewById(R.id.ttBackgroundImage));
    this.keyboardLayout = ((TTKeyboardAwareLayout)paramViewFinder.internalFindViewById(R.id.ttLiveShowLayout));
    this.videoRenderer = ((VideoRenderer)paramViewFinder.internalFindViewById(R.id.ttVideoRenderer));
    // The view with id ttCloseButton is kept as overlayImage, and a click on it triggers
    // exitChannel.
    this.overlayImage = ((ImageView)paramViewFinder.internalFindViewById(R.id.ttCloseButton));
    this.viewPager = ((ViewPager)paramViewFinder.internalFindViewById(R.id.ttViewPager));
    if (this.overlayImage != null)
      this.overlayImage.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View paramView)
        {
          PcShowActivity_.this.exitChannel();
        }
      });
    initViews();
    // Runs after initViews, by which time both the extras and the bound views are in place.
    buildServiceIntent();
  }

  private void exitIfRoot()
  {
    Bundle localBundle = getIntent().getExtras();
    if (localBundle != null)
    {
      // Keys and fields pair up as follows: disableFacebookShare goes to showLoading, channelName
      // to streamImageUrl, and avatarURL to offlineImageUrl.
      if (localBundle.containsKey("disableFacebookShare"))
        this.showLoading = localBundle.getBoolean("disableFacebookShare");
      if (localBundle.containsKey("endPointIp"))
        this.endPointIp = localBundle.getString("endPointIp");
      // getInt returns 0 if the value was stored as another type, such as a long.
      if (localBundle.containsKey("channelId"))
        this.channelId = localBundle.getInt("channelId");
      if (localBundle.containsKey("channelName"))
        this.streamImageUrl = localBundle.getString("channelName");
      if (localBundle.containsKey("subChannelId"))
        this.subChannelId = localBundle.getInt("subChannelId");
      if (localBundle.containsKey("endPointPort"))
        this.endPointPort = localBundle.getInt("endPointPort");
      if (localBundle.containsKey("avatarURL"))
        this.offlineImageUrl = localBundle.getString("avatarURL");
      if (localBundle.containsKey("singerId"))
        this.singerId = localBundle.getInt("singerId");
    }
  }

  @Override
  public void setIntent(Intent paramIntent)
  {
    super.setIntent(paramIntent);
    // A replacement intent overwrites only the fields whose keys it carries.
    exitIfRoot();
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T extends View> T internalFindViewById(int id)
  {
    // Unchecked cast: a mismatched view class throws ClassCastException at the caller.
    return (T) findViewById(id);
  }
}
