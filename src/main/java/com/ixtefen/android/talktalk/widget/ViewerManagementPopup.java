/*
 * Pager adapter for a bottom popup that lists viewers. Page 0 is the user list, and a DJ also gets
 * page 1, the gift panel, so isDj fixes the page count at construction. The constructor inflates
 * the content and installs itself as the pager's adapter. The PopupWindow is built on first show,
 * at full screen width and half the screen height, with its tabs linked to the pager. Data setters
 * forward to the panels, and the user-list setters become no-ops after releaseUserList.
 */
package com.ixtefen.android.talktalk.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ixtefen.android.talktalk.plugin.R;
import com.ixtefen.android.talktalk.plugin.gift.GiftEvent;
import com.ixtefen.android.talktalk.plugin.gift.Participant;
import com.ixtefen.android.talktalk.plugin.gift.UserProfile;
import com.ixtefen.android.talktalk.plugin.gift.VipEntry;
import com.ixtefen.android.talktalk.plugin.util.DisplayMetricsUtil;
import com.ixtefen.android.talktalk.protocol.ChannelWeeklyTopGuardians;

import java.util.List;

public class ViewerManagementPopup extends PagerAdapter {
  private Context context;
  private View popupContentView;
  private TTViewPager viewPager;
  private UserListView userListView;

  private PopupWindow popup;
  private GiftListView giftPanel;
  private GuardianView guardianPanel;
  private View decorView;
  /**
   * Fixes the page count and offscreen limit. The pager is never notified of changes here, so a
   * later change would not be seen by it.
   */
  boolean isDj = false;
  /**
   * Only set for a DJ, and passed to the user list's mute mode.
   */
  private int myUid;

  public ViewerManagementPopup(boolean isDj, Activity activity, UserProfile userProfile) {
    decorView = activity.getWindow().getDecorView();
    // The child panels are built with the application context, while the layout is inflated with
    // the activity.
    context = activity.getApplicationContext();
    this.isDj = isDj;
    popupContentView = LayoutInflater.from(activity).inflate(R.layout.viewer_management_popup, null);
    viewPager = (TTViewPager) popupContentView.findViewById(R.id.pager);
    viewPager.setAdapter(this);
    userListView = new UserListView(context);
    guardianPanel = MobileGuardianView.create(context);
    // The limit is at least the page count minus one, so every page stays instantiated once
    // created.
    viewPager.setOffscreenPageLimit(this.isDj ? 2 : 1);
    if (isDj) {
      myUid = userProfile.getUserId();
      userListView.setMuteMode(true, myUid);
      giftPanel = InflatedGiftListView.createView(context);
    }
    guardianPanel.setIsDJ(isDj);
  }

  @Override
  public int getCount() {
    return this.isDj ? 2 : 1;
  }

  /**
   * Determines whether a page View is associated with a specific key object as returned by {@link
   * #instantiateItem(ViewGroup, int)}. This method is required for a PagerAdapter to
   * function properly.
   *
   * @param view Page View to check for association with <code>object</code>
   * @param object Object to check for association with <code>view</code>
   * @return true if <code>view</code> is associated with the key object <code>object</code>
   */
  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }

  /**
   * These titles label the tabs once setupWithViewPager links them. Positions beyond 1 fall back
   * to their number.
   */
  @Override
  public CharSequence getPageTitle(int position) {
    switch (position) {
      case 0:
        return context.getString(R.string.tt_online);
      case 1:
        return context.getString(R.string.tt_gift);
    }
    return String.valueOf(position);
  }

  /**
   * Each page's view serves as its own key, matching the identity test in isViewFromObject, and
   * the same panel instance is added every time.
   */
  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    switch (position) {
      case 0:
        container.addView(userListView);
        return userListView;
      case 1:
        container.addView(giftPanel);
        return giftPanel;

    }
    return super.instantiateItem(container, position);
  }

  /**
   * Stops the list's update thread and drops the list, after which the user-list setters do
   * nothing.
   */
  public void releaseUserList() {
    if (userListView != null) {
      userListView.stopUpdateThread();
      userListView = null;
    }
  }

  public void showUsersPage() {
    showPopup();
    viewPager.setCurrentItem(0);
  }

  private void showPopup() {
    if (popup == null) {

      // Built once and reused; later calls only show it again.
      popup = new PopupWindow(popupContentView, DisplayMetricsUtil.getScreenWidth(), DisplayMetricsUtil.getScreenHeight() / 2);
      popup.setBackgroundDrawable(
          new ColorDrawable(ContextCompat.getColor(context, android.R.color.transparent)));
      popup.setOutsideTouchable(true);
      popup.setFocusable(true);
      if (android.os.Build.VERSION.SDK_INT >= 21) {
        popup.setElevation(10.0f);
      }
      popup.setAnimationStyle(R.style.UserPopupAnimation);
      final TabLayout tabLayout = (TabLayout) popupContentView.findViewById(
          R.id.pagerTabLayout);
      // Tab linking is posted to run on a later pass of the UI loop instead of immediately.
      tabLayout.post(new Runnable() {
        @Override
        public void run() {
          tabLayout.setupWithViewPager(viewPager);
        }
      });
    }
    // Skips showing when the popup is already visible.
    if (popup != null && !popup.isShowing()) {
      popup.showAtLocation(decorView, Gravity.BOTTOM, 0, 0);
    }
  }

  public void setGuardians(ChannelWeeklyTopGuardians guardians) {
    guardianPanel.setGuardians(guardians);
  }

  public void setMuteListener(UserListView.MuteListener listener) {
    if (userListView != null) {
      userListView.setOnMuteUser(listener);
    }
  }

  public void showFansPage() {
    viewPager.setCurrentItem(2);
    showPopup();
  }

  public void setUserList(List<Participant> participants) {
    if (userListView != null) {
      userListView.setUserList(participants);
    }
  }

  public void setVipList(List<VipEntry> vipList) {
    if (userListView != null) {
      userListView.setVIPList(vipList);
    }
  }

  public void dismissPopup() {
    if (popup != null && popup.isShowing()) {
      popup.dismiss();
    }
  }

  public void addGiftMessage(GiftEvent giftEvent) {
    // Non-DJ popups have no gift panel, and hidden events are never added.
    if (giftPanel != null && !giftEvent.isHidden()) {
      giftPanel.addGift(giftEvent);
    }
  }

  public void setUserClickListener(MobileStreamLayout.UserClickedCallback onUserClicked) {
    // One callback serves both the user list and the guardian panel.
    userListView.setOnUserClicked(onUserClicked);
    guardianPanel.setOnUserClicked(onUserClicked);
  }
}
