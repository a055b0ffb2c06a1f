/*
 * Drives the income screen over StreamIncomeActivity. onCreate reads the mGold extra into income
 * before the base class is created, and then sets the layout. Setting the layout fires
 * onViewChanged, which binds the title and income text views, hooks the back view to
 * onCloseRequested, and calls refreshIncome. IncomeIntentBuilder writes that extra as a long,
 * matching the getLong in readExtras.
 */
package com.ixtefen.android.talktalk.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtefen.android.beetalklive.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IncomeActivity_ extends StreamIncomeActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Holds the listeners registered while it is swapped in as the current notifier during onCreate.
   */
  private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle paramBundle)
  {
    // Swap in this activity's notifier while the base class is created, then restore the previous one.
    OnViewChangedNotifier localViewInjector = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
    // Registration must happen inside the swap. Reading extras here means income is set before
    // both the base onCreate and refreshIncome.
    initialize(paramBundle);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localViewInjector);
    // Fires onViewChanged through the setContentView override below.
    setContentView(R.layout.activity_income);
  }

  private void initialize(Bundle paramBundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    readExtras();
  }

  @Override
  public <T extends View> T internalFindViewById(int id)
  {
    // Unchecked cast: the call site decides the type, so a mismatch throws ClassCastException
    // there.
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

  public static IncomeIntentBuilder intent(Context paramContext)
  {
    return new IncomeIntentBuilder(paramContext);
  }

  public static IncomeIntentBuilder intentBuilder(Context paramContext)
  {
    return new IncomeIntentBuilder(paramContext);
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
    this.labelView = ((TextView)paramViewFinder.internalFindViewById(R.id.tt_action_bar_title));
    this.incomeView = ((TextView)paramViewFinder.internalFindViewById(R.id.tt_income_gold));
    View localView = paramViewFinder.internalFindViewById(R.id.tt_action_bar_back);
    // The listener is attached only when the back view exists in the layout.
    if (localView != null)
      localView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View paramView)
        {
          IncomeActivity_.this.onCloseRequested();
        }
      });
    // Runs last, so both text views are already bound when it is called.
    refreshIncome();
  }

  private void readExtras()
  {
    Bundle localBundle = getIntent().getExtras();
    // Bundle.getLong returns 0 if the key holds another type, so the value must be put as a long,
    // as setGold does. Without the key, income keeps its value.
    if ((localBundle != null) && (localBundle.containsKey("mGold")))
      this.income = localBundle.getLong("mGold");
  }

  @Override
  public void setIntent(Intent paramIntent)
  {
    super.setIntent(paramIntent);
    // A replacement intent changes income only when it carries mGold.
    readExtras();
  }

  public static class IncomeIntentBuilder extends ActivityIntentBuilder<IncomeIntentBuilder>
  {
    private Fragment fragment;

    private android.support.v4.app.Fragment supportFragment;

    public IncomeIntentBuilder(Context paramContext)
    {
      super(paramContext, IncomeActivity_.class);
    }

    @Override
    public PostActivityStarter startForResult(int paramInt)
    {
      // Launcher precedence is support fragment, framework fragment, activity context, then a
      // plain start. Only the plain start loses the request code and so never delivers a result.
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

    public IncomeIntentBuilder setGold(long paramLong)
    {
      // For example, setGold(250) stores 250L under mGold, which readExtras copies into income.
      return super.extra("mGold", paramLong);
    }
  }
}
