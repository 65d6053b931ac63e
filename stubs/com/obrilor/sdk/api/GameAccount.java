// Stands in for the pay/sign-in SDK's signed-in account (com.obrilor.sdk.api.GameAccount), which FunSdkHelper
// hands to an AccountListener.
package com.obrilor.sdk.api;

import com.obrilor.sdk.api.callback.AccountListener;

public class GameAccount {
    private final String gameLoginId;
    private final String funUserName;
    private final String token;
    private final long time;

    public GameAccount(String gameLoginId, String funUserName, String token, long time) {
        this.gameLoginId = gameLoginId;
        this.funUserName = funUserName;
        this.token = token;
        this.time = time;
    }

    public String getGameLoginId() {
        return gameLoginId;
    }

    public String getFunUserName() {
        return funUserName;
    }

    /** The stand-in's sign-in answer carries no user type: the default one. */
    public int getFunUserType() {
        return AccountListener.DEFAULT_TYPE;
    }
}
