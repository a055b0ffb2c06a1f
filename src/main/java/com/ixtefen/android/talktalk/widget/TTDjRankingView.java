/*
 * Shows a horizontal, scrollable row of ranked users, each with a circular avatar and a compact
 * score badge. setRankUsers replaces the adapter's list and rebinds every item. During binding,
 * the style is chosen by position: the first three places each get their own border color and
 * badge, and all later places share one style with white text. Tapping an item passes the entry's
 * uid, parsed as an int, to the callback set through setonUserClicked.
 */
package com.ixtefen.android.talktalk.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtefen.android.talktalk.plugin.R;
import com.ixtefen.android.talktalk.plugin.network.RankEntry;
import com.ixtefen.android.talktalk.plugin.util.UrlResolver;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TTDjRankingView extends RecyclerView {

    private RankingAdapter adapter;
    /**
     * Read when an item is tapped, not when it is bound, so a callback set after setRankUsers
     * still applies to items already shown.
     */
    private MobileStreamLayout.UserClickedCallback userClickListener;

    public TTDjRankingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TTDjRankingView(Context context) {
        super(context);
        init(context);
    }

    public TTDjRankingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        int avatarSize = context.getResources()
                .getDimensionPixelSize(R.dimen.mobile_stream_online_profile_size);
        adapter = new RankingAdapter(avatarSize);
        this.setAdapter(adapter);
        this.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        // Change animations are turned off here, and only a SimpleItemAnimator exposes this
        // switch; any other animator is left as it is.
        RecyclerView.ItemAnimator itemAnimator = this.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        adapter.notifyDataSetChanged();
    }

    public void setRankUsers(List<RankEntry> rankEntries) {
        // The list is kept by reference, not copied, and it must not be null because getItemCount
        // calls size on it.
        adapter.users = rankEntries;
        adapter.notifyDataSetChanged();
    }

    public void setonUserClicked(MobileStreamLayout.UserClickedCallback callback) {
        userClickListener = callback;
    }

    private class RankingAdapter extends RecyclerView.Adapter{
        /**
         * Empty until setRankUsers runs, so the view starts with no items.
         */
        private List<RankEntry> users = new ArrayList<>();
        /**
         * The decimal formats are used while the count of thousands or millions is below 100, and
         * the whole-number formats are used from 100 up.
         */
        private final String thousandFormat = "%.1fK";
        private final String thousandCountFormat = "%dK";
        private final String millionFormat = "%.1fM";
        private final String millionCountFormat = "%dM";

        private final int avatarSize;

        /**
         * The cast holds because every holder this adapter receives comes from createHolder.
         */
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            bindHolder((RankingViewHolder) holder, position);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        RankingAdapter(int avatarSize) {
            this.avatarSize = avatarSize;
        }

        public RankingViewHolder createHolder(ViewGroup viewGroup, int i) {
            View item = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.widget_top_spender, viewGroup, false);
            return new RankingViewHolder(item);
        }

        public void bindHolder(RankingViewHolder holder, final int i) {
            final RankEntry entry = users.get(i);
            // uid must be a decimal string: Long.parseLong reads it here, and Integer.valueOf
            // reads it on a tap, which also needs it to fit in an int.
            String url = UrlResolver.resolveAvatarUrl(entry.icon, Long.parseLong(entry.uid));
            // Picasso shows the default icon while the image loads or if it fails, and
            // onlyScaleDown resizes the image to avatarSize only when it is larger.
            if (!TextUtils.isEmpty(url)) {
                Picasso.with(getContext())
                        .load(url)
                        .placeholder(R.drawable.avatar_normal_icon_s)
                        .error(R.drawable.avatar_normal_icon_s)
                        .resize(avatarSize, avatarSize)
                        .onlyScaleDown()
                        .into(holder.avatar);
            } else {
                // Set explicitly because holders are recycled and would otherwise keep the
                // previous user's avatar.
                holder.avatar.setImageResource(R.drawable.avatar_normal_icon_s);
            }
            // These defaults apply from the fourth place on (i ≥ 3) and are paired with white
            // text; the first three places keep black text.
            int borderColorRes = R.color.tt_spender_4th;
            int drawableRes = R.drawable.daily_spender_ranking_bg_4th;
            int textColorRes = R.color.black;
            if (i == 0) {
                borderColorRes = R.color.tt_spender_1st;
                drawableRes = R.drawable.daily_spender_ranking_bg_1st;
            } else if (i == 1) {
                borderColorRes = R.color.tt_spender_2nd;
                drawableRes = R.drawable.daily_spender_ranking_bg_2nd;
            } else if (i == 2) {
                borderColorRes = R.color.tt_spender_3rd;
                drawableRes = R.drawable.daily_spender_ranking_bg_3rd;
            } else {
                textColorRes = R.color.white;
            }

            String scoreStr = "";
            // The digits-only check keeps parseLong off empty or signed text. Such scores show as
            // an empty label.
            if (!TextUtils.isEmpty(entry.score) && TextUtils.isDigitsOnly(entry.score)) {
                long score = Long.parseLong(entry.score);
                // Worked examples: 999 shows as "999"; 12345 has 12 thousands, so it shows as
                // "12.3K"; 250000 has 250 thousands, so it shows as "250K"; 3500000 has 3
                // millions, so it shows as "3.5M".
                if (score < 1000) {
                    scoreStr = String.valueOf(score);
                } else if (score < 1000000) {
                    long thousand = score / 1000;
                    // Locale.ENGLISH keeps the decimal separator a dot whatever the device locale
                    // is.
                    scoreStr = thousand < 100 ? String.format(Locale.ENGLISH, thousandFormat, (float) score / 1000) : String.format(Locale.ENGLISH, thousandCountFormat, thousand);
                } else {
                    long million = score / 1000000;
                    scoreStr = million < 100 ? String.format(Locale.ENGLISH, millionFormat, (float) score / 1000000) : String.format(Locale.ENGLISH, millionCountFormat, million);
                }
            }
            holder.score.setText(scoreStr);
            holder.score.setTextColor(ContextCompat.getColor(getContext(), textColorRes));
            holder.score.setBackgroundResource(drawableRes);
            holder.avatar.setBorderColor(ContextCompat.getColor(getContext(), borderColorRes));
            // A new listener is attached on every bind so that a recycled view reports the entry
            // it now shows.
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (userClickListener != null) {
                        userClickListener.onUserClicked(Integer.valueOf(entry.uid));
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
     * Static, so holders keep no reference to the outer view; rootView is the same view as
     * itemView.
     */
    private static class RankingViewHolder extends ViewHolder {

        public View rootView;
        private CircleImageView avatar;
        private TextView score;

        RankingViewHolder(View v) {
            super(v);
            rootView = v;
            this.avatar = (CircleImageView) v.findViewById(R.id.tt_spender_avatar);
            this.score = (TextView) v.findViewById(R.id.tt_spender_score);
        }
    }
}
