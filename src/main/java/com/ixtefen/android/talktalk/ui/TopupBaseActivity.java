/*
 * Runs the top-up flow for the signed-in user. afterViews first re-sends any stored unfinished
 * top-up, then asks the pay server for channels, which fill options and the list. A tapped row
 * builds a BasePayment for its type and starts it. The payment app answers through onNewIntent to
 * the stored payment, which reports back in onPaymentResult; a success is sent on as a
 * SyncTopupJob whose outcome arrives in onPaymentSuccess or onPaymentFailure. payer is rebuilt for
 * every request, so it reflects the current platform session.
 */
package com.ixtefen.android.talktalk.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.log.Logger;
import com.ixtefen.android.beetalklive.R;
import com.ixtefen.android.talktalk.application.PendingTransactionStore;
import com.ixtefen.android.talktalk.job.SyncTopupJob;
import com.ixtefen.android.talktalk.plugin.storage.PluginManager;
import com.ixtefen.android.talktalk.plugin.util.UiUtils;
import com.ixtefen.android.talktalk.protocol.TopupReply;
import com.ixtefen.android.talktalk.protocol.TopupRequest;
import com.ixtefen.android.ui.widget.CompatLoadingProgressBar;
import com.ixtefen.pay.android.ActivityTracker;
import com.ixtefen.pay.android.BasePayment;
import com.ixtefen.pay.android.PaymentContext;
import com.ixtefen.pay.android.PaymentError;
import com.ixtefen.pay.android.a.PayRequest;
import com.ixtefen.pay.android.b.CodedException;
import com.ixtefen.pay.android.c.PayRequests;
import com.ixtefen.pay.android.c.PayUtils;
import com.ixtefen.pay.android.data.TopupInfo;
import com.ixtefen.eventbus.PluginFactory;
import com.zalsabex.sdk.GGLoginSession;
import com.zalsabex.sdk.GGPlatform;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Top-up screen: the balances, the pay channels the pay server lists for the signed-in user, and
 * the payment of the one picked. A completed order is handed to the backend (SyncTopupJob), whose
 * reply arrives as PaymentSuccessEvent or PaymentFailureEvent (PaymentEventHandler).
 */
public class TopupBaseActivity extends BaseTalkTalkActivity implements PaymentContext.ResultCallback {

    /** The app as the payment's source, as AirPay is told (order_source). */
    private static final int PAY_SOURCE = 2;

    TextView titleText;
    TextView balanceShell;
    CoordinatorLayout containerLayout;
    CompatLoadingProgressBar progressBar;
    TextView silverBalanceText;
    RecyclerView optionsRecycler;

