/*
 * Popup card for one participant, showing name, avatar, DJ ID, following and fan counts, follow
 * buttons and the top three weekly guardians. The view fields are not bound here: a subclass
 * inflates the layout, binds them and calls setupPopup, and that has to happen before any setter
 * or showPopup. The DJ ID is fetched off the UI thread and applied on it. Follow taps and show or
 * dismiss events go to the ProfileActionListener.
 */
package com.ixtefen.android.talktalk.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixtefen.android.talktalk.plugin.R;
import com.ixtefen.android.talktalk.plugin.network.ApiClient;
import com.ixtefen.android.talktalk.plugin.gift.AvatarInfo;
import com.ixtefen.android.talktalk.plugin.gift.Participant;
import com.ixtefen.android.talktalk.plugin.util.DisplayMetricsUtil;
import com.ixtefen.android.talktalk.plugin.util.TextFormatter;
import com.ixtefen.android.talktalk.protocol.ChannelWeeklyTopGuardians;
import com.ixtefen.android.talktalk.protocol.FollowStatus;
import com.ixtefen.android.talktalk.protocol.Guardian;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.concurrent.Callable;

import org.json.JSONException;

public class UserProfileView extends LinearLayout {

  /**
   * Package-private so the binding subclass can assign them; they stay null until that binding
   * runs.
   */
  TextView fansCountView;
  CircleImageView goldFanAvatar;
  CircleImageView silverFanAvatar;
  CircleImageView bronzeFanAvatar;
  ImageView avatarView;
  TextView followingCountView;
  TextView djIdView;
  TextView profileNameView;
  FrameLayout followingLayout;
  FrameLayout followLayout;
  ImageView goldIcon;
  ImageView silverIcon;
  ImageView bronzeIcon;
  LinearLayout followStatsLayout;

  private boolean isDj;
  private View anchorView;
  /**
   * Id of the participant currently shown, used to drop count updates meant for someone else.
   */
  private int participantUid;
  private PopupWindow popupWindow;
  private ProfileActionListener listener;
  /**
   * When true, setFollowStatus leaves the follow and following buttons unchanged.
   */
  private boolean canFollow;

  public UserProfileView(Context context, View anchorView, boolean canFollow, ProfileActionListener listener) {
    super(context);
    this.anchorView = anchorView;
    this.listener = listener;
    this.canFollow = canFollow;
  }

