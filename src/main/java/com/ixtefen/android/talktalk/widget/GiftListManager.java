/*
 * Splits a gift list into pages of two rows each and builds one GiftPageView per page. Each page
 * gets a Bundle with its start index and inclusive end index into the shared list. Selection uses
 * indices across the whole list: notifyIndexChanged passes the index to every page and then to the
 * host. The balance is stored so that each rebuild by setGifts applies it to the first page again.
 */
package com.ixtefen.android.talktalk.widget;

import android.content.Context;
import android.os.Bundle;

import com.ixtefen.android.talktalk.plugin.R;
import com.ixtefen.android.talktalk.plugin.gift.GiftBalance;
import com.ixtefen.android.talktalk.plugin.gift.GiftInfo;

import java.util.ArrayList;
import java.util.List;

public class GiftListManager {


  public static String KEY_START = "start";
  public static String KEY_END = "end";
  public static String KEY_GIFTS_PER_ROW = "gifts_per_row";
  public static String KEY_GIFT_WIDTH = "gift_width";

  private ArrayList<GiftPageView> pages = new ArrayList<>();
  private int pageCount;
  private int giftsPerRow;
  private int giftWidth;

  private SelectGiftView host;
  private GiftBalance flowerUpdate;

  public GiftListManager(Context c, SelectGiftView host, int giftListWidth) {
    this.host = host;

    int giftItemWidth = c.getResources().getDimensionPixelSize(R.dimen.gift_list_item_width);
    // Integer division; a list narrower than one item still gets 1 per row.
    this.giftsPerRow = Math.max(1, giftListWidth / giftItemWidth);
    // For example, a list width of 1080 and an item width of 250 give 4 gifts per row, each with a
    // 270-pixel slot.
    this.giftWidth = giftListWidth / giftsPerRow;
  }

  public void setGifts(List<GiftInfo> gifts) {
    pages.clear();
    // Ceiling division. With 4 per row (8 per page) and 19 gifts, 19 / 8 is 2, and since 16 < 19 a
    // third page is added for indices 16 to 18. An empty list gives no pages.
    pageCount = gifts.size() / (giftsPerRow * 2);
    if (giftsPerRow * 2 * pageCount < gifts.size()) {
      pageCount++;
    }
    for (int i = 0; i < pageCount; i++) {

      int startPos = i * 2 * giftsPerRow;
      int endPos = startPos + giftsPerRow * 2;
      endPos = Math.min(endPos, gifts.size());
      Bundle args = new Bundle();
      args.putInt(KEY_START, startPos);
      // The stored end index is inclusive, hence the minus one.
      args.putInt(KEY_END, endPos - 1);
      args.putInt(KEY_GIFTS_PER_ROW, giftsPerRow);
      args.putInt(KEY_GIFT_WIDTH, giftWidth);
      GiftPageView page = new GiftPageView(host.getContext(), args, gifts);
      page.setGiftListManager(this);
      pages.add(page);
    }
    if (flowerUpdate != null) {
      if (pages.size() > 0) {
        pages.get(0).setFlowerUpdate(flowerUpdate);
      }
    }
  }

  /**
   * The balance is stored even when no pages exist yet, so the next setGifts delivers it to page
   * 0.
   */
  void setFlowerUpdate2(GiftBalance flowerUpdate) {
    this.flowerUpdate = flowerUpdate;
    if (pages.size() > 0) {
      pages.get(0).setFlowerUpdate(flowerUpdate);
    }
  }

  /**
   * The index counts across all pages, so every page receives it, and the host is told last.
   */
  public void notifyIndexChanged(int globalIndex) {
    for (GiftPageView g : pages) {
      g.highlightItem(globalIndex);
    }
    host.selectGift(globalIndex);
  }

  public GiftPageView getPage(int index) {
    return pages.get(index);
  }

  public int getPageCount() {
    return pageCount;
  }

  public void startPages() {
    if (pages.size() > 0) {
      for (GiftPageView g : pages) {
        g.stopTimer();
      }
    }
  }

  public void stopPages() {
    if (pages.size() > 0) {
      for (GiftPageView g : pages) {
        g.startTimer();
      }
    }
  }
}
