// Stands in for the pay/sign-in SDK's sign-in request (com.obrilor.sdk.internal.net.request.AccountRequest):
// type 1 signs in the device as a visitor, type 2 a stored account by its name and token.
package com.obrilor.sdk.internal.net.request;

public class AccountRequest {
    private final int type;
    private final String name;
    private final String token;
    private final String code;

    public AccountRequest(int type, String name, String token, String code) {
        this.type = type;
        this.name = name;
        this.token = token;
        this.code = code;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getToken() {
        return token;
    }
}
