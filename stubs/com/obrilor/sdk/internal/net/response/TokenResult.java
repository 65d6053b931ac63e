// Stands in for the pay/sign-in SDK's token answer (com.obrilor.sdk.internal.net.response.TokenResult).
package com.obrilor.sdk.internal.net.response;

public class TokenResult {
    private final String token;

    public TokenResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
