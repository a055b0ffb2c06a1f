/*
 * Shows a newest-first list of received gifts in a RecyclerView, and swaps an empty-state view for
 * the list when the first gift arrives. setupRecycler must run after giftList and emptyView are
 * assigned and before addGift, because addGift reads the adapter's lists. addGift puts the event
 * and a matching hour:minute stamp at the front of two parallel lists, and the adapter binds row N
 * from index N of both.
 */
package com.ixtefen.android.talktalk.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtefen.android.talktalk.plugin.R;
import com.ixtefen.android.talktalk.plugin.gift.GiftEvent;
import com.ixtefen.android.talktalk.plugin.storage.AppConfig;
import com.ixtefen.android.talktalk.plugin.util.DisplayMetricsUtil;
import com.squareup.picasso.Picasso;

import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

public class GiftListView extends RelativeLayout {

  /**
   * Assigned from outside this class, as the subclass in this package does by view lookup, and
   * null until then.
   */
  RecyclerView giftList;
  TextView emptyView;
  private GiftAdapter adapter;

  public GiftListView(Context context) {
    super(context);
  }

  /**
   * Must run after giftList is assigned; until it runs, adapter is null and addGift would throw a
   * NullPointerException.
   */
  void setupRecycler() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    giftList.setLayoutManager(layoutManager);
    adapter = new GiftAdapter();
    giftList.setAdapter(adapter);
  }

  public void addGift(GiftEvent event) {
    // Only the change from no gifts to one needs new visibility; later calls leave both views as
    // they are.
    if (adapter.gifts.size() == 0) {
      giftList.setVisibility(View.VISIBLE);
      emptyView.setVisibility(View.INVISIBLE);
    }

    // Inserting at index 0 keeps the newest gift at the top.
    adapter.gifts.add(0, event);

    // The stamp records when the gift was added, not when it is shown; "%2d" pads the hour with a
    // space, so 9:05 becomes " 9:05" and 14:30 stays "14:30".
    Calendar calendar = Calendar.getInstance();
    adapter.times.add(0, String.format(AppConfig.emptyLocale, "%2d:%02d",
        calendar.get(Calendar.HOUR_OF_DAY),
        calendar.get(Calendar.MINUTE)));

    // A whole-list refresh is used because every existing row shifts down by one after the insert.
    adapter.notifyDataSetChanged();
  }

  private class GiftAdapter extends RecyclerView.Adapter<GiftAdapter.GiftViewHolder> {

    /**
     * Parallel to times: entry i of both lists describes the same row, so the two must stay the
     * same length and order.
     */
    protected List<GiftEvent> gifts = new LinkedList<>();
    protected List<String> times = new LinkedList<>();

    @Override
    public GiftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return createGiftHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(GiftViewHolder holder, int position) {
      bindGift(holder, position);
    }

    @Override
    public int getItemCount() {
      return gifts.size();
    }

    public GiftViewHolder createGiftHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.mobile_dj_gift_item, parent, false);
      return new GiftViewHolder(view);
    }

    public void bindGift(GiftViewHolder holder, int position) {
      GiftEvent gift = gifts.get(position);
      // Caps the name at half the screen width, e.g. 540 px on a 1080 px screen.
      holder.username.setMaxWidth(DisplayMetricsUtil.getScreenWidth() / 2);
      holder.username.setText(gift.getKey());

      Picasso.with(getContext())
          .load(gift.getGift().getIconUrl())
          .into(holder.giftImage);

      holder.quantityText.setText(getContext().getString(R.string.tt_dj_gift_quantity,
          gift.getCount2()));
      holder.timeText.setText(times.get(position));
      holder.goldGainText.setText(getContext().getString(R.string.tt_dj_gift_gold_gain,
          gift.getTotalGold()));

      // Holders are recycled, so the else branch resets the avatar; otherwise a row could keep the
      // previous gift's picture.
      if (!TextUtils.isEmpty(gift.getName())) {
        Picasso.with(getContext())
            .load(gift.getName())
            .placeholder(R.drawable.avatar_normal_icon_s)
            .into(holder.userAvatar);
      } else {
        holder.userAvatar.setImageResource(R.drawable.avatar_normal_icon_s);
      }
    }

    public class GiftViewHolder extends RecyclerView.ViewHolder {

      TextView username;
      ImageView giftImage;
      TextView quantityText;
      TextView timeText;
      TextView goldGainText;
      ImageView userAvatar;

      public GiftViewHolder(View itemView) {
        super(itemView);
        username = (TextView) itemView.findViewById(R.id.ttDjGiftUsername);
        giftImage = (ImageView) itemView.findViewById(R.id.ttDjGiftImage);
        quantityText = (TextView) itemView.findViewById(R.id.ttDjGiftQuantity);
        timeText = (TextView) itemView.findViewById(R.id.ttDjGiftTime);
        goldGainText = (TextView) itemView.findViewById(R.id.ttDjGiftGoldGain);
        userAvatar = (ImageView) itemView.findViewById(R.id.ttUserAvatar);

        username.setMaxWidth(DisplayMetricsUtil.getScreenWidth() / 2);
      }
    }
  }
}
