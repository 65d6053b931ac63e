// Stands in for the pay/sign-in SDK's sign-in answer (com.obrilor.sdk.internal.net.response.AccountData).
package com.obrilor.sdk.internal.net.response;

public class AccountData {
    private final String accountId;
    private final String accountName;
    private final String token;
    private final long time;

    public AccountData(String accountId, String accountName, String token, long time) {
        this.accountId = accountId;
        this.accountName = accountName;
        this.token = token;
        this.time = time;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getToken() {
        return token;
    }

    public long getTime() {
        return time;
    }
}
