/*
 * Lists a room's VIP entries followed by its ordinary participants, with an optional mute toggle
 * per participant. setUserList and setVIPList hand their input to a worker looper thread, which
 * alone owns the working lists, drops participants who are VIPs, and posts copies to the adapter
 * on the UI thread. The adapter places VIP rows first and ordinary rows after them, binding names
 * with badge and VIP icons as image spans. stopUpdateThread ends the worker, after which list
 * updates are ignored.
 */
package com.ixtefen.android.talktalk.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixtefen.android.talktalk.plugin.R;
import com.ixtefen.android.talktalk.plugin.gift.Participant;
import com.ixtefen.android.talktalk.plugin.gift.VipEntry;
import com.ixtefen.android.talktalk.plugin.util.DisplayMetricsUtil;
import com.ixtefen.android.talktalk.plugin.util.UserUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import bolts.Task;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

/**
 * Shows a RecyclerView of VIP entries followed by ordinary participants. List filtering runs on a
 * private looper thread and the result is copied to the adapter via Task.a(..., Task.UI_THREAD_EXECUTOR).
 */
public class UserListView extends RelativeLayout {

    /**
     * Kept for resources and Picasso calls in the adapter; set once in init.
     */
    private Context context;
    private RecyclerView vipRecyclerView;
    private UserAdapter adapter;
    private MobileStreamLayout.UserClickedCallback userClickListener;
    /**
     * Started at the end of init; set to null by stopUpdateThread, after which setUserList and
     * setVIPList do nothing.
     */
    private UserUpdateThread updateThread = new UserUpdateThread();
    private MuteListener muteListener = null;
    /**
     * Read in bindUserItem: in mute mode every row except the one for currentUserId shows a mute
     * toggle.
     */
    private boolean muteMode;
    private int currentUserId;
    /**
     * Pixel size that non-guest avatars are scaled down to.
     */
    private int avatarSize;

    /**
     * Only affects rows bound afterwards, since nothing here notifies the adapter.
     */
    public void setMuteMode(boolean show, int userId) {
        this.muteMode = show;
        this.currentUserId = userId;
    }

    /**
     * Called after the participant's canChat flag has already been flipped in place.
     */
    public interface MuteListener {
        void onMute(Participant participant);
    }

