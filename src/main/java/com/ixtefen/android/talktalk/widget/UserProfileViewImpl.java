/*
 * Binds the profile card to its layout in the AndroidAnnotations manner. create() builds the view
 * and calls onFinishInflate itself, which inflates the layout into this view and triggers
 * onViewChanged. That callback looks up each child, wires the follow, unfollow and close taps, and
 * builds the popup. Using the constructor without create() leaves every view field null.
 */
package com.ixtefen.android.talktalk.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtefen.android.talktalk.plugin.R;

import de.hdodenhof.circleimageview.CircleImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserProfileViewImpl extends UserProfileView
    implements HasViews, OnViewChangedListener {

  /**
   * Keeps repeated onFinishInflate calls from inflating the layout a second time.
   */
  private boolean isInflated = false;
  private final OnViewChangedNotifier viewChangeNotifier = new OnViewChangedNotifier();

  public UserProfileViewImpl(final Context context, View anchor, boolean canFollow,
      ProfileActionListener listener) {
    super(context, anchor, canFollow, listener);
    initAnnotations();
  }

  public static UserProfileView create(final Context context, View anchor, boolean canFollow,
      ProfileActionListener listener) {
    UserProfileViewImpl userProfileView = new UserProfileViewImpl(context, anchor, canFollow, listener);
    userProfileView.onFinishInflate();
    return userProfileView;
  }

  @Override
  public void onFinishInflate() {
    if (!isInflated) {
      isInflated = true;
      inflate(getContext(), R.layout.user_profile_view_layout, this);
      // Now that the children exist, this calls onViewChanged with this view as the finder.
      viewChangeNotifier.notifyViewChanged((HasViews) this);
    }
    super.onFinishInflate();
  }

  private void initAnnotations() {
    // The global notifier is swapped only for the registration, so the listener lands in this
    // instance's notifier. The previous notifier is then put back for other views.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangeNotifier);
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  /**
   * A missing id leaves its field null, and click listeners are attached only to views that were
   * found.
   */
  @Override
  public void onViewChanged(HasViews finder) {
    followingLayout = (FrameLayout) finder.internalFindViewById(
        R.id.ttFollowingLayout);
    avatarView = (ImageView) finder.internalFindViewById(R.id.ttProfileAvatar);
    silverIcon = (ImageView) finder.internalFindViewById(R.id.ttSilverIcon);
    followingCountView = (TextView) finder.internalFindViewById(R.id.ttFollowing);
    djIdView = (TextView) finder.internalFindViewById(R.id.tt_dj_id);
    goldFanAvatar = (CircleImageView) finder.internalFindViewById(R.id.ttGoldFan);
    this.goldIcon = (ImageView) finder.internalFindViewById(R.id.ttGoldIcon);
    this.bronzeIcon = (ImageView) finder.internalFindViewById(R.id.ttBronzeIcon);
    this.profileNameView = (TextView) finder.internalFindViewById(R.id.ttProfileName);
    this.followStatsLayout = (LinearLayout) finder.internalFindViewById(R.id.ttFollowStats);
    this.bronzeFanAvatar = (CircleImageView) finder.internalFindViewById(R.id.ttBronzeFan);
    silverFanAvatar = (CircleImageView) finder.internalFindViewById(R.id.ttSilverFan);
    followLayout = (FrameLayout) finder.internalFindViewById(R.id.ttFollowLayout);
    fansCountView = (TextView) finder.internalFindViewById(R.id.ttFans);
    if (this.followLayout != null) {
      this.followLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          UserProfileViewImpl.this.onFollowLayoutClicked();
        }
      });
    }
    if (this.followingLayout != null) {
      this.followingLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          UserProfileViewImpl.this.onFollowingLayoutClicked();
        }
      });
    }
    View closeBtn = finder.internalFindViewById(R.id.ttProfileCloseButton);
    if (closeBtn != null) {
      closeBtn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          UserProfileViewImpl.this.closePopup();
        }
      });
    }
    // Built last so the popup wraps a fully populated view.
    setupPopup();
  }

  /**
   * Because the cast is unchecked, a mismatched target type fails with a ClassCastException at the
   * assignment rather than here.
   */
  @Override
  @SuppressWarnings("unchecked")
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }
}
