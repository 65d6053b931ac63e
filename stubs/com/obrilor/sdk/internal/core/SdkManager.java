// Stands in for the pay/sign-in SDK's core (com.obrilor.sdk.internal.core.SdkManager). Sign-in is not rebuilt: this
// answers at once, here, with no server. The device signs in as a visitor under its device id, a stored account
// signs in again by its name and token, and each signed-in account is kept through AccountStore.
package com.obrilor.sdk.internal.core;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.obrilor.sdk.api.ErrorCodes;
import com.obrilor.sdk.internal.AccountStore;
import com.obrilor.sdk.internal.ResultCallback;
import com.obrilor.sdk.internal.net.request.AccountRequest;
import com.obrilor.sdk.internal.net.request.LoginRequest;
import com.obrilor.sdk.internal.net.response.AccountData;
import com.obrilor.sdk.internal.net.response.TokenResult;
import com.obrilor.sdk.util.DeviceUtils;

import java.util.UUID;

public class SdkManager {
    private static SdkManager instance;
    private Context context;
    private String token;

    public static SdkManager getInstance() {
        if (instance == null) {
            instance = new SdkManager();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
    }

    /** The user is this device. */
    public void requestUser(ResultCallback<String> callback) {
        AccountStore.INSTANCE.setUserCredentials(DeviceUtils.getDeviceId(), token);
        if (callback != null) {
            callback.onSuccess(DeviceUtils.getDeviceId());
        }
    }

    public void requestToken(ResultCallback<TokenResult> callback) {
        callback.onSuccess(new TokenResult(UUID.randomUUID().toString()));
    }

    public void setToken(String token) {
        this.token = token;
    }

    /** No session is kept to resume: answers that a sign-in is needed. */
    public void preLogin(LoginRequest request, ResultCallback<AccountData> callback) {
        callback.onError(ErrorCodes.CODE_RELOGIN_REQUIRED, null);
    }

    /** Type 1: the visitor (account type 0); else the stored account whose name and token match. */
    public void login(AccountRequest request, ResultCallback<AccountData> callback) {
        int accountType = 0;
        String accountToken = UUID.randomUUID().toString();
        if (request.getType() != 1) {
            AccountStore.AccountRecord record = AccountStore.INSTANCE.findAccountByName(context, request.getName());
            if (record == null || !TextUtils.equals(record.token, request.getToken())) {
                callback.onError(ErrorCodes.CODE_TOKEN_EXPIRED, null);
                return;
            }
            accountType = record.type;
            accountToken = record.token;
        }
        AccountData data = new AccountData(request.getName(), request.getName(), accountToken, System.currentTimeMillis());
        JSONObject json = new JSONObject();
        json.put("accountId", data.getAccountId());
        json.put("accountName", data.getAccountName());
        json.put("accountType", accountType);
        json.put("token", data.getToken());
        json.put("time", data.getTime());
        AccountStore.INSTANCE.saveAccount(context, data.getAccountId(), json);
        callback.onSuccess(data);
    }
}
