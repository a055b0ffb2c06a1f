/*
 * Builds the gift-picking panel: a paged grid of gifts, a quantity selector with preset and typed
 * amounts, a silver balance line, and send and top-up buttons that turn the current selection into
 * a SendGift request or an error event. Gift lists come from GiftCache on a background task and
 * are handed to the GiftListManager, which supplies the pages GiftPagerAdapter shows. selectGift,
 * setQuantity and setBalance share the selected gift, the quantity, the flower flag and the flower
 * balance, and each of them calls updateSendButton so the send button follows that state.
 * initViews must run first, since every other method uses the views and helpers it wires up.
 */
package com.ixtefen.android.talktalk.widget;

import bolts.Continuation;
import bolts.Task;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.log.Logger;
import com.ixtefen.android.talktalk.plugin.R;
import com.ixtefen.android.talktalk.plugin.StreamPagerAdapter.TopupListener;
import com.ixtefen.android.talktalk.plugin.gift.GiftBalance;
import com.ixtefen.android.talktalk.plugin.gift.GiftInfo;
import com.ixtefen.android.talktalk.plugin.gift.GiftList;
import com.ixtefen.android.talktalk.plugin.gift.UserProfile;
import com.ixtefen.android.talktalk.plugin.network.ApiClient;
import com.ixtefen.android.talktalk.plugin.network.CoinBalance;
import com.ixtefen.android.talktalk.plugin.network.ConnectionManager;
import com.ixtefen.android.talktalk.plugin.push.handlers.SendGiftResponseHandler;
import com.ixtefen.android.talktalk.plugin.d.b.broadcast.SendGiftJob;
import com.ixtefen.android.talktalk.plugin.storage.GiftCache;
import com.ixtefen.android.talktalk.plugin.storage.PluginManager;
import com.ixtefen.android.talktalk.plugin.storage.SettingStore;
import com.ixtefen.android.talktalk.plugin.util.DisplayMetricsUtil;
import com.ixtefen.android.talktalk.plugin.util.EventBusHelper;
import com.ixtefen.android.talktalk.protocol.CurrencyType;
import com.ixtefen.android.talktalk.protocol.GiftType;
import com.ixtefen.android.talktalk.protocol.SendGift;
import com.ixtefen.android.talktalk.protocol.SendGiftResponse;

import java.text.NumberFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;

public class SelectGiftView extends LinearLayout {

  private WrapContentViewPager giftPager;
  private TTTextView multiplyView;
  private TTTextView quantityView;
  private ImageView directRightIcon;
  private TTButton sendButton;
  private TTButton topupButton;
  private TextView balanceView;

  private LinearLayout selectQuantityLayout;
  private RelativeLayout quantityLayout;

  private GiftPagerAdapter pagerAdapter;

  private PopupWindow quantityPopup;
  private LinearLayout quantityPopupView;
  private LinearLayout quantityItemLayout;
  private PopupWindow otherPopup;
  private ConfirmGiftView confirmPopup;

  /**
   * Creates the pages that GiftPagerAdapter shows, and is told of gift list, index and flower
   * balance changes.
   */
  private GiftListManager pageController;

  private GiftInfo selectedGift;
  /**
   * A value of -1 means the receiver is not in the channel, and sending is refused with
   * ReceiverNotInChannel.
   */
  private int receiverId;
  private String singerName;
  private String singerAvatar;
  private int quantity = 1; // default is 1
  /**
   * Starts true, so the panel acts in flower mode until selectGift finishes; with no flower
   * balance yet, the send button stays disabled.
   */
  private boolean isFlowerGift = true;

  /**
   * LinkedHashMap keeps insertion order, so the popup lists the presets from 999 down to 1, and
   * the keys double as the text that setQuantity matches against.
   */
  private static final Map<Integer, Integer> quantityStringIds = new LinkedHashMap<Integer, Integer>() {{
    put(999, R.string.tt_quantity_999);
    put(520, R.string.tt_quantity_520);
    put(99, R.string.tt_quantity_99);
    put(66, R.string.tt_quantity_66);
    put(30, R.string.tt_quantity_30);
    put(10, R.string.tt_quantity_10);
    put(3, R.string.tt_quantity_3);
    put(1, R.string.tt_quantity_1);
  }};

