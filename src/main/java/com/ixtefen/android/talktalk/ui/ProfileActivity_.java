/*
 * Runs the profile screen over ProfileBaseActivity. It reads no extras. Setting the layout in
 * onCreate fires onViewChanged, which binds the loading bar, income value, nickname, avatar and
 * user id views. It then routes four click targets to openSettings, openTopup, goBack and
 * openIncome, and finally calls refreshProfile.
 */
package com.ixtefen.android.talktalk.ui;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtefen.android.beetalklive.R;
import com.ixtefen.android.talktalk.widget.TTTextView;
import com.ixtefen.android.ui.widget.CompatLoadingProgressBar;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProfileActivity_ extends ProfileBaseActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Holds the listener registered while it is the current notifier during onCreate.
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
    // Set after the old notifier is restored, so onViewChanged runs through this activity's
    // viewInjector.
    setContentView(R.layout.activity_profile);
  }

  private void initialize(Bundle paramBundle)
  {
    // Must run inside the swap in onCreate, or the registration would go to a different notifier
    // and onViewChanged would not fire here.
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
  }

  @Override
  public <T extends View> T internalFindViewById(int id)
  {
    // Unchecked cast: the call site fixes the type, and a missing id gives null.
    return ((T) findViewById(id));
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
    this.loadingBar = ((CompatLoadingProgressBar)paramViewFinder.internalFindViewById(R.id.ttProgressBar));
    this.coinsView = ((TextView)paramViewFinder.internalFindViewById(R.id.tt_profile_income_value));
    this.nameView = ((TTTextView)paramViewFinder.internalFindViewById(R.id.ttNickName));
    this.avatarView = ((ImageView)paramViewFinder.internalFindViewById(R.id.ttUserAvatar));
    this.usernameView = ((TTTextView)paramViewFinder.internalFindViewById(R.id.ttUserId));
    View localView1 = paramViewFinder.internalFindViewById(R.id.tt_profile_settings_option);
    // Each of the four click targets is optional; a view missing from the layout gets no listener.
    if (localView1 != null)
      localView1.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View paramView)
        {
          ProfileActivity_.this.openSettings();
        }
      });
    View localView2 = paramViewFinder.internalFindViewById(R.id.tt_profile_topup_option);
    if (localView2 != null)
      localView2.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View paramView)
        {
          ProfileActivity_.this.openTopup();
        }
      });
    View localView3 = paramViewFinder.internalFindViewById(R.id.ttBackLayout);
    if (localView3 != null)
      localView3.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View paramView)
        {
          ProfileActivity_.this.goBack();
        }
      });
    View localView4 = paramViewFinder.internalFindViewById(R.id.tt_profile_income_option);
    if (localView4 != null)
      localView4.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View paramView)
        {
          ProfileActivity_.this.openIncome();
        }
      });
    // Called after all five fields are assigned, so it can fill them; any view absent from the
    // layout is null.
    refreshProfile();
  }
}
