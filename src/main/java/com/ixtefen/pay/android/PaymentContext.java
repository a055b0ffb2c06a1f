package com.ixtefen.pay.android;

import android.os.Bundle;

import com.ixtefen.pay.android.a.PayRequest;
import com.ixtefen.pay.android.b.CodedException;

/**
 * What a payment runs for: who pays (sent to the pay server) and who hears the outcome, a result
 * bundle with either no error (the order is complete) or the error as a CodedException.
 */
public class PaymentContext {

    public interface ResultCallback {
        void onPaymentResult(Bundle result, CodedException error);
    }

    private final PayRequest payer;
    private final ResultCallback callback;

    public PaymentContext(PayRequest payer, ResultCallback callback) {
        this.payer = payer;
        this.callback = callback;
    }

    public PayRequest getPayer() {
        return payer;
    }

    void deliver(Bundle result, CodedException error) {
        if (callback != null) {
            callback.onPaymentResult(result, error);
        }
    }
}
