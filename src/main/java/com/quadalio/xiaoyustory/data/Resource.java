/*
 * Immutable holder that pairs a Status with optional data and an optional message. The static
 * factories fix the status: success has a null message unless one is passed, and loading always
 * has a null message.
 */
package com.quadalio.xiaoyustory.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * A generic class that describes a data with a status
 */

public class Resource<T> {
    @NonNull
    private final Status status;
    @Nullable
    private final T data;
    @Nullable
    private final String message;

    public Resource(@NonNull Status status, @Nullable T data, @Nullable String message) {
        this.status = status;
        this.data = data;
        this.message = message;
    }

    public static <T> Resource<T> success(@NonNull T data) {
        return new Resource<>(Status.SUCCESS, data, null);
    }

    public static <T> Resource<T> success(@NonNull T data, String message) {
        return new Resource<>(Status.SUCCESS, data, message);
    }

    public static <T> Resource<T> loading(@Nullable T data) {
        return new Resource<>(Status.LOADING, data, null);
    }

    public static <T> Resource<T> error(@Nullable T data, String message) {
        return new Resource<>(Status.ERROR, data, message);
    }

    @NonNull
    public Status getStatus() {
        return status;
    }

    @Nullable
    public T getData() {
        return data;
    }

    @Nullable
    public String getMessage() {
        return message;
    }

    /**
     * LOADING can still carry data, as NetworkBoundResource posts cached data while a fetch runs.
     * ERROR carries the failure text in message.
     */
    public enum Status {
        LOADING,
        SUCCESS,
        ERROR
    }
}
