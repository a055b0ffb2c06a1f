/*
 * Builds the phone stream screen. The constructor only registers the view as a listener on its own
 * AndroidAnnotations notifier. create then calls onFinishInflate, which inflates the stream layout
 * into the view and fires that notifier. This calls onViewChanged, which looks up the views into
 * the inherited fields, sets click handlers that forward to MobileStreamLayout methods, and
 * finally calls initViews. The inherited view fields are therefore unset until onFinishInflate has
 * run.
 */
package com.ixtefen.android.talktalk.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtefen.android.talktalk.plugin.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import de.hdodenhof.circleimageview.CircleImageView;

public final class MobileStreamView extends MobileStreamLayout implements HasViews, OnViewChangedListener {
    /**
     * Set on the first onFinishInflate, so the layout is inflated and the views bound only once
     * even if the method runs again.
     */
    private boolean attached = false;
    private final OnViewChangedNotifier injector;

    public MobileStreamView(Context context, boolean isHost) {
        super(context, isHost);
        this.injector = new OnViewChangedNotifier();
        // Must run before onFinishInflate; without this registration the notify call there reaches
        // no listener and no field is bound.
        this.setupGiftImage();
    }

    public static MobileStreamLayout create(Context context, boolean isHost) {
        MobileStreamView instance = new MobileStreamView(context, isHost);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if(!this.attached) {
            this.attached = true;
            inflate(this.getContext(), R.layout.mobile_stream_layout, this);
            // Calls onViewChanged with this view as the finder, so lookups search the layout that
            // was just inflated.
            this.injector.notifyViewChanged((HasViews)this);
        }

        super.onFinishInflate();
    }

    private void setupGiftImage() {
        // The static register call goes to whichever notifier is current, so this view's notifier
        // is swapped in for the call and the previous one is put back.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.injector);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener)this);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Each lookup returns null when the id is not in the inflated layout, which is why every
        // listener below is attached only after a null check.
        notificationText = (TextView)finder.internalFindViewById(R.id.tt_network_status_msg);
        followButton = (ImageButton)finder.internalFindViewById(R.id.ttFollowButton);
        messageRecycler = (RecyclerView) finder.internalFindViewById(R.id.ttChatView);
        giftButton = (ImageButton)finder.internalFindViewById(R.id.ttGiftButton);
        unreadBar = (LinearLayout)finder.internalFindViewById(R.id.ttUnreadLayout);
        bottomBar = (LinearLayout)finder.internalFindViewById(R.id.ttButtonSection);
        singerInfoLayout = (LinearLayout)finder.internalFindViewById(R.id.ttSingerLayout);
        streamerButton = (ImageButton)finder.internalFindViewById(R.id.ttOptionButton);
        messageInput = (TTEditText)finder.internalFindViewById(R.id.ttMessageContent);
        singerNameView = (TextView)finder.internalFindViewById(R.id.ttSingerName);
        chatLayout = (LinearLayout)finder.internalFindViewById(R.id.ttSendMessageWrapper);
        viewerCountView = (TextView)finder.internalFindViewById(R.id.ttCcu);
        unreadLabel = (TextView)finder.internalFindViewById(R.id.ttUnreadMessage);
        rankIcon = (ImageView)finder.internalFindViewById(R.id.tt_network_indicator);
        bottomGiftNotification = (TTMobileGiftNotification)finder.internalFindViewById(R.id.ttGiftNotification2);
        topGiftNotification = (TTMobileGiftNotification)finder.internalFindViewById(R.id.ttGiftNotification1);
        emptyView = finder.internalFindViewById(R.id.tt_online_bar_mask);
        flowerRankView = (RankBadgeView) finder.internalFindViewById(R.id.ttRankingsLayout);
        sendButton = (ImageButton)finder.internalFindViewById(R.id.ttSendButton);
        singerDetailLayout = (LinearLayout)finder.internalFindViewById(R.id.ttRoomInfo);
        levelUpNotification = (TTLevelUpNotification)finder.internalFindViewById(R.id.rich_user_level_up_notification);
        // Kept only as a local: the camera button gets a listener but is not stored in a field.
        ImageButton cameraButton = (ImageButton)finder.internalFindViewById(R.id.ttCameraButton);
        levelNotification = (TTLevelNotification)finder.internalFindViewById(R.id.rich_user_incoming_notification);
        singerAvatar = (CircleImageView)finder.internalFindViewById(R.id.ttSingerAvatar);
        djRankingView = (TTDjRankingView)finder.internalFindViewById(R.id.tt_daily_dj_ranking);
        mainContainer = (RelativeLayout)finder.internalFindViewById(R.id.ttBroadcastLayout);
        giftPanel = (GiftComboView)finder.internalFindViewById(R.id.ttGiftCombo);

        // Each listener only forwards to a method of MobileStreamLayout, so what a click does is
        // changed there, not here.
        if (flowerRankView != null)
            flowerRankView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onGuardianClicked();
                }
            });
        if (streamerButton != null)
            streamerButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMenu();
                }
            });
        if (cameraButton != null)
            cameraButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onStreamControl();
                }
            });
        if (emptyView != null)
            emptyView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    onOnlineBarClicked();
                }
            });
        if (followButton != null)
            followButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    followSinger();
                }
            });
        // The avatar and the detail layout both lead to the same onSingerClicked handler.
        if (singerAvatar != null)
            singerAvatar.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSingerClicked();
                }
            });
        if (singerDetailLayout != null)
            singerDetailLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSingerClicked();
                }
            });
        if (sendButton != null)
            sendButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    sendChatMessage();
                }
            });
        if (rankIcon != null)
            rankIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    showNotificationText();
                }
            });
        // The combo panel and the gift button call different handlers: onGiftClicked for the panel
        // and onGiftPanelClicked for the button.
        if(giftPanel != null)
            giftPanel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onGiftClicked();
                }
            });

        if(giftButton != null)
            giftButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                   onGiftPanelClicked();
                }
            });

        // Runs last, after every field is bound and every listener is set, so initViews can use
        // any view found in the layout.
        initViews();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a wrong type fails with a ClassCastException where the caller
        // assigns the result, not inside this method.
        return (T) findViewById(id);
    }
}
