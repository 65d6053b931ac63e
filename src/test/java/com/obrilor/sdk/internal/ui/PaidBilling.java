package com.obrilor.sdk.internal.ui;

/** For tests alone: makes the SDK stand-in's pay screen answer paid, or unpaid again. */
public final class PaidBilling {
    public static void set(boolean paid) {
        BaseActivity.billing = order -> paid ? "test-transaction" : null;
    }
}
