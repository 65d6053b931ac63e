package com.obrilor.sdk.api.callback;

/**
 * SDK 初始化回调。
 */
public interface LoginListener {

    /**
     * 初始化成功。
     *
     * @param accountId 回调数据，可能为 null
     */
    void onSuccess(String accountId);

    /**
     * 初始化失败。
     *
     * @param errorCode 错误码
     * @param message   错误信息
     */
    void onError(int errorCode, String message);
}
