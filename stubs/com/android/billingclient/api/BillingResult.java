/*
 * Stand-in for Play Billing's BillingResult: the response code of a billing call.
 */
package com.android.billingclient.api;

/**
 * Only a response code is kept; Play Billing's result also carries a debug message.
 */
public final class BillingResult {

    private int responseCode;

    public static Builder newBuilder() {
        return new Builder();
    }

    public int getResponseCode() {
        return responseCode;
    }

    public static class Builder {
        private int responseCode;

        public Builder setResponseCode(int responseCode) {
            this.responseCode = responseCode;
            return this;
        }

        public BillingResult build() {
            BillingResult result = new BillingResult();
            result.responseCode = responseCode;
            return result;
        }
    }
}
