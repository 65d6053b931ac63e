// Stands in for the pay/sign-in SDK's order (com.obrilor.sdk.api.PayOrderData); it travels to the pay screen in
// an Intent.
package com.obrilor.sdk.api;

import java.io.Serializable;

public class PayOrderData implements Serializable {
    private final String accountName;
    private final String orderId;
    private final String count;
    private final String amount;
    private final String productName;
    private final String productId;
    private final int payType;
    private final String merchant;
    private final String extra;

    public PayOrderData(String accountName, String orderId, String count, String amount, String productName,
                        String productId, int payType, String merchant, String extra) {
        this.accountName = accountName;
        this.orderId = orderId;
        this.count = count;
        this.amount = amount;
        this.productName = productName;
        this.productId = productId;
        this.payType = payType;
        this.merchant = merchant;
        this.extra = extra;
    }

    public String getAccountName() {
        return accountName;
    }
}
