package com.mimelor.retrofit.listener;

/**
 * Receives the outcome of a RetrofitRequest: the parsed answer or the error.
 */
public interface ResultCallback<T> {

    void onSuccess(T result);

    void onError(Throwable error);
}
