// Stands in for the pay/sign-in SDK's pre-login request (com.obrilor.sdk.internal.net.request.LoginRequest).
package com.obrilor.sdk.internal.net.request;

public class LoginRequest {
    private final String name;
    private final String password;
    private final String code;

    public LoginRequest(String name, String password, String code) {
        this.name = name;
        this.password = password;
        this.code = code;
    }
}
