package com.valvitor.ccmall.shared.basic;

/**
 * Hands one value back to whoever asked for it.
 */
public interface BaseCallback<T> {
    void callback(T bean);
}
