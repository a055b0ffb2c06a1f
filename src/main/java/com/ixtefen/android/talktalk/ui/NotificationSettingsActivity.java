/*
 * Screen for turning notifications on or off globally and for each listed user. onCreate injects
 * dependencies and starts the bus lifecycle. Each onResume queues a background job, and its result
 * comes back through onNotificationsLoaded, which swaps the list behind the adapter. The global
 * switch and the per-row switches write into one NotificationSettings object keyed by the current
 * user id, and rows read their state back from it when bound.
 */
package com.ixtefen.android.talktalk.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtefen.android.beetalklive.R;
import com.ixtefen.android.talktalk.di.ActivityModule;
import com.ixtefen.android.talktalk.di.AppComponent;
import com.ixtefen.android.talktalk.application.NotificationSettings;
import com.ixtefen.android.talktalk.application.TalkTalkApplication;
import com.ixtefen.android.talktalk.job.GetNotificationJob;
import com.ixtefen.android.talktalk.plugin.gift.Participant;
import com.ixtefen.android.talktalk.plugin.util.DisplayMetricsUtil;
import com.ixtefen.android.talktalk.plugin.util.UiUtils;
import com.ixtefen.android.talktalk.ui.widget.DividerDecoration;
import com.ixtefen.eventbus.PluginFactory;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class NotificationSettingsActivity extends BaseTalkTalkActivity {

    protected RecyclerView recyclerView;
    protected SwitchCompat notificationSwitch;

    protected CoordinatorLayout rootLayout;

    TextView titleView;

    TextView emptyView;

    private NotificationAdapter adapter;
    private NotificationSettings notificationSettings;
    /**
     * Starts empty so the adapter reports zero rows before the first load; each load replaces the
     * reference rather than copying into it.
     */
    private List<Participant> notifications = new ArrayList<Participant>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponent.builder()
                .applicationComponent(TalkTalkApplication.getComponent())
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
        // Started right after injection so the list event can reach onNotificationsLoaded from the
        // first resume onward.
        busLifecycle = PluginFactory.create(this);
        busLifecycle.onStart();
    }

    /**
     * Needs the views bound and injection done. It also creates notificationSettings, which
     * onSwitchChanged, switchListener and row binding all read, so it must run before any of them.
     */
    protected void setupViews() {
        adapter = new NotificationAdapter(this);

        // Orientation 1 is LinearLayoutManager.VERTICAL, with items in normal, not reversed,
        // order.
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, 1, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        int padding = getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin);
        recyclerView.addItemDecoration(
                new DividerDecoration(padding, ContextCompat.getColor(this, R.color.divider_color), DisplayMetricsUtil.dpToPx(1))
        );

        notificationSettings = new NotificationSettings(this, pluginManager.getUserId());
        // When notifications are disabled, both the list and the empty view are hidden; when
        // enabled, their visibility is left as the layout defines it.
        if (notificationSettings.isEnabled()) {
            notificationSwitch.setChecked(true);
        } else {
            notificationSwitch.setChecked(false);
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
        }

        titleView.setText(R.string.tt_notifications);
    }

    void onSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        // The global flag is written into notificationSettings first; the list and empty view are
        // then shown or hidden together.
        notificationSettings.setEnabled(isChecked);
        if (!isChecked) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        GetNotificationJob getNotificationJob = new GetNotificationJob();
        // The list is requested again on every resume, and the answer arrives asynchronously over
        // the bus rather than from this call.
        networkClient.addJobInBackground(getNotificationJob);
    }

    public void onNotificationsLoaded(List<Participant> notificationEntities) {
        // A null list marks a failed load: the previous rows stay on screen and only a snackbar is
        // shown.
        if (notificationEntities == null) {
            UiUtils.showSnackbarResId(rootLayout, R.string.tt_network_error_message);
        } else {
            // The adapter reads this field directly, so assigning the new list and notifying
            // redraws every row.
            notifications = notificationEntities;
            adapter.notifyDataSetChanged();
        }
    }

    void onBackClicked() {
        onBackPressed();
    }

    /**
     * One listener is shared by all rows. It finds its participant through the switch tag set in
     * onBindViewHolder, so every switch must be tagged before this listener is attached.
     */
    private CompoundButton.OnCheckedChangeListener switchListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            Participant participant = (Participant) buttonView.getTag();
            notificationSettings.setEnabledFor(participant.userId, isChecked);
        }
    };

    private class NotificationAdapter
            extends RecyclerView.Adapter<NotificationViewHolder> {

        private Context context;
        private int avatarSize;

        public NotificationAdapter(Activity activity) {
            context = activity;
            avatarSize = activity.getResources().getDimensionPixelSize(R.dimen.user_avatar_size);
        }

        @Override
        public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.notification_entry, parent, false);
            return new NotificationViewHolder(view);
        }

        @Override
        public void onBindViewHolder(NotificationViewHolder notificationViewHolder, final int i) {
            final Participant notification = notifications.get(i);
            notificationViewHolder.nameView.setText(notification.displayName);
            notificationViewHolder.uidView.setText("ID: " + notification.userId);
            // The tag is updated before setChecked, so if the shared listener is still attached
            // from a recycled row, it writes this participant's own stored value back.
            notificationViewHolder.subscriptionSwitch.setTag(notification);
            notificationViewHolder.subscriptionSwitch.setChecked(notificationSettings.isEnabledFor(notification.userId));
            notificationViewHolder.subscriptionSwitch.setOnCheckedChangeListener(switchListener);
            // A null or empty URL uses the default icon directly. Otherwise Picasso loads the
            // image, shows the same icon on error, and only scales down images larger than
            // avatarSize.
            if(TextUtils.isEmpty(notification.avatarUrl)) {
                notificationViewHolder.avatarView.setImageResource(R.drawable.avatar_normal_icon_s);
            } else {
                Picasso.with(context)
                        .load(notification.avatarUrl)
                        .error(R.drawable.avatar_normal_icon_s)
                        .resize(avatarSize, avatarSize)
                        .onlyScaleDown()
                        .into(notificationViewHolder.avatarView);
            }
        }

        @Override
        public int getItemCount() {
            return notifications.size();
        }
    }

    /**
     * Static, so it holds no activity reference; each row's views are looked up once, when that
     * row is inflated.
     */
    public static class NotificationViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView uidView;
        private ImageView avatarView;
        private SwitchCompat subscriptionSwitch;

        public NotificationViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.tt_dj_name);
            avatarView = (ImageView) view.findViewById(R.id.tt_dj_avatar);
            uidView = (TextView) view.findViewById(R.id.tt_dj_uid);
            subscriptionSwitch = (SwitchCompat) view.findViewById(R.id.tt_subscription_switch);
        }
    }

}
