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

/**
 * Stream screen built from mobile_stream_layout. It binds every child view into
 * MobileStreamLayout's fields and attaches their click handlers.
 */
public final class MobileStreamView extends MobileStreamLayout implements HasViews, OnViewChangedListener {
    private boolean attached = false;
    private final OnViewChangedNotifier injector;

    /**
     * The listener is registered in the constructor, before any inflate, so the first
     * notifyViewChanged reaches onViewChanged.
     */
    public MobileStreamView(Context context, boolean isHost) {
        super(context, isHost);
        this.injector = new OnViewChangedNotifier();
        this.setupGiftImage();
    }

    /**
     * Created in code, so onFinishInflate is invoked directly to inflate the layout and bind views
     * before the caller uses the instance.
     */
    public static MobileStreamLayout create(Context context, boolean isHost) {
        MobileStreamView instance = new MobileStreamView(context, isHost);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Guards against inflating the layout twice, which would duplicate children and rebind
        // fields.
        if(!this.attached) {
            this.attached = true;
            inflate(this.getContext(), R.layout.mobile_stream_layout, this);
            this.injector.notifyViewChanged((HasViews)this);
        }

        super.onFinishInflate();
    }

    private void setupGiftImage() {
        // The global notifier is swapped only while registering, then restored, so only this
        // view's injector holds the listener.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.injector);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener)this);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    /**
     * Runs once after inflation. A view id missing from the layout leaves its field null, which is
     * why each listener is attached behind a null check.
     */
    @Override
    public void onViewChanged(HasViews finder) {
        networkStatusMsg = (TextView)finder.findViewById(R.id.tt_network_status_msg);
        followButton = (ImageButton)finder.findViewById(R.id.ttFollowButton);
        chatView = (RecyclerView) finder.findViewById(R.id.ttChatView);
        giftButton2 = (ImageButton)finder.findViewById(R.id.ttGiftButton);
        unreadLayout = (LinearLayout)finder.findViewById(R.id.ttUnreadLayout);
        buttonSection = (LinearLayout)finder.findViewById(R.id.ttButtonSection);
        singerLayout = (LinearLayout)finder.findViewById(R.id.ttSingerLayout);
        optionButton = (ImageButton)finder.findViewById(R.id.ttOptionButton);
        messageContent = (TTEditText)finder.findViewById(R.id.ttMessageContent);
        singerName = (TextView)finder.findViewById(R.id.ttSingerName);
        sendMessageWrapper = (LinearLayout)finder.findViewById(R.id.ttSendMessageWrapper);
        ccu = (TextView)finder.findViewById(R.id.ttCcu);
        unreadMessage = (TextView)finder.findViewById(R.id.ttUnreadMessage);
        networkIndicator = (ImageView)finder.findViewById(R.id.tt_network_indicator);
        giftNotification2 = (TTMobileGiftNotification)finder.findViewById(R.id.ttGiftNotification2);
        giftNotification1 = (TTMobileGiftNotification)finder.findViewById(R.id.ttGiftNotification1);
        onlineBarMask = finder.findViewById(R.id.tt_online_bar_mask);
        rankingsLayout = (RankBadgeView) finder.findViewById(R.id.ttRankingsLayout);
        sendButton = (ImageButton)finder.findViewById(R.id.ttSendButton);
        roomInfo = (LinearLayout)finder.findViewById(R.id.ttRoomInfo);
        levelUpNotification = (TTLevelUpNotification)finder.findViewById(R.id.rich_user_level_up_notification);
        cameraButton = (ImageButton)finder.findViewById(R.id.ttCameraButton);
        incomingNotification = (TTLevelNotification)finder.findViewById(R.id.rich_user_incoming_notification);
        singerAvatar = (CircleImageView)finder.findViewById(R.id.ttSingerAvatar);
        dailyDjRanking = (TTDjRankingView)finder.findViewById(R.id.tt_daily_dj_ranking);
        broadcastLayout = (RelativeLayout)finder.findViewById(R.id.ttBroadcastLayout);
        giftCombo = (GiftComboView)finder.findViewById(R.id.ttGiftCombo);

        if (rankingsLayout != null)
            rankingsLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onGuardianClicked();
                }
            });
        if (optionButton != null)
            optionButton.setOnClickListener(new OnClickListener() {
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
        if (onlineBarMask != null)
            onlineBarMask.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    notifyOnlineBarClicked();
                }
            });
        if (followButton != null)
            followButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    followSinger();
                }
            });
        // The singer avatar and the room info area both open the singer.
        if (singerAvatar != null)
            singerAvatar.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSingerClicked();
                }
            });
        if (roomInfo != null)
            roomInfo.setOnClickListener(new OnClickListener() {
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
        if (networkIndicator != null)
            networkIndicator.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    showNotificationText();
                }
            });
        if(giftCombo != null)
            giftCombo.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onGiftClicked();
                }
            });

        if(giftButton2 != null)
            giftButton2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                   onGiftPanelClicked();
                }
            });

        // Called last so initViews sees every field and click handler already in place.
        initViews();
    }
}
