/*
 * Builds one page of a gift picker as a vertical stack of horizontal rows, taking the inclusive
 * slice startIndex..endIndex of the shared gift list and placing pageSize items per row. Tapping
 * an item reports its absolute list index to the GiftListManager, and highlightItem redraws the
 * selection border from such an index. The flower gift gets a repeating CountDownTimer that turns
 * the time since flowerStartTime into a count of finished intervals, capped at 3, plus a progress
 * ring for the current interval. setFlowerUpdate supplies that start time and interval. Window
 * attach and detach restart and cancel the timer.
 */
package com.ixtefen.android.talktalk.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtefen.android.talktalk.plugin.R;
import com.ixtefen.android.talktalk.plugin.gift.GiftBalance;
import com.ixtefen.android.talktalk.plugin.gift.GiftInfo;
import com.ixtefen.android.talktalk.protocol.GiftType;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.squareup.picasso.Picasso;

import java.util.List;

public class GiftPageView extends LinearLayout {

    /**
     * Items per row, read from the arguments; a value of 0 makes buildPages build nothing.
     */
    private int pageSize;
    /**
     * Inclusive absolute indices into giftItems that bound this page.
     */
    private int startIndex, endIndex;
    private LinearLayout pageContainer;
    private int itemWidth;
    private CircularProgressBar flowerProgress;
    private TextView flowerCountText;
    private CountDownTimer countDownTimer;
    /**
     * Flower timing from the last GiftBalance; both this and the interval must be positive before
     * a countdown is started.
     */
    private long flowerStartTime;
    private int flowerIntervalMillis;
    private GiftListManager selectionListener;
    private final List<GiftInfo> giftItems;

    public GiftPageView(Context context, Bundle arguments, List<GiftInfo> giftItems)
    {
        super(context);
        this.giftItems = giftItems;
        // The arguments must be read first, because buildPages depends on the indices, the row
        // size and the item width.
        setArguments(arguments);
        buildPages(context);
    }

    private void buildPages(Context context)
    {
        // Returning here also avoids an endless outer loop, since i would advance by pageSize,
        // which is 0. pageContainer stays null, so highlightItem then does nothing.
        if (pageSize == 0) { return; }

        setOrientation(VERTICAL);
        pageContainer = new LinearLayout(context);
        pageContainer.setOrientation(VERTICAL);

        final int imgWidth = context.getResources().getDimensionPixelSize(R.dimen.gift_page_item_width);
        final int imgHeight = context.getResources().getDimensionPixelSize(R.dimen.gift_page_item_height);

        // Each pass builds one row. With startIndex 8, endIndex 15 and pageSize 4, the rows hold
        // indices 8–11 and 12–15.
        for (int i = startIndex; i <= endIndex; i = i + pageSize)
        {
            LinearLayout horizontalRow = new LinearLayout(context);
            horizontalRow.setOrientation(HORIZONTAL);

            // The last row is cut short at endIndex. With endIndex 13, the second row holds only
            // 12 and 13.
            for (int j = i; j <= Math.min(i + pageSize - 1, endIndex); j++)
            {
                GiftInfo info = giftItems.get(j);
                // A null entry adds no view to the row, so that row has fewer children than
                // indices.
                if (info == null) { continue; }

                RelativeLayout item = (RelativeLayout)inflate(context, R.layout.gift_list_item, null);
                item.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

                ImageView imageView = (ImageView) item.findViewById(R.id.ttGiftListImage);
                TextView txtNameText = (TextView) item.findViewById(R.id.ttGiftListName);
                TextView shellXpText = (TextView) item.findViewById(R.id.ttGiftListShell);
                TextView silverText = (TextView) item.findViewById(R.id.ttGiftListSilver);
                TextView numberedCount = (TextView)item.findViewById(R.id.tt_gift_available);
                View numberedIcon = item.findViewById(R.id.tt_gift_number_count);


                // A sortIndex of -1 hides the number badge; any other value is shown as the badge
                // text.
                if (info.sortIndex != -1) {
                    numberedCount.setText(String.valueOf(info.sortIndex));
                } else {
                    numberedIcon.setVisibility(View.GONE);
                }

                Picasso.with(getContext())
                        .load(info.getIconUrl())
                        .resize(imgWidth, imgHeight).onlyScaleDown()
                        .into(imageView);

                txtNameText.setText(info.name);

                // The flower item is free. It shows the progress ring and count instead of the XP
                // text, and keeps references to them for the timer and setFlowerUpdate.
                if (info.id == GiftType.GIFT_FLOWER.getValue()) {
                    flowerProgress = (CircularProgressBar) item.findViewById(R.id.ttGiftListProgressBar);
                    flowerCountText = (TextView) item.findViewById(R.id.ttFlowerCount);
                    flowerCountText.setVisibility(View.VISIBLE);
                    flowerProgress.setVisibility(View.VISIBLE);
                    flowerProgress.setProgress(0F);
                    silverText.setText(getResources().getString(R.string.tt_free));
                    shellXpText.setVisibility(View.INVISIBLE);

                    // The countdown is started here only if timing was already set and no timer
                    // exists, so rebuilding never creates a second timer.
                    if (flowerStartTime > 0 && flowerIntervalMillis > 0 && countDownTimer == null) {
                        startFlowerCountdown();
                    }
                } else {
                    shellXpText.setText(getResources().getString(R.string.tt_xp_bracket, String.valueOf(info.expGain)));
                    silverText.setText(getResources().getString(R.string.tt_silver, String.valueOf(info.silverCost)));
                }

                // The loop variable is copied to a final local so the listener can report this
                // item's absolute index.
                final int index = j;
                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (selectionListener != null) {
                            selectionListener.notifyIndexChanged(index);
                        }
                    }
                });