    /**
     * Holds the channel objects from the last good reply, in server order. The adapter reads this
     * list directly, so every change must be followed by a notify.
     */
    private final List<JSONObject> options = new ArrayList<>();
    /**
     * The payment in progress. It is kept so that onNewIntent can hand it the payment app's
     * answer, and each new tap replaces it.
     */
    private BasePayment payment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityTracker.register(getApplication());
        busLifecycle = PluginFactory.create(this);
        busLifecycle.onStart();
    }

    void afterViews() {
        titleText.setText(R.string.tt_topup);
        showBalance(pluginManager.getGold(), pluginManager.getSilver());
        // A paid order not yet credited (the app stopped before the backend answered) is sent again.
        TopupRequest pending = new PendingTransactionStore(this).loadTopupRequest(pluginManager.getUserId());
        // The stored transaction id and point form the same TopupInfo that a fresh payment would
        // produce.
        if (pending != null) {
            progressBar.show();
            networkClient.addJobInBackground(new SyncTopupJob(new TopupInfo(pending.TransactionId, pending.Point)));
        }
        optionsRecycler.setLayoutManager(new LinearLayoutManager(this));
        optionsRecycler.setAdapter(new OptionAdapter());
        progressBar.show();
        // Both outcomes hide the spinner. A timeout shows only the network error and leaves the
        // list as it was.
        PayRequests.getChannels(new PayRequests.RequestTask.ResultCallback() {
            @Override
            public void onResultObtained(String result) {
                progressBar.hide();
                showChannels(result);
            }

            @Override
            public void onTimeout() {
                progressBar.hide();
                UiUtils.showSnackbarResId(containerLayout, R.string.tt_network_error_message);
            }
        }, PayRequests.buildChannelParams(payer(), this));
    }

    void onBackClicked() {
        finish();
    }

    /** The signed-in user as the pay server knows it: the platform session's token and open id. */
    private PayRequest payer() {
        GGLoginSession session = GGLoginSession.getCurrentSession();
        // A missing session or a missing token leaves the token null. A missing session also
        // leaves the open id null, and the request is still built.
        String token = session == null || session.getTokenValue() == null ? null : session.getTokenValue().getAuthToken();
        return new PayRequest(token, null, GGPlatform.getAppId(), session == null ? null : session.getOpenId(),
                pluginHelper.getPaymentUid(), PAY_SOURCE, pluginHelper.getPaymentPlatform());
    }

    private void showChannels(String result) {
        // The reply can arrive after the screen is gone, and nothing is touched then.
        if (!PayUtils.isContextAlive(this)) {
            return;
        }
        try {
            if (PayUtils.isEmptyString(result) || PayUtils.hasErrorField(result)) {
                // An empty or error reply is thrown as a JSONException so that it takes the catch
                // path: it is logged and shown as a network error.
                throw new JSONException("no channels: " + result);
            }
            JSONArray channels = new JSONObject(result).getJSONArray("channels");
            // The list is cleared only once the reply has a channels array, so a reply without one
            // keeps the previous list.
            options.clear();
            for (int i = 0; i < channels.length(); i++) {
                options.add(channels.getJSONObject(i));
            }
            optionsRecycler.getAdapter().notifyDataSetChanged();
        } catch (JSONException e) {
            Logger.error(e);
            UiUtils.showSnackbarResId(containerLayout, R.string.tt_network_error_message);
        }
    }

    private void pay(JSONObject option) {
        payment = BasePayment.forChannel(option.optString("type"), new PaymentContext(payer(), this));
        // A null from forChannel ends here with the unknown-error message, and nothing is paid.
        if (payment == null) {
            UiUtils.showSnackbarResId(containerLayout, R.string.tt_unknown_error);
            return;
        }
        // A missing url, channel_id or point is passed as the empty string or 0, the defaults of
        // the opt getters.
        payment.pay(option.optString("url"), option.optInt("channel_id"), option.optInt("point"));
    }

    /** The payment app returns here with its answer. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // If no payment was started, the intent is ignored.
        if (payment != null) {
            payment.handleResult(intent);
        }
    }

    @Override
    public void onPaymentResult(Bundle result, CodedException error) {
        // A success is credited through the backend: the order id and point from the result bundle
        // form the TopupInfo, and the spinner stays up until the job's reply event.
        if (error == null) {
            progressBar.show();
            networkClient.addJobInBackground(new SyncTopupJob(
                    new TopupInfo(result.getString(BasePayment.KEY_ORDER_ID), result.getInt(BasePayment.KEY_POINT))));
        } else if (error.getCode() != PaymentError.PAYMENT_USER_CANCELLED.getCode()) {
            // A cancelled payment leaves the screen as it was; the store page is open when the
            // payment app was missing. A PaymentError's key names the string that words it.
            int text = getResources().getIdentifier(error.getMessage(), "string", getPackageName());
            // A 0 from getIdentifier means no string has that name, so the message itself is shown
            // as the text.
            UiUtils.showSnackbarText(containerLayout, text == 0 ? error.getMessage() : getString(text));
        }
    }

    /** SyncTopupJob has applied the reply's balance to the profile. */
    public void onPaymentSuccess(TopupReply reply) {
        progressBar.hide();
        // The profile is read again so that the shown balances are the ones the job stored.
        pluginManager = PluginManager.getInstance().getProfile();
        showBalance(pluginManager.getGold(), pluginManager.getSilver());
        // Tells the activity that started this screen for a result that a top-up was credited; no
        // data is returned with it.
        setResult(RESULT_OK);
    }

    public void onPaymentFailure(String error) {
        progressBar.hide();
        // The error text passed in is not shown; every failure gets the same generic message.
        UiUtils.showSnackbarResId(containerLayout, R.string.tt_unknown_error);
    }

    private void showBalance(long gold, long silver) {
        balanceShell.setText(String.valueOf(gold));
        // Silver goes through a format string, while gold is shown as the bare number.
        silverBalanceText.setText(getString(R.string.tt_silver, String.valueOf(silver)));
    }

    private class OptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The platform's two-line row: text1 carries the name and point, text2 the price.
            View row = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Declared final so the click listener captures this row's option. A rebound holder
            // gets a new listener for its new option.
            final JSONObject option = options.get(position);
            ((TextView) holder.itemView.findViewById(android.R.id.text1))
                    .setText(option.optString("name") + " · " + option.optInt("point"));
            ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(option.optString("price"));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pay(option);
                }
            });
        }

        @Override
        public int getItemCount() {
            return options.size();
        }
    }
}
