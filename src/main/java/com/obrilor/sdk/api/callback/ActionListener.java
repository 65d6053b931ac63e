package com.obrilor.sdk.api.callback;

/**
 * 通用操作结果回调接口。
 */
public interface ActionListener {

    int TYPE_LOGIN = 0;

    int TYPE_PAY = 1;

    /**
     * 操作成功。
     *
     * @param result 结果描述
     */
    void onSuccess(String result);

    /**
     * 操作失败。
     *
     * @param errorCode 错误码
     * @param message 错误信息
     */
    void onError(int errorCode, String message);
}
