package com.ixtefen.android.talktalk.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtefen.android.beetalklive.R;

/**
 * Income screen that reads the gold amount from its extras and binds the action bar views.
 */
public final class IncomeActivity_ extends StreamIncomeActivity
  implements org.a.a.b.a_2, org.a.a.b.b_2
{
  private final org.a.a.b.c_2 viewInjector = new org.a.a.b.c_2();

  @Override
  public void onCreate(Bundle paramBundle)
  {
    // Swap in this activity's notifier while the base class is created, then restore the previous one.
    org.a.a.b.c_2 localViewInjector = org.a.a.b.c_2.a(this.viewInjector);
    // The gold extra is read before super.onCreate so income is set before the base class uses it.
    initialize(paramBundle);
    super.onCreate(paramBundle);
    org.a.a.b.c_2.a(localViewInjector);
    setContentView(R.layout.activity_income);
  }

  private void initialize(Bundle paramBundle)
  {
    org.a.a.b.c_2.a((org.a.a.b.b_2) this);
    readExtras();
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

  public static IncomeIntentBuilder intentBuilder(Context paramContext)
  {
    return new IncomeIntentBuilder(paramContext);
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
    this.labelView = ((TextView)paramViewFinder.findViewById(R.id.tt_action_bar_title));
    this.incomeView = ((TextView)paramViewFinder.findViewById(R.id.tt_income_gold));
    View localView = paramViewFinder.findViewById(R.id.tt_action_bar_back);
    if (localView != null)
      localView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View paramView)
        {
          IncomeActivity_.this.onCloseRequested();
        }
      });
    // Called after the text views are bound so refreshIncome can write into them.
    refreshIncome();
  }

  private void readExtras()
  {
    Bundle localBundle = getIntent().getExtras();
    // When mGold is missing, income keeps its current value; it is not reset to zero.
    if ((localBundle != null) && (localBundle.containsKey("mGold")))
      this.income = localBundle.getLong("mGold");
  }

  @Override
  public void setIntent(Intent paramIntent)
  {
    super.setIntent(paramIntent);
    // A new intent reloads the gold amount when the key is present.
    readExtras();
  }

  public static class IncomeIntentBuilder extends org.a.a.a.a_2<IncomeIntentBuilder>
  {
    private Fragment fragment;

    private android.support.v4.b.p supportFragment;

    public IncomeIntentBuilder(Context paramContext)
    {
      super(paramContext, IncomeActivity_.class);
    }

    // Inherited fields: a is the options bundle, b the context, c the intent.
    @Override
    public void a(int paramInt)
    {
      // The request code reaches a fragment or Activity only; a plain Context launch cannot return
      // a result.
      if (this.supportFragment != null)
        this.supportFragment.startActivityForResult(this.c, paramInt);
      else if (this.fragment != null)
        this.fragment.startActivityForResult(this.c, paramInt, this.a);
      else if ((this.b instanceof Activity))
        ((Activity)this.b).startActivityForResult(this.c, paramInt, this.a);
      else
        this.b.startActivity(this.c, this.a);
    }

    /**
     * Stored under mGold, the same key readExtras reads.
     */
    public IncomeIntentBuilder setGold(long paramLong)
    {
      return super.a("mGold", paramLong);
    }
  }
}
