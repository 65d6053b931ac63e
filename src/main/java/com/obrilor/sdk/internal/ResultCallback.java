package com.obrilor.sdk.internal;

/**
 * 泛型结果回调接口，封装异步操作的成功与失败结果。
 *
 * @param <T> 成功时返回的数据类型
 */
public interface ResultCallback<T> {

    /**
     * 操作成功。
     *
     * @param result 返回数据
     */
    void onSuccess(T result);

    /**
     * 操作失败。
     *
     * @param errorCode 错误码
     * @param message 错误信息
     */
    void onError(int errorCode, String message);
}
