/*
 * Shows a rank badge: a gold, silver or copper icon alone for the top places, or a medal icon with
 * a text line holding either a rank number or a not-ranked message. Each show method sets both the
 * icon and the text visibility, so they can be called in any order.
 */
package com.ixtefen.android.talktalk.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtefen.android.talktalk.plugin.R;

public class RankBadgeView extends FrameLayout {

    ImageView rankIcon;
    TextView rankText;

    public RankBadgeView(Context context) {
        super(context);
    }

    public RankBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Resetting means returning to the not-ranked state.
     */
    public void reset() {
        showNotRanking();
    }

    public void showGoldRank() {
        rankIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.room_rank_ic_gold));
        // GONE rather than INVISIBLE removes the text from layout so the icon stands alone.
        rankText.setVisibility(GONE);
    }

    public void showSilverRank() {
        rankIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.room_rank_ic_silver));
        rankText.setVisibility(GONE);
    }

    public void showCopperRank() {
        rankIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.room_rank_ic_copper));
        rankText.setVisibility(GONE);
    }

    public void showRankNumber(int rank) {
        rankIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.live_rank_ic_medals));
        rankText.setVisibility(VISIBLE);
        // The number is turned into a String because setText with an int would treat it as a
        // string resource id.
        rankText.setText(String.valueOf(rank));
    }

    public void showNotRanking() {
        rankIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.live_rank_ic_medals));
        rankText.setVisibility(VISIBLE);
        rankText.setText(R.string.tt_not_ranking);
    }
}
