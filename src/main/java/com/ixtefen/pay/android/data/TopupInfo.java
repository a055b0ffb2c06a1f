package com.ixtefen.pay.android.data;

/**
 * A paid order as the backend is asked to credit it: the order's transaction id and its points.
 */
public class TopupInfo {
    private final String transactionId;
    private final int point;

    public TopupInfo(String transactionId, int point) {
        this.transactionId = transactionId;
        this.point = point;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public int getPoint() {
        return point;
    }
}