    public UserListView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Inflates the layout into this view, wires the RecyclerView to the adapter with a 1 dp
     * divider, then starts the worker thread, so refreshes it posts always find an adapter to
     * fill.
     */
    private void init(Context ctx) {
        context = ctx;
        Resources resources = context.getResources();
        avatarSize = resources.getDimensionPixelSize(R.dimen.room_user_list_avatar_size);
        inflate(context, R.layout.mobile_user_view_layout, this);

        vipRecyclerView = (RecyclerView) findViewById(R.id.ttUserVIPView);
        LinearLayoutManager llm = new LinearLayoutManager(context);
        vipRecyclerView.setLayoutManager(llm);
        adapter = new UserAdapter();
        vipRecyclerView.setAdapter(adapter);
        vipRecyclerView.addItemDecoration(new BottomDividerDecoration(0, ContextCompat.getColor(getContext(), R.color.divider_color), DisplayMetricsUtil.dpToPx(1)));
        updateThread.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * The overridden interrupt quits the worker's looper and drops pending updates; nulling the
     * field makes the list setters no-ops, so the worker cannot be restarted on this instance.
     */
    public void stopUpdateThread() {
        if (updateThread != null) {
            updateThread.interrupt();
            updateThread = null;
        }
    }

    /**
     * May block the caller until the worker's handler exists; the collection is read later on the
     * worker thread without a copy, so the caller should not change it afterwards.
     */
    public void setUserList(Collection<Participant> participantCollection) {
        if (updateThread != null) {
            updateThread.updateUsers(participantCollection);
        }
    }

    public void setVIPList(List<VipEntry> vipEntryList) {
        if (updateThread != null) {
            updateThread.updateVips(vipEntryList);
        }
    }

    public void setOnUserClicked(MobileStreamLayout.UserClickedCallback callback) {
        this.userClickListener = callback;
    }

    public void setOnMuteUser(MuteListener listener) {
        this.muteListener = listener;
    }

    /**
     * All reads and writes of users, vips and vipUserIds happen in runnables posted to this
     * thread's handler, so they run one at a time in posting order without locks.
     */
    private class UserUpdateThread extends Thread {
        private Handler handler;
        /**
         * Opened once run() has created the handler; awaitHandler waits on it before any post.
         */
        private final CountDownLatch handlerReady = new CountDownLatch(1);

        private LinkedList<Participant> users = new LinkedList<>();
        private LinkedList<VipEntry> vips = new LinkedList<>();
        private Set<Integer> vipUserIds = new HashSet<>();

        /**
         * The handler is assigned only once the thread has run; updateUsers and updateVips wait
         * for it before posting.
         */
        @Override
        public void run() {
            Looper.prepare();
            handler = new Handler();
            handlerReady.countDown();
            Looper.loop();
        }

        /**
         * Blocks until the handler exists. If the wait is interrupted, the interrupt flag is
         * restored and the current handler field is returned without waiting further.
         */
        private Handler awaitHandler() {
            try {
                handlerReady.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return handler;
        }

        @Override
        public void interrupt() {
            super.interrupt();

            // Quitting the looper ends run(); pending update runnables are removed and the handler
            // cleared. Nothing of this happens if run() has not yet created the handler.
            if (handler != null && handler.getLooper() != null) {
                handler.getLooper().quit();
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }
        }

        private void updateUsers(Collection<Participant> participantCollection) {
            final Collection<Participant> newUsers = participantCollection;
            awaitHandler().post(new Runnable() {
                @Override
                public void run() {
                    // Rebuilds the list from scratch, keeping only participants not flagged vip
                    // and not in the current VIP id set. Example: VIP ids {7} and participants 7,
                    // 8 (vip flag set) and 9 leave only 9.
                    users.clear();
                    for (Participant p : newUsers) {
                        if (!p.vip && !vipUserIds.contains(p.userId)) {
                            users.add(p);
                        }
                    }
                    refreshAdapter();
                }
            });
        }

        public void updateVips(List<VipEntry> vipEntryList) {
            final List<VipEntry> newVips = vipEntryList;
            awaitHandler().post(new Runnable() {
                @Override
                public void run() {
                    // The VIP list and the id set are replaced wholesale, then the stored users
                    // are filtered against the new set.
                    vips.clear();
                    vips.addAll(newVips);

                    vipUserIds.clear();
                    for (VipEntry v : newVips) {
                        // The set is filled from getUserId() and compared against
                        // Participant.userId in the filters.
                        vipUserIds.add(v.getUserId());
                    }

                    List<Participant> usersExcludeVip = new LinkedList<>();
                    boolean shouldAdd = false;
                    for (Participant p : users) {
                        if (!p.vip && !vipUserIds.contains(p.userId)) {
                            usersExcludeVip.add(p);
                            shouldAdd = true;
                        }
                    }

                    if (shouldAdd) {
                        users.clear();
                        users.addAll(usersExcludeVip);
                    }
                    refreshAdapter();
                }
            });
        }

        // Copies the lists here and hands them to the adapter on the UI thread
        private void refreshAdapter() {
            // Copies are taken on the worker thread so the UI-thread callable never reads lists
            // the worker may change meanwhile.
            final LinkedList<Participant> usersCopy = new LinkedList<>();
            usersCopy.addAll(users);

            final LinkedList<VipEntry> vipsCopy = new LinkedList<>();
            vipsCopy.addAll(vips);

            // The adapter's lists are only replaced on the UI thread, and the whole list is then
            // rebound at once.
            Task.call(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    if (adapter != null) {
                        adapter.userList.clear();
                        adapter.userList.addAll(usersCopy);
                        adapter.vipList.clear();
                        adapter.vipList.addAll(vipsCopy);

                        adapter.notifyDataSetChanged();
                    }
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);
        }
    }

    private class UserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * View type ids shared by onCreateViewHolder and onBindViewHolder.
         */
        private static final int TYPE_VIP_INDICATOR = 0;
        private static final int TYPE_VIP_LIST = 1;
        private static final int TYPE_ONLINE_INDICATOR = 3;
        private static final int TYPE_ONLINE_LIST = 4;

        public class VipIndicatorViewHolder extends RecyclerView.ViewHolder {
            public VipIndicatorViewHolder(View itemView) {
                super(itemView);
            }
        }

        public class VipViewHolder extends RecyclerView.ViewHolder {
            View container;
            TTTextView vipNameText;
            ImageView avatar, typeIcon;
            /**
             * Holds this row's Picasso badge target so it stays reachable while loading.
             */
            Target badgeTarget;
            public VipViewHolder(View itemView) {
                super(itemView);
                container = itemView.findViewById(R.id.ttContainer);
                vipNameText = (TTTextView) itemView.findViewById(R.id.ttVIPName);
                avatar = (ImageView) itemView.findViewById(R.id.ttUserAvatar);
                typeIcon = (ImageView) itemView.findViewById(R.id.ttUserTypeIcon);
            }
        }

        public class OnlineIndicatorViewHolder extends RecyclerView.ViewHolder {
            public OnlineIndicatorViewHolder(View itemView) {
                super(itemView);
            }
        }

        public class UserViewHolder extends RecyclerView.ViewHolder {
            View container;
            TTTextView nameText;
            ImageView avatar, typeIcon, muteIcon;
            Target badgeTarget;
            public UserViewHolder(View itemView) {
                super(itemView);

                container = itemView.findViewById(R.id.ttContainer);
                typeIcon = (ImageView) itemView.findViewById(R.id.ttUserTypeIcon);
                nameText = (TTTextView) itemView.findViewById(R.id.ttName);
                avatar = (ImageView) itemView.findViewById(R.id.ttUserAvatar);

                muteIcon = (ImageView) itemView.findViewById(R.id.imgMute);
            }
        }

        /**
         * Written only on the UI thread by refreshAdapter; VIP rows come first, so vipList's size
         * offsets every user position.
         */
        protected List<VipEntry> vipList = new ArrayList<>();
        protected List<Participant> userList = new ArrayList<>();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;

            switch (viewType) {
                case TYPE_VIP_INDICATOR:
                    holder = new VipIndicatorViewHolder(LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.user_vip_indicator, parent, false));
                    break;

                case TYPE_VIP_LIST:
                    holder = new VipViewHolder(LayoutInflater.from(parent.getContext()).
                            inflate(R.layout.vip_item, parent, false));
                    break;

                case TYPE_ONLINE_INDICATOR:
                    holder = new OnlineIndicatorViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.user_online_indicator, parent, false));
                    break;

