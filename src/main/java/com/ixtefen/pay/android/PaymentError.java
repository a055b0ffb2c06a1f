package com.ixtefen.pay.android;

/**
 * Result codes of the sign-in and payment SDK calls. Each has a distinct code (SUCCESS is 0) and a
 * key, the error text put in a result bundle.
 */
public enum PaymentError {
    SUCCESS(0, "success"),
    ERROR(1, "error"),
    UNKNOWN_ERROR(2, "error_unknown"),
    UNSUPPORTED_API(3, "error_unsupported_api"),
    ACCESS_TOKEN_EXPIRED(4, "error_access_token_expired"),
    BIND_FAILED(5, "error_bind_failed"),
    USER_CANCELLED(6, "error_user_cancelled"),
    PAYMENT_USER_CANCELLED(7, "error_payment_user_cancelled"),
    PAYMENT_AIRPAY_INVALID_REQUEST(8, "error_airpay_invalid_request"),
    PAYMENT_AIRPAY_ERROR_UNABLE_TO_LAUNCH(9, "error_airpay_unable_to_launch");

    private final int code;
    private final String key;

    PaymentError(int code, String key) {
        this.code = code;
        this.key = key;
    }

    public int getCode() {
        return code;
    }

    public String getKey() {
        return key;
    }
}
