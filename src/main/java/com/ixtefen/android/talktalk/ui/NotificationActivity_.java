package com.ixtefen.android.talktalk.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ixtefen.android.beetalklive.R;

/**
 * Notification settings screen that binds its list, its switch and the action bar, and reads no
 * extras.
 */
public final class NotificationActivity_ extends NotificationSettingsActivity
  implements org.a.a.b.a_2, org.a.a.b.b_2
{
  private final org.a.a.b.c_2 viewInjector = new org.a.a.b.c_2();

  @Override
  public void onCreate(Bundle paramBundle)
  {
    // Swap in this activity's notifier while the base class is created, then restore the previous one.
    org.a.a.b.c_2 localViewInjector = org.a.a.b.c_2.a(this.viewInjector);
    // Only registers the notifier; this screen has no extras to read.
    initialize(paramBundle);
    super.onCreate(paramBundle);
    org.a.a.b.c_2.a(localViewInjector);
    // Setting the layout triggers binding through the overridden setContentView, which assigns the
    // fields below.
    setContentView(R.layout.activity_notification);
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

  public static NotificationIntentBuilder intentBuilder(Context paramContext)
  {
    return new NotificationIntentBuilder(paramContext);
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
    this.titleView = ((TextView)paramViewFinder.findViewById(R.id.tt_action_bar_title));
    this.recyclerView = ((RecyclerView)paramViewFinder.findViewById(R.id.tt_notification_list));
    this.rootLayout = ((CoordinatorLayout)paramViewFinder.findViewById(R.id.tt_notification_container));
    // emptyView is bound to the customization title view.
    this.emptyView = ((TextView)paramViewFinder.findViewById(R.id.tt_notification_customization_title));
    this.notificationSwitch = ((SwitchCompat)paramViewFinder.findViewById(R.id.tt_notification_switch));
    View localView = paramViewFinder.findViewById(R.id.tt_action_bar_back);
    if (localView != null)
      localView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View paramView)
        {
          NotificationActivity_.this.onBackClicked();
        }
      });
    // Each change of the switch goes to onSwitchChanged, including changes made in code, because
    // that is how OnCheckedChangeListener works.
    if (this.notificationSwitch != null)
      this.notificationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
      {
        @Override
        public void onCheckedChanged(CompoundButton paramView, boolean paramBoolean)
        {
          NotificationActivity_.this.onSwitchChanged(paramView, paramBoolean);
        }
      });
    // Called last so setupViews sees every bound field and listener.
    setupViews();
  }

  public static class NotificationIntentBuilder extends org.a.a.a.a_2<NotificationIntentBuilder>
  {
    private Fragment fragment;

    private android.support.v4.b.p supportFragment;

    public NotificationIntentBuilder(Context paramContext)
    {
      super(paramContext, NotificationActivity_.class);
    }

    // Inherited fields: a is the options bundle, b the context, c the intent.
    @Override
    public void a(int paramInt)
    {
      // Launch order is support fragment, then fragment, then Activity, then plain Context; only
      // the last cannot deliver a result.
      if (this.supportFragment != null)
        this.supportFragment.startActivityForResult(this.c, paramInt);
      else if (this.fragment != null)
        this.fragment.startActivityForResult(this.c, paramInt, this.a);
      else if ((this.b instanceof Activity))
        ((Activity)this.b).startActivityForResult(this.c, paramInt, this.a);
      else
        this.b.startActivity(this.c, this.a);
    }
  }
}
