/*
 * Adds gift feedback, top-up and guest-login handling to the inherited watch screen. A bus
 * receiver is registered in onCreate and removed in onDestroy. It passes gift send errors to
 * onGiftResult, which shows a snackbar, and it refreshes chat after currency updates.
 * buildServiceIntent wires pager adapter callbacks for top-up and for guests who must log in. Both
 * top-up paths start the top-up screen with request code 1002, and onActivityResult refreshes chat
 * only for that code, so the value must match in all three places.
 */
package com.ixtefen.android.talktalk.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixtefen.android.bus.EventFilter;
import com.ixtefen.android.bus.EventParams;
import com.ixtefen.android.bus.EventReceiver;
import com.ixtefen.android.beetalklive.R;
import com.ixtefen.android.talktalk.plugin.WatchActivity;
import com.ixtefen.android.talktalk.plugin.StreamPagerAdapter;
import com.ixtefen.android.talktalk.plugin.push.handlers.SendGiftResponseHandler;
import com.ixtefen.android.talktalk.plugin.storage.PluginManager;
import com.ixtefen.android.talktalk.plugin.util.UiUtils;
import com.ixtefen.android.talktalk.protocol.SendGiftResponse;
import com.ixtefen.android.talktalk.widget.MobileStreamLayout;

public class GiftActivity extends WatchActivity {

    /**
     * Only the two actions added in getFilter are delivered, and onReceive switches on the same
     * strings, so a new action needs both a filter entry and a case.
     */
    EventReceiver eventReceiver2 = new EventReceiver() {
        @Override
        protected EventFilter getFilter() {
            EventFilter eventFilter = new EventFilter();
            eventFilter.addAction("GiftSendErrorEvent");
            eventFilter.addAction("UserCurrencyUpdateEvent");
            return eventFilter;
        }

        @Override
        protected void onReceive(Context context, EventParams intent) {
            switch (intent.getName()) {
                case "GiftSendErrorEvent":
                    // The event is reduced to an error code and handled exactly like a direct gift
                    // result.
                    onGiftResult(SendGiftResponseHandler.GiftSendErrorEvent.fromEvent(intent));
                    break;
                case "UserCurrencyUpdateEvent":
                    // pagerAdapter comes from the superclass and may still be null when a currency
                    // update arrives, so the refresh is skipped in that case.
                    if(pagerAdapter != null) {
                        pagerAdapter.onResumeChat();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy so the receiver does not outlive this activity.
        PluginManager.getInstance().getEventBus().register(eventReceiver2);
    }

    /**
     * Must run only after the inherited pagerAdapter exists, because every call here dereferences
     * it without a null check.
     */
    public void buildServiceIntent() {
        pagerAdapter.setShareToFacebookListener(new MobileStreamLayout.ShareToFacebookCallback() {
        });

        pagerAdapter.setTopupListener(new StreamPagerAdapter.TopupListener() {
            @Override
            public void onTopup() {
                TopupActivity_.intent(GiftActivity.this).startForResult(1002);
            }
        });
        pagerAdapter.setStateListener(new StreamPagerAdapter.GuestPermissionAction() {
            @Override
            public void onPermissionRequired(int message) {
                // The message resource id comes from the adapter; the snackbar is anchored to the
                // whole window and offers a login action.
                UiUtils.showSnackbarResIdWithAction(getWindow().getDecorView(), message, R.string.tt_login, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The watch screen closes first, then the current channel's connection
                        // details are packed into a bundle and passed to the login screen through
                        // setChannelBundle.
                        GiftActivity.this.finish();
                        Bundle bundle = new Bundle();
                        bundle.putInt("channel_id", channelId);
                        bundle.putInt("sub_channel_id", subChannelId);
                        bundle.putString("icon", offlineImageUrl);
                        bundle.putString("end_point_ip", endPointIp);
                        bundle.putInt("end_point_port", endPointPort);
                        bundle.putString("channel_name", streamImageUrl);
                        bundle.putInt("singer_id", singerId);
                        LoginActivity_.intent(GiftActivity.this).setChannelBundle(bundle).start();
                    }
                });
            }
        });

        pagerAdapter.setShareToFacebookListener(new MobileStreamLayout.ShareToFacebookCallback() {
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PluginManager.getInstance().getEventBus().unregister(eventReceiver2);
    }

    @Override
    public void onGiftResult(int errorCode) {
        // ReceiverNotInChannel gets a plain message, either insufficient-balance code gets a
        // top-up action, and every other code, including unknown ones, falls through to the
        // network error message.
        if (errorCode == SendGiftResponse.SendGiftErrorType.ReceiverNotInChannel.getValue()) {
            UiUtils.showSnackbarResIdWithDuration(viewPager, R.string.tt_gift_no_singer, 0);
        } else if (errorCode == SendGiftResponse.SendGiftErrorType.NotEnoughSilverCoins.getValue() ||
                errorCode == SendGiftResponse.SendGiftErrorType.NotEnoughShells.getValue()) {
            UiUtils.showSnackbarResIdWithAction(viewPager, R.string.tt_gift_insufficient_balance, R.string.tt_topup, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TopupActivity_.intent(GiftActivity.this).startForResult(1002);
                }
            });
        } else {
            UiUtils.showSnackbarResId(viewPager, R.string.tt_network_error_message);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the top-up request triggers onResumeChat; results for any other request code are
        // handled by the superclass alone.
        if (requestCode == 1002) {
            pagerAdapter.onResumeChat();
        }
    }

}
