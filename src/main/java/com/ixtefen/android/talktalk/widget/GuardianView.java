/*
 * Shows a channel's weekly top guardians as a vertical list, or a tip text when there are none. A
 * subclass must bind recyclerView and emptyText and then call setupRecyclerView before
 * setGuardians can fill the list. Until then, non-empty data is only logged as an error. Each row
 * shows a rank badge or number, the decoded name, an avatar, a VIP marker and the silver count,
 * and a tap on a row is passed to the callback set through setOnUserClicked.
 */
package com.ixtefen.android.talktalk.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtefen.android.talktalk.plugin.R;
import com.ixtefen.android.talktalk.plugin.gift.AvatarInfo;
import com.ixtefen.android.talktalk.plugin.gift.Participant;
import com.ixtefen.android.talktalk.plugin.util.DisplayMetricsUtil;
import com.ixtefen.android.talktalk.plugin.util.TextFormatter;
import com.ixtefen.android.talktalk.protocol.ChannelWeeklyTopGuardians;
import com.ixtefen.android.talktalk.protocol.Guardian;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class GuardianView extends FrameLayout {
    /**
     * Bound by a subclass from its inflated layout; setupRecyclerView uses it, so it must be set
     * before that call.
     */
    RecyclerView recyclerView;
    TTTextView emptyText;
    private GuardianAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Read when a row is tapped, not when it is bound, so a callback set after the rows are drawn
     * still receives taps; while it is null, taps do nothing.
     */
    private MobileStreamLayout.UserClickedCallback userClickListener;
    /**
     * Set only by setupRecyclerView; setGuardians checks it because adapter stays null until then.
     */
    private boolean initialised = false;

    public GuardianView(Context context) {
        super(context);
    }

    protected void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new GuardianAdapter();
        recyclerView.setAdapter(adapter);
        initialised = true;
    }

    /**
     * Chooses which tip the empty list shows; emptyText must already be bound.
     */
    public void setIsDJ(boolean isDJ) {
        int empty_id = isDJ? R.string.tt_dj_guardian_empty_tip:R.string.tt_user_guardian_empty_tip;
        emptyText.setText(empty_id);
    }


    /**
     * A null argument, a null guardian list or an empty one only shows the tip and leaves the
     * adapter alone; otherwise the rows are replaced and the tip is hidden.
     */
    public void setGuardians(ChannelWeeklyTopGuardians topGuardians) {
        if(topGuardians == null || topGuardians.guardians == null || topGuardians.guardians.isEmpty()) {
            emptyText.setVisibility(VISIBLE);
        }
        else if(!initialised) {
            com.common.log.Logger.error("Guardian view not initialised");
        }
        else {
            adapter.replaceGuardians(topGuardians);
            emptyText.setVisibility(GONE);
        }
    }

    public void setOnUserClicked(MobileStreamLayout.UserClickedCallback callback) {
        this.userClickListener = callback;
    }

    private class GuardianAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        List<Guardian> guardians;
        public GuardianAdapter() {
            guardians = new ArrayList<>();
        }

        /**
         * Copies the guardians into a new list and then redraws every row; a null argument is
         * ignored. The inner guardians list must be non-null, which setGuardians checks before
         * calling.
         */
        public void replaceGuardians(ChannelWeeklyTopGuardians topGuardians) {
            if(topGuardians != null) {
                guardians = new ArrayList<>();
                guardians.addAll(topGuardians.guardians);
                notifyDataSetChanged();
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new GuardianViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.guardian_item, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            GuardianViewHolder gHolder = (GuardianViewHolder)holder;
            Guardian g = guardians.get(position);
            // The first three positions get an image badge instead of a number: 0 is gold, 1 is
            // silver, and 2 falls to the default bronze. From position 3 on the text is position +
            // 1, so position 3 shows 4.
            if(position < 3) {
                @DrawableRes int resId;
                switch(position) {
                    case 0:
                        resId = R.drawable.rank_gold_icon;
                        break;
                    case 1:
                        resId = R.drawable.rank_silver_icon;
                        break;
                    default:
                        resId = R.drawable.rank_bronze_icon;
                        break;
                }
                Drawable bronze = ContextCompat.getDrawable(getContext(), resId);
                // An ImageSpan draws the drawable inside its bounds, so they are set to the
                // intrinsic size or the badge would have no size.
                bronze.setBounds(0, 0, bronze.getIntrinsicWidth(), bronze.getIntrinsicHeight());
                // the single placeholder character is replaced by the rank icon
                SpannableStringBuilder sb = new SpannableStringBuilder("a");
                ImageSpan imageSpan = new ImageSpan(bronze);
                sb.setSpan(imageSpan, 0,  1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                gHolder.rank.setText(sb);
            }
            else {
                gHolder.rank.setText(String.valueOf(position + 1));
            }
            SpannableStringBuilder nicknameBuilder = new SpannableStringBuilder();
            // The nickname is used when it has any content; otherwise the username is decoded in
            // its place.
            if(g.nickname.size() > 0) {
                nicknameBuilder.append(TextFormatter.decodeString(g.nickname));
            }
            else {
                nicknameBuilder.append(TextFormatter.decodeString(g.username));
            }
            gHolder.name.setText(nicknameBuilder);

            // Stays null when the guardian has no icon, and the click handler passes this same
            // value on, so tapping such a row reports a null avatar URL.
            String avatarUrl = null;
            if(g.icon != null) {
                // uid in the high 32 bits, icon id in the low bits
                AvatarInfo avatarInfo = new AvatarInfo(1, (long) g.uid.intValue() << 32 | g.icon.longValue());
                avatarUrl = avatarInfo.buildUrl();
            }
            // A zero icon id or an empty built URL also falls back to the default avatar.
            if(g.icon != null && g.icon.longValue() != 0 && !TextUtils.isEmpty(avatarUrl)) {
                Picasso.with(getContext()).load(avatarUrl).placeholder(R.drawable.avatar_normal_icon_s).into(gHolder.avatar);
            }
            else {
                // Holders are recycled, so a load still pending for this ImageView from an earlier
                // row is cancelled first; otherwise it could finish later and replace the default
                // image.
                Picasso.with(getContext()).cancelRequest(gHolder.avatar);
                gHolder.avatar.setImageResource(R.drawable.avatar_normal_icon_s);
            }
            // A null vip counts as not VIP. Both branches set the border and the diamond, so a
            // recycled holder never keeps the VIP look of an earlier row. INVISIBLE keeps the
            // diamond's space, so the row layout does not shift.
            if(g.vip != null && g.vip == true) {
                gHolder.avatar.setBorderWidth(DisplayMetricsUtil.dpToPx(2));
                gHolder.avatar.setBorderColorResource(R.color.vip_avatar_border);
                gHolder.diamondIcon.setVisibility(View.VISIBLE);
            }
            else {
                gHolder.avatar.setBorderWidth(0);
                gHolder.diamondIcon.setVisibility(View.INVISIBLE);
            }
            gHolder.silverCount.setText(String.valueOf(g.silver));
            // Copied into a final local so the anonymous listener can capture it.
            final String clickAvatarUrl = avatarUrl;
            gHolder.container.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(userClickListener != null) {
                        userClickListener.onUserClicked(new Participant(TextFormatter.decodeString(g.nickname), g.uid.intValue(), clickAvatarUrl, false));
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return guardians.size();
        }
    }
    /**
     * Looks up a row's child views once, when the row is inflated, so binding reuses them instead
     * of searching the layout again.
     */
    private static class GuardianViewHolder extends RecyclerView.ViewHolder {
        View container;
        TextView rank;
        TextView name;
        CircleImageView avatar;
        ImageView diamondIcon;
        ImageView userTypeIcon;
        TextView silverCount;

        public GuardianViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.ttContainer);
            rank = (TTTextView) itemView.findViewById(R.id.ttGuardianRank);
            name = (TTTextView)itemView.findViewById(R.id.ttGuardianName);
            rank = (TextView) itemView.findViewById(R.id.ttGuardianRank);
            name = (TextView)itemView.findViewById(R.id.ttGuardianName);
            avatar = (CircleImageView)itemView.findViewById(R.id.ttUserAvatar);
            diamondIcon = (ImageView) itemView.findViewById(R.id.tt_diamond);
            userTypeIcon = (ImageView) itemView.findViewById(R.id.ttUserTypeIcon);
            silverCount = (TextView)itemView.findViewById(R.id.ttSilverCount);
        }
    }
}
