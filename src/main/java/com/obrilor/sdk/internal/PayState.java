/*
 * Process-wide holder for the callbacks and order of the login or pay flow in progress.
 * FunSdkHelper stores the account listener at each login entry point, and stores the order with
 * its pay and action listeners after launching the pay screen. Each setter replaces the previous
 * value, so only one flow of each kind is held at a time.
 */
package com.obrilor.sdk.internal;

import com.obrilor.sdk.api.PayOrderData;
import com.obrilor.sdk.api.callback.ActionListener;
import com.obrilor.sdk.api.callback.AccountListener;
import com.obrilor.sdk.api.callback.PayListener;

/**
 * 支付/登录临时状态管理器（单例枚举）。
 *
 * <p>保存登录和支付流程中的回调引用和订单数据，可通过 {@link #clear()} 清理。
 */
public enum PayState {
    INSTANCE;

    private PayOrderData orderData;
    private PayListener payListener;
    private ActionListener resultListener;
    private int maxRetries;
    private int timeoutSeconds;
    private int loginRetries;
    private int payRetries;
    private int pendingCount;
    private AccountListener accountListener;

    /**
     * Null until a login entry point has run, and again after clear.
     */
    public AccountListener getAccountListener() {
        return accountListener;
    }

    public void setPayCallbacks(PayOrderData orderData, PayListener payListener, ActionListener actionListener) {
        this.orderData = orderData;
        this.payListener = payListener;
        this.resultListener = actionListener;
    }

    public void setAccountListener(AccountListener listener) {
        this.accountListener = listener;
    }

    public PayOrderData getOrderData() {
        return orderData;
    }

    public PayListener getPayListener() {
        return payListener;
    }

    public ActionListener getResultListener() {
        return resultListener;
    }

    public int getLoginRetries() {
        return loginRetries;
    }

    public int getPayRetries() {
        return payRetries;
    }

    public int getPendingCount() {
        return pendingCount;
    }

    public int getTimeoutSeconds() {
        return timeoutSeconds;
    }

    public int getMaxRetries() {
        return maxRetries;
    }

    /**
     * 清空回调与订单引用。
     */
    public void clear() {
        // Drops only the four references; the int counters keep their values.
        this.payListener = null;
        this.accountListener = null;
        this.orderData = null;
        this.resultListener = null;
    }
}
