package com.obrilor.sdk.api.callback;

/**
 * 支付回调接口，用于接收支付成功、失败及状态码通知。
 */
public interface PayListener {

    int DEFAULT_TYPE = 0;

    /**
     * 支付成功时回调。
     *
     * @param transactionId 回调数据
     */
    void onSuccess(String transactionId);

    /**
     * 支付失败时回调。
     *
     * @param errorCode 错误码，具体含义见 {@link com.obrilor.sdk.api.ErrorCodes}
     * @param message   错误信息描述
     */
    void onError(int errorCode, String message);

    /**
     * 状态码回调。
     *
     * @param code 状态码
     */
    void onCode(int code);
}
