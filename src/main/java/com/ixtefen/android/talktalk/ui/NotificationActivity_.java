/*
 * Runs the notification settings screen over NotificationSettingsActivity. It reads no extras.
 * Setting the layout in onCreate calls onViewChanged, which binds the title, list, container,
 * customization title and switch. It then sends back clicks to onBackClicked and switch changes to
 * onSwitchChanged, and finally calls setupViews. The intent builder only chooses how the screen is
 * launched and adds no extras.
 */
package com.ixtefen.android.talktalk.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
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

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NotificationActivity_ extends NotificationSettingsActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Receives this activity's view-change registration while it is swapped in as the current
   * notifier during onCreate.
   */
  private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle paramBundle)
  {
    // Swap in this activity's notifier while the base class is created, then restore the previous one.
    OnViewChangedNotifier localViewInjector = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
    // Only registers the listener, but it must run while viewInjector is current, or onViewChanged
    // would never be called.
    initialize(paramBundle);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localViewInjector);
    // Set after the old notifier is restored; the override below then fires onViewChanged.
    setContentView(R.layout.activity_notification);
  }

  private void initialize(Bundle paramBundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
  }

  @Override
  public <T extends View> T internalFindViewById(int id)
  {
    // Unchecked cast: a view of the wrong class for an id throws ClassCastException at the caller.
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

  public static NotificationIntentBuilder intent(Context paramContext)
  {
    return new NotificationIntentBuilder(paramContext);
  }

  public static NotificationIntentBuilder intentBuilder(Context paramContext)
  {
    return new NotificationIntentBuilder(paramContext);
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
    this.titleView = ((TextView)paramViewFinder.internalFindViewById(R.id.tt_action_bar_title));
    this.recyclerView = ((RecyclerView)paramViewFinder.internalFindViewById(R.id.tt_notification_list));
    this.rootLayout = ((CoordinatorLayout)paramViewFinder.internalFindViewById(R.id.tt_notification_container));
    this.emptyView = ((TextView)paramViewFinder.internalFindViewById(R.id.tt_notification_customization_title));
    this.notificationSwitch = ((SwitchCompat)paramViewFinder.internalFindViewById(R.id.tt_notification_switch));
    View localView = paramViewFinder.internalFindViewById(R.id.tt_action_bar_back);
    // A back view missing from the layout simply gets no listener.
    if (localView != null)
      localView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View paramView)
        {
          NotificationActivity_.this.onBackClicked();
        }
      });
    // The listener is attached before setupViews runs, so any checked-state change made there also
    // reaches onSwitchChanged.
    if (this.notificationSwitch != null)
      this.notificationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
      {
        @Override
        public void onCheckedChanged(CompoundButton paramView, boolean paramBoolean)
        {
          // Passes on both the switch itself and its new checked state.
          NotificationActivity_.this.onSwitchChanged(paramView, paramBoolean);
        }
      });
    // Called last, once every field above is assigned or left null.
    setupViews();
  }

  public static class NotificationIntentBuilder extends ActivityIntentBuilder<NotificationIntentBuilder>
  {
    private Fragment fragment;

    private android.support.v4.app.Fragment supportFragment;

    public NotificationIntentBuilder(Context paramContext)
    {
      super(paramContext, NotificationActivity_.class);
    }

    @Override
    public PostActivityStarter startForResult(int paramInt)
    {
      // Order of choice: support fragment, framework fragment, activity context, then a plain
      // start. Only the plain start ignores the request code, so no result returns on that path.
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
  }
}
