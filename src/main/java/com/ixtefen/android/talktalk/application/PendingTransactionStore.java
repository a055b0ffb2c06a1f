/*
 * Keeps at most one pending top-up transaction per client id in a private SharedPreferences file
 * named from that id. saveTransaction writes the id, the points and a pending flag;
 * loadTopupRequest rebuilds a TopupRequest only while that flag is set and returns null otherwise;
 * clearTransaction removes every key, so later loads return null. Saving again for the same client
 * overwrites the earlier entry.
 */
package com.ixtefen.android.talktalk.application;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixtefen.android.talktalk.protocol.TopupRequest;

import java.util.Locale;

public class PendingTransactionStore {

    private final String pendingExistsKey = "pending_exists";
    private final String txnIdKey = "txn_id";
    private final String txnPointsKey = "txn_points";
    /**
     * The client id fills the placeholder, so id 42 gives the file name transaction_session_42.
     */
    private final String sessionNameFormat = "transaction_session_%1$d";

    private Context context;

    public PendingTransactionStore(Context context) {
        this.context = context;
    }

    public TopupRequest loadTopupRequest(int client_id) {
        // Locale.ENGLISH keeps the digits in the file name ASCII whatever the device locale, so
        // load, save and clear all reach the same file.
        String name = String.format(Locale.ENGLISH, sessionNameFormat, client_id);
        SharedPreferences txnStore = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        TopupRequest value = null;
        if (txnStore.getBoolean(pendingExistsKey, false)) {
            TopupRequest.Builder builder = new TopupRequest.Builder();
            builder.Point = txnStore.getInt(txnPointsKey, 0);
            builder.TransactionId = txnStore.getString(txnIdKey, "");
            value = builder.build();
        }

        return value;
    }

    public void saveTransaction(String txnId, int point, int client_id) {
        SharedPreferences.Editor editor = this.getSessionPrefs(client_id).edit();
        editor.putString(txnIdKey, txnId);
        editor.putInt(txnPointsKey, point);
        editor.putBoolean(pendingExistsKey, true);
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        editor.apply();
    }

    public void clearTransaction(int client_id) {
        SharedPreferences.Editor editor = this.getSessionPrefs(client_id).edit();
        editor.clear().apply();
    }

    private SharedPreferences getSessionPrefs(int client_id) {
        String name = String.format(Locale.ENGLISH, sessionNameFormat, client_id);
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
