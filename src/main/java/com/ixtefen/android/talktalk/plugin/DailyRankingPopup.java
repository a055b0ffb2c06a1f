/*
 * Shows a bottom popup with a daily ranking list, where the top three entries can appear together
 * in one header row above ordinary rows. updateRankings feeds entries to the adapter, which splits
 * them between the header and the plain rows. updateLeague sets the league name, the highlighted
 * user and the caller's own rank, then rebinds every row so the highlight follows the new user.
 * show builds the PopupWindow on first use only, then a second later scrolls the list toward the
 * caller's own rank. selectedUserId, title and rankClickListener are read at bind time by both
 * holder types, so changing them takes effect only after the next rebind.
 */
package com.ixtefen.android.talktalk.plugin;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixtefen.android.talktalk.plugin.network.DjRank;
import com.ixtefen.android.talktalk.plugin.network.LeagueInfo;
import com.ixtefen.android.talktalk.plugin.network.RankEntry;
import com.ixtefen.android.talktalk.plugin.util.DisplayMetricsUtil;
import com.ixtefen.android.talktalk.plugin.util.UrlResolver;
import com.ixtefen.android.talktalk.widget.MobileStreamLayout;
import com.ixtefen.android.talktalk.widget.TTTextView;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DailyRankingPopup {

    /**
     * Created lazily by show and then reused, so popup settings apply only once per instance.
     */
    private PopupWindow popupWindow;
    private View rootView;
    private View contentView;
    private Context context;
    private RankAdapter rankAdapter;
    private TextView leagueNameView;
    /**
     * Compared as a string against each entry's uid to pick the highlighted background.
     */
    private long selectedUserId;
    private RecyclerView rankList;
    /**
     * Ranks above 3 make show scroll down after opening; ranks of 3 or less leave the list at the
     * top, where the header already shows them.
     */
    private int selfRank;
    private MobileStreamLayout.UserClickedCallback rankClickListener;

    public DailyRankingPopup(Activity activity) {
        // The application context outlives the activity; the decor view is kept only as the anchor
        // for showAtLocation.
        context = activity.getApplicationContext();
        rootView = activity.getWindow().getDecorView();
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_daily_rankings, null);
        leagueNameView = (TextView) contentView.findViewById(R.id.tt_league_name);
        rankList = (RecyclerView) contentView.findViewById(R.id.tt_daily_rank_list);
        rankList.setLayoutManager(new LinearLayoutManager(context));
        rankAdapter = new RankAdapter(context);
        rankList.setAdapter(rankAdapter);
    }

    public void updateRankings(DjRank rank) {
        // Null or empty input is ignored, so the previously shown list stays in place.
        if (rank != null && rank.entries != null && rank.entries.size() != 0) {
            rankAdapter.setData(rank.entries, rank.title);
        }
    }

    public void updateLeague(LeagueInfo leagueInfo) {
        leagueNameView.setText(leagueInfo.leagueName);
        selectedUserId = leagueInfo.userId;
        selfRank = leagueInfo.leagueRank;

        // Full rebind because the highlight in every row and header slot depends on
        // selectedUserId.
        rankAdapter.notifyDataSetChanged();
    }

    public void show() {
        if (popupWindow == null) {
            // Full screen width and half the screen height, anchored to the bottom of the window.
            popupWindow = new PopupWindow(contentView, DisplayMetricsUtil.getScreenWidth(), DisplayMetricsUtil.getScreenHeight() / 2);
            popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.tt_daily_rank_popup_bg));
            popupWindow.setOutsideTouchable(true);
            // Focusable plus outside-touchable lets a tap outside the popup dismiss it.
            popupWindow.setFocusable(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                popupWindow.setElevation(10);
            }
            popupWindow.setAnimationStyle(R.style.UserPopupAnimation);
        }

        // The null check always passes here; the isShowing check stops a second showAtLocation
        // while the popup is already open.
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
            // Runs one second after the popup is shown, giving the list time to attach and lay out
            // before it scrolls.
            contentView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The header holds entries 1 to 3 at position 0, so the entry ranked r sits at
                    // position r - 3 when ranks run in order; selfRank 10 gives position 7.
                    if (selfRank > 3) {
                        ((LinearLayoutManager) rankList.getLayoutManager()).scrollToPositionWithOffset(selfRank - 3, RecyclerView.SCROLL_INDICATOR_TOP);
                    }
                }
            }, 1000);
        }
    }

    /**
     * Items hold a single RankHeaderItem marker for the top-three row, followed by RankEntry
     * objects for the plain rows.
     */
    private class RankAdapter extends RecyclerView.Adapter {

        /**
         * One pre-inflated header holder, shared by every header row; only one marker is ever
         * added per setData, so it is never needed twice at once.
         */
        TopRankHolder topHeader;
        ArrayList items = new ArrayList();
        private String title;

        /**
         * Empty marker type; its only job is to mark the header position for getItemViewType.
         */
        class RankHeaderItem {
        }

        RankAdapter(Context context) {
            View headerView = LayoutInflater.from(context).inflate(R.layout.item_top_ranking, null);
            // Set by hand because the view is inflated without a parent, so it has no RecyclerView
            // layout params of its own.
            headerView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            topHeader = new TopRankHolder(headerView);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // View type 1 reuses topHeader instead of inflating; any other type gets a fresh row
            // holder.
            return viewType == 1 ? topHeader : new RankItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.daily_ranking_item, null));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Object item = items.get(position);
            // The header holder was already filled by bindTop3 in setData, so only plain rows are
            // bound here.
            if (!(item instanceof RankHeaderItem)) {
                RankItemHolder itemHolder = ((RankItemHolder) holder);
                if (items.size() > 3) {
                    itemHolder.bind((RankEntry) items.get(position));
                } else {
                    itemHolder.bind((RankEntry) items.get(position));
                }
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Example: five entries give [header, entry 4, entry 5]. Three entries ranked 1, 0, 0 give
         * a header showing only the first slot, followed by two rows showing "--". If the first
         * entry has no positive rank, every entry becomes a plain row and no header appears.
         */
        public void setData(List<RankEntry> rankEntries, String title) {
            this.title = title;
            items.clear();
            // Missing positions stay null so bindTop3 hides those slots.
            RankEntry one = rankEntries.size() > 0 ? rankEntries.get(0) : null;
            RankEntry two = rankEntries.size() > 1 ? rankEntries.get(1) : null;
            RankEntry three = rankEntries.size() > 2 ? rankEntries.get(2) : null;
            if (rankEntries.size() > 3) {
                items.add(new RankHeaderItem());
                topHeader.bindTop3(one, two, three);
                items.addAll(rankEntries.subList(3, rankEntries.size()));
            } else {
                if (one != null && one.rank > 0) {
                    items.add(new RankHeaderItem());
                    topHeader.bindTop3(one, two, three);
                    // Entries with rank 0 are hidden in the header by bindTop3, so they are added
                    // as plain rows to keep them visible.
                    if (two != null && two.rank == 0) {
                        items.add(two);
                    }
                    if (three != null && three.rank == 0) {
                        items.add(three);
                    }
                } else {
                    items.addAll(rankEntries);
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            // Must agree with onCreateViewHolder: 1 means the shared header holder and 0 means a
            // plain row.
            return items.get(position) instanceof RankHeaderItem ? 1 : 0;
        }

        class RankItemHolder extends RecyclerView.ViewHolder {
            View container;
            TextView rankView;
            TextView nameView;
            ImageView diamondIcon;
            TextView silverView;
            CircleImageView avatarView;
            Context context;
            ImageView userTypeIcon;

            RankItemHolder(View itemView) {
                super(itemView);
                context = itemView.getContext();
                container = itemView.findViewById(R.id.ttContainer);
                rankView = (TTTextView) itemView.findViewById(R.id.ttGuardianRank);
                nameView = (TTTextView) itemView.findViewById(R.id.ttGuardianName);
                rankView = (TextView) itemView.findViewById(R.id.ttGuardianRank);
                nameView = (TextView) itemView.findViewById(R.id.ttGuardianName);
                avatarView = (CircleImageView) itemView.findViewById(R.id.ttUserAvatar);
                diamondIcon = (ImageView) itemView.findViewById(R.id.tt_diamond);
                userTypeIcon = (ImageView) itemView.findViewById(R.id.ttUserTypeIcon);
                silverView = (TextView) itemView.findViewById(R.id.ttSilverCount);
            }

            void bind(final RankEntry item) {
                // Non-positive ranks, as in unranked entries, show "--" instead of a number.
                if (item.rank > 0) {
                    rankView.setText(String.valueOf(item.rank));
                } else {
                    rankView.setText("--");
                }
                SpannableStringBuilder nickName = new SpannableStringBuilder();
                nickName.append(item.nickname);
                nameView.setText(nickName);

                // An empty icon shows the small default avatar; otherwise the URL is built from
                // the icon and the numeric uid, with the same avatar as placeholder.
                if (TextUtils.isEmpty(item.icon)) {
                    avatarView.setImageResource(R.drawable.avatar_normal_icon_s);
                } else {
                    Picasso.with(context)
                          .load(UrlResolver.resolveAvatarUrl(item.icon, Long.valueOf(item.uid)))
                          .placeholder(R.drawable.avatar_normal_icon_s)
                          .into(avatarView);
                }
                diamondIcon.setVisibility(View.INVISIBLE);
                silverView.setText(String.valueOf(item.score));
                // A new listener on every bind so a recycled row reports the uid of its current
                // entry; the uid string is parsed to an int for the callback.
                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (rankClickListener != null) {
                            rankClickListener.onUserClicked(Integer.valueOf(item.uid));
                        }
                    }
                });
                // Both branches set a background because holders are recycled, and a highlight
                // left from an earlier entry would otherwise remain.
                if (item.uid.equals(String.valueOf(selectedUserId))) {
                    container.setBackgroundResource(R.color.tt_daily_rank_selected_bg);
                } else {
                    container.setBackgroundResource(R.color.white);
                }
                // The text the row ends up with is the score and the adapter's title formatted
                // through tt_xp_s, replacing the plain score set above.
                silverView.setText(context.getString(R.string.tt_xp_s, item.score, title));
            }
        }

        class TopRankHolder extends RecyclerView.ViewHolder {
            ViewGroup slot1;
            ViewGroup slot2;
            ViewGroup slot3;
            TextView name1;
            TextView name2;
            TextView name3;
            TextView xp1;
            TextView xp2;
            TextView xp3;
            CircleImageView avatar1;
            CircleImageView avatar2;
            CircleImageView avatar3;
            ImageView medal1;
            ImageView medal2;
            ImageView medal3;
            Context context;

            public TopRankHolder(View itemView) {
                super(itemView);
                context = itemView.getContext();
                medal1 = (ImageView) itemView.findViewById(R.id.rank_dj1);
                medal2 = (ImageView) itemView.findViewById(R.id.rank_dj2);
                medal3 = (ImageView) itemView.findViewById(R.id.rank_dj3);
                slot1 = (ViewGroup) itemView.findViewById(R.id.dj1_view_group);
                slot2 = (ViewGroup) itemView.findViewById(R.id.dj2_view_group);
                slot3 = (ViewGroup) itemView.findViewById(R.id.dj3_view_group);
                avatar1 = (CircleImageView) itemView.findViewById(R.id.dj1_avatar);
                avatar2 = (CircleImageView) itemView.findViewById(R.id.dj2_avatar);
                avatar3 = (CircleImageView) itemView.findViewById(R.id.dj3_avatar);
                name1 = (TextView) itemView.findViewById(R.id.dj1_name);
                name2 = (TextView) itemView.findViewById(R.id.dj2_name);
                name3 = (TextView) itemView.findViewById(R.id.dj3_name);
                xp1 = (TextView) itemView.findViewById(R.id.dj1_xp);
                xp2 = (TextView) itemView.findViewById(R.id.dj2_xp);
                xp3 = (TextView) itemView.findViewById(R.id.dj3_xp);
            }

            /**
             * Each slot is shown only for a non-null entry with a positive rank and is otherwise
             * made INVISIBLE, which keeps its space so the other slots stay in place. Slots that
             * are shown get a name, formatted XP, avatar, medal, highlight and click listener.
             */
            public void bindTop3(final RankEntry one, final RankEntry two, final RankEntry three) {
                // Read unformatted once, then formatted per slot with Locale.ENGLISH so the number
                // formatting does not follow the device locale.
                final String xpString = context.getString(R.string.tt_xp_s);
                if (one != null && one.rank > 0) {
                    slot1.setVisibility(View.VISIBLE);
                    name1.setText(one.nickname);
                    xp1.setText(String.format(Locale.ENGLISH, xpString, one.score, title));
                    loadAvatar(one, avatar1);
                    setMedal(one, medal1);
                    if (one.uid.equals(String.valueOf(selectedUserId))) {
                        slot1.setBackgroundResource(R.color.tt_daily_rank_selected_bg);
                    } else {
                        slot1.setBackgroundResource(R.color.white);
                    }
                    slot1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (rankClickListener != null) {
                                rankClickListener.onUserClicked(Integer.valueOf(one.uid));
                            }
                        }
                    });
                } else {
                    slot1.setVisibility(View.INVISIBLE);
                }
                if (two != null && two.rank > 0) {
                    slot2.setVisibility(View.VISIBLE);
                    name2.setText(two.nickname);
                    xp2.setText(String.format(Locale.ENGLISH, xpString, two.score, title));
                    loadAvatar(two, avatar2);
                    setMedal(two, medal2);
                    if (two.uid.equals(String.valueOf(selectedUserId))) {
                        slot2.setBackgroundResource(R.color.tt_daily_rank_selected_bg);
                    } else {
                        slot2.setBackgroundResource(R.color.white);
                    }
                    slot2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (rankClickListener != null) {
                                rankClickListener.onUserClicked(Integer.valueOf(two.uid));
                            }
                        }
                    });
                } else {
                    slot2.setVisibility(View.INVISIBLE);
                }
                if (three != null && three.rank > 0) {
                    slot3.setVisibility(View.VISIBLE);
                    name3.setText(three.nickname);
                    xp3.setText(String.format(Locale.ENGLISH, xpString, three.score, title));
                    loadAvatar(three, avatar3);
                    setMedal(three, medal3);
                    if (three.uid.equals(String.valueOf(selectedUserId))) {
                        slot3.setBackgroundResource(R.color.tt_daily_rank_selected_bg);
                    } else {
                        slot3.setBackgroundResource(R.color.white);
                    }
                    slot3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (rankClickListener != null) {
                                rankClickListener.onUserClicked(Integer.valueOf(three.uid));
                            }
                        }
                    });
                } else {
                    slot3.setVisibility(View.INVISIBLE);
                }

            }

            /**
             * Same rule as the row avatar, but with the large default image.
             */
            private void loadAvatar(RankEntry entry, ImageView avatar) {
                if (TextUtils.isEmpty(entry.icon)) {
                    avatar.setImageResource(R.drawable.avatar_normal_icon_l);
                } else {
                    String url = UrlResolver.resolveAvatarUrl(entry.icon, Long.valueOf(entry.uid));
                    Picasso.with(context)
                          .load(url)
                          .placeholder(R.drawable.avatar_normal_icon_l)
                          .into(avatar);
                }
            }

            private void setMedal(RankEntry entry, ImageView medalView) {
                // Only ranks 1 to 3 set an image; any other rank leaves the medal view as it was.
                switch (entry.rank) {
                    case 1:
                        medalView.setImageResource(R.drawable.live_rank_ic_gold);
                        break;
                    case 2:
                        medalView.setImageResource(R.drawable.live_rank_ic_selver);
                        break;
                    case 3:
                        medalView.setImageResource(R.drawable.live_rank_ic_copper);
                        break;
                }
            }
        }
    }
}
