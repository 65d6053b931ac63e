/*
 * Handler that holds its owner weakly, so queued messages do not keep the owner alive; callers
 * must null-check getOwner.
 */
package com.quadalio.xiaoyustory.utils;

import android.os.Handler;

import java.lang.ref.WeakReference;

/**
 * 弱引用持有宿主的Handler，宿主被回收后getOwner()返回null
 */
public class WeakHandler<T> extends Handler {

    private final WeakReference<T> owner;

    public WeakHandler(T owner) {
        this.owner = new WeakReference<>(owner);
    }

    public T getOwner() {
        return owner.get();
    }
}