  TopupListener onTopupListener;

  SettingStore flowerManager;
  ConnectionManager userSession;
  EventBusHelper eventTracker;
  UserProfile wallet;

  public void setOnTopup(TopupListener listener) {
    onTopupListener = listener;
  }

  /**
   * The name and avatar are used only to fill the confirmation dialog. The id is checked against
   * -1 before any send.
   */
  public void setReceiver(int id, String name, String avatar) {
    receiverId = id;
    singerName = name;
    singerAvatar = avatar;
  }

  public void dismissPopups() {
    if (quantityPopup != null && quantityPopup.isShowing()) {
      quantityPopup.dismiss();
    }
    if (confirmPopup != null && confirmPopup.isDialogShowing()) {
      confirmPopup.dismissDialog();
    }
    if (otherPopup != null && otherPopup.isShowing()) {
      otherPopup.dismiss();
    }
  }

  /**
   * Re-enables top-up and shows the wallet's silver with US grouping; for example, 12345 is shown
   * as "12,345".
   */
  public void refreshBalance() {
    topupButton.setEnabled(true);
    balanceView.setText(NumberFormat.getNumberInstance(Locale.US).format(wallet.getSilver()));
  }

  public SelectGiftView(Context context) {
    super(context);
    initViews();
  }

  /**
   * Order matters here: pageController must exist before the adapter asks it for getCount, and the
   * quantity views and send button must be found before the closing setQuantity call uses them.
   */
  private void initViews() {
    inflate(getContext(), R.layout.select_gift_layout, this);

    eventTracker = PluginManager.getInstance().getEventBus();
    flowerManager = PluginManager.getInstance().getSettings();
    userSession = PluginManager.getInstance().getConnection();
    wallet = PluginManager.getInstance().getProfile();

    pageController = new GiftListManager(getContext(), this, DisplayMetricsUtil.getScreenWidth());

    giftPager = (WrapContentViewPager) findViewById(R.id.ttGiftPager);
    pagerAdapter = new GiftPagerAdapter();
    giftPager.setAdapter(pagerAdapter);
    balanceView = (TextView) findViewById(R.id.tt_balance_inline);
    balanceView.setText(NumberFormat.getNumberInstance(Locale.US).format(wallet.getSilver()));

    // Reads the display gift list off the UI thread, then hands it to the page controller and
    // refreshes the pager on the UI thread. The trailing continueWith logs any error from either
    // step.
    Task.callInBackground(new Callable<List<GiftInfo>>() {
      @Override
      public List<GiftInfo> call() {
        return GiftCache.getDisplayGifts();
      }
    }).onSuccess(new Continuation<List<GiftInfo>, Void>() {
      @Override
      public Void then(Task<List<GiftInfo>> task) {
        if (task.isCompleted()) {
          pageController.setGifts(task.getResult());
          pagerAdapter.notifyDataSetChanged();
        } else {
          Logger.logException(task.getError());
        }
        return null;
      }
    }, Task.UI_THREAD_EXECUTOR).continueWith(new Continuation<Void, Void>() {
      @Override
      public Void then(Task<Void> task) {
        if (task.getError() != null) {
          Logger.logException(task.getError());
        }
        return null;
      }
    });

    DotPageIndicator indicator = (DotPageIndicator) findViewById(R.id.ttPageIndicator);
    indicator.setViewPager(giftPager, 0);


    // The quantity popup is built once. Each preset row closes the popup and applies its value,
    // and row 1 starts highlighted to match the default quantity.
    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    quantityPopupView = (LinearLayout) inflater.inflate(R.layout.quantity_popup, null);
    quantityItemLayout = (LinearLayout) quantityPopupView.findViewById(R.id.ttItemLayout);

    int i = 0;
    for (final Integer quantityValue : quantityStringIds.keySet()) {
      LinearLayout quantityItem = (LinearLayout) inflater.inflate(R.layout.quantity_item, null);
      TTTextView quantityNumber = (TTTextView) quantityItem.findViewById(R.id.ttQuantityItemNumber);
      TTTextView quantityString = (TTTextView) quantityItem.findViewById(R.id.ttQuantityItemString);

      quantityNumber.setText(quantityValue.toString());
      quantityString.setText("(" + getResources().getString(quantityStringIds.get(quantityValue)) + ")");
      if (quantityValue == 1) {
        // make the bg as a different color
        quantityItem.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.list_focus_bg));
      }
      quantityItem.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          quantityPopup.dismiss();
          setQuantity(quantityValue);
        }
      });
      quantityItemLayout.addView(quantityItem, i++);
    }

    // A quantity typed on the keyboard closes both popups and replaces the current quantity, which
    // may be a value outside the presets.
    final NumberKeyboardView keyboard = OtherNumberKeyboardView.create(getContext());
    keyboard.setInputNumberCallback(new OtherNumberKeyboardView.OnNumberInputListener() {
      @Override
      public void onNumberConfirmed(int num) {
        if (quantityPopup != null) {
          quantityPopup.dismiss();
        }
        otherPopup.dismiss();
        setQuantity(num);
      }
    });
    TTTextView otherItem = (TTTextView) quantityPopupView.findViewById(R.id.ttOtherNumber);
    otherItem.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        quantityPopup.dismiss();
        // The keyboard popup is created lazily on the first tap, sized to the screen width and
        // this view's current height. It is shown at the bottom of the host window, so the context
        // must be an Activity.
        if (otherPopup == null) {
          otherPopup = new PopupWindow(keyboard, DisplayMetricsUtil.getScreenWidth(), getHeight());
          otherPopup.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getContext(), android.R.color.transparent)));
          otherPopup.setOutsideTouchable(true);
          otherPopup.setFocusable(true);
          if (Build.VERSION.SDK_INT >= 21) {
            otherPopup.setElevation(10);
          }
        }
        otherPopup.showAtLocation(((Activity) getContext()).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
      }
    });

    // Measuring with unspecified specs gives the popup's measured width and height before it is
    // first shown; the quantity click handler needs them to place it.
    quantityPopupView.measure(0, 0);
    quantityPopup = new PopupWindow(quantityPopupView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    // Turns the arrow back when the popup closes by any route; opening the popup turns it to 180
    // degrees.
    quantityPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override
      public void onDismiss() {
        directRightIcon.setRotation(0);
      }
    });
    quantityPopup.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getContext(), android.R.color.transparent)));
    quantityPopup.setOutsideTouchable(true);
    quantityPopup.setFocusable(true);
    if (Build.VERSION.SDK_INT >= 21) {
      quantityPopup.setElevation(10);
    }
    // A tap on the popup's own background, outside any row, just closes it.
    quantityPopupView.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        quantityPopup.dismiss();
      }
    });

    // If "don't ask again" was ticked, the choice is stored under the wallet's user id, so later
    // sends for that user skip this dialog.
    confirmPopup = AnkoConfirmGiftView.create(getContext(), new ConfirmGiftView.ConfirmListener() {
      @Override
      public void onConfirm(boolean dontAskAgainClicked) {
        if (flowerManager != null && dontAskAgainClicked) {
          flowerManager.addDontAsk(wallet.getUserId());
        }
        sendGift();
      }
    });

    quantityLayout = (RelativeLayout) findViewById(R.id.ttSendGiftQuantityLayout);
    multiplyView = (TTTextView) findViewById(R.id.ttGiftMultiply);
    quantityView = (TTTextView) findViewById(R.id.ttGiftQuantity);
    directRightIcon = (ImageView) findViewById(R.id.ttGiftDirectRight);
    topupButton = (TTButton) findViewById(R.id.tt_topup);
    topupButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (onTopupListener != null) {
          onTopupListener.onTopup();
        }
      }
    });

    sendButton = (TTButton) findViewById(R.id.ttSendGiftButton);
    // The connection check comes first, and a lost connection is reported as an unknown server
    // error. Flower mode only posts SendFlowerEvent. Otherwise the receiver is checked, and then
    // either the confirmation dialog is shown or the gift is sent at once.
    sendButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        eventTracker.post("GiftSendButtonClickedEvent");
        if (!userSession.isConnected() || !userSession.isChannelConnected()) {
          eventTracker.post(SendGiftResponseHandler.GiftSendErrorEvent.typeToEvent(SendGiftResponse.SendGiftErrorType.GiftServerUnknownError));
          return;
        }
        // if it is flower id
        if (isFlowerGift) {
          eventTracker.post("SendFlowerEvent");
        } else {
          if (selectedGift != null) {
            // check if the receiver in channel
            if (receiverId == -1) {
              eventTracker.post(SendGiftResponseHandler.GiftSendErrorEvent.typeToEvent(SendGiftResponse.SendGiftErrorType.ReceiverNotInChannel));
              return;
            }
            // check whether to show the confirm popup or not
            if (flowerManager == null || !flowerManager.isDontAsk(wallet.getUserId())) {
              // show the confirmation
              confirmPopup.setGiftImage(selectedGift.getIconUrl());
              confirmPopup.setGiftQuantity(quantity);
              confirmPopup.setSingerAvatar(singerAvatar);
              confirmPopup.setSingerName(singerName);
              // Casting to long before multiplying keeps large totals exact; for example, a cost
              // of 5,000,000 times 999 gives 4,995,000,000, which would overflow an int.
              confirmPopup.setCost(String.valueOf((long) selectedGift.silverCost * quantity));
              confirmPopup.showDialog();
            } else {
              sendGift();
            }
          }
        }
      }
    });

    selectQuantityLayout = (LinearLayout) findViewById(R.id.ttSelectQuantityLayout);
    // Only non-flower gifts open the quantity popup, which sits just above quantityView and
    // centered on it. For example, with the view at x=500, width 40 and a popup 200 wide, xOffset
    // = 500 - (200 - 40) / 2 = 420.
    selectQuantityLayout.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (!isFlowerGift) {
          final int[] quantityLayoutPos = new int[2];
          quantityView.getLocationOnScreen(quantityLayoutPos);
          int xOffset = quantityLayoutPos[0] - (quantityPopupView.getMeasuredWidth() - quantityView.getWidth()) / 2;
          int yOffset = quantityLayoutPos[1] - quantityPopupView.getMeasuredHeight();
          quantityPopup.showAtLocation(((Activity) getContext()).getWindow().getDecorView(), Gravity.TOP | Gravity.LEFT, xOffset, yOffset);
          directRightIcon.setRotation(180);
        }
      }
    });

    // Applies the default quantity of 1 so the matching row is highlighted, then selects display
    // index 0.
    setQuantity(quantity);
    pageController.notifyIndexChanged(0);
    selectGift(0);     // preselect the first gift

  }

  /**
   * Closes whichever popups are open, then calls startPages on the page controller; loadBalance
   * calls stopPages.
   */
  public void release() {
    if (quantityPopup != null && quantityPopup.isShowing()) {
      quantityPopup.dismiss();
    }
    if (confirmPopup != null && confirmPopup.isDialogShowing()) {
      confirmPopup.dismissDialog();
    }
    if (otherPopup != null && otherPopup.isShowing()) {
      otherPopup.dismiss();
    }
    pageController.startPages();
  }

  public void loadBalance() {
    pageController.stopPages();

    // The balance request uses the bridge's session id. On success, the UI thread updates the
    // profile's gold and silver and the balance text; on failure nothing handles the error, so the
    // old text stays.
    Task.callInBackground(new Callable<CoinBalance>() {
      @Override
      public CoinBalance call() throws Exception {
        CoinBalance balance = ApiClient.fetchCurrency(PluginManager.getInstance().getBridge().getSessionId());
        // Only a balance with status code 0 is accepted. A failed request or any other status
        // ends in the "no balance info" exception.
        if (balance != null && balance.statusCode == 0) {
          return balance;
        }
        throw new Exception("no balance info");
      }
    }).onSuccess(new Continuation<CoinBalance, Void>() {
      @Override
      public Void then(Task<CoinBalance> task) {
        CoinBalance balance = task.getResult();
        PluginManager.getInstance().getProfile().applyGoldAndSilver(balance.goldBalance, balance.silverBalance);
        balanceView.setText(NumberFormat.getNumberInstance(Locale.US).format(balance.silverBalance));
        return null;
      }
    }, Task.UI_THREAD_EXECUTOR);
  }

  public void setSaleLabelVisible(boolean visible) {
    findViewById(R.id.tt_sale_label).setVisibility(visible ? VISIBLE : INVISIBLE);
  }

  /**
   * Checks the receiver again, because the confirm dialog reaches this method without the button
   * handler's checks running a second time.
   */
  private void sendGift() {
    // check if the receiver in channel
    if (receiverId == -1) {
      eventTracker.post(SendGiftResponseHandler.GiftSendErrorEvent.typeToEvent(SendGiftResponse.SendGiftErrorType.ReceiverNotInChannel));
      return;
    }

    if (selectedGift != null) {
      // check quantity
      if (selectedGift.sortIndex == -1 || selectedGift.sortIndex >= quantity) {
        // check if silver or shells are enough
        long silverCost = (long) selectedGift.silverCost * quantity;
        long shellCost = (long) selectedGift.getPoints() * quantity;

        // Silver is used whenever it covers the cost, and shells only when it doesn't. For
        // example, with a cost of 300 silver and 200 silver held but enough shells, the currency
        // is CURRENCY_SHELLS.
        if (wallet.getSilver() >= silverCost || wallet.getShells() >= shellCost) {
          CurrencyType currencyType = CurrencyType.CURRENCY_SILVER;
          if (wallet.getSilver() < silverCost) {
            currencyType = CurrencyType.CURRENCY_SHELLS;
          }
          // The gift travels as NewGiftId, while GiftId is always set to GIFT_DUMMY.
          SendGift sendGift = new SendGift.Builder()
              .ToUserId(receiverId).GiftId(GiftType.GIFT_DUMMY)
              .Quantity(quantity).Currency(currencyType).NewGiftId(selectedGift.id).build();

          new SendGiftJob(sendGift).execute();
        } else {
          eventTracker.post(SendGiftResponseHandler.GiftSendErrorEvent.typeToEvent(SendGiftResponse.SendGiftErrorType.NotEnoughSilverCoins));
        }
      } else {
        eventTracker.post(SendGiftResponseHandler.GiftSendErrorEvent.typeAndGiftToEvent(SendGiftResponse.SendGiftErrorType.NotEnough, selectedGift));
      }
    }
  }

  /**
   * giftId is used as an index into the display gift list, not as a gift id. In flower mode the
   * quantity slot shows the flower count, or 0 before setBalance has run, and the quantity
   * controls are disabled.
   */
  public void selectGift(final int giftId) {
    Task.callInBackground(new Callable<GiftInfo>() {
      @Override
      public GiftInfo call() {
        return GiftCache.getDisplayGifts().get(giftId);
      }
    }).onSuccess(new Continuation<GiftInfo, Void>() {
      @Override
      public Void then(Task<GiftInfo> task) {
        selectedGift = task.getResult();
        quantityLayout.setVisibility(VISIBLE);
        if (selectedGift.id == GiftType.GIFT_FLOWER.getValue()) {
          isFlowerGift = true;
          quantityView.setText(String.valueOf(balance == null ? 0 : balance.getFlowerCount()));
          selectQuantityLayout.setEnabled(false);
          multiplyView.setEnabled(false);
          quantityView.setEnabled(false);
        } else {
          isFlowerGift = false;
          setQuantity(quantity);
          selectQuantityLayout.setEnabled(true);
          multiplyView.setEnabled(true);
          quantityView.setEnabled(true);
        }
        updateSendButton();
        return null;
      }
    }, Task.UI_THREAD_EXECUTOR);
  }

  /**
   * Each popup row whose first child is a TTTextView gets the focus background if its text equals
   * the new quantity, and white otherwise. A typed quantity such as 7 matches no row, so every row
   * turns white.
   */
  private void setQuantity(int num) {
    quantity = num;
    for (int i = 0; i < quantityItemLayout.getChildCount(); i++) {
      if (quantityItemLayout.getChildAt(i) instanceof LinearLayout) {
        LinearLayout child = (LinearLayout) quantityItemLayout.getChildAt(i);
        if (child.getChildCount() > 0 && child.getChildAt(0) instanceof TTTextView) {
          if (((TTTextView) child.getChildAt(0)).getText().toString().equals(String.valueOf(quantity))) {
            child.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.list_focus_bg));
          } else {
            child.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
          }
        }
      }
    }
    quantityView.setText(String.valueOf(quantity));
    updateSendButton();
  }

  private GiftBalance balance;

  /**
   * In flower mode the quantity slot shows the new flower count at once; the balance is passed to
   * the page controller in either mode.
   */
  public void setBalance(GiftBalance balance) {
    this.balance = balance;
    if (isFlowerGift) {
      quantityView.setText(String.valueOf(this.balance.getFlowerCount()));
      updateSendButton();
    }
    if (pageController != null) {
      pageController.setFlowerUpdate2(balance);
    }
  }

  private void updateSendButton() {
    // Because && binds tighter than ||, the button is enabled for a non-flower gift with a
    // non-zero quantity, or for a flower gift when the flower balance is above zero.
    if (quantity != 0 && !isFlowerGift || (balance != null && balance.getFlowerCount() > 0 && isFlowerGift)) {
      sendButton.setEnabled(true);
    } else {
      sendButton.setEnabled(false);
    }
  }

  /**
   * Each page object is its own GiftPageView taken from the page controller, so isViewFromObject
   * is plain identity.
   */
  private class GiftPagerAdapter extends PagerAdapter {

    private RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

    @Override
    public boolean isViewFromObject(View view, Object o) {
      return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      GiftPageView view = pageController.getPage(position);
      container.addView(view, layoutParams);
      return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      container.removeView((GiftPageView) object);
    }

    @Override
    public int getItemPosition(Object object) {
      // Returning POSITION_NONE makes the pager recreate every page on notifyDataSetChanged, so a
      // new gift list replaces pages that were already built.
      return POSITION_NONE;
    }

    @Override
    public int getCount() {
      return SelectGiftView.this.pageController.getPageCount();
    }
  }

  public void reloadGifts() {
    // Fetches the full list for the cached version and saves it only when the server's version is
    // newer and carries gifts. Otherwise the result is null, and the pager is left as it is.
    Task.callInBackground(new Callable<List<GiftInfo>>() {
      @Override
      public List<GiftInfo> call() {
        int currentVersion = GiftCache.getVersion();
        GiftList giftDetails = ApiClient.fetchFullGiftList(currentVersion);
        if (giftDetails != null) {
          if (currentVersion < giftDetails.version && giftDetails.gifts != null) {
            GiftCache.saveGiftList(giftDetails);
            return GiftCache.getDisplayGifts();
          }
        }

        return null;
      }
    }).continueWith(new Continuation<List<GiftInfo>, Void>() {
      // continueWith runs after failures too; an error leaves the result null, so the pager is
      // untouched. When there is a new list, old page views are removed before the adapter
      // rebuilds them.
      @Override
      public Void then(Task<List<GiftInfo>> task) {
        if (task.getResult() != null) {
          pageController.setGifts(task.getResult());
          giftPager.removeAllViews();
          pagerAdapter.notifyDataSetChanged();
        }
        return null;
      }
    }, Task.UI_THREAD_EXECUTOR);
  }

  public void checkGiftAvailability(final SendGiftResponse response) {
    Task.callInBackground(new Callable<List<GiftInfo>>() {
      @Override
      public List<GiftInfo> call() {
        // Looks up the responded gift in the cache; any sortIndex other than -1 triggers
        // reloadGifts, which starts its own background task.
        GiftInfo tempGift = GiftCache.getGift(response.NewGiftId);
        if (tempGift.sortIndex != -1) {
          reloadGifts();
        }
        return null;
      }
    });
  }
}
