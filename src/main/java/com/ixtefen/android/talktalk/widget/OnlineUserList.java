/*
 * Shows online participants as avatars in a RecyclerView whose order is kept by a background
 * looper thread. The thread owns the working list, puts VIP entries at its head when setVip is
 * called, and every five seconds hands a copy to the UI thread, which replaces the adapter's list,
 * notifies it and scrolls to the top. The thread starts on attach and its looper quits on detach,
 * so setVip works only while attached and after the thread has made its handler. Taps on an item
 * go to the registered click callback, if one is set.
 */
package com.ixtefen.android.talktalk.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.common.log.Logger;
import com.squareup.picasso.Picasso;

import com.ixtefen.android.talktalk.plugin.R;
import com.ixtefen.android.talktalk.plugin.gift.Participant;
import com.ixtefen.android.talktalk.plugin.gift.VipEntry;

import bolts.Task;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Callable;

public class OnlineUserList extends RecyclerView {
    private OnlineUserAdapter adapter;
    private VipSyncThread vipSyncThread;
    private MobileStreamLayout.UserClickedCallback userClickListener;

    private int size;

    protected void setSize(final int size) {
        this.size  = size + 6;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new thread is started on every attach because a Java Thread cannot be restarted, and
        // the previous one's looper was quit on detach.
        vipSyncThread = new VipSyncThread();
        vipSyncThread.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (vipSyncThread != null) {
            // The overridden interrupt also quits the thread's looper, which ends Looper.loop so
            // run returns; any pending refresh is dropped.
            vipSyncThread.interrupt();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Returning false means the list never consumes touch events in its own handler, leaving
        // them to propagate to the parent.
        return false;
    }

    public void setVip(List<VipEntry> vipList) {
        // Expects the view to be attached and the sync thread to have created its handler in run;
        // before the first attach vipSyncThread is null.
        vipSyncThread.applyVipList(vipList);
    }

    public void setOnUserClicked(MobileStreamLayout.UserClickedCallback listener) {
        userClickListener = listener;
    }

    protected OnlineUserList() {
        super(null);
    }

    public OnlineUserList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Keeps VIP users at the head of the list and pushes the list to the adapter every five seconds.
    private class VipSyncThread extends Thread {
        OnlineUserList recyclerView = OnlineUserList.this;
        /**
         * Working list, read and written only on the sync thread through its handler, so it needs
         * no lock; its first vipCount entries are the current VIPs.
         */
        private LinkedList<Participant> users = new LinkedList<>();
        private Runnable refreshTask;
        private Handler handler;
        private int vipCount;

        @Override
        public void run() {
            // Looper.prepare must come before new Handler() so the handler binds to this thread's
            // message queue.
            Looper.prepare();
            handler = new Handler();
            refreshTask = new Runnable() {
                @Override
                public void run() {
                    refreshList();
                    // Reposting itself after each refresh keeps a five-second cycle running until
                    // the looper quits.
                    handler.postDelayed(refreshTask, 5 * 1000);
                }
            };
            handler.postDelayed(refreshTask, 5 * 1000);
            // Blocks here, running posted tasks, until interrupt quits the looper.
            Looper.loop();
        }

        @Override
        public void interrupt() {
            super.interrupt();
            if (handler != null && handler.getLooper() != null) {
                handler.getLooper().quit();
            }
        }

        private void applyVipList(final List<VipEntry> vipList) {
            // Posted so the rebuild runs on the sync thread and never overlaps with refreshList
            // reading users.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    List<Participant> novipUsers = new ArrayList<>();
                    // Keeps everything after the old VIPs: with users [V1, V2, A, B] and vipCount
                    // 2, novipUsers is [A, B]; a new list [V3] then gives users [V3, A, B] and
                    // vipCount 1.
                    if (vipCount <= users.size()){
                        novipUsers.addAll(users.subList(vipCount, users.size()));
                    }else {
                        // When the count exceeds the list size, no non-VIP users are kept and only
                        // the new VIPs remain.
                        Logger.error("Error, vipSize is larger than userSize");
                    }
                    users.clear();
                    for (VipEntry entry : vipList) {
                        Participant user = entry.getExtra();
                        // The flag is set on the participant object itself, so the adapter's
                        // diamond and border choice see it.
                        user.vip = true;
                        users.add(user);
                    }
                    for (Participant novipUser : novipUsers) {
                        // Any entry still flagged vip is skipped, so flagged users come only from
                        // the new VIP list.
                        if (!novipUser.vip) {
                            users.add(novipUser);
                        }
                    }
                    vipCount = vipList.size();
                    // Refreshes at once instead of waiting for the next five-second tick.
                    refreshList();
                }
            });

        }

        private void refreshList() {
            // Copied on the sync thread so the UI-thread task reads a list that later changes to
            // users cannot touch.
            final LinkedList<Participant> snapshot = new LinkedList<>();
            snapshot.addAll(users);

            // Task.UI_THREAD_EXECUTOR runs the update on the main thread, where adapter
            // notifications and scrolling must happen.
            Task.call(new Callable<Void>() {
                @Override
                public Void call() {
                    if (recyclerView.adapter != null) {
                        recyclerView.adapter.users.clear();
                        recyclerView.adapter.users.addAll(snapshot);

                        recyclerView.adapter.notifyDataSetChanged();
                        if (recyclerView.adapter.users.size() > 0) {
                            // Scrolling to position 0 keeps the head of the list, where VIPs sit,
                            // in view.
                            recyclerView.scrollToPosition(0);
                        }
                    }
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);
        }
    }

    private class OnlineUserAdapter extends RecyclerView.Adapter<UserViewHolder> {
        OnlineUserList owner;
        /**
         * Replaced only from snapshots on the UI thread; bindItem indexes it by adapter position.
         */
        private LinkedList<Participant> users;
        private int avatarSize, onlineBorderColor, offlineBorderColor;

        @Override
        public void onBindViewHolder(UserViewHolder holder, int position) {
            bindItem(holder, position);
        }

        @Override
        public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemView(parent, viewType);
        }

        public UserViewHolder createItemView(ViewGroup parent, int viewType) {
            final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            final View v = inflater.inflate(R.layout.widget_online_user, parent, false);

            return new UserViewHolder(v);
        }

        public void bindItem(UserViewHolder holder, final int position) {
            final Participant user = users.get(position);
            holder.diamond.setVisibility(user.vip ? VISIBLE : INVISIBLE);
            // Guests always get the default icon; others load avatarUrl through Picasso with the
            // same icon as placeholder and on error, scaled down to avatarSize but never up.
            if (user.guestAccount) {
                holder.avatar.setImageResource(R.drawable.avatar_normal_icon_s);
            } else {
                if (!TextUtils.isEmpty(user.avatarUrl)) {
                    Picasso.with(owner.getContext()).load(user.avatarUrl)
                            .placeholder(R.drawable.avatar_normal_icon_s)
                            .error(R.drawable.avatar_normal_icon_s)
                            .resize(avatarSize, avatarSize)
                            .onlyScaleDown()
                            .into(holder.avatar);
                } else {
                    holder.avatar.setImageResource(R.drawable.avatar_normal_icon_s);
                }
            }
            holder.avatar.setBorderColor(user.vip ? onlineBorderColor : offlineBorderColor);
            // A new listener is set on each bind so a click reports the user now bound to this
            // holder, not one from an earlier bind of a recycled view.
            holder.container.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (owner.userClickListener != null) {
                        owner.userClickListener.onUserClicked(user);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return users.size();
        }
    }

    /**
     * Looks up the item's views once so binding does not search the layout each time.
     */
    private static class UserViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView avatar;
        private View container;
        private ImageView diamond;

        public UserViewHolder(View view) {
            super(view);
            avatar = (CircleImageView) view.findViewById(R.id.tt_online_avatar);
            container = view.findViewById(R.id.tt_online_container);
            diamond = (ImageView) view.findViewById(R.id.tt_online_diamond);
        }
    }

}