                // Only absolute index 0 starts out selected, so only the page that begins at 0
                // shows an initial border.
                if (j == 0)
                {
                    item.setBackgroundResource(R.drawable.gift_list_item_border_selected);
                }

                horizontalRow.addView(item);
            }

            pageContainer.addView(horizontalRow);
        }

        addView(pageContainer, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    private void startFlowerCountdown()
    {
        // The timer runs for one interval and ticks 100 times per run. The tick period is taken
        // from the interval at the moment the timer is built.
        countDownTimer = new CountDownTimer(flowerIntervalMillis, flowerIntervalMillis / 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (getContext() != null && flowerStartTime > 0) {
                    long currentTime = System.currentTimeMillis();
                    long elapsed = currentTime - flowerStartTime;
                    // Worked case with an interval of 60000 and an elapsed time of 150000: the
                    // count is 2 and progress is (150000 − 120000) / 60000 = 0.5, so the ring
                    // shows 50. From an elapsed time of 180000 onward, the count stays 3.
                    long intervalCounter = Math.min(elapsed / flowerIntervalMillis, 3);
                    flowerCountText.setText(String.valueOf(intervalCounter));

                    // At the cap of 3, the ring is full with a circle background and white text.
                    // Below the cap, the ring tracks the fraction of the current interval with
                    // gray text.
                    if (intervalCounter == 3) {
                        flowerProgress.setProgress(100F);
                        flowerProgress.setBackgroundResource(R.drawable.circle_bg);
                        flowerCountText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                        flowerCountText.bringToFront();
                    } else {
                        float progress = (float) (elapsed - intervalCounter * flowerIntervalMillis) / flowerIntervalMillis;
                        flowerProgress.setProgress(progress * 100);
                        flowerProgress.setBackground(null);
                        flowerCountText.setTextColor(ContextCompat.getColor(getContext(), R.color.chat_text_gray));
                    }
                }
            }

            // onTick uses wall-clock time rather than millisUntilFinished, so restarting the timer
            // does not lose the count.
            @Override
            public void onFinish() {
                // Restart so the countdown keeps cycling
                countDownTimer.start();
            }
        };

        countDownTimer.start();
    }

    /**
     * The timer is restarted on reattach because onDetachedFromWindow cancels it.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * All four values default to 0 when a key is absent from the Bundle.
     */
    private void setArguments(Bundle arguments)
    {
        startIndex = arguments.getInt(GiftListManager.KEY_START);
        endIndex = arguments.getInt(GiftListManager.KEY_END);
        pageSize = arguments.getInt(GiftListManager.KEY_GIFTS_PER_ROW);
        itemWidth = arguments.getInt(GiftListManager.KEY_GIFT_WIDTH);
    }

    public void setGiftListManager(GiftListManager manager)
    {
        selectionListener = manager;
    }

    /**
     * Walks the row children in order, counting up from startIndex. Each position maps to its
     * index only if every index in the range produced a view. The matched item gets the selected
     * border and all the others lose their background.
     */
    public void highlightItem(int index)
    {
        if(pageContainer == null) { return; }

        int j = startIndex;
        for (int i = 0; i < pageContainer.getChildCount(); i++)
        {
            LinearLayout row = (LinearLayout) pageContainer.getChildAt(i);
            for (int id = 0; id < row.getChildCount(); id++)
            {
                if (j == index) {
                    row.getChildAt(id).setBackgroundResource(R.drawable.gift_list_item_border_selected);
                } else {
                    row.getChildAt(id).setBackground(null);
                }

                j++;
            }
        }
    }

    /**
     * The count text is set at once from the balance. Later ticks overwrite it with the computed
     * interval count. Only the page starting at index 0 may create the timer here, and only once.
     */
    public void setFlowerUpdate(GiftBalance giftBalance) {
        flowerStartTime = giftBalance.getStartTime();
        flowerIntervalMillis = giftBalance.getInterval();
        flowerCountText.setText(String.valueOf(giftBalance.getFlowerCount()));

        if (startIndex == 0 && flowerStartTime > 0 && flowerIntervalMillis > 0 && countDownTimer == null) {
            startFlowerCountdown();
        }
    }

    /**
     * Both calls act only once a timer exists; start() restarts the countdown from a full
     * interval.
     */
    public void stopTimer()
    {
        if (countDownTimer != null) countDownTimer.cancel();
    }

    public void startTimer()
    {
        if (countDownTimer != null) countDownTimer.start();
    }
}