                case TYPE_ONLINE_LIST:
                    holder = new UserViewHolder(LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.mobile_user_item, parent, false));
                    break;

                // Unknown view types fall back to an ordinary user row.
                default: holder = new UserViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.mobile_user_item, parent, false));
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int viewType = getItemViewType(position);
            switch (viewType) {
                case TYPE_VIP_INDICATOR: break;
                case TYPE_ONLINE_INDICATOR: break;
                case TYPE_VIP_LIST:
                    bindVipItem((VipViewHolder)holder, position);
                break;
                case TYPE_ONLINE_LIST:
                    // User rows follow all VIP rows, so the position is shifted back. Example:
                    // with 2 VIPs, position 4 binds userList index 2.
                    bindUserItem((UserViewHolder)holder, position - vipList.size());
                break;
            }
        }

        /**
         * Kept as fields because Picasso holds Target instances weakly; each bind overwrites the
         * previous one, so each holder also keeps its own badge target referenced.
         */
        private Target vipAvatarTarget, userAvatarTarget;

        private void bindVipItem(final UserAdapter.VipViewHolder holder, final int pos) {
            final SpannableStringBuilder builder = new SpannableStringBuilder();
            // The row shows the Participant attached to the VIP entry, not the entry itself.
            final Participant user = vipList.get(pos).getExtra();
            int userTypeRes = UserUtils.getAvatarResource(user.userType);
            // -1 means no type icon; the drawable is cleared so a recycled row does not keep the
            // previous user's icon.
            if (userTypeRes != -1) {
                holder.typeIcon.setImageResource(userTypeRes);
            } else {
                holder.typeIcon.setImageDrawable(null);
            }

            if (!TextUtils.isEmpty(user.badgeUrl)) {
                holder.badgeTarget = vipAvatarTarget = new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        if (context != null) {
                            Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                            drawable.setBounds(0, 0, DisplayMetricsUtil.dpToPx(20), DisplayMetricsUtil.dpToPx(20));
                            // A placeholder character is inserted at the front and covered by a 20
                            // dp ImageSpan of the badge; inserting at index 0 keeps the badge
                            // ahead of the name whether the bitmap arrives before or after the
                            // name is appended.
                            builder.insert(0, "a");
                            builder.setSpan(new ImageSpan(drawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            holder.vipNameText.setText(builder);
                        }
                    }

                    @Override
                    public void onBitmapFailed(Drawable errorDrawable) { }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) { }
                };
                Picasso.with(context).load(user.badgeUrl).into(vipAvatarTarget);
            }

            builder.append(user.displayName);
            // The name shows at once; a badge loaded later re-sets the text from the same builder.
            holder.vipNameText.setText(builder);

            // VIP avatars load at full size with a placeholder; a null or empty URL shows the
            // default avatar.
            if (!TextUtils.isEmpty(user.avatarUrl)) {
                Picasso.with(context).load(user.avatarUrl)
                    .placeholder(R.drawable.avatar_normal_icon_s)
                    .into(holder.avatar);
            } else {
                holder.avatar.setImageResource(R.drawable.avatar_normal_icon_s);
            }

            // The listener is replaced on each bind so it reports the user now shown in this
            // recycled row.
            holder.container.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (userClickListener != null) {
                        userClickListener.onUserClicked(user);
                    }
                }
            });
        }

        private void bindUserItem(final UserViewHolder holder, final int pos) {
            final Participant user = userList.get(pos);
            // The toggle shows only in mute mode and never on the current user's own row;
            // otherwise it is hidden with GONE so a recycled row drops it.
            if (muteMode && currentUserId != user.userId) {
                holder.muteIcon.setVisibility(View.VISIBLE);
                // Activated state mirrors canChat, so an activated icon means the user may chat.
                holder.muteIcon.setActivated(user.canChat);
                holder.muteIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (muteListener != null) {
                            // The flag is flipped in place on the shared Participant before the
                            // listener runs, and the icon is updated after; with no listener set,
                            // a tap changes nothing.
                            user.canChat = !user.canChat;
                            muteListener.onMute(user);
                            holder.muteIcon.setActivated(user.canChat);
                        }
                    }
                });
            } else {
                holder.muteIcon.setVisibility(View.GONE);
            }

            int userTypeRes = UserUtils.getAvatarResource(user.userType);
            if (userTypeRes != -1) {
                holder.typeIcon.setImageResource(userTypeRes);
            } else {
                holder.typeIcon.setImageDrawable(null);
            }

            final SpannableStringBuilder builder = new SpannableStringBuilder();
            // A VIP-flagged participant gets a 20 dp VIP icon span before the name.
            if (user.vip) {
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.vip);
                drawable.setBounds(0, 0, DisplayMetricsUtil.dpToPx(20), DisplayMetricsUtil.dpToPx(20));
                builder.append("a"); // icon placeholder
                builder.setSpan(new ImageSpan(drawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            builder.append(user.displayName);

            // Cleared first so a badge still loading for the row's previous user is ignored when
            // it arrives.
            holder.badgeTarget = null;
            if (!TextUtils.isEmpty(user.badgeUrl)) {
                holder.badgeTarget = userAvatarTarget = new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        // The identity check drops a bitmap meant for an older bind of this
                        // holder. The badge is inserted at index 0, pushing any VIP icon span
                        // along, so the text reads badge, VIP icon, name.
                        if (context != null && holder.badgeTarget == this) {
                            Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                            drawable.setBounds(0, 0, DisplayMetricsUtil.dpToPx(20), DisplayMetricsUtil.dpToPx(20));
                            builder.insert(0, "a");
                            builder.setSpan(new ImageSpan(drawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            holder.nameText.setText(builder);
                        }
                    }

                    @Override
                    public void onBitmapFailed(Drawable errorDrawable) {

                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {

                    }
                };
                Picasso.with(context).load(user.badgeUrl).into(userAvatarTarget);
            }

            // Guest accounts always get the default avatar, even with a URL; others are scaled
            // down to avatarSize with the default shown while loading and on error.
            if (user.guestAccount) {
                holder.avatar.setImageResource(R.drawable.avatar_normal_icon_s);
            } else if (!TextUtils.isEmpty(user.avatarUrl)) {
                Picasso.with(context).load(user.avatarUrl)
                    .resize(avatarSize, avatarSize).onlyScaleDown()
                    .placeholder(R.drawable.avatar_normal_icon_s)
                    .error(R.drawable.avatar_normal_icon_s)
                    .into(holder.avatar);
            } else {
                holder.avatar.setImageResource(R.drawable.avatar_normal_icon_s);
            }
            holder.nameText.setText(builder);

            holder.container.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (userClickListener != null) {
                        userClickListener.onUserClicked(user);
                    }
                }
            });
        }

        @Override
        public int getItemViewType(int position) {
            // Positions below the VIP count are VIP rows, the rest are user rows. Example: 2 VIPs
            // and 3 users give a count of 5, with positions 0 and 1 as VIPs.
            boolean isVip = position < vipList.size();
            return isVip ? TYPE_VIP_LIST : TYPE_ONLINE_LIST;
        }

        @Override
        public int getItemCount() {
            return vipList.size() + userList.size();
        }
    }
}
