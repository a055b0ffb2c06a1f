/*
 * Holds a context and fixed preference key names for transaction data; the constructor only stores
 * the context.
 */
package com.ixtefen.android.talktalk.plugin.storage;

import android.content.Context;

/**
 * store for transactions
 */
public class TransactionStore {
    private final String pendingKey = "pending_exists";
    private final String txnIdKey = "txn_id";
    private final String txnPointsKey = "txn_points";
    /**
     * Positional format string; formatting it with 42 gives "transaction_session_42".
     */
    private final String sessionKeyFormat = "transaction_session_%1$d";
    private Context context;

    public TransactionStore(Context ctx) {
        context = ctx;
    }
}
