package com.obrilor.sdk.api.callback;

import com.obrilor.sdk.api.GameAccount;

/**
 * 账号登录回调接口，用于接收登录成功、失败及状态码回调。
 *
 * @see GameAccount
 */
public interface AccountListener {

    int DEFAULT_TYPE = 0;

    /**
     * 登录成功时回调。
     *
     * @param account 登录成功的账号信息
     */
    void onSuccess(GameAccount account);

    /**
     * 登录失败时回调。
     *
     * @param errorCode 错误码，具体含义见 {@link com.obrilor.sdk.api.ErrorCodes}
     * @param message 错误信息描述
     */
    void onError(int errorCode, String message);

    /**
     * 状态码回调。
     *
     * @param code 状态码
     */
    void onCode(int code);
}
