/*
 * Shows the user's name, username, coin balance and avatar, and opens the top-up, settings and
 * income screens. onCreate builds a per-activity DI component, injects fields and registers
 * currencyEventReceiver, which onDestroy unregisters. Each onResume queues a UserCurrencyJob, and
 * when a UserCurrencyUpdateEvent arrives the receiver calls reloadCurrency to re-read the profile
 * and rewrite the coin count.
 */
package com.ixtefen.android.talktalk.ui;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.sdk.GGLoginSession;
import com.ixtefen.android.beetalklive.R;
import com.ixtefen.android.bus.EventFilter;
import com.ixtefen.android.bus.EventParams;
import com.ixtefen.android.bus.EventReceiver;
import com.ixtefen.android.talktalk.application.TalkTalkApplication;
import com.ixtefen.android.talktalk.di.ActivityComponent;
import com.ixtefen.android.talktalk.di.ActivityModule;
import com.ixtefen.android.talktalk.di.AppComponent;
import com.ixtefen.android.talktalk.plugin.network.ConnectionManager;
import com.ixtefen.android.talktalk.plugin.d.b.channel.UserCurrencyJob;
import com.ixtefen.android.talktalk.plugin.storage.PluginManager;
import com.ixtefen.android.talktalk.plugin.storage.SessionStore;
import com.ixtefen.android.talktalk.protocol.UserCurrencyRequest;
import com.ixtefen.android.talktalk.plugin.util.UiUtils;
import com.ixtefen.android.talktalk.plugin.util.UrlResolver;
import com.ixtefen.android.talktalk.widget.TTTextView;
import com.ixtefen.android.ui.widget.CompatLoadingProgressBar;
import com.squareup.picasso.Picasso;

public class ProfileBaseActivity extends BaseTalkTalkActivity {

    /**
     * Set by WalletActivityMembersInjector together with pluginManager2.
     */
    ConnectionManager dataStore;
    SessionStore pluginManager2;

    ImageView avatarView;
    TTTextView nameView;
    TTTextView usernameView;
    TextView coinsView;
    CompatLoadingProgressBar loadingBar;
    private ActivityComponent component;

    // refreshes the coin count whenever the currency changes
    EventReceiver currencyEventReceiver = new EventReceiver() {

        @Override
        protected void onReceive(Context context, EventParams event) {
            // Dispatches on the event name; getFilter registers only this one action.
            switch (event.getName()) {
                case "UserCurrencyUpdateEvent":
                    reloadCurrency();
                    break;
            }
        }

        @Override
        protected EventFilter getFilter() {
            final EventFilter eventFilter = new EventFilter();
            eventFilter.addAction("UserCurrencyUpdateEvent");
            return eventFilter;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        component = AppComponent.builder().applicationComponent(TalkTalkApplication.getComponent())
                .activityModule(new ActivityModule(this)).build();
        component.inject(this);
        // Registered for the whole created lifetime, not just while visible, so balance updates
        // also arrive while paused; onDestroy removes it.
        PluginManager.getInstance().getEventBus().register(currencyEventReceiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PluginManager.getInstance().getEventBus().unregister(currencyEventReceiver);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Queued on every return to the foreground; the coin text changes once the receiver above
        // gets its update event.
        UserCurrencyRequest object = new UserCurrencyRequest(pluginManager.getUserId(), 63);
        new UserCurrencyJob(object, 0L).execute();
    }

    public void refreshProfile() {
        updateViews();
        // For a guest, updateViews has just put the guest label into nameView; it is hidden
        // anyway.
        if (pluginManager.isGuest()) {
            nameView.setVisibility(View.GONE);
        }
    }

    void goBack() {
        onBackPressed();
    }

    void openTopup() {
        GGLoginSession loginSession = GGLoginSession.getCurrentSession();
        // Top-up needs a current login session; without one only an error toast appears. Request
        // code 1002 marks the top-up result.
        if (loginSession == null) {
            UiUtils.showToast(ProfileBaseActivity.this, getString(R.string.tt_internal_error_please_restart));
        } else {
            TopupActivity_.intent(ProfileBaseActivity.this).startForResult(1002);
        }
    }

    void openSettings() {
        SettingActivity_.intent(ProfileBaseActivity.this).start();
    }

    void openIncome() {
        IncomeActivity_.intent(this).setGold(pluginManager.getGold()).start();
    }

    private void updateViews() {
        // Returns early once the activity is finishing or destroyed so no view is touched after
        // teardown; isDestroyed exists only from API 17.
        if (isFinishing()) return;
        if (Build.VERSION.SDK_INT >= 17 && isDestroyed()) return;
        // Guests get the guest label and default avatar only; username and coin views keep their
        // previous text.
        if (pluginManager.isGuest()) {
            nameView.setText(getResources().getString(R.string.tt_logged_in_as_guest));
            avatarView.setImageResource(R.drawable.avatar_normal_icon_l);
        } else {
            nameView.setText(pluginManager.getDisplayName());
            usernameView.setText(getString((R.string.tt_username_s), pluginManager.getName()));
            coinsView.setText(String.valueOf(pluginManager.getGold()));
            // A remote avatar is loaded only for a non-empty URL other than
            // UrlResolver.defaultAvatarUrl, with the placeholder shown until Picasso finishes;
            // otherwise the bundled icon is set directly.
            if (!TextUtils.isEmpty(pluginManager.getAvatarUrl()) && !pluginManager.getAvatarUrl().equals(UrlResolver.defaultAvatarUrl)) {
                Picasso.with(ProfileBaseActivity.this).load(pluginManager.getAvatarUrl()).placeholder(R.drawable.avatar_normal_icon_l).into(avatarView);
            } else {
                avatarView.setImageResource(R.drawable.avatar_normal_icon_l);
            }
        }
    }

    public void reloadCurrency() {
        // Replaces the pluginManager reference with the singleton's current profile, so later
        // reads such as openIncome's gold use it; only the coin text is redrawn.
        pluginManager = PluginManager.getInstance().getProfile();
        coinsView.setText(String.valueOf(pluginManager.getGold()));
    }

}
