package com.ixtefen.android.talktalk.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ixtefen.android.beetalklive.R;

/**
 * Login screen that shows the splash layout and has no extras to read.
 */
public final class DirectLoginActivity_ extends LiveShowBaseActivity
  implements org.a.a.b.a_2
{
  private final org.a.a.b.c_2 viewInjector = new org.a.a.b.c_2();

  @Override
  public void onCreate(Bundle paramBundle)
  {
    // Swap in this activity's notifier while the base class is created, then restore the previous one.
    org.a.a.b.c_2 localViewInjector = org.a.a.b.c_2.a(this.viewInjector);
    initialize(paramBundle);
    super.onCreate(paramBundle);
    org.a.a.b.c_2.a(localViewInjector);
    // The injector gets this activity as view finder after the layout is set; no fields are bound
    // in this class.
    setContentView(R.layout.activity_splash);
  }

  private void initialize(Bundle paramBundle)
  {
  }

  @Override
  public void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
    this.viewInjector.a(this);
  }

  @Override
  public void setContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams)
  {
    super.setContentView(paramView, paramLayoutParams);
    this.viewInjector.a(this);
  }

  @Override
  public void setContentView(View paramView)
  {
    super.setContentView(paramView);
    this.viewInjector.a(this);
  }

  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // On platforms below API 5 the back key does not call onBackPressed by itself.
    if ((org.a.a.a_2.a() < 5) && (paramInt == 4) && (paramKeyEvent.getRepeatCount() == 0))
      onBackPressed();
    return super.onKeyDown(paramInt, paramKeyEvent);
  }
}
