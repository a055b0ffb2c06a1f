/*
 * Runs the login screen over ZalsaBexLoginActivity2. During onCreate, before the base class is
 * created, the isDuplicatedLogin and channelBundle extras are copied into duplicateUser and
 * savedState. Setting the layout then calls onViewChanged. That binds the root layout, login
 * button and progress bar, wires the button to startLogin, and finally calls onDuplicateUserCheck
 * with duplicateUser already known. LoginIntentBuilder writes both extras under the keys
 * readExtras expects.
 */
package com.ixtefen.android.talktalk.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ixtefen.android.beetalklive.R;
import com.ixtefen.android.ui.widget.CompatLoadingProgressBar;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoginActivity_ extends ZalsaBexLoginActivity2
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle paramBundle)
  {
    // Swap in this activity's notifier while the base class is created, then restore the previous one.
    OnViewChangedNotifier localViewInjector = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
    // Must run while viewInjector is the current notifier, or onViewChanged is never called. The
    // extras are read before the base onCreate.
    initialize(paramBundle);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localViewInjector);
    // Fires onViewChanged through the override below, after the old notifier is restored.
    setContentView(R.layout.activity_login);
  }

  private void initialize(Bundle paramBundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    readExtras();
  }

  @Override
  public <T extends View> T internalFindViewById(int id)
  {
    // Unchecked cast: the type is inferred at the caller, and a missing id returns null.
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

  public static LoginIntentBuilder intent(Context paramContext)
  {
    return new LoginIntentBuilder(paramContext);
  }

  public static LoginIntentBuilder intentBuilder(Context paramContext)
  {
    return new LoginIntentBuilder(paramContext);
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
    this.rootLayout = ((CoordinatorLayout)paramViewFinder.internalFindViewById(R.id.ttLoginLayout));
    this.loginButton = ((Button)paramViewFinder.internalFindViewById(R.id.tt_btn_zalsabex_login));
    this.progressBar = ((CompatLoadingProgressBar)paramViewFinder.internalFindViewById(R.id.tt_progress_bar));
    // The click listener is set only when the button is found; otherwise loginButton stays null.
    if (this.loginButton != null)
      this.loginButton.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View paramView)
        {
          LoginActivity_.this.startLogin();
        }
      });
    // Runs after binding, so it can use the views and the duplicateUser flag read in initialize.
    onDuplicateUserCheck();
  }

  private void readExtras()
  {
    Bundle localBundle = getIntent().getExtras();
    // Both keys are optional, and an absent key leaves its field as it was.
    if (localBundle != null)
    {
      if (localBundle.containsKey("isDuplicatedLogin"))
        this.duplicateUser = localBundle.getBoolean("isDuplicatedLogin");
      // getBundle returns the nested Bundle that setChannelBundle stored.
      if (localBundle.containsKey("channelBundle"))
        this.savedState = localBundle.getBundle("channelBundle");
    }
  }

  @Override
  public void setIntent(Intent paramIntent)
  {
    super.setIntent(paramIntent);
    // A replacement intent updates only the keys it carries.
    readExtras();
  }

  public static class LoginIntentBuilder extends ActivityIntentBuilder<LoginIntentBuilder>
  {
    private Fragment fragment;

    private android.support.v4.app.Fragment supportFragment;

    public LoginIntentBuilder(Context paramContext)
    {
      super(paramContext, LoginActivity_.class);
    }

    @Override
    public PostActivityStarter startForResult(int paramInt)
    {
      // Tries the support fragment, then the framework fragment, then an activity context, and
      // otherwise does a plain start. Only the plain start drops the request code, so that path
      // gets no result.
      if (this.supportFragment != null)
        this.supportFragment.startActivityForResult(this.intent, paramInt);
      else if (this.fragment != null)
        this.fragment.startActivityForResult(this.intent, paramInt, this.lastOptions);
      else if ((this.context instanceof Activity))
        ((Activity)this.context).startActivityForResult(this.intent, paramInt, this.lastOptions);
      else
        this.context.startActivity(this.intent, this.lastOptions);
      return new PostActivityStarter(this.context);
    }

    public LoginIntentBuilder setDuplicatedLogin(boolean paramBoolean)
    {
      // Stored as a boolean, which is what getBoolean in readExtras expects.
      return super.extra("isDuplicatedLogin", paramBoolean);
    }

    public LoginIntentBuilder setChannelBundle(Bundle paramBundle)
    {
      return super.extra("channelBundle", paramBundle);
    }
  }
}
