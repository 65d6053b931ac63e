// Stands in for the pay/sign-in SDK's account entry (com.obrilor.sdk.api.AccountInfo): an account's type and name
// as AccountStore lists them.
package com.obrilor.sdk.api;

public class AccountInfo {
    private final int accountType;
    private final String accountName;

    public AccountInfo(int accountType, String accountName) {
        this.accountType = accountType;
        this.accountName = accountName;
    }

    public int getAccountType() {
        return accountType;
    }

    public String getAccountName() {
        return accountName;
    }

    /** AccountStore keys each stored account by its name, so the name is its id. */
    public String getAccountId() {
        return accountName;
    }
}
