package com.ixtefen.android.talktalk.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtefen.android.beetalklive.R;
import com.ixtefen.android.talktalk.widget.TTTextView;
import com.ixtefen.android.ui.widget.CompatLoadingProgressBar;

/**
 * Profile screen that only binds views and click handlers; it reads no extras.
 */
public final class ProfileActivity_ extends ProfileBaseActivity
  implements org.a.a.b.a_2, org.a.a.b.b_2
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
    // The layout triggers binding, so initViews runs at the end of that binding.
    setContentView(R.layout.activity_profile);
  }

  private void initialize(Bundle paramBundle)
  {
    org.a.a.b.c_2.a((org.a.a.b.b_2) this);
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
    this.loadingBar = ((CompatLoadingProgressBar)paramViewFinder.findViewById(R.id.ttProgressBar));
    this.incomeValue = ((TextView)paramViewFinder.findViewById(R.id.tt_profile_income_value));
    this.nickName = ((TTTextView)paramViewFinder.findViewById(R.id.ttNickName));
    this.avatar = ((ImageView)paramViewFinder.findViewById(R.id.ttUserAvatar));
    this.userId = ((TTTextView)paramViewFinder.findViewById(R.id.ttUserId));
    // Each option gets its listener only when its view exists in the layout.
    View localView1 = paramViewFinder.findViewById(R.id.tt_profile_settings_option);
    if (localView1 != null)
      localView1.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View paramView)
        {
          ProfileActivity_.this.openSettings();
        }
      });
    View localView2 = paramViewFinder.findViewById(R.id.tt_profile_topup_option);
    if (localView2 != null)
      localView2.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View paramView)
        {
          ProfileActivity_.this.openTopup();
        }
      });
    View localView3 = paramViewFinder.findViewById(R.id.ttBackLayout);
    if (localView3 != null)
      localView3.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View paramView)
        {
          ProfileActivity_.this.onBackClicked();
        }
      });
    View localView4 = paramViewFinder.findViewById(R.id.tt_profile_income_option);
    if (localView4 != null)
      localView4.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View paramView)
        {
          ProfileActivity_.this.openIncome();
        }
      });
    // Runs after every field and listener has been set up.
    initViews();
  }
}
