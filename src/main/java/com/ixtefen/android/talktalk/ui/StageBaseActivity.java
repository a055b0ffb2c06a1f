/*
 * Shows the signed-in user's profile and routes the screen's buttons to other activities.
 * showProfile draws the profile from PluginManager's current profile. It runs once the views are
 * bound and again whenever a UserCurrencyUpdateEvent reaches the receiver. Each resume sends a
 * UserCurrencyRequest through a UserCurrencyJob. The receiver is registered in onCreate and
 * unregistered in onDestroy, so it lives exactly as long as the activity.
 */
package com.ixtefen.android.talktalk.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.text.TextUtils;
import android.widget.TextView;

import com.ixtefen.android.beetalklive.R;
import com.ixtefen.android.bus.EventFilter;
import com.ixtefen.android.bus.EventParams;
import com.ixtefen.android.bus.EventReceiver;
import com.ixtefen.android.talktalk.plugin.d.b.channel.UserCurrencyJob;
import com.ixtefen.android.talktalk.plugin.storage.PluginManager;
import com.ixtefen.android.talktalk.protocol.UserCurrencyRequest;
import com.ixtefen.android.ui.widget.CompatLoadingProgressBar;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Home screen after login: the user's name, id, avatar and balance, refreshed from the lobby on
 * every resume.
 */
public class StageBaseActivity extends BaseTalkTalkActivity {

    CompatLoadingProgressBar progressBar;
    TextView nickNameText;
    CoordinatorLayout stageLayout;
    TextView uidText;
    TextView balanceText;
    CircleImageView avatarImage;

    /**
     * Matches only the UserCurrencyUpdateEvent action and redraws the whole profile, not just the
     * balance.
     */
    private final EventReceiver currencyReceiver = new EventReceiver() {
        @Override
        protected void onReceive(Context context, EventParams event) {
            showProfile();
        }

        @Override
        protected EventFilter getFilter() {
            EventFilter filter = new EventFilter();
            filter.addAction("UserCurrencyUpdateEvent");
            return filter;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PluginManager.getInstance().getEventBus().register(currencyReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the top-up screen, so the balance is
        // requested again each time.
        new UserCurrencyJob(new UserCurrencyRequest(pluginManager.getUserId(), 63), 0L).execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PluginManager.getInstance().getEventBus().unregister(currencyReceiver);
    }

    void afterViews() {
        showProfile();
    }

    private void showProfile() {
        // The stored profile is replaced with the current one before reading, so every field below
        // comes from the same snapshot.
        pluginManager = PluginManager.getInstance().getProfile();
        nickNameText.setText(pluginManager.getDisplayName());
        uidText.setText(String.valueOf(pluginManager.getUserId()));
        balanceText.setText(String.valueOf(pluginManager.getGold()));
        // With no avatar url the default icon is set directly. Otherwise the same icon serves as
        // the placeholder while the image loads.
        if (TextUtils.isEmpty(pluginManager.getAvatarUrl())) {
            avatarImage.setImageResource(R.drawable.avatar_normal_icon_l);
        } else {
            Picasso.with(this).load(pluginManager.getAvatarUrl()).placeholder(R.drawable.avatar_normal_icon_l).into(avatarImage);
        }
    }

    void onStreamingClicked() {
        RTMPBroadCastActivity_.intent(this).start();
    }

    void onTopupClicked() {
        // Request code 1002. The top-up screen sets RESULT_OK after a credited payment.
        TopupActivity_.intent(this).startForResult(1002);
    }

    void onSettingClicked() {
        SettingActivity_.intent(this).start();
    }
}