  public void setupPopup() {
    // With a background drawable set, being outside touchable lets a tap outside the card dismiss
    // it, and being focusable lets the popup take the back key.
    popupWindow = new PopupWindow(this, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    popupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getContext(), android.R.color.transparent)));
    popupWindow.setOutsideTouchable(true);
    popupWindow.setFocusable(true);
    if (android.os.Build.VERSION.SDK_INT >= 21) {
      popupWindow.setElevation(10.0f);
    }

    // Runs for every dismissal, whether by an outside tap, the close button or dismissPopup.
    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override
      public void onDismiss() {
        if (listener != null) {
          listener.onPopupDismissed();
        }
      }
    });
  }

  public void setParticipant(final Participant participant) {
    profileNameView.setText(participant.displayName);
    // Placeholder until updateFollowingCount arrives carrying this participant's id.
    followingCountView.setText("-");
    participantUid = participant.userId;

    final String avatarUrl = participant.avatarUrl;
    // An empty URL shows the default avatar directly instead of attempting a load.
    if (!TextUtils.isEmpty(avatarUrl)) {
      Picasso.with(getContext())
          .load(avatarUrl)
          .placeholder(R.drawable.avatar_normal_icon_s)
          .into(this.avatarView);
    } else {
      Picasso.with(getContext())
          .load(R.drawable.avatar_normal_icon_s)
          .into(this.avatarView);
    }

    final bolts.Task t = null;
    // The fetch runs on a background thread and the continuation on the UI thread, so views can be
    // touched there. An empty or null result hides the label with INVISIBLE, which keeps its space
    // in the layout.
    t.callInBackground(new Callable<String>() {
      @Override
      public String call() throws JSONException {
        return ApiClient.fetchDjId(participant.userId);
      }
    }).continueWith(new bolts.Continuation() {
      @Override
      public Object then(bolts.Task task) {
        if (TextUtils.isEmpty((String) task.getResult())) {
          djIdView.setVisibility(INVISIBLE);
        } else {
          djIdView.setVisibility(VISIBLE);
          djIdView.setText("DJ ID:" + (String) task.getResult());
        }
        return null;
      }
    }, bolts.Task.UI_THREAD_EXECUTOR);
  }

  public void updateFollowingCount(int interestCount, int uid) {
    // Drops late results, for example a count for a previously shown participant that arrives
    // after setParticipant switched ids.
    if (uid == participantUid) {
      followingCountView.setText(TextFormatter.abbreviateCount(interestCount));
    }
  }

  public void setIsDj(boolean isDj) {
    this.isDj = isDj;
    // Only the non-DJ case changes views. Passing true later does not restore the buttons or
    // guardian icons hidden here.
    if (!this.isDj) {
      fansCountView.setText("-");
      followLayout.setVisibility(GONE);
      followingLayout.setVisibility(GONE);

      goldFanAvatar.setImageResource(R.drawable.topfan_gold_icon);
      goldIcon.setVisibility(INVISIBLE);

      silverFanAvatar.setImageResource(R.drawable.topfan_silver_icon);
      silverIcon.setVisibility(INVISIBLE);

      bronzeFanAvatar.setImageResource(R.drawable.topfans_bronze_icon);
      bronzeIcon.setVisibility(INVISIBLE);
    }
  }

  void closePopup() {
    dismissPopup();
  }

  void onFollowLayoutClicked() {
    // Taps act only for a DJ profile that has a listener; otherwise they do nothing.
    if (isDj && listener != null) {
      listener.onFollow();
    }
  }

  void onFollowingLayoutClicked() {
    if (isDj && listener != null) {
      listener.onUnfollow();
    }
  }

  public void resetFollowState() {
  }

  public void setFollowStatus(Pair<FollowStatus, Integer> status) {
    // status.second is the fan count, and status.first decides which of the two buttons is
    // visible.
    resetFollowState();
    fansCountView.setText(TextFormatter.abbreviateCount(status.second));
    if (!canFollow && isDj) {
      // FS_FOLLOW means the user already follows, so the following button is shown, and tapping it
      // unfollows.
      if (status.first == FollowStatus.FS_FOLLOW) {
        followLayout.setVisibility(GONE);
        followingLayout.setVisibility(VISIBLE);
      } else {
        followLayout.setVisibility(VISIBLE);
        followingLayout.setVisibility(GONE);
      }
    }
  }

  public void setGuardians(ChannelWeeklyTopGuardians guardians){
    // Guardians fill the gold, silver and bronze slots in list order. A shorter list leaves the
    // remaining slots as they were.
    if(guardians==null||guardians.guardians==null){
      return;
    }
    if(guardians.guardians.size()>0) {
      setGuardianView(goldFanAvatar, goldIcon, guardians.guardians.get(0));
    }
    if(guardians.guardians.size()>1) {
      setGuardianView(silverFanAvatar, silverIcon, guardians.guardians.get(1));
    }
    if(guardians.guardians.size()>2) {
      setGuardianView(bronzeFanAvatar, bronzeIcon, guardians.guardians.get(2));
    }
  }

  private void setGuardianView(CircleImageView imageView, ImageView icon, Guardian guardian){
    if(guardian==null||guardian.icon==null){
      return;
    }
    // The avatar id packs uid into the high 32 bits and icon into the low bits. For example, uid 5
    // and icon 7 give 21474836487.
    String url = new AvatarInfo(1, ((long)guardian.uid << 32) | guardian.icon).buildUrl();
    if (!TextUtils.isEmpty(url)) {
      Picasso.with(getContext())
          .load(url)
          .placeholder(R.drawable.avatar_normal_icon_s)
          .into(imageView);
    } else {
      imageView.setImageResource(R.drawable.avatar_normal_icon_s);
    }

    icon.setVisibility(VISIBLE);

    // vip is a nullable Boolean, so it is checked for null before unboxing. A non-VIP guardian
    // keeps whatever border the view already had.
    if (guardian.vip != null && guardian.vip) {
      imageView.setBorderWidth(DisplayMetricsUtil.dpToPx(2));
      imageView.setBorderColor(ContextCompat.getColor(getContext(), R.color.vip_avatar_border));
    }
  }

  public void showPopup() {
    // setupPopup must already have run. The card is centered in the window that holds anchorView.
    popupWindow.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
    if (listener != null) {
      listener.onPopupShown();
    }
  }

  public void dismissPopup() {
    // Does nothing before setupPopup or when the popup is already hidden.
    if (popupWindow != null && popupWindow.isShowing()) {
      popupWindow.dismiss();
    }
  }

  public interface ProfileActionListener {

    void onPopupShown();

    void onPopupDismissed();

    void onUnfollow();

    void onFollow();

    void onReport();

    void onBlock();
  }
}
