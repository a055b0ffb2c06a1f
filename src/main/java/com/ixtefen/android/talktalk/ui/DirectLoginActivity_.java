/*
 * Runs the login screen from ZalsaBexLoginActivity with the splash layout. It registers no
 * view-change listener of its own and reads no extras. Its setContentView overrides therefore
 * reach only listeners that the base class registers on viewInjector while it is swapped in during
 * onCreate.
 */
package com.ixtefen.android.talktalk.ui;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ixtefen.android.beetalklive.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DirectLoginActivity_ extends ZalsaBexLoginActivity
  implements HasViews
{
  private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle paramBundle)
  {
    // Swap in this activity's notifier while the base class is created, then restore the previous one.
    OnViewChangedNotifier localViewInjector = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
    // Does nothing, so the swap matters only for registrations made inside the base onCreate.
    initialize(paramBundle);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localViewInjector);
    // Set after the old notifier is restored, so the notification goes through this activity's own
    // viewInjector.
    setContentView(R.layout.activity_splash);
  }

  private void initialize(Bundle paramBundle)
  {
  }

  @Override
  public <T extends View> T internalFindViewById(int id)
  {
    // Unchecked cast: a wrong view type fails at the caller's assignment.
    return ((T) findViewById(id));
  }

  @Override
  public void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
    this.viewInjector.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams)
  {
    super.setContentView(paramView, paramLayoutParams);
    this.viewInjector.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View paramView)
  {
    super.setContentView(paramView);
    this.viewInjector.notifyViewChanged(this);
  }

  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // On platforms below API 5 the back key does not call onBackPressed by itself.
    if ((Build.VERSION.SDK_INT < 5) && (paramInt == 4) && (paramKeyEvent.getRepeatCount() == 0))
      onBackPressed();
    return super.onKeyDown(paramInt, paramKeyEvent);
  }
}
