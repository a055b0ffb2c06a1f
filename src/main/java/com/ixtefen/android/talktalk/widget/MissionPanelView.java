/*
 * Shows one mission card from a MissionInfo: its title with overall progress, the gift icon, a
 * progress bar with a colored current/target text, and labels for this step and the next. When the
 * final step is done, all of that is swapped for a completed image and title. The card becomes
 * tappable only after a bind supplies a link, and a tap opens that link through an intent.
 */
package com.ixtefen.android.talktalk.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixtefen.android.talktalk.plugin.R;
import com.ixtefen.android.talktalk.plugin.gift.GiftInfo;
import com.ixtefen.android.talktalk.plugin.network.MissionInfo;
import com.ixtefen.android.talktalk.plugin.network.MissionItem;
import com.ixtefen.android.talktalk.plugin.storage.GiftCache;
import com.ixtefen.android.talktalk.plugin.util.DisplayMetricsUtil;
import com.ixtefen.android.talktalk.plugin.util.ImageUtils;
import com.squareup.picasso.Picasso;

import java.util.concurrent.Callable;

import bolts.Continuation;
import bolts.Task;

/**
 * Mission panel view which represents a single mission section.
 * It contains the mission's icon, title, progress and mission index text.
 */
public class MissionPanelView extends LinearLayout implements View.OnClickListener {

    /**
     * Kept across binds. A later bind with no link keeps the previous URL and clickability.
     */
    private String missionUrl;
    /**
     * Kept across binds. An empty name does not clear a title set earlier.
     */
    private String completedTitle;
    private TextView titleView,progressTextView,indexStartView,indexEndView;
    private ImageView giftIconView, completedIcon;
    private ProgressBar missionProgressBar;
    private View indexSection;

    public MissionPanelView(Context context)
    {
        super(context);
        initViews(context);
    }

    private void initViews(Context context)
    {
        inflate(context, R.layout.mission_container, this);

        setOrientation(VERTICAL);
        setBackgroundResource(R.drawable.mission_panel_bg);

        titleView = (TextView) findViewById(R.id.mission_title);
        progressTextView = (TextView)findViewById(R.id.mission_progress_text);

        giftIconView = (ImageView) findViewById(R.id.mission_gift_icon);
        completedIcon = (ImageView) findViewById(R.id.mission_completed);

        missionProgressBar = (ProgressBar)findViewById(R.id.mission_progress);
        indexStartView = (TextView)findViewById(R.id.mission_index_start);
        indexEndView = (TextView)findViewById(R.id.mission_index_end);
        indexSection = findViewById(R.id.mission_index_section);

        missionProgressBar.getProgressDrawable().setColorFilter
                (ContextCompat.getColor(getContext(), R.color.zalsabex_theme_color), PorterDuff.Mode.SRC_IN);

        setGravity(Gravity.CENTER_HORIZONTAL);

        // setOnClickListener makes the view clickable, so setClickable(false) must come after it
        // to keep the card inert until a link arrives.
        this.setOnClickListener(this);
        this.setClickable(false);
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent("com.zalsabex.web");
        intent.putExtra("b.url", missionUrl);
        v.getContext().startActivity(intent);
    }

    protected void bindMission(final MissionInfo info)
    {
        // A null or empty mission list leaves the views as they were.
        if(info.missions == null || info.missions.size() == 0) return;

        if(!TextUtils.isEmpty(info.name)) this.completedTitle = info.name;

        if(!TextUtils.isEmpty(info.link)){
            missionUrl = info.link;
            this.setClickable(true);
        }

        // Only show the first item of mission
        final MissionItem mission = info.missions.get(0);

        // With a title of "Watch" and overall progress 2 of 5, this shows "Watch(2/5)".
        titleView.setText(mission.title + "(" + info.current + "/" + info.total + ")");

        // Completion requires the last step, with index equal to total, and its current value at
        // or above target. For example, step 5 of 5 with current 3 and target 3 counts as
        // complete.
        boolean allMissionComplete = mission.index == info.total && mission.current >= mission.target;

        if(allMissionComplete)
        {
            completedIcon.setImageResource(R.drawable.img_mission_completed);
            completedIcon.setVisibility(VISIBLE);

            giftIconView.setVisibility(GONE);
            progressTextView.setVisibility(GONE);
            missionProgressBar.setVisibility(GONE);
            indexSection.setVisibility(GONE);
            if(!TextUtils.isEmpty(completedTitle)) titleView.setText(completedTitle);
        }else {
            completedIcon.setVisibility(GONE);

            giftIconView.setVisibility(VISIBLE);
            indexSection.setVisibility(VISIBLE);

            final int iconWidth = DisplayMetricsUtil.dpToPx(40);
            final int iconHeight = DisplayMetricsUtil.dpToPx(28);

            if(mission.itemId > 0){
                // The gift lookup runs off the main thread, and the icon is loaded on the UI
                // executor. A null result leaves the previous image in place.
                Task.callInBackground(new Callable<GiftInfo>() {
                    @Override
                    public GiftInfo call() {
                        return GiftCache.getGift((int)mission.itemId);
                    }
                }).continueWith(new Continuation<GiftInfo, Void>() {
                    @Override
                    public Void then(Task<GiftInfo> task) {
                        if(task.getResult() != null){
                            Picasso.with(getContext())
                                    .load(task.getResult().getIconUrl())
                                    .centerInside()
                                    .resize(iconWidth,iconHeight)
                                    .into(giftIconView);
                        }
                        return  null;
                    }
                },Task.UI_THREAD_EXECUTOR);
            } else {
                // Non-positive item ids: the image URL is built from the absolute id
                String iconUrl = ImageUtils.missionImageUrl(Math.abs(mission.itemId));
                Picasso.with(getContext())
                        .load(iconUrl)
                        .centerInside()
                        .resize(iconWidth,iconHeight)
                        .into(giftIconView);
            }

            progressTextView.setVisibility(VISIBLE);
            String progressStr = String.valueOf(mission.current);
            SpannableString spannableString = new SpannableString(progressStr+ " / " + mission.target);
            // Only the current count, the part before " / ", is colored.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FECD3E")), 0, progressStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            progressTextView.setText(spannableString);
            missionProgressBar.setVisibility(VISIBLE);
            // Max is set before progress, so a current value above the old max is not clamped.
            missionProgressBar.setMax((int) mission.target);
            missionProgressBar.setProgress((int) mission.current);
            indexStartView.setText(getContext().getString(R.string.tt_mission_serial, mission.index));

            // Step 3 of 5 labels the next step as 4; the final step shows the end-mission text
            // instead.
            if (info.total == mission.index) {
                indexEndView.setText(R.string.tt_end_mission);
            } else {
                indexEndView.setText(getContext().getString(R.string.tt_mission_serial, mission.index + 1));
            }
        }
    }
}
